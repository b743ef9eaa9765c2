/*
 * Drives the arena screen that avatar selection opens. Each test takes the arena intent from
 * AvatarJobTest.chooseAvatar, builds ArenaActivity from it and waits for its content. It then taps
 * level tiles and checks either the quiz intent that was started or the toast that was shown. For
 * employee 42 only level 1 is open. For employee 43 the server data has level 1 fully played, and
 * level 2 is open.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.beltevex.arena.activity.ArenaActivity;
import com.beltevex.badgesachievements.rule.BadgeAchievementRule;
import com.beltevex.knowledgequiz.activity.QuizActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** View arena progress and pick a level. */
public class ArenaJobTest extends JobTestBase {

    static ArenaActivity arena(Intent intent) throws Exception {
        ArenaActivity arena = Robolectric.buildActivity(ArenaActivity.class, intent).setup().get();
        // Returns only once mainContentParent is visible, so the level views are filled before a
        // test clicks them; waitFor fails after 30 seconds.
        waitFor(() -> arena.findViewById(R.id.mainContentParent).getVisibility() == android.view.View.VISIBLE);
        return arena;
    }

    @Test
    public void tappingTheOpenLevelStartsItsFirstQuiz() throws Exception {
        ArenaActivity arena = arena(AvatarJobTest.chooseAvatar("42", 0));
        arena.findViewById(R.id.arenaLevelOne).performClick();
        Intent quiz = nextStarted(arena);
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        // The quiz is started with the level's first quiz set id, level id, level name and role
        // play unlock percentage as extras.
        assertEquals(1011, quiz.getIntExtra("kqsId", 0));
        assertEquals(101, quiz.getIntExtra("levelId", 0));
        assertEquals("Level 1", quiz.getStringExtra("levelName"));
        assertEquals(60f, quiz.getFloatExtra("rpsUnlockPercentage", 0), 0);
    }

    @Test
    public void aLockedLevelOnlyTellsTheUser() throws Exception {
        ArenaActivity fresh = arena(AvatarJobTest.chooseAvatar("42", 0));
        fresh.findViewById(R.id.arenaLevelTwo).performClick();
        assertEquals(fresh.getString(R.string.achieve_unlock_score), lastToast());
        // A locked level queues no activity, so nextStarted returns null.
        assertNull(nextStarted(fresh));
    }

    @Test
    public void aFinishedLevelOnlyTellsTheUserAndTheNextOneOpens() throws Exception {
        // Ravi has played all of Scout's level 1; level 2 is open.
        ArenaActivity played = arena(AvatarJobTest.chooseAvatar("43", 0));
        // The badge shown is the one Ravi's stored Scout row (his first) names.
        String badge = new JSONObject(AvatarJobTest.get("badges?emp_id=43")).getJSONArray("badges").getJSONObject(0).getString("badge");
        assertEquals(BadgeAchievementRule.getBadgeImageByBadgeString(badge),
                shadowOf(played.findViewById(R.id.badgeImage).getBackground()).getCreatedFromResId());
        played.findViewById(R.id.arenaLevelOne).performClick();
        assertEquals(played.getString(R.string.all_ques_played_for_level), lastToast());
        played.findViewById(R.id.arenaLevelTwo).performClick();
        // That level 2 now opens is shown by its click starting quiz set 1013.
        assertEquals(1013, nextStarted(played).getIntExtra("kqsId", 0));
    }
}
