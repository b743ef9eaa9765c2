/*
 * Checks SplashActivity's timed hand-off: after the main looper is advanced by 3100 ms, a fresh
 * install has started LoginActivity, while pressing back before that leaves nothing started.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.beltevex.login.activity.LoginActivity;
import com.beltevex.splash.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashJobTest extends JobTestBase {

    @Test
    public void freshInstallGoesToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor moves the clock forward by 3.1 s and runs every delayed post that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backBeforeTheTimerOpensNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back is pressed before the clock moves, so the delayed start must not happen afterwards.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertNull(nextStarted(splash));
    }
}
