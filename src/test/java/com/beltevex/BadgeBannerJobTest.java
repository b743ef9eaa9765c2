/*
 * Tests badge and achievement rules against data downloaded through LandingController.
 * avatarAndGameStored loads the avatar list and avatar 1's game.
 * BadgeAchievementUtil.updateBadgeInfo then records a score, and BadgeAchievementRule or
 * AchievementGainRule decide banners and achievements. The cases cover a badge banner shown once
 * only, the daily login streak, the champion achievement across all avatars, and the
 * score-to-badge-code table.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.badgesachievements.controller.BadgesAchievementCommonController;
import com.beltevex.badgesachievements.model.AchievementsModel;
import com.beltevex.badgesachievements.rule.AchievementGainRule;
import com.beltevex.badgesachievements.rule.BadgeAchievementRule;
import com.beltevex.badgesachievements.util.BadgeAchievementUtil;
import com.beltevex.database.SalesDbManager;
import com.beltevex.landing.model.AvatarDataModel;
import com.beltevex.landing.controller.LandingController;
import com.beltevex.settings.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BadgeBannerJobTest extends JobTestBase {

    /** Downloads the avatars and avatar 1's game through the landing controller, as the home screen does. */
    static void avatarAndGameStored(Activity host) throws Exception {
        TopicJobTest.loggedIn();
        SharedPrefsUtils.setAvatarId(host, 1);
        // A one-element array serves as the counter the anonymous listener can change; each reply
        // received adds one.
        final int[] replies = {0};
        OnResponseReceived counter = new OnResponseReceived() {
            public void onResponseReceived(BaseDataModel model) { replies[0]++; }
            public void onErrorReceived(String tag, VolleyError error) { }
        };
        OnServerApiError none = message -> { };
        LandingController landing = new LandingController(host, counter, none);
        // Each request is awaited by its reply count, so the game request is sent only after the
        // avatar reply arrives.
        landing.getAvatar();
        waitFor(() -> replies[0] == 1);
        landing.getGame(1);
        waitFor(() -> replies[0] == 2);
    }

    @Test
    public void goodScoreEarnsBadgeBannerOnce() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        avatarAndGameStored(host);
        SalesDbManager db = SalesDbManager.getInstance(host);
        // 9 of 10 is a ratio of 0.9, which is stored for avatar 1 as badge code 3.
        BadgeAchievementUtil.updateBadgeInfo(9, 10, host, db);
        BadgeAchievementRule.checkForBadgeBanner(host, db);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the pending transaction that adds the banner dialog, so the tag lookup can
        // find it.
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("TopBannerDialog"));
        assertEquals(3, SharedPrefsUtils.getBadgeCode(host, 1));

        // The banner is removed by hand so that a second one would be detectable; the second check
        // for the same badge code must add none.
        host.getSupportFragmentManager().beginTransaction()
                .remove(host.getSupportFragmentManager().findFragmentByTag("TopBannerDialog")).commitNow();
        BadgeAchievementRule.checkForBadgeBanner(host, db);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("TopBannerDialog"));
    }

    @Test
    public void playingOnTheNextDayGrowsTheLoginStreak() {
        AchievementGainRule rule = new AchievementGainRule(RuntimeEnvironment.getApplication(), null);
        rule.checkForEligibilityConsistentAchievement();
        BadgesAchievementCommonController records = new BadgesAchievementCommonController(RuntimeEnvironment.getApplication());
        AchievementsModel streak = records.getAchievementByAchievementId(1);
        // Moving the last update back by 86400 seconds, one day in epoch seconds, makes the next
        // check see play on the following day.
        streak.setLastUpdatedTS("" + (System.currentTimeMillis() / 1000 - 86400)); // played yesterday
        records.updateAchievementByAchievementId(streak);
        rule.checkForEligibilityConsistentAchievement();
        // The first check left the count at 1; the day-old timestamp raises it to 2.
        assertEquals(2, records.getAchievementByAchievementId(1).getActivityCount());
    }

    @Test
    public void goodFirstBadgesOnEveryAvatarGrantChampionWithoutAStoredRecord() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        avatarAndGameStored(host);
        SalesDbManager db = SalesDbManager.getInstance(host);
        for (AvatarDataModel avatar : db.getAvatarList()) {
            // The avatar id preference is switched for each avatar in the stored list, since
            // updateBadgeInfo takes no avatar argument; each avatar gets 8 of 10.
            SharedPrefsUtils.setAvatarId(host, avatar.getAvatarId());
            BadgeAchievementUtil.updateBadgeInfo(8, 10, host, db);
        }
        assertTrue(new AchievementGainRule(host, db).checkForChampionAchievementsEligibility());
        // Achievement 5 is switched on even though no record for it was stored beforehand.
        assertTrue(new BadgesAchievementCommonController(host).getAchievementByAchievementId(5).isState());
    }

    @Test
    public void badgeCodeFollowsScoreRatio() {
        // A total of 0 gives code 0. The other cases mark the steps: 4/10 is 0, 5/10 is 1, 6/10 is
        // 2, 7/8 is 3 and 19/20 is 4.
        assertEquals(0, BadgeAchievementRule.getBadgeCode(5, 0));
        assertEquals(0, BadgeAchievementRule.getBadgeCode(4, 10));
        assertEquals(1, BadgeAchievementRule.getBadgeCode(5, 10));
        assertEquals(2, BadgeAchievementRule.getBadgeCode(6, 10));
        assertEquals(3, BadgeAchievementRule.getBadgeCode(7, 8));
        assertEquals(4, BadgeAchievementRule.getBadgeCode(19, 20));
    }
}
