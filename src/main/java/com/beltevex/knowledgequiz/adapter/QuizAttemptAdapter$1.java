package com.beltevex.knowledgequiz.adapter;

import android.content.Intent;
import android.view.View;

import com.beltevex.R;
import com.beltevex.application.util.Util;

/**
 * Click handler for one quiz row. It emails the question text at the position captured when the
 * listener was created.
 */
class QuizAttemptAdapter$1 implements View.OnClickListener {
    final QuizAttemptAdapter this$0;
    final int val$position;

    QuizAttemptAdapter$1(QuizAttemptAdapter quizAttemptAdapter, int i) {
        this.this$0 = quizAttemptAdapter;
        this.val$position = i;
    }

    @Override
    public void onClick(View view) {
        try {
            // The activity class is set explicitly, so this starts only the Gmail compose screen
            // and no chooser is shown.
            Intent emailIntent = new Intent("android.intent.action.VIEW");
            emailIntent.setType("plain/text");
            emailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"quiz.reports@mailhost.example"});
            emailIntent.putExtra("android.intent.extra.SUBJECT", "Mistake Reported");
            // The list is read at click time, so the position must still be valid for the
            // adapter's current list.
            emailIntent.putExtra("android.intent.extra.TEXT", this.this$0.kqQuestionDataModelList.get(this.val$position).getQuestionText());
            this.this$0.context.startActivity(emailIntent);
        } catch (Exception e) {
            Util.showToast(this.this$0.context, R.string.mail_client_not_found);
        }
    }
}
