/*
 * Checks QuizDashboardActivity after a played quiz. halfRightDashboard plays the first quiz with
 * one right and one wrong answer, builds the dashboard from the intent the quiz started and idles
 * the looper; ReportMistakeJobTest reuses it. The tests read the score, verdict, answer rows and
 * peer figures. They also follow play again into a fresh QuizActivity and a failed second play,
 * and check that an unknown quiz id closes the screen.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.knowledgequiz.activity.QuizActivity;
import com.beltevex.knowledgequiz.activity.QuizDashboardActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Review the quiz result. */
public class QuizDashboardJobTest extends JobTestBase {

    /** Asha's dashboard after one right and one wrong answer in quiz 1011. */
    static QuizDashboardActivity halfRightDashboard() throws Exception {
        // The answers are right and then wrong, giving 1 correct out of 2.
        Intent dash = QuizJobTest.playQuiz(QuizJobTest.firstQuiz(), true, false);
        QuizDashboardActivity d = Robolectric.buildActivity(QuizDashboardActivity.class, dash).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    private static String text(QuizDashboardActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsScoreVerdictAndAnswers() throws Exception {
        QuizDashboardActivity d = halfRightDashboard();
        // One of two right gives "50" followed by the percent sign string.
        assertEquals("50" + d.getString(R.string.percentage_sign), text(d, R.id.tvDashboardPercentage));
        // At 50 percent the header shows the losing verdict, the text for
        // getKqsDashboardWinStatus(false).
        assertEquals(Util.getKqsDashboardWinStatus(false), text(d, R.id.tvDashboardHeader));
        ListView rows = d.findViewById(R.id.lvQuesAns);
        // populateItems creates the row views, so getChildAt can return them.
        shadowOf(rows).populateItems();
        assertEquals(2, rows.getAdapter().getCount());
        // Row 1 holds the second question, which was answered wrongly, so the given answer is
        // non-empty and differs from the correct one.
        TextView given = rows.getChildAt(1).findViewById(R.id.tvAttemptYourAnswer);
        TextView correct = rows.getChildAt(1).findViewById(R.id.tvAttemptCorrectAnswer);
        assertEquals("fits the ideal customer profile", correct.getText().toString());
        assertTrue(!given.getText().toString().isEmpty() && !given.getText().equals(correct.getText()));

        // The position field fills in only after the peer data arrives; the test then requests the
        // same figures itself and compares both fields.
        waitFor(() -> !text(d, R.id.tvNewPosition).isEmpty());
        JSONObject peers = new JSONObject(AvatarJobTest.get("sales/webapi/peer_accuracy?level_id=101&avatar_id="
                + SharedPrefsUtils.getAvatarId(d)));
        assertEquals(peers.getString("peer_accuracy"), text(d, R.id.tvPeerAccuracy));
        assertEquals(String.valueOf(peers.getInt("ranking")), text(d, R.id.tvNewPosition));
    }

    @Test
    public void playAgainRestartsTheQuizFromZero() throws Exception {
        QuizDashboardActivity d = halfRightDashboard();
        d.findViewById(R.id.btnPlayAgn).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(d)) != null);
        assertEquals(QuizActivity.class.getName(), next[0].getComponent().getClassName());
        // The replay intent is flagged IS_PLAY_AGAIN, and the fresh quiz starts at question 1 with
        // score 0.
        assertTrue(next[0].getBooleanExtra("IS_PLAY_AGAIN", false));
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, next[0]).setup().get();
        assertEquals("1", ((TextView) quiz.findViewById(R.id.currentQuesValue)).getText().toString());
        assertEquals("0", ((TextView) quiz.findViewById(R.id.scoreValue)).getText().toString());

        // The pass mark is the dashboard intent's "rpsUnlockPercentage" float, with 0 as the
        // default when it is absent.
        float passMark = d.getIntent().getFloatExtra("rpsUnlockPercentage", 0);
        QuizDashboardActivity failed = Robolectric.buildActivity(QuizDashboardActivity.class,
                QuizJobTest.playQuiz(next[0], false, false)).setup().get();
        assertEquals(Util.getKqsDashboardWinStatus(false), text(failed, R.id.tvDashboardHeader));
        // The failure text has its "#s#" placeholder replaced by the float and a percent sign; a
        // mark of 60f, for example, reads "60.0%".
        assertEquals(Util.getKqsDashboardText(false).replace("#s#", passMark + "%"), text(failed, R.id.tvDashboardQuizText));
    }

    @Test
    public void unknownQuizClosesWithAToast() throws Exception {
        AvatarJobTest.chooseAvatar("42", 0);
        // Quiz id 999 under level 101 is not found, so the dashboard shows a not-available toast
        // and finishes during setup.
        Intent intent = new Intent().putExtra("kqsId", 999).putExtra("levelId", 101);
        QuizDashboardActivity d = Robolectric.buildActivity(QuizDashboardActivity.class, intent).setup().get();
        assertEquals(d.getString(R.string.kqs_not_available), lastToast());
        assertTrue(d.isFinishing());
    }
}
