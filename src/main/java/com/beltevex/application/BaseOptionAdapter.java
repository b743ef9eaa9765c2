package com.beltevex.application;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltevex.R;

import java.util.List;

/**
 * Options of a quiz question, one row each. A tap marks the row as selected and reports it to the
 * screen through onOptionPicked, and the screen then redraws the list.
 */
public abstract class BaseOptionAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> optionList;
    private int selectedIndex = -1;

    protected BaseOptionAdapter(Context context, List<T> optionList) {
        this.context = context;
        this.optionList = optionList;
    }

    /** The text the row shows for this option. */
    protected abstract String getOptionText(T option);

    /** Hands the picked option to the screen's callback. */
    protected abstract void onOptionPicked(T option, int position);

    @Override
    public int getCount() {
        return optionList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder vh;
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_quiz_option_row, parent, false);
            vh.tvOption = (TextView) view.findViewById(R.id.tvOption);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.tvOption.setText(getOptionText(optionList.get(position)));
        view.setBackgroundResource(position == selectedIndex ? R.color.quiz_option_selected : R.color.quiz_option_normal);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen disables the list once the answer is submitted, so it can no longer
                // change.
                if (parent.isEnabled()) {
                    selectedIndex = position;
                    onOptionPicked(optionList.get(position), position);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        private TextView tvOption;
    }
}
