package com.beltevex.knowledgequiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.knowledgequiz.model.KqOptionDataModel;
import com.beltevex.knowledgequiz.model.KqQuestionDataModel;

import java.util.List;

/**
 * Answered questions on the quiz dashboard: each row shows the question, the answer given (green
 * when correct, red when not) and the correct answer. Its report view e-mails the question
 * through QuizAttemptAdapter$1.
 */
public class QuizAttemptAdapter extends BaseAdapter {
    Context context;
    List<KqQuestionDataModel> kqQuestionDataModelList;

    public QuizAttemptAdapter(Context context, List<KqQuestionDataModel> kqQuestionDataModelList) {
        this.context = context;
        this.kqQuestionDataModelList = kqQuestionDataModelList;
    }

    @Override
    public int getCount() {
        return kqQuestionDataModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return kqQuestionDataModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder vh;
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_quiz_attempt_row, parent, false);
            vh.tvQuestion = (TextView) view.findViewById(R.id.tvAttemptQuestion);
            vh.tvYourAnswer = (TextView) view.findViewById(R.id.tvAttemptYourAnswer);
            vh.tvCorrectAnswer = (TextView) view.findViewById(R.id.tvAttemptCorrectAnswer);
            vh.tvReport = (TextView) view.findViewById(R.id.tvAttemptReport);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        KqQuestionDataModel question = kqQuestionDataModelList.get(position);
        vh.tvQuestion.setText((position + 1) + ". " + question.getQuestionText());
        vh.tvYourAnswer.setText("");
        vh.tvCorrectAnswer.setText("");
        // The stored answer is an option id, so it is matched against the question's options.
        for (KqOptionDataModel option : question.getKqOptionList()) {
            if (option.getOptionId() == question.getAnsweredOptionId()) {
                vh.tvYourAnswer.setText(option.getOptionText());
                vh.tvYourAnswer.setTextColor(context.getResources().getColor(option.isCorrect() ? R.color.quiz_answer_correct : R.color.quiz_answer_wrong));
            }
            if (option.isCorrect()) {
                vh.tvCorrectAnswer.setText(option.getOptionText());
            }
        }
        vh.tvReport.setOnClickListener(new QuizAttemptAdapter$1(this, position));
        return view;
    }

    static class ViewHolder {
        private TextView tvQuestion;
        private TextView tvYourAnswer;
        private TextView tvCorrectAnswer;
        private TextView tvReport;
    }
}
