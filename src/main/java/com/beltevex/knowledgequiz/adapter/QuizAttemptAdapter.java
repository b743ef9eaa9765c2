/*
 * Binds answered quiz questions to recycled rows. getView fills a view holder once per inflated
 * row, then for each position clears both answer fields and scans the question's options to fill
 * them, and attaches a new report listener for that position. The listener reads the adapter's
 * list and context only when tapped, so a list change without a redraw makes a tap report whatever
 * question is now at that index.
 */
package com.beltevex.knowledgequiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.util.Util;
import com.beltevex.knowledgequiz.model.KqOptionDataModel;
import com.beltevex.knowledgequiz.model.KqQuestionDataModel;

import java.util.List;

/**
 * Answered questions on the quiz dashboard: each row shows the question, the answer given (green
 * when correct, red when not) and the correct answer. Its report view e-mails the question
 * through ReportMistakeClickListener.
 */
public class QuizAttemptAdapter extends BaseAdapter {
    Context context;
    List<KqQuestionDataModel> kqQuestionDataModelList;

    /**
     * Keeps the given list itself, so getCount and the rows follow later changes to it once the
     * list is redrawn.
     */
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
        // The four views are looked up only when a row is first inflated; the holder kept as the
        // tag spares later binds the lookups.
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
        // Numbering is one-based: position 0 shows as "1. " before the question text.
        vh.tvQuestion.setText((position + 1) + ". " + question.getQuestionText());
        // A recycled row still holds the last question's texts, so both are cleared first; if no
        // option id equals the answered id, the given answer stays empty.
        vh.tvYourAnswer.setText("");
        vh.tvCorrectAnswer.setText("");
        // The stored answer is an option id, so it is matched against the question's options.
        for (KqOptionDataModel option : question.getKqOptionList()) {
            if (option.getOptionId() == question.getAnsweredOptionId()) {
                vh.tvYourAnswer.setText(option.getOptionText());
                vh.tvYourAnswer.setTextColor(context.getResources().getColor(option.isCorrect() ? R.color.quiz_answer_correct : R.color.quiz_answer_wrong));
            }
            // Each correct option overwrites the field, so with two correct options the later one
            // is shown.
            if (option.isCorrect()) {
                vh.tvCorrectAnswer.setText(option.getOptionText());
            }
        }
        // Each bind replaces the row's listener, so a recycled row reports the question it now
        // shows.
        vh.tvReport.setOnClickListener(new ReportMistakeClickListener(this, position));
        return view;
    }

    private static class ReportMistakeClickListener implements View.OnClickListener {
        final QuizAttemptAdapter adapter;
        final int position;

        ReportMistakeClickListener(QuizAttemptAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            try {
                Intent emailIntent = new Intent("android.intent.action.VIEW");
                emailIntent.setType("plain/text");
                // The intent names Gmail's compose screen directly; if that activity is absent,
                // startActivity throws ActivityNotFoundException and the catch shows the
                // mail_client_not_found toast instead.
                emailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
                emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"quiz.reports@mailhost.example"});
                emailIntent.putExtra("android.intent.extra.SUBJECT", "Mistake Reported");
                emailIntent.putExtra("android.intent.extra.TEXT", this.adapter.kqQuestionDataModelList.get(this.position).getQuestionText());
                this.adapter.context.startActivity(emailIntent);
            } catch (Exception e) {
                Util.showToast(this.adapter.context, R.string.mail_client_not_found);
            }
        }
    }

    static class ViewHolder {
        private TextView tvQuestion;
        private TextView tvYourAnswer;
        private TextView tvCorrectAnswer;
        private TextView tvReport;
    }
}
