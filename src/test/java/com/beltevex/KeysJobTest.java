/*
 * Checks the weekly challenge key grant that runs as SplashActivity comes to the foreground. The
 * first run sets three keys and the first-time flag. Later resumes refill the keys to three only
 * when the stored grant time falls before this week's Monday at local midnight.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.splash.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;

public class KeysJobTest extends JobTestBase {

    private static final String LAST = "LAST_TIME_KEY_ASSIGNMENT";

    @Test
    public void splashGrantsThreeKeysOnFirstRunAndAgainInANewWeekOnly() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefsUtils.setChallengeKeys(app, 0);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(3, SharedPrefsUtils.getChallengeKeys(app));
        assertTrue(SharedPrefsUtils.getAssignedKeyFirstTime(app));

        // Midnight at the start of this week's Monday in the system zone, in epoch milliseconds;
        // previousOrSame keeps today's date when today is Monday.
        long monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // A grant at the very start of this week's Monday is this week's: no new keys.
        SharedPrefsUtils.setChallengeKeys(app, 1);
        SharedPrefsUtils.setSharedPrefLong(app, LAST, monday);
        // Pausing and then resuming runs the check again without rebuilding the activity.
        splash.pause().resume();
        assertEquals(1, SharedPrefsUtils.getChallengeKeys(app));

        // A second earlier is last week's.
        SharedPrefsUtils.setSharedPrefLong(app, LAST, monday - 1000);
        splash.pause().resume();
        assertEquals(3, SharedPrefsUtils.getChallengeKeys(app));
    }
}
