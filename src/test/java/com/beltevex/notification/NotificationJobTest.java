/*
 * Tests the notification dialog opened from ChallengeOpponentHomeActivity's header for employee
 * 42, and holds the helpers that other job tests import. The tests cover a list of fourteen rows,
 * closing one, accepting one row, rejecting another, a list that arrives after the dialog closed,
 * and opening while offline. Row indices count from zero.
 */
package com.beltevex.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.beltevex.JobTestBase;
import com.beltevex.R;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.challengeOpponent.activity.ChallengeOpponentHomeActivity;
import com.beltevex.notification.fragment.NotificationDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The notification list, closing a notification, accepting and rejecting. */
public class NotificationJobTest extends JobTestBase {

    /** What a login leaves behind (Asha is the stand-in's current user); sound off keeps looping music out. */
    public static void loginAs(int empId) {
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefsUtils.setLoggedInStatus(app, true);
        SharedPrefsUtils.setEmployeeId(app, String.valueOf(empId));
        SharedPrefsUtils.setSoundStatus(app, false);
    }

    public static ChallengeOpponentHomeActivity host() {
        return Robolectric.buildActivity(ChallengeOpponentHomeActivity.class).setup().get();
    }

    /** The header's count view opens the list, as the public call does; returns the loaded list. */
    public static ListView openNotifications(ChallengeOpponentHomeActivity host) throws Exception {
        host.showNotificationFragment(host.findViewById(R.id.tvNotificationCount));
        // The dialog is added by a fragment transaction that runs on the looper, so the looper is
        // drained before the dialog is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((NotificationDialogFragment) host.getSupportFragmentManager().findFragmentByTag("notiticationDialog"))
                .getView().findViewById(R.id.listViewNotification);
        // The adapter appears only once the list has loaded, so its presence marks the end of the
        // fetch.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    public static Button button(ListView list, int row, int id) {
        // Inflates a fresh row view from the adapter instead of reading one on screen, so the row
        // reflects the adapter's current data; tests call it again after changes to see updated
        // rows.
        return list.getAdapter().getView(row, null, list).findViewById(id);
    }

    /** Clicks a row's left button and waits for the screen it starts. */
    public static Intent startedFromRow(int row) throws Exception {
        ChallengeOpponentHomeActivity host = host();
        button(openNotifications(host), row, R.id.btnLeft).performClick();
        // A one-element array lets the lambda keep the intent it polls for, since captured locals
        // must be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(host)) != null);
        return next[0];
    }

    public static void settle() throws Exception {
        // Twenty rounds, each advancing the looper clock by 100 ms and sleeping 20 ms of real
        // time, so background work can post back and have its callbacks run; that is about two
        // simulated seconds in all.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    public static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
    }

    @Test
    public void readNewestFirstAndCloseOne() throws Exception {
        loginAs(42);
        ChallengeOpponentHomeActivity host = host();
        TextView count = host.findViewById(R.id.tvNotificationCount);
        ListView list = openNotifications(host);
        // Opening the list resets the header's unread count to 0.
        assertEquals("0", count.getText().toString());
        assertEquals(14, list.getAdapter().getCount());
        assertEquals("Welcome to the sales arena!",
                ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.textViewDescription)).getText().toString());
        button(list, 1, R.id.btnLeft).performClick();
        // Closing row 1 takes effect asynchronously, and the count drops from 14 to 13.
        waitFor(() -> list.getAdapter().getCount() == 13);
    }

    @Test
    public void acceptTurnsIntoPlayNowAndRejectRemovesTheRow() throws Exception {
        loginAs(42);
        ListView list = openNotifications(host());
        Button accept = button(list, 13, R.id.btnLeft);
        assertEquals("Accept", accept.getText().toString());
        accept.performClick();
        // An accepted row is recognised by its left button's tag, and that button then reads Play
        // Now.
        waitFor(() -> "accepted".equals(button(list, 13, R.id.btnLeft).getTag()));
        assertEquals("Play Now", button(list, 13, R.id.btnLeft).getText().toString());
        // Rejecting row 3 removes it, again leaving 13 rows.
        button(list, 3, R.id.btnRight).performClick();
        waitFor(() -> list.getAdapter().getCount() == 13);
    }

    @Test
    public void listArrivingAfterTheDialogClosedIsIgnored() throws Exception {
        loginAs(42);
        ChallengeOpponentHomeActivity host = host();
        host.showNotificationFragment(host.findViewById(R.id.tvNotificationCount));
        shadowOf(Looper.getMainLooper()).idle();
        ((NotificationDialogFragment) host.getSupportFragmentManager().findFragmentByTag("notiticationDialog")).dismiss();
        settle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("notiticationDialog"));
    }

    @Test
    public void offlineClosesTheListWithAToast() throws Exception {
        loginAs(42);
        ChallengeOpponentHomeActivity host = host();
        goOffline();
        // With no network, opening the list ends in a toast, and no dialog is left behind.
        host.showNotificationFragment(host.findViewById(R.id.tvNotificationCount));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.internet_connection_error), lastToast());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("notiticationDialog"));
    }
}
