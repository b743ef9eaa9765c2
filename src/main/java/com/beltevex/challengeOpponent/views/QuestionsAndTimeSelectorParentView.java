/*
 * Builds the question-count and timer selector: a row of child bars, a label, a timer text and a
 * cancel icon. addChildViewsToLayoutForChallenge creates one bar per array entry, tags each bar
 * with its index and routes its clicks to this view. onClick either cancels challenge creation
 * through SelectParentQuestionsViewController, or, for a bar, reports the tapped index to the
 * listener and refills the bars up to that index. setDataChallengeSpecific must supply the
 * listener before any bar is clicked.
 */
package com.beltevex.challengeOpponent.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.challengeOpponent.controller.SelectParentQuestionsViewController;
import com.beltevex.challengeOpponent.interfaces.onQuestionOrTimeSelected;

/** Custom view for Questions and time selection present in Questions tab of CreateChallengeFragment*/
public class QuestionsAndTimeSelectorParentView extends LinearLayout implements  View.OnClickListener
{

    private Context mContext;
    private View parentView;
    private LinearLayout questionLinearLayoutContainer;
    private TextView selectQuestionLabel;
    private TextView questionTimerTextView;
    private ImageView cancelIconImageView;

    /**
     * Receives the index of the tapped bar, not the question count the bar shows.
     */
    public onQuestionOrTimeSelected listener;

    public QuestionsAndTimeSelectorParentView(Context context)
    {
        super(context);
        this.mContext = context;
        initView();
    }

    public QuestionsAndTimeSelectorParentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public QuestionsAndTimeSelectorParentView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView(){
        parentView = LayoutInflater.from(mContext).inflate(R.layout.challenge_question_selector_layout,this,true);

        questionLinearLayoutContainer = (LinearLayout) parentView.findViewById(R.id.questionLinearLayoutContainer);
        selectQuestionLabel = (TextView) parentView.findViewById(R.id.selectQuestionLabelText);
        questionTimerTextView = (TextView) parentView.findViewById(R.id.questionTimerTextView);
        cancelIconImageView = (ImageView) parentView.findViewById(R.id.challengeCancelImageView);

        setOnClickListeners();
    }

    private void setOnClickListeners()
    {
        cancelIconImageView.setOnClickListener(this);
    }

    public void setDataChallengeSpecific(String selectQuestionString,String timer,onQuestionOrTimeSelected listener)
    {
        this.selectQuestionLabel.setText(selectQuestionString);
        this.questionTimerTextView.setText(timer);

        this.listener = listener;
    }

    /**
     * Example: {5,10,15} adds three empty bars labelled 5, 10 and 15, with tags 0, 1 and 2. Each
     * bar is inserted at its own index, so if the container already has children, the new bars go
     * in front of them. A weight of 1 shares the spare space equally among the bars.
     */
    public void addChildViewsToLayoutForChallenge(final int[] questions)
    {
        for(int count = 0 ; count < questions.length; count++)
        {
            LinearLayout.LayoutParams customChildViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            customChildViewParams.weight = 1;

            QuestionsAndTimeSelectorCustomChildView questionsAndTimeSelectorCustomChildView = new QuestionsAndTimeSelectorCustomChildView(mContext);
            questionsAndTimeSelectorCustomChildView.setOnClickListener(this);
            questionsAndTimeSelectorCustomChildView.setLayoutParams(customChildViewParams);
            questionsAndTimeSelectorCustomChildView.setTag(count);
            questionsAndTimeSelectorCustomChildView.setData(questions[count], false);

            questionLinearLayoutContainer.addView(questionsAndTimeSelectorCustomChildView, count);
        }
    }

    @Override
    public void onClick(View v)
    {
        // The cancel icon is recognised by its id. Every other click comes from a bar, whose tag
        // holds the boxed index set when the bar was added.
        if(v.getId() == R.id.challengeCancelImageView)
        {
            SelectParentQuestionsViewController selectParentQuestionsViewController = new SelectParentQuestionsViewController(mContext);
            selectParentQuestionsViewController.cancelChallengeCreation();
        }
        else
        {
            int temp = (Integer) v.getTag();
            // The listener is told about the selection before the bars are redrawn.
            listener.onQuestionTimeSelected(temp);
            this.refreshView(temp);
        }
    }

    /**
     * Example: with four bars of which bar 3 is filled, selecting index 1 fills bars 0 and 1,
     * skipping any that are already filled, and empties bars 2 and 3. Every child of the container
     * must be a selector bar for the cast to succeed.
     */
    public void refreshView(int selectedIndex)
    {
        for(int i=0; i< questionLinearLayoutContainer.getChildCount(); i++)
        {
            QuestionsAndTimeSelectorCustomChildView viewToColor = (QuestionsAndTimeSelectorCustomChildView) questionLinearLayoutContainer.getChildAt(i);

            if(i<=selectedIndex)
            {
                if(!viewToColor.isAlreadySelected())
                {
                    ImageView imageToFill = (ImageView) viewToColor.findViewById(R.id.questionChildSelectorImageView);
                    imageToFill.setImageDrawable(mContext.getResources().getDrawable(R.drawable.question_bar_fill));
                    viewToColor.setAlreadySelected(true);
                }
            }
            else
            {
                ImageView imageToEmpty = (ImageView) viewToColor.findViewById(R.id.questionChildSelectorImageView);
                imageToEmpty.setImageDrawable(mContext.getResources().getDrawable(R.drawable.question_bar_empty));
                viewToColor.setAlreadySelected(false);
            }
        }
    }
}
