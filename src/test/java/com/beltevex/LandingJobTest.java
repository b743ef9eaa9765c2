/*
 * Drives the home screen for employee 43 on a fresh install. The first test waits for the avatar
 * pager and checks the three pages and the rows stored in SalesDbManager. It then walks the right
 * arrow to the last, locked page, and advances the main looper by the notification timer's delays
 * until the header shows the server's total XP. The second test starts with no network and sees
 * the error view, then restores the saved network and taps retry, which loads the pager.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.beltevex.application.config.SalesDefines;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.database.SalesDbManager;
import com.beltevex.landing.activity.LandingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;


public class LandingJobTest extends JobTestBase {

    /** Ravi, who has played two of the three avatars, on a fresh install. */
    private static LandingActivity openHomeAsRavi() throws Exception {
        // Only the login flag and employee id are set, so the screen's data has to come from the
        // server.
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefsUtils.setLoggedInStatus(app, true);
        SharedPrefsUtils.setEmployeeId(app, "43");
        return Robolectric.buildActivity(LandingActivity.class).setup().get();
    }

    @Test
    public void homeScreenShowsTheAvatarsWithProgressAndStoresWhatItFetched() throws Exception {
        // Looping music stalls Robolectric's clock in idleFor
        SharedPrefsUtils.setSoundStatus(RuntimeEnvironment.getApplication(), false);
        LandingActivity landing = openHomeAsRavi();
        ViewPager pager = landing.findViewById(R.id.vpAvatar);
        waitFor(() -> pager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // There are three avatars, and the first page shows Scout at 6% for this employee.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Scout", ((TextView) pager.findViewById(R.id.tvAvatarDescName)).getText().toString());
        assertEquals("6%", ((TextView) pager.findViewById(R.id.tvAvatarPercentage)).getText().toString());
        SalesDbManager db = SalesDbManager.getInstance(landing);
        // The fetched topics, badges and achievements are stored: 3, 2 and 6 rows.
        assertEquals(3, db.getTopicList().size());
        assertEquals(2, db.getBadgesList().size());
        assertEquals(6, db.getAchievementsList().size());
        assertNotNull(landing.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_TAG"));

        landing.findViewById(R.id.ivRightArrow).performClick();
        landing.findViewById(R.id.ivRightArrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two taps reach the last page, index 2, where the right arrow is hidden.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, landing.findViewById(R.id.ivRightArrow).getVisibility());
        View closer = null;
        // The Closer page is found by its name text because the manager holds several page
        // fragments; pages with no view are skipped.
        for (Fragment page : landing.getSupportFragmentManager().getFragments()) {
            TextView name = page.getView() == null ? null : page.getView().findViewById(R.id.tvAvatarDescName);
            closer = name != null && name.getText().toString().equals("Closer") ? page.getView() : closer;
        }
        assertEquals(View.VISIBLE, closer.findViewById(R.id.avatar_lock_icon).getVisibility());

        // The notification timer brings the header Ravi's total XP (its two replies may come in
        // either order, so the header may show it only on a later tick).
        String xp = new JSONObject(AvatarJobTest.get("users_details?emp_id=43")).getInt("points") + "XP";
        // The looper first advances by the timer's start delay, then by one period on each attempt
        // until the XP text matches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SalesDefines.Notification.TIMER_START));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SalesDefines.Notification.TIMER_PERIOD));
            return ((TextView) landing.findViewById(R.id.tvXpPoints)).getText().toString().equals(xp);
        });
    }

    @Test
    public void offlineWithNothingStoredShowsRetryWhichLoadsOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network and its info are saved before clearing, so that the same network can be
        // added back before the retry.
        Network network = cm.getAllNetworks()[0];
        NetworkInfo info = cm.getNetworkInfo(network);
        shadowOf(cm).clearAllNetworks();
        LandingActivity landing = openHomeAsRavi();
        ViewPager pager = landing.findViewById(R.id.vpAvatar);
        // With no network and nothing stored, the error view replaces the pager.
        assertEquals(View.VISIBLE, landing.findViewById(R.id.errorParent).getVisibility());
        assertEquals(View.GONE, pager.getVisibility());

        shadowOf(cm).addNetwork(network, info);
        landing.findViewById(R.id.ivRetry).performClick();
        // Once online, retry fetches the data: the pager gets its adapter and the error view is
        // hidden.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, landing.findViewById(R.id.errorParent).getVisibility());
    }
}
