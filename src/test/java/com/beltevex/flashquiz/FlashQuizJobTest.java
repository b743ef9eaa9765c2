/*
 * Plays the flash quiz opened from the notification list's third row, as employee 42, using
 * NotificationJobTest's helpers for login, opening the row and settling the looper. The first test
 * answers both questions, submits and waits out the reward banner. It then expects the landing
 * screen, and a second open of the same quiz is refused. The second test taps during the pause
 * that follows continue, then tears the screen down mid-pause.
 */
package com.beltevex.flashquiz;

import static com.beltevex.notification.NotificationJobTest.loginAs;
import static com.beltevex.notification.NotificationJobTest.settle;
import static com.beltevex.notification.NotificationJobTest.startedFromRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.beltevex.JobTestBase;
import com.beltevex.R;
import com.beltevex.flashquiz.activity.FlashQuizActivity;
import com.beltevex.landing.activity.LandingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A flash quiz from its notification, played to the end, then nothing left to play. */
public class FlashQuizJobTest extends JobTestBase {

    @Test
    public void playAFlashQuizThenItIsUsedUp() throws Exception {
        loginAs(42);
        Intent intent = startedFromRow(2); // flash quiz 32
        FlashQuizActivity quiz = Robolectric.buildActivity(FlashQuizActivity.class, intent).setup().get();
        // The options adapter is set only after the quiz has loaded, so the test polls for it
        // before touching any row.
        waitFor(() -> ((ListView) quiz.findViewById(R.id.optionListView)).getAdapter() != null);
        ListView options = quiz.findViewById(R.id.optionListView);
        // A total of 2 means one continue, then a submit after the second answer.
        assertEquals("2", ((android.widget.TextView) quiz.findViewById(R.id.totalQuesValue)).getText().toString());
        options.getAdapter().getView(0, null, options).performClick();
        quiz.findViewById(R.id.continueBtn).performClick();
        settle();
        options.getAdapter().getView(1, null, options).performClick();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.submitBtn).getVisibility());
        quiz.findViewById(R.id.submitBtn).performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // the "+XP" banner
        assertEquals(LandingActivity.class.getName(), nextStarted(quiz).getComponent().getClassName());

        // Reopening with the same intent shows the invalid-state toast and finishes at once,
        // because the quiz was already played.
        FlashQuizActivity again = Robolectric.buildActivity(FlashQuizActivity.class, intent).setup().get();
        assertEquals(again.getString(R.string.invalid_knowledge_quiz_state), lastToast());
        assertTrue(again.isFinishing());
    }

    @Test
    public void tapsAndLeavingInThePauseAfterContinue() throws Exception {
        loginAs(42);
        ActivityController<FlashQuizActivity> screen = Robolectric.buildActivity(FlashQuizActivity.class, startedFromRow(2)).setup();
        FlashQuizActivity quiz = screen.get();
        waitFor(() -> ((ListView) quiz.findViewById(R.id.optionListView)).getAdapter() != null);
        ListView options = quiz.findViewById(R.id.optionListView);
        options.getAdapter().getView(0, null, options).performClick();
        quiz.findViewById(R.id.continueBtn).performClick();
        options.getAdapter().getView(1, null, options).performClick();
        // The second tap comes straight after continue, with no settle, so submit stays hidden and
        // that tap is not taken as an answer.
        assertEquals(View.GONE, quiz.findViewById(R.id.submitBtn).getVisibility());
        screen.pause().stop().destroy();
        // Idling past the pause after destroy lets the pending callbacks run against a destroyed
        // screen; the test only requires that nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }
}
