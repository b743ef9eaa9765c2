/*
 * Adapts flash quiz options to the shared option list. The base adapter gets the option list, each
 * row's text comes from the option's text, and a pick is reported to OnKqOptionSelected as the
 * option's correctness and row position.
 */
package com.beltevex.flashquiz.adapter;

import android.content.Context;

import com.beltevex.application.BaseOptionAdapter;
import com.beltevex.knowledgequiz.interfaces.OnKqOptionSelected;
import com.beltevex.flashquiz.model.FlashQuizQuestionOptionDataModel;

import java.util.List;

/**
 * Options of a flash quiz question.
 */
public class FlashQuizOptionAdapter extends BaseOptionAdapter<FlashQuizQuestionOptionDataModel> {
    private OnKqOptionSelected onKqOptionSelected;

    public FlashQuizOptionAdapter(Context context, OnKqOptionSelected onKqOptionSelected, List<FlashQuizQuestionOptionDataModel> optionList) {
        super(context, optionList);
        this.onKqOptionSelected = onKqOptionSelected;
    }

    @Override
    protected String getOptionText(FlashQuizQuestionOptionDataModel option) {
        return option.getText();
    }

    @Override
    protected void onOptionPicked(FlashQuizQuestionOptionDataModel option, int position) {
        // Only the correct flag and the position leave here. A null listener given to the
        // constructor fails at the first pick.
        onKqOptionSelected.onOptionSelected(option.isCorrect(), position);
    }
}
