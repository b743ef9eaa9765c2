/*
 * Adapts role play options to BaseOptionAdapter by overriding two of its methods: one gives each
 * option's text, and the other runs when an option is picked and passes the listener supplied at
 * construction only the option's position, not the model.
 */
package com.beltevex.roleplayquiz.adapter;

import android.content.Context;

import com.beltevex.application.BaseOptionAdapter;
import com.beltevex.roleplayquiz.interfaces.OnRpOptionSelected;
import com.beltevex.roleplayquiz.model.RpOptionDataModel;

import java.util.List;

/**
 * Options of a role play question; the screen gets the index of the picked option.
 */
public class RolePlayOptionAdapter extends BaseOptionAdapter<RpOptionDataModel> {
    private OnRpOptionSelected onRpOptionSelected;

    public RolePlayOptionAdapter(Context context, OnRpOptionSelected onRpOptionSelected, List<RpOptionDataModel> optionList) {
        super(context, optionList);
        this.onRpOptionSelected = onRpOptionSelected;
    }

    @Override
    protected String getOptionText(RpOptionDataModel option) {
        return option.getOptionText();
    }

    @Override
    protected void onOptionPicked(RpOptionDataModel option, int position) {
        // Only the index is forwarded, so the listener must map it back to the same list it handed
        // to the constructor.
        onRpOptionSelected.onRpOptionSelected(position);
    }
}
