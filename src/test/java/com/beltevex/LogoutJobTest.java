/*
 * Exercises the logout button of SettingsActivity, both when an unsynced game can be uploaded and
 * when there is no network. Each test first stores a logged-in user with a game, then builds the
 * settings screen from an explicit intent and clicks logout.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.database.SalesDbHelper;
import com.beltevex.database.SalesDbManager;
import com.beltevex.login.activity.LoginActivity;
import com.beltevex.settings.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Log out from SettingsActivity, uploading an unsynced game first. */
public class LogoutJobTest extends JobTestBase {

    private static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
    }

    @Test
    public void logoutSyncsTheGameThenClearsEverything() throws Exception {
        ResetJobTest.raviWithGame();
        // Marking the game as unsynced makes logout upload it before clearing anything.
        SharedPrefsUtils.setSyncStatus(RuntimeEnvironment.getApplication(), false);
        final SettingsActivity activity = settings();
        activity.findViewById(R.id.btnLogout).performClick();
        // Logout runs asynchronously, and the activity finishes at its end, so the state below is
        // read only after it completes.
        waitFor(activity::isFinishing);

        Intent next = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK on the login intent drops the back stack, so back cannot return
        // to the signed-in screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SharedPrefsUtils.getLoggedInStatus(activity));
        // After logout the employee id reads back as the empty string, and the GAME table holds
        // zero rows.
        assertEquals("", SharedPrefsUtils.getEmployeeId(activity));
        assertEquals(0, DatabaseUtils.queryNumEntries(SalesDbHelper.getInstance(activity).getReadableDatabase(), "GAME"));
    }

    @Test
    public void offlineLogoutKeepsTheUserIn() throws Exception {
        ResetJobTest.raviWithGame();
        RewardsJobTest.offline();
        SettingsActivity activity = settings();
        activity.findViewById(R.id.btnLogout).performClick();
        // One idle of the main looper is enough for the offline refusal to show its toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.go_online_to_logout), lastToast());
        assertFalse(activity.isFinishing());
        assertTrue(SharedPrefsUtils.getLoggedInStatus(activity));
        // The game for avatar id 1 is still stored, so an offline logout deletes nothing.
        assertNotNull(SalesDbManager.getInstance(activity).getGameByAvatarId(1));
    }
}
