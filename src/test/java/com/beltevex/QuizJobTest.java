/*
 * Plays knowledge quizzes through QuizActivity and checks scoring, unlocking and lifecycle
 * handling. firstQuiz picks the avatar and opens the arena, and levelOne clicks level one and
 * returns the intent it starts. answer taps the first option whose correctness matches the
 * request, and playQuiz chains these over a list of answers and returns the dashboard intent. Each
 * continue or submit click is followed by idling the main looper for 1100 ms, so the delayed step
 * that follows can run. Other test classes call these helpers, so changing them changes those
 * tests too.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.database.SalesDbManager;
import com.beltevex.knowledgequiz.activity.QuizActivity;
import com.beltevex.knowledgequiz.activity.QuizDashboardActivity;
import com.beltevex.knowledgequiz.model.KqOptionDataModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Take a knowledge quiz. */
public class QuizJobTest extends JobTestBase {

    /** Asha enters Scout's arena and taps level one: the quiz's intent. */
    static Intent firstQuiz() throws Exception {
        ArenaJobTest.arena(AvatarJobTest.chooseAvatar("42", 0));
        return levelOne();
    }

    /** A new arena for the chosen avatar, level one tapped: the intent it starts. */
    static Intent levelOne() throws Exception {
        com.beltevex.arena.activity.ArenaActivity arena = ArenaJobTest.arena(new Intent());
        arena.findViewById(R.id.arenaLevelOne).performClick();
        // The level click's started intent is the one that opens QuizActivity.
        return nextStarted(arena);
    }

    /** Picks the correct (or a wrong) option of the question on screen. */
    static void answer(QuizActivity quiz, boolean right) {
        ListView options = quiz.findViewById(R.id.optionListView);
        // populateItems creates the row views, so getChildAt returns a view that can be clicked.
        shadowOf(options).populateItems();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // The first option whose isCorrect equals right is tapped; with right false, that is
            // the first wrong option.
            if (((KqOptionDataModel) options.getAdapter().getItem(i)).isCorrect() == right) {
                options.getChildAt(i).performClick();
                return;
            }
        }
        // If no option matches, for example a wrong answer is asked for but every option is
        // correct, the test fails.
        throw new AssertionError("no such option");
    }

    /** Answers each question in turn and returns the dashboard's intent. */
    static Intent playQuiz(Intent toQuiz, boolean... rights) {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, toQuiz).setup().get();
        for (int i = 0; i < rights.length; i++) {
            answer(quiz, rights[i]);
            // Every answer except the last is followed by continue, and the last one by submit;
            // with {true, false}, option 0 is answered then continue is tapped, and option 1 is
            // answered then submit is tapped.
            quiz.findViewById(i == rights.length - 1 ? R.id.submitBtn : R.id.continueBtn).performClick();
            // Advancing 1100 ms of looper time runs the delayed posts before the next question is
            // answered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }
        return nextStarted(quiz);
    }

    @Test
    public void answeringEveryQuestionScoresTheQuizAndOpensItsDashboard() throws Exception {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, firstQuiz()).setup().get();
        // Before any answer is chosen, the continue button is hidden.
        assertEquals(View.GONE, quiz.findViewById(R.id.continueBtn).getVisibility());
        answer(quiz, true);
        quiz.findViewById(R.id.continueBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("2", ((android.widget.TextView) quiz.findViewById(R.id.currentQuesValue)).getText().toString());
        // Question 2 is the last of two, and its submit button stays hidden until an answer is
        // chosen.
        assertEquals(View.GONE, quiz.findViewById(R.id.submitBtn).getVisibility());
        answer(quiz, false);
        quiz.findViewById(R.id.submitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        Intent dash = nextStarted(quiz);
        assertEquals(QuizDashboardActivity.class.getName(), dash.getComponent().getClassName());
        assertEquals(1011, dash.getIntExtra("kqsId", 0));
        SalesDbManager db = SalesDbManager.getInstance(quiz);
        // One right answer of two stores score 10 for quiz 1011, sets its state to already played,
        // and marks the data as not synced.
        assertEquals(10, db.getKnowledgeQuizById(1011).getScore());
        assertEquals(StateEnums.getValue(StateEnums.ALREADY_PLAYED), db.getKnowledgeQuizById(1011).getState());
        assertFalse(SharedPrefsUtils.getSyncStatus(quiz));
    }

    @Test
    public void reachingTheUnlockPercentageOpensTheRolePlay() throws Exception {
        Intent toQuiz = firstQuiz();
        playQuiz(toQuiz, true, false);
        SalesDbManager db = SalesDbManager.getInstance(RuntimeEnvironment.getApplication());
        // At 50 percent the level's first role play stays locked, and a replay with both answers
        // right unlocks it, so the unlock percentage is above 50 and at most 100.
        assertEquals(StateEnums.getValue(StateEnums.LOCKED), db.getRolePlayList(101).get(0).getState());
        Intent replay = new Intent(toQuiz).putExtra("IS_PLAY_AGAIN", true);
        playQuiz(replay, true, true);
        assertEquals(StateEnums.getValue(StateEnums.UNLOCKED), db.getRolePlayList(101).get(0).getState());
    }

    @Test
    public void tapsAndLeavingInThePauseAfterContinue() throws Exception {
        ActivityController<QuizActivity> screen = Robolectric.buildActivity(QuizActivity.class, firstQuiz()).setup();
        answer(screen.get(), true);
        // The second answer is tapped during the pause after continue, before the looper idles;
        // submit stays hidden, so that tap did not take effect.
        screen.get().findViewById(R.id.continueBtn).performClick();
        answer(screen.get(), false);
        assertEquals(View.GONE, screen.get().findViewById(R.id.submitBtn).getVisibility());
        // The activity is destroyed before idling, so the pending delayed step then runs against a
        // destroyed activity; the test passes if nothing throws.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void rotatingDuringAReplayKeepsItsPlace() throws Exception {
        Intent toQuiz = firstQuiz();
        playQuiz(toQuiz, true, false);
        ActivityController<QuizActivity> replay = Robolectric.buildActivity(QuizActivity.class, new Intent(toQuiz).putExtra("IS_PLAY_AGAIN", true)).setup();
        answer(replay.get(), true);
        replay.get().findViewById(R.id.continueBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // recreate stands for a rotation, and the new instance still shows question 2 of the
        // replay.
        assertEquals("2", ((android.widget.TextView) replay.recreate().get().findViewById(R.id.currentQuesValue)).getText().toString());
    }
}
