package com.beltevex.knowledgequiz.adapter;

import android.content.Intent;
import android.view.View;

import com.beltevex.R;
import com.beltevex.application.util.Util;

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

/**
 * Click handler for one quiz row. It emails the question text at the position captured when the
 * listener was created.
 */
class QuizAttemptAdapter$1 implements View.OnClickListener {
    private static transient boolean[] $jacocoData;
    final QuizAttemptAdapter this$0;
    final int val$position;

    QuizAttemptAdapter$1(QuizAttemptAdapter quizAttemptAdapter, int i) {
        boolean[] $jacocoInit = $jacocoInit();
        this.this$0 = quizAttemptAdapter;
        this.val$position = i;
        $jacocoInit[0] = true;
    }

    @Override
    public void onClick(View view) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            // The activity class is set explicitly, so this starts only the Gmail compose screen
            // and no chooser is shown.
            Intent emailIntent = new Intent("android.intent.action.VIEW");
            $jacocoInit[1] = true;
            emailIntent.setType("plain/text");
            $jacocoInit[2] = true;
            emailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            $jacocoInit[3] = true;
            emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"quiz.reports@mailhost.example"});
            $jacocoInit[4] = true;
            emailIntent.putExtra("android.intent.extra.SUBJECT", "Mistake Reported");
            $jacocoInit[5] = true;
            // The list is read at click time, so the position must still be valid for the
            // adapter's current list.
            emailIntent.putExtra("android.intent.extra.TEXT", this.this$0.kqQuestionDataModelList.get(this.val$position).getQuestionText());
            $jacocoInit[6] = true;
            this.this$0.context.startActivity(emailIntent);
            $jacocoInit[7] = true;
        } catch (Exception e) {
            $jacocoInit[8] = true;
            Util.showToast(this.this$0.context, R.string.mail_client_not_found);
            $jacocoInit[9] = true;
        }
        $jacocoInit[10] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] existing = $jacocoData;
        if (existing != null) {
            return existing;
        }
        boolean[] probes = Offline.getProbes(2155666230380796902L, "com/beltevex/knowledgequiz/adapter/QuizAttemptAdapter$1", 11);
        $jacocoData = probes;
        return probes;
    }
}
