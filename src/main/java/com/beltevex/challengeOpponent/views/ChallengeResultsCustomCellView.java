/*
 * Renders one row of a challenge result. It inflates a layout holding an icon and two text views.
 * setDataInViews writes the answer status and the correct answer, then picks a correct or
 * incorrect icon by comparing the status with two string resources.
 */
package com.beltevex.challengeOpponent.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltevex.R;

/** Custom view for Challenge Results Tab */
public class ChallengeResultsCustomCellView extends RelativeLayout
{

    /**
     * Kept so that initViews and setDataInViews can reach the inflater and the resources after
     * construction.
     */
    Context context;
    ImageView challengeResultCustomCellImageView;
    TextView challengeResultCustomCellTextView;
    TextView challengerResultsCorrectTextView;
    View view;

    /**
     * Each constructor stores the context before calling initViews, because inflation reads that
     * field.
     */
    public ChallengeResultsCustomCellView(Context context)
    {
        super(context);
        this.context = context;
        initViews();
    }

    public ChallengeResultsCustomCellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ChallengeResultsCustomCellView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews()
    {
        // With attachToRoot set to true, the layout becomes a child of this view and the call
        // returns this view itself, so the lookups below search inside it.
        view =	LayoutInflater.from(context).inflate(R.layout.layout_results_custom_cell_view, this, true);
        challengeResultCustomCellImageView = (ImageView) view.findViewById(R.id.challengeResultCustomCellImageView);
        challengeResultCustomCellTextView = (TextView) view.findViewById(R.id.challengeResultCustomCellTextView);
        challengerResultsCorrectTextView = (TextView) view.findViewById(R.id.challengerResultsCorrectTextView);
    }

    public void setDataInViews(String quesAnsStatus,String correctAns)
    {
        challengeResultCustomCellTextView.setText(quesAnsStatus);
        challengerResultsCorrectTextView.setText(correctAns);

        // The comparison ignores case. A status that matches neither string leaves the image
        // showing whatever drawable it already had.
        if (quesAnsStatus.equalsIgnoreCase(context.getResources().getString(R.string.str_correct)))
        {
            challengeResultCustomCellImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.correct_icon));
        }

        else if (quesAnsStatus.equalsIgnoreCase(context.getResources().getString(R.string.str_incorrect)))
        {
            challengeResultCustomCellImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.incorrect_icon));
        }
    }
}
