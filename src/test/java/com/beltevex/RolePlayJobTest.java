/*
 * Plays a role play through to its dashboard under Robolectric. The first test answers both of
 * level one's quizzes correctly with QuizJobTest helpers, which makes the level's intent carry
 * role play 1021. step() then picks an option, presses continue or submit, and builds
 * RolePlayRetrospectionActivity from the intent that was started. After the feedback the test
 * resumes the role play to reach question 2, submits the last answer, checks the dashboard's win
 * text, the 30 points earned and the ALREADY_PLAYED states in SalesDbManager, and follows the
 * continue button to ArenaActivity. The second test reuses a dashboard with a new intent and
 * checks that role play 1021 moves to PLAYING.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.util.Util;
import com.beltevex.arena.activity.ArenaActivity;
import com.beltevex.database.SalesDbManager;
import com.beltevex.roleplayquiz.activity.RolePlayActivity;
import com.beltevex.roleplayquiz.activity.RolePlayDashboardActivity;
import com.beltevex.roleplayquiz.activity.RolePlayRetrospectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Play a role-play, its feedback and dashboard. */
public class RolePlayJobTest extends JobTestBase {

    /** Picks option i of the step on screen, presses continue or submit: the feedback screen. */
    private static RolePlayRetrospectionActivity step(RolePlayActivity rp, int option, boolean last) throws Exception {
        ListView options = rp.findViewById(R.id.optionListView);
        // populateItems creates the ListView's child views from its adapter, without which
        // getChildAt(option) would return null.
        shadowOf(options).populateItems();
        options.getChildAt(option).performClick();
        // Only the last step presses submitBtn; every earlier step presses continueBtn.
        rp.findViewById(last ? R.id.submitBtn : R.id.continueBtn).performClick();
        // peekNextStartedActivity leaves the started intent in place for nextStarted to read on
        // the next line.
        waitFor(() -> shadowOf(rp).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(RolePlayRetrospectionActivity.class, nextStarted(rp)).setup().get();
    }

    @Test
    public void rolePlayShowsFeedbackThenItsDashboard() throws Exception {
        // Both of level one's quizzes answered right unlock its role play.
        QuizJobTest.playQuiz(QuizJobTest.firstQuiz(), true, true);
        QuizJobTest.playQuiz(QuizJobTest.levelOne(), true, true);
        Intent toRolePlay = QuizJobTest.levelOne();
        // The unlocked level's intent names role play 1021, which the database checks below use.
        assertEquals(1021, toRolePlay.getIntExtra("rolePlayId", 0));

        ActivityController<RolePlayActivity> play = Robolectric.buildActivity(RolePlayActivity.class, toRolePlay).setup();
        RolePlayRetrospectionActivity feedback = step(play.get(), 0, false);
        assertEquals("They agree to a call tomorrow.", ((TextView) feedback.findViewById(R.id.appreciationTitle)).getText().toString());
        // Back is ignored on the feedback screen, and only click_to_continue finishes it.
        feedback.onBackPressed();
        assertFalse(feedback.isFinishing());
        feedback.findViewById(R.id.click_to_continue).performClick();
        assertTrue(feedback.isFinishing());
        // Pausing and resuming the role play makes it show the next question, so the counter reads
        // "2".
        play.pause().resume();
        assertEquals("2", ((TextView) play.get().findViewById(R.id.currentQuesValue)).getText().toString());

        RolePlayRetrospectionActivity last = step(play.get(), 0, true);
        last.findViewById(R.id.click_to_continue).performClick();
        RolePlayDashboardActivity dash = Robolectric.buildActivity(RolePlayDashboardActivity.class, nextStarted(last)).setup().get();
        assertEquals(Util.getRqsDashboardWinStatus(true), ((TextView) dash.findViewById(R.id.appreciationTitle)).getText().toString());
        assertEquals("30", ((TextView) dash.findViewById(R.id.tvYouEarned)).getText().toString());
        // Submitting the last answer marks the whole role play as ALREADY_PLAYED in the database.
        assertEquals(StateEnums.getValue(StateEnums.ALREADY_PLAYED), SalesDbManager.getInstance(dash).getRolePlayById(1021).getState());
        // Back on the role play after the last answer, the answered question is not drawn again.
        play.pause().resume();
        // Index 1 is the second question, the one just answered, and it must be stored as
        // ALREADY_PLAYED.
        assertEquals(StateEnums.getValue(StateEnums.ALREADY_PLAYED), SalesDbManager.getInstance(dash).getRolePlayById(1021).getRpQuestionList().get(1).getState());
        dash.findViewById(R.id.btnContinue).performClick();
        // A one-element array lets the lambda store the intent it finds, because captured locals
        // must be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(dash)) != null);
        assertEquals(ArenaActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void aReusedDashboardUpdatesTheRolePlayOfItsNewIntent() throws Exception {
        QuizJobTest.firstQuiz();
        Intent first = new Intent().putExtra("rolePlayId", 1031).putExtra("levelId", 103);
        ActivityController<RolePlayDashboardActivity> dash = Robolectric.buildActivity(RolePlayDashboardActivity.class, first).setup();
        // The new intent is delivered between pause and resume, as for a reused activity, and the
        // role play it names (1021, not 1031) must be updated.
        dash.pause().newIntent(new Intent().putExtra("rolePlayId", 1021).putExtra("levelId", 101)).resume();
        assertEquals(StateEnums.getValue(StateEnums.PLAYING), SalesDbManager.getInstance(dash.get()).getRolePlayById(1021).getState());
    }
}
