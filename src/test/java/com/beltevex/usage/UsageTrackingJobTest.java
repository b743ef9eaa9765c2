/*
 * Checks usage tracking under Robolectric. A signed-in user opens the arena or the level map
 * activity, and the main looper's clock is moved forward. A UI-hidden trim-memory callback on the
 * application then writes the session into shared preferences as a JSON analytics request. The
 * tests read that request's usage entries and its sync flags.
 */
package com.beltevex.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.os.Looper;

import com.beltevex.JobTestBase;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.arena.activity.ArenaActivity;
import com.beltevex.level.activity.LevelActivity;
import com.beltevex.sync.SyncJobTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Instrumented so that their System.currentTimeMillis follows Robolectric's clock. */
@Config(instrumentedPackages = {"com.beltevex.arena", "com.beltevex.level", "com.beltevex.usageAnalytics"})
public class UsageTrackingJobTest extends JobTestBase {

    @Test
    public void timeInTheArenaIsRecordedWhenTheAppIsHidden() throws Exception {
        // Looping music stalls Robolectric's clock in idleFor
        SharedPrefsUtils.setSoundStatus(RuntimeEnvironment.getApplication(), false);
        // Shared sign-in setup from the sync tests; the usage entry read below expects avatar_id 1
        // to come from it.
        SyncJobTest.signedInWithGame();
        Robolectric.buildActivity(ArenaActivity.class).setup();
        // Moving the paused main looper forward by 75 seconds also moves the clock that the
        // instrumented packages read, so the session lasts exactly 75 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        Application app = RuntimeEnvironment.getApplication();
        // The UI-hidden trim level is what ends the session, and the stored request is checked
        // only after this call.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);

        JSONObject session = new JSONObject(SharedPrefsUtils.getUserAnalyticsRequest(app)).getJSONArray("usage").getJSONObject(0);
        assertEquals(1, session.getInt("avatar_id"));
        // begin_date and end_date are in seconds: 75 seconds of idling gives a difference of 75,
        // not 75000.
        assertEquals(75, session.getLong("end_date") - session.getLong("begin_date"));
        assertTrue(SharedPrefsUtils.getUserAnalyticsEligibleForSync(app));
        // After the hide, the stored session waits for sync while the tracking flag is cleared.
        assertFalse(SharedPrefsUtils.getUserAnalyticsAlreadyTracking(app));

        // A later session under a minute leaves the stored one due for sync.
        Robolectric.buildActivity(ArenaActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertTrue(SharedPrefsUtils.getUserAnalyticsEligibleForSync(app));
    }

    @Test
    public void shortSessionsAreDroppedAndTheLevelMapCountsInSecondsToo() throws Exception {
        // Looping music stalls Robolectric's clock in idleFor
        SharedPrefsUtils.setSoundStatus(RuntimeEnvironment.getApplication(), false);
        SyncJobTest.signedInWithGame();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LevelActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // A 30-second visit leaves the request empty and nothing marked for sync.
        assertEquals("", SharedPrefsUtils.getUserAnalyticsRequest(app));
        assertFalse(SharedPrefsUtils.getUserAnalyticsEligibleForSync(app));

        // The level activity is still set up, so 40 more seconds makes 70 seconds since setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        JSONObject session = new JSONObject(SharedPrefsUtils.getUserAnalyticsRequest(app)).getJSONArray("usage").getJSONObject(0);
        // The span is 70, not 40: the begin time from setup survived the first, dropped hide, so
        // the second hide records the whole span.
        assertEquals(70, session.getLong("end_date") - session.getLong("begin_date"));
    }
}
