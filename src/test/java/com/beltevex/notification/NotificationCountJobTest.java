/*
 * Checks the unread-notification count in the settings screen header for employee 42. After the
 * timer's start delay, the server's count of ten is shown and stored in preferences. With every
 * network removed, the label stays at 0 while the timer keeps firing.
 */
package com.beltevex.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.beltevex.JobTestBase;
import com.beltevex.R;
import com.beltevex.application.config.SalesDefines;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.settings.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class NotificationCountJobTest extends JobTestBase {

    @Test
    public void headerShowsTheUnreadCount() throws Exception {
        signIn("42");
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView count = screen.findViewById(R.id.tvNotificationCount);
        // Moving the clock by the start delay fires the first timer tick, and its result arrives
        // asynchronously, hence the poll that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SalesDefines.Notification.TIMER_START));
        waitFor(() -> count.getText().toString().equals("10"));
        assertEquals(10, SharedPrefsUtils.getUnreadNotificationCount(screen));
    }

    @Test
    public void withoutNetworkTheCountStays() throws Exception {
        signIn("42");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView count = screen.findViewById(R.id.tvNotificationCount);
        // The start delay plus two periods lets the timer fire more than once, so each tick gets a
        // chance to change the label while offline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SalesDefines.Notification.TIMER_START + 2 * SalesDefines.Notification.TIMER_PERIOD));
        assertEquals("0", count.getText().toString());
    }

    /**
     * Marks the user as logged in under the given id, the same as NotificationJobTest.loginAs but
     * taking a string.
     */
    static void signIn(String empId) {
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefsUtils.setLoggedInStatus(app, true);
        SharedPrefsUtils.setEmployeeId(app, empId);
        // Looping music stalls Robolectric's clock in idleFor
        SharedPrefsUtils.setSoundStatus(app, false);
    }
}
