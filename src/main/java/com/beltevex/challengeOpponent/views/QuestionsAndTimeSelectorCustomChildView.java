/*
 * One bar in the question-count selector. It inflates an image and a count label, and setData
 * writes the count and draws a filled or empty bar. isAlreadySelected mirrors which drawable is
 * shown, so the parent view can read it and skip redrawing bars that are already filled.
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

/** Custom view for Questions and time selection present inside the QuestionLinearLayout present in Questions tab of CreateChallengeFragment*/
public class QuestionsAndTimeSelectorCustomChildView extends LinearLayout
{

    private Context mContext;
    private View childView;
    private ImageView questionSelectorChildImageView;
    private TextView noOfQuestionsTextView;
    /**
     * Both setData and the parent's refreshView update this flag together with the image, keeping
     * the two in step.
     */
    public boolean isAlreadySelected = false;

    public QuestionsAndTimeSelectorCustomChildView(Context context)
    {
        super(context);
        this.mContext = context;
        initView();
    }

    public QuestionsAndTimeSelectorCustomChildView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public QuestionsAndTimeSelectorCustomChildView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public boolean isAlreadySelected() {
        return isAlreadySelected;
    }

    public void setAlreadySelected(boolean alreadySelected) {
        isAlreadySelected = alreadySelected;
    }

    private void initView(){
        childView = LayoutInflater.from(mContext).inflate(R.layout.layout_question_selector_child_view, this,true);
        questionSelectorChildImageView = (ImageView) childView.findViewById(R.id.questionChildSelectorImageView);
        noOfQuestionsTextView = (TextView) childView.findViewById(R.id.noOfQuestionTextView);
    }

    public void setData(int noOfQuestions,boolean isFill)
    {
        // Joining the int with an empty string turns it into text. Passing the int alone would
        // make setText treat it as a string resource id.
        noOfQuestionsTextView.setText(noOfQuestions+"");
        // Filled bars are marked selected and empty bars unselected, so the flag always matches
        // the drawable set here.
        if(isFill)
        {
            questionSelectorChildImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.question_bar_fill));
            isAlreadySelected=true;
        }
        else
        {
            questionSelectorChildImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.question_bar_empty));
            isAlreadySelected=false;
        }
    }

}
