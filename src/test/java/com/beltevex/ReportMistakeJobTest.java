/*
 * Checks the report link on a dashboard answer row. report lays out the rows of the half-right
 * dashboard and clicks the report view on the chosen row. The first test reads the mail intent
 * this starts; the second turns on activity checking, so no mail app resolves and a toast appears
 * instead.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.beltevex.knowledgequiz.activity.QuizDashboardActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Report a wrong question by e-mail. */
public class ReportMistakeJobTest extends JobTestBase {

    private static void report(QuizDashboardActivity d, int row) {
        ListView rows = d.findViewById(R.id.lvQuesAns);
        shadowOf(rows).populateItems();
        rows.getChildAt(row).findViewById(R.id.tvAttemptReport).performClick();
    }

    @Test
    public void reportMailsTheQuestion() throws Exception {
        QuizDashboardActivity d = QuizDashboardJobTest.halfRightDashboard();
        report(d, 0);
        Intent mail = nextStarted(d);
        // The mail intent is bound to one fixed package, and its subject and body carry the report
        // title and the text of the question in row 0.
        assertEquals("com.google.android.gm", mail.getComponent().getPackageName());
        assertEquals("Mistake Reported", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Which question best opens a discovery call?", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutAMailAppTheUserIsTold() throws Exception {
        QuizDashboardActivity d = QuizDashboardJobTest.halfRightDashboard();
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, and the app turns that into the mail-client toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        report(d, 1);
        assertEquals(d.getString(R.string.mail_client_not_found), lastToast());
    }
}
