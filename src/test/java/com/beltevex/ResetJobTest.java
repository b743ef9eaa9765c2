/*
 * Drives the reset control of SettingsActivity under Robolectric, for a user whose game has
 * already been played. raviWithGame logs Ravi in and fetches the avatar-1 game JSON from the
 * server at StandInServer.base(). It keeps that JSON in SharedPrefsUtils, inserts it as database
 * rows and marks the game as synced. Each test builds a fresh SettingsActivity through settings(),
 * clicks resetImage and answers the confirmation AlertDialog. The tests check that confirming
 * rewinds points and levels and opens LandingActivity, that an empty stored JSON makes the reset
 * fail with a toast, and that cancelling changes nothing. They also check that an avatar id of -1
 * hides the reset row.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.response.ResponseDispatcher;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.database.SalesDbManager;
import com.beltevex.game.GameDataModel;
import com.beltevex.landing.activity.LandingActivity;
import com.beltevex.level.model.LevelDataModel;
import com.beltevex.server.StandInServer;
import com.beltevex.settings.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Reset game progress from SettingsActivity. */
public class ResetJobTest extends JobTestBase {

    /** Ravi with avatar 1 chosen: his played game stored as the app stores a fetched game. */
    static void raviWithGame() throws Exception {
        // Employee id 43 matches the emp_id query parameter below, so the game that is fetched
        // belongs to the user who is logged in.
        RewardsJobTest.login("ravi@example.com", "secret", 43);
        Context app = RuntimeEnvironment.getApplication();
        String json;
        // The whole reply is read as UTF-8 text, and try-with-resources closes the stream even if
        // the read throws.
        try (InputStream in = new URL(StandInServer.base() + "/sales/webapi/findByAvatar?emp_id=43&avatar_id=1").openStream()) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // This value is written before the database insert, and
        // aFailedResetClosesItsProgressDialogAndSaysSo later overwrites it with an empty string to
        // make the reset fail.
        SharedPrefsUtils.setDefaultGameJson(app, json);
        SalesDbManager.getInstance(app).openWritableDB(); // as the home screen's avatar list leaves it
        // The JSON is parsed as a PARENT_GAME_GET reply and inserted, which gives the starting
        // state that the tests read back with getGameByAvatarId(1).
        new ResponseDispatcher().convertStringToJson(app, json, ModelEnums.PARENT_GAME_GET).insert(app);
        SharedPrefsUtils.setAvatarId(app, 1);
        // The sync flag starts as true, so the first test can see the reset turn it to false.
        SharedPrefsUtils.setSyncStatus(app, true);
    }

    /**
     * setup() runs create, start and resume so the views can be found, and each call builds a new
     * activity that reads the prefs as they are at that moment.
     */
    private static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
    }

    @Test
    public void resetPutsTheGameBackToItsStart() throws Exception {
        raviWithGame();
        final SettingsActivity activity = settings();
        GameDataModel before = SalesDbManager.getInstance(activity).getGameByAvatarId(1);
        // This guards the starting state: if the seeded game had 0 points, the later check for 0
        // points would pass without any reset.
        assertTrue(before.getPoints() > 0);

        // The click shows the confirmation dialog, and getLatestDialog picks it so its positive
        // button can confirm.
        activity.findViewById(R.id.resetImage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A confirmed reset finishes the activity, so the test waits for that before it reads the
        // intent that was started.
        waitFor(activity::isFinishing);
        assertEquals(LandingActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        GameDataModel game = SalesDbManager.getInstance(activity).getGameByAvatarId(1);
        assertEquals(0, game.getPoints());
        List<LevelDataModel> levels = SalesDbManager.getInstance(activity).getLevelList(game.getGameId());
        // With more than one level, the -1 branch below is exercised as well as the level-1
        // branch.
        assertTrue(levels.size() > 1);
        for (LevelDataModel level : levels) {
            // Level 1 must end with state 0 and every other level with -1; for example, levels 1,
            // 2 and 3 give 0, -1 and -1.
            assertEquals(level.getLevelNumber() == 1 ? 0 : -1, level.getLevelState());
            assertEquals(0, level.getCurrentScore());
        }
        // After a reset the game counts as unsynced.
        assertFalse(SharedPrefsUtils.getSyncStatus(activity));
    }

    @Test
    public void aFailedResetClosesItsProgressDialogAndSaysSo() throws Exception {
        raviWithGame();
        SharedPrefsUtils.setDefaultGameJson(RuntimeEnvironment.getApplication(), ""); // no game copy kept to reset to
        SettingsActivity activity = settings();
        activity.findViewById(R.id.resetImage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The test waits until the last toast shows the reset error text, then checks that the
        // latest dialog is closed and that the activity stays open.
        waitFor(() -> activity.getString(R.string.error_reset_game).equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelKeepsProgressAndNoAvatarHidesReset() throws Exception {
        raviWithGame();
        SettingsActivity activity = settings();
        int points = SalesDbManager.getInstance(activity).getGameByAvatarId(1).getPoints();
        activity.findViewById(R.id.resetImage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs any main-looper work posted by the negative button, so a start it queued
        // would show up on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(points, SalesDbManager.getInstance(activity).getGameByAvatarId(1).getPoints());

        // The avatar id is changed before a new activity is built, because the visibility of the
        // reset row is decided when the screen is set up.
        SharedPrefsUtils.setAvatarId(activity, -1);
        assertEquals(View.GONE, settings().findViewById(R.id.resetParent).getVisibility());
    }
}
