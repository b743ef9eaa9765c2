/*
 * Adapts challenge quiz options to BaseOptionAdapter. Each row shows the option's text. A pick
 * reports whether the option is correct, and its position, to the OnKqOptionSelected listener.
 */
package com.beltevex.challenegquiz.adapter;

import android.content.Context;

import com.beltevex.application.BaseOptionAdapter;
import com.beltevex.knowledgequiz.interfaces.OnKqOptionSelected;
import com.beltevex.challenegquiz.model.ChallengeQuestionOptionDataModel;

import java.util.List;

/**
 * Options of a challenge quiz question.
 */
public class ChallengeQuizOptionAdapter extends BaseOptionAdapter<ChallengeQuestionOptionDataModel> {
    /**
     * The screen's listener. It receives only correctness and the index, never the option object.
     */
    private OnKqOptionSelected onKqOptionSelected;

    public ChallengeQuizOptionAdapter(Context context, OnKqOptionSelected onKqOptionSelected, List<ChallengeQuestionOptionDataModel> optionList) {
        super(context, optionList);
        this.onKqOptionSelected = onKqOptionSelected;
    }

    @Override
    protected String getOptionText(ChallengeQuestionOptionDataModel option) {
        return option.getText();
    }

    @Override
    protected void onOptionPicked(ChallengeQuestionOptionDataModel option, int position) {
        // The base class calls this only while the list is enabled, so picks after the list is
        // disabled do not reach the listener.
        onKqOptionSelected.onOptionSelected(option.isCorrect(), position);
    }
}
