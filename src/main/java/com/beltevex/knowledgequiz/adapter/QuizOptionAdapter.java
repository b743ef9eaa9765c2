/*
 * Adapts knowledge quiz options to the shared option list. Row text is the option's optionText,
 * and a pick forwards only the option's correctness and its row position to OnKqOptionSelected.
 */
package com.beltevex.knowledgequiz.adapter;

import android.content.Context;

import com.beltevex.application.BaseOptionAdapter;
import com.beltevex.knowledgequiz.interfaces.OnKqOptionSelected;
import com.beltevex.knowledgequiz.model.KqOptionDataModel;

import java.util.List;

/**
 * Options of a knowledge quiz question.
 */
public class QuizOptionAdapter extends BaseOptionAdapter<KqOptionDataModel> {
    private OnKqOptionSelected onKqOptionSelected;

    public QuizOptionAdapter(Context context, OnKqOptionSelected onKqOptionSelected, List<KqOptionDataModel> optionList) {
        super(context, optionList);
        this.onKqOptionSelected = onKqOptionSelected;
    }

    @Override
    protected String getOptionText(KqOptionDataModel option) {
        return option.getOptionText();
    }

    @Override
    protected void onOptionPicked(KqOptionDataModel option, int position) {
        // The listener is stored once in the constructor and used on every pick, so it must be
        // non-null.
        onKqOptionSelected.onOptionSelected(option.isCorrect(), position);
    }
}
