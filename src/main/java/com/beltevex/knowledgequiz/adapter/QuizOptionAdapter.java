package com.beltevex.knowledgequiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.knowledgequiz.interfaces.OnKqOptionSelected;
import com.beltevex.knowledgequiz.model.KqOptionDataModel;

import java.util.List;

/**
 * Options of a knowledge quiz question.
 * A tap marks the row as selected and reports it to the screen, which then redraws the list.
 */
public class QuizOptionAdapter extends BaseAdapter {
    private Context context;
    private OnKqOptionSelected onKqOptionSelected;
    private List<KqOptionDataModel> optionList;
    private int selectedIndex = -1;

    public QuizOptionAdapter(Context context, OnKqOptionSelected onKqOptionSelected, List<KqOptionDataModel> optionList) {
        this.context = context;
        this.onKqOptionSelected = onKqOptionSelected;
        this.optionList = optionList;
    }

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
        vh.tvOption.setText(optionList.get(position).getOptionText());
        view.setBackgroundResource(position == selectedIndex ? R.color.quiz_option_selected : R.color.quiz_option_normal);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen disables the list once the answer is submitted, so it can no longer
                // change.
                if (parent.isEnabled()) {
                    selectedIndex = position;
                    onKqOptionSelected.onOptionSelected(optionList.get(position).isCorrect(), position);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        private TextView tvOption;
    }
}
