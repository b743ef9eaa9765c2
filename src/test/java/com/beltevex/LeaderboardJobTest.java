/*
 * Drives the leaderboard dialog that SettingsActivity opens from its leaderboard icon, using
 * Robolectric activities and the main looper. Each test sets up a logged-in user first. Most tests
 * then click the icon and look up the dialog by the tag "leaderboardFragment", while one adds a
 * SkillFragment directly with a parsed model. The static offline helper clears the shadowed
 * connectivity state and is reused by other test classes, so it must run before the screen under
 * test checks the network.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.beltevex.Leaderboard.fragment.SkillFragment;
import com.beltevex.Leaderboard.model.ParentLeaderboardModel;
import com.beltevex.settings.activity.SettingsActivity;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

public class LeaderboardJobTest extends JobTestBase {

    @Test
    public void leaderboardHeaderShowsRankedPlayers() throws Exception {
        TopicJobTest.loggedIn();
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        host.findViewById(R.id.ivLeaderboard).performClick();
        // Idling the main looper runs the pending fragment transaction, so the dialog can be found
        // by its tag; without it the lookup could return null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("leaderboardFragment");
        ViewPager pager = dialog.getView().findViewById(R.id.leaderboardViewPager);
        // The pager's adapter is set only once the leaderboard data has arrived, so the test waits
        // on it; the second idle then lets the list pages lay out before the row count is read.
        waitFor(() -> pager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        ListView global = pager.findViewById(R.id.globalLeaderboardListView);
        // A count above one means the global list holds more than a single ranked entry.
        assertTrue(global.getAdapter().getCount() > 1);
    }

    @Test
    public void leaderboardRotatedWhileLoadingShowsInTheNewDialog() throws Exception {
        TopicJobTest.loggedIn();
        ActivityController<SettingsActivity> host = Robolectric.buildActivity(SettingsActivity.class).setup();
        host.get().findViewById(R.id.ivLeaderboard).performClick();
        host.get().getSupportFragmentManager().executePendingTransactions(); // shown, both requests sent
        host.recreate(); // rotated before the replies came
        // After recreate, the dialog is looked up in the new activity's fragment manager; the test
        // passes only if the replies that arrive after rotation still reach this new dialog and
        // set its adapter.
        DialogFragment dialog = (DialogFragment) host.get().getSupportFragmentManager().findFragmentByTag("leaderboardFragment");
        ViewPager pager = dialog.getView().findViewById(R.id.leaderboardViewPager);
        waitFor(() -> pager.getAdapter() != null);
    }

    @Test
    public void offlineLeaderboardClosesWithToast() {
        TopicJobTest.loggedIn();
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Going offline after setup but before the click lets the activity start normally, so only
        // the click sees no network.
        offline();
        host.findViewById(R.id.ivLeaderboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must never have been added; the error toast is the only visible outcome.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("leaderboardFragment"));
        assertEquals(host.getString(R.string.internet_connection_error), lastToast());
    }

    @Test
    public void skillPageOfALeaderboardWithNoSkillsStaysEmpty() throws Exception {
        TopicJobTest.loggedIn();
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Bundle args = new Bundle();
        // Jackson deserializes an empty "skill_leaderboard" array into the model, which is passed
        // as a Serializable under the key the fragment reads.
        args.putSerializable("parentLeaderboardModel", new ObjectMapper().readValue("{\"skill_leaderboard\":[]}", ParentLeaderboardModel.class));
        SkillFragment page = new SkillFragment();
        page.setArguments(args);
        // commitNow attaches the page synchronously, so its view exists for the assertion on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(page, "skills").commitNow();
        // A null adapter shows that with no skills the fragment sets no adapter at all, rather
        // than an empty one.
        assertNull(((ListView) page.getView().findViewById(R.id.skillLeaderboardListView)).getAdapter());
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network list and the active network info are both cleared, so code that checks
        // either one sees the device as offline.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
