/*
 * Drives the error screen's two buttons under Robolectric. Restart must launch the splash screen
 * with the task cleared and finish the error screen. Exit must finish it without starting
 * anything.
 */
package com.beltevex.errorhandling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.beltevex.JobTestBase;
import com.beltevex.R;
import com.beltevex.application.errorhandling.ErrorActivity;
import com.beltevex.splash.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ErrorScreenJobTest extends JobTestBase {

    @Test
    public void restartGoesBackToSplashAndExitCloses() {
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, new Intent()).setup().get();
        error.findViewById(R.id.restart).performClick();
        // The restart click leaves work on the main looper, so the looper is drained before
        // checking which activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextStarted(error);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(error.isFinishing());

        // A fresh activity is built because the first one is already finishing after restart.
        ErrorActivity second = Robolectric.buildActivity(ErrorActivity.class, new Intent()).setup().get();
        second.findViewById(R.id.exit).performClick();
        assertNull(nextStarted(second));
        assertTrue(second.isFinishing());
    }
}
