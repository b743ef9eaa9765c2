/*
 * Tests the challenge flows through NotificationJobTest's static helpers: loginAs, startedFromRow,
 * host, openNotifications, button, goOffline and settle. Each notification row maps to a seeded
 * challenge, so the tests start from the intent a row opens and build each next activity from the
 * intent the previous one started. The flows covered are choosing another opponent, playing an
 * accepted challenge through to its result, a timed challenge that runs out after the screen is
 * left, taps in the pause after continue, and a reply arriving after recreation. Others cover
 * offline toasts, viewing results with or without both scores, and creating a challenge, which
 * uses up one challenge key.
 */
package com.beltevex.challengeOpponent;

import static com.beltevex.notification.NotificationJobTest.button;
import static com.beltevex.notification.NotificationJobTest.goOffline;
import static com.beltevex.notification.NotificationJobTest.host;
import static com.beltevex.notification.NotificationJobTest.loginAs;
import static com.beltevex.notification.NotificationJobTest.openNotifications;
import static com.beltevex.notification.NotificationJobTest.settle;
import static com.beltevex.notification.NotificationJobTest.startedFromRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beltevex.JobTestBase;
import com.beltevex.R;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.challenegquiz.activity.ChallengeQuizActivity;
import com.beltevex.challengeOpponent.activity.ChallengeAnotherOpponentActivity;
import com.beltevex.challengeOpponent.activity.ChallengeCreationActivity;
import com.beltevex.challengeOpponent.activity.ChallengeOpponentHomeActivity;
import com.beltevex.challengeOpponent.activity.ChallengeResultActivity;
import com.beltevex.challengeOpponent.fragment.ChallengeProgressAndResultsFragment;
import com.beltevex.challengeOpponent.fragment.ChallengeTakeNowOrLaterFragment;
import com.beltevex.notification.model.ParentChallengeResultModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Another opponent, playing a challenge, its results, creating one. */
public class ChallengeJobTest extends JobTestBase {

    /** Lays a horizontal list out and taps its first item, as a finger would. */
    static void tapFirst(RecyclerView list) {
        // A RecyclerView creates its children only after it is measured and laid out, so an exact
        // 2000 by 400 size is forced first, leaving space for the first item.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 400);
        list.getChildAt(0).performClick();
    }

    static String text(android.app.Activity a, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void chooseAnotherOpponentAfterARejection() throws Exception {
        loginAs(42);
        // Row 6 is challenge 8, which Ravi rejected.
        Intent info = startedFromRow(6); // challenge 8, rejected by Ravi
        ChallengeAnotherOpponentActivity screen = Robolectric.buildActivity(ChallengeAnotherOpponentActivity.class, info).setup().get();
        settle();
        // The skill set of challenge 8 is shown as "Closing".
        assertEquals("Closing", text(screen, R.id.skillSetNameTextView));
        tapFirst(screen.findViewById(R.id.chooseOpponentRecyclerView));
        View footer = screen.findViewById(R.id.challengeChooseAnotherFooterLayout);
        // The footer becomes visible only after an opponent has been picked.
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        // A one-element array lets the lambda pass the intent it finds back out, because captured
        // locals must be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(screen)) != null);
        assertEquals(ChallengeResultActivity.class.getName(), next[0].getComponent().getClassName());
        // Choosing a new opponent finishes this screen and starts ChallengeResultActivity.
        assertTrue(screen.isFinishing());
        ChallengeResultActivity result = Robolectric.buildActivity(ChallengeResultActivity.class, next[0]).setup().get();
        assertEquals("Asha Rao", text(result, R.id.challengerName));
    }

    @Test
    public void chooseAnotherOpponentOfflineToasts() throws Exception {
        loginAs(42);
        ChallengeOpponentHomeActivity host = host();
        ListView list = openNotifications(host);
        goOffline();
        // Row 6's left button would choose another opponent, but offline it shows only the network
        // toast and starts nothing.
        button(list, 6, R.id.btnLeft).performClick();
        assertEquals(host.getString(R.string.network_connection_issue), lastToast());
        assertNull(nextStarted(host));
    }

    @Test
    public void playAnAcceptedChallengeToTheResult() throws Exception {
        loginAs(42);
        Intent takeNowOrLater = startedFromRow(12); // challenge 2, accepted, not played yet
        // Type 1 is the take-now-or-later view of ChallengeResultActivity.
        assertEquals(1, takeNowOrLater.getIntExtra("CHALLENGE_FRAGMENT_TYPE", -1));
        ChallengeResultActivity choice = Robolectric.buildActivity(ChallengeResultActivity.class, takeNowOrLater).setup().get();
        choice.findViewById(R.id.challengeTakeNowLinearLayout).performClick();
        Intent[] quizIntent = new Intent[1];
        waitFor(() -> (quizIntent[0] = nextStarted(choice)) != null);
        ChallengeQuizActivity quiz = Robolectric.buildActivity(ChallengeQuizActivity.class, quizIntent[0]).setup().get();
        ListView options = quiz.findViewById(R.id.optionListView);
        String first = text(quiz, R.id.question);
        // getView builds a new option row, and clicking it selects option 0.
        options.getAdapter().getView(0, null, options).performClick();
        quiz.findViewById(R.id.continueBtn).performClick();
        settle();
        // After continue and settle, the question text has changed.
        assertTrue(!first.equals(text(quiz, R.id.question)));
        // The loop keeps answering option 0, pressing continue whenever it shows, until submit
        // appears on the last question.
        while (quiz.findViewById(R.id.submitBtn).getVisibility() != View.VISIBLE) {
            options.getAdapter().getView(0, null, options).performClick();
            if (quiz.findViewById(R.id.continueBtn).getVisibility() == View.VISIBLE) {
                quiz.findViewById(R.id.continueBtn).performClick();
                settle();
            }
        }
        quiz.findViewById(R.id.submitBtn).performClick();
        Intent[] result = new Intent[1];
        waitFor(() -> (result[0] = nextStarted(quiz)) != null);
        assertEquals(ChallengeResultActivity.class.getName(), result[0].getComponent().getClassName());
        // Type 0 is the result view, which the quiz opens after submit.
        assertEquals(0, result[0].getIntExtra("CHALLENGE_FRAGMENT_TYPE", -1));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aTimeChallengeLeftAndResumedStillTimesOut() throws Exception {
        loginAs(42);
        // Row 12 is challenge 2, with a limit of 60 seconds.
        ChallengeResultActivity choice = Robolectric.buildActivity(ChallengeResultActivity.class, startedFromRow(12)).setup().get(); // challenge 2, 60 s
        choice.findViewById(R.id.challengeTakeNowLinearLayout).performClick();
        Intent[] quizIntent = new Intent[1];
        waitFor(() -> (quizIntent[0] = nextStarted(choice)) != null);
        ActivityController<ChallengeQuizActivity> quiz = Robolectric.buildActivity(ChallengeQuizActivity.class, quizIntent[0]).setup();
        settle();
        // This runs the full leave-and-return lifecycle before the timer expires.
        quiz.pause().stop().restart().start().resume();
        // Moving the clock on 61 s passes the 60 s limit by one second, so the timeout must still
        // fire after the screen was resumed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Intent[] result = new Intent[1];
        waitFor(() -> (result[0] = nextStarted(quiz.get())) != null);
        assertEquals(ChallengeResultActivity.class.getName(), result[0].getComponent().getClassName());
    }

    @Test
    public void tapsAndLeavingInThePauseAfterContinue() throws Exception {
        loginAs(42);
        ChallengeResultActivity choice = Robolectric.buildActivity(ChallengeResultActivity.class, startedFromRow(12)).setup().get();
        choice.findViewById(R.id.challengeTakeNowLinearLayout).performClick();
        Intent[] quizIntent = new Intent[1];
        waitFor(() -> (quizIntent[0] = nextStarted(choice)) != null);
        ActivityController<ChallengeQuizActivity> screen = Robolectric.buildActivity(ChallengeQuizActivity.class, quizIntent[0]).setup();
        settle();
        ListView options = screen.get().findViewById(R.id.optionListView);
        options.getAdapter().getView(0, null, options).performClick();
        screen.get().findViewById(R.id.continueBtn).performClick();
        // Taps made in the pause after continue do not bring back submit or continue.
        options.getAdapter().getView(1, null, options).performClick();
        assertEquals(View.GONE, screen.get().findViewById(R.id.submitBtn).getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(R.id.continueBtn).getVisibility());
        // Destroying the screen and then running 1100 ms of delayed posts checks that pending work
        // after destroy does not throw.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void challengeArrivingAfterTheScreenRotatedIsIgnored() throws Exception {
        loginAs(42);
        ActivityController<ChallengeResultActivity> choice = Robolectric.buildActivity(ChallengeResultActivity.class, startedFromRow(12)).setup();
        choice.get().findViewById(R.id.challengeTakeNowLinearLayout).performClick();
        // The activity is recreated straight after the take-now click, before settle lets the
        // reply arrive.
        choice.recreate();
        settle();
        assertNull(nextStarted(choice.get()));
        // The recreated screen still shows the take-now-or-later fragment.
        assertTrue(choice.get().getSupportFragmentManager().getFragments().get(0) instanceof ChallengeTakeNowOrLaterFragment);
    }

    @Test
    public void takeNowOfflineToasts() throws Exception {
        loginAs(42);
        Intent takeNowOrLater = startedFromRow(12);
        ChallengeResultActivity choice = Robolectric.buildActivity(ChallengeResultActivity.class, takeNowOrLater).setup().get();
        goOffline();
        choice.findViewById(R.id.challengeTakeNowLinearLayout).performClick();
        assertEquals(choice.getString(R.string.str_online_message), lastToast());
        assertNull(nextStarted(choice));
    }

    @Test
    public void viewTheResultsOfACompletedChallenge() throws Exception {
        loginAs(42);
        // As the user-details reply after login stores it.
        SharedPrefsUtils.setUsername(org.robolectric.RuntimeEnvironment.getApplication(), "Asha Rao");
        // Row 4 is challenge 10, which is completed.
        Intent results = startedFromRow(4); // challenge 10, completed
        ChallengeResultActivity screen = Robolectric.buildActivity(ChallengeResultActivity.class, results).setup().get();
        assertEquals("Negotiation", text(screen, R.id.challengeProgressScreenSkillSetName));
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0) instanceof ChallengeProgressAndResultsFragment);
        // Asha is the winner, with 30XP.
        assertEquals(screen.getString(R.string.str_you_won), text(screen, R.id.winLooseTextView));
        assertEquals("30XP", text(screen, R.id.myPointsTextView));
        // Rotated: the restored fragment is not joined by a second one.
        assertEquals(1, Robolectric.buildActivity(ChallengeResultActivity.class, results).setup().recreate().get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aResultWithOneScoreMissingStillOpens() throws Exception {
        loginAs(42);
        SharedPrefsUtils.setUsername(org.robolectric.RuntimeEnvironment.getApplication(), "Asha Rao");
        Intent results = startedFromRow(4); // challenge 10, completed, with a winner
        ParentChallengeResultModel result = (ParentChallengeResultModel) results.getSerializableExtra("challengeResult");
        // The opponent's score is set to null, and the changed model is put back under the same
        // key before the activity is built.
        result.getChallengeResultModel().getChallengedOpponentDataModel().setScore(null);
        results.putExtra("challengeResult", result);
        ChallengeResultActivity screen = Robolectric.buildActivity(ChallengeResultActivity.class, results).setup().get();
        // With one score missing, no win or loss text is shown and the opponent's points read
        // "--XP".
        assertEquals("", text(screen, R.id.winLooseTextView));
        assertEquals("--XP", text(screen, R.id.opponentPointsTextView));
    }

    @Test
    public void createATurnBasedChallenge() throws Exception {
        loginAs(42);
        // The user starts with 2 challenge keys.
        SharedPrefsUtils.setChallengeKeys(org.robolectric.RuntimeEnvironment.getApplication(), 2);
        ChallengeOpponentHomeActivity home = Robolectric.buildActivity(ChallengeOpponentHomeActivity.class).setup().get();
        home.findViewById(R.id.turnBasedChallengeLinearLayout).performClick();
        ChallengeCreationActivity creation = Robolectric.buildActivity(ChallengeCreationActivity.class, nextStarted(home)).setup().get();
        waitFor(() -> !creation.getSupportFragmentManager().getFragments().isEmpty());
        settle();
        ((ViewGroup) creation.findViewById(R.id.questionLinearLayoutContainer)).getChildAt(0).performClick();
        tapFirst(creation.findViewById(R.id.selectSkillSetRecyclerView));
        tapFirst(creation.findViewById(R.id.chooseOpponentRecyclerView));
        creation.findViewById(R.id.challengeFooterLayout).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(creation)) != null);
        // Creating the challenge uses one key: 2 - 1 = 1.
        assertEquals(1, SharedPrefsUtils.getChallengeKeys(creation));
        ChallengeResultActivity created = Robolectric.buildActivity(ChallengeResultActivity.class, next[0]).setup().get();
        assertNotNull(next[0].getSerializableExtra("challenge_creator_model"));
        assertTrue(created.getSupportFragmentManager().getFragments().get(0) instanceof ChallengeTakeNowOrLaterFragment);
    }

    @Test
    public void noKeysLeftStartsNoChallenge() throws Exception {
        loginAs(42);
        // With 0 keys, clicking time-based challenge must start no activity.
        SharedPrefsUtils.setChallengeKeys(org.robolectric.RuntimeEnvironment.getApplication(), 0);
        ChallengeOpponentHomeActivity home = Robolectric.buildActivity(ChallengeOpponentHomeActivity.class).setup().get();
        home.findViewById(R.id.timeBasedChallengeLinearLayout).performClick();
        assertNull(nextStarted(home));
    }
}
