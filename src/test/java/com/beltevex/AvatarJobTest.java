/*
 * Tests the landing screen's avatar pages. logIn seeds shared preferences as a logged-in employee.
 * page waits for the ViewPager to load and finds that page's fragment. chooseAvatar taps the page
 * and waits for the ArenaActivity intent. Tests then read the stored avatar and game from shared
 * preferences and SalesDbManager, and get reads the server's JSON directly to compare. Locked
 * avatars, a lost network, and local progress on a locked avatar all keep the user on landing with
 * a toast.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.arena.activity.ArenaActivity;
import com.beltevex.database.SalesDbManager;
import com.beltevex.landing.activity.LandingActivity;
import com.beltevex.landing.fragment.LandingSlidePageFragment;
import com.beltevex.landing.model.LeaderBoardDataModel;
import com.beltevex.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

/** Choose an avatar, download or upload its game, enter the arena. */
public class AvatarJobTest extends JobTestBase {

    /**
     * Marks the session as logged in through preferences alone, without any login request.
     */
    static void logIn(String empId) {
        SharedPrefsUtils.setLoggedInStatus(RuntimeEnvironment.getApplication(), true);
        SharedPrefsUtils.setEmployeeId(RuntimeEnvironment.getApplication(), empId);
    }

    /** The landing screen's page of the given avatar, once the avatars are loaded. */
    static LandingSlidePageFragment page(LandingActivity landing, int index) throws Exception {
        ViewPager pager = landing.findViewById(R.id.vpAvatar);
        // Waits until the adapter holds more than index pages so that setCurrentItem has a target;
        // for example, index 2 needs a count of 3.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > index);
        pager.setCurrentItem(index);
        // Idling lets the pager create and attach the fragment for the new page before the
        // fragment manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : landing.getSupportFragmentManager().getFragments()) {
            // Pages are matched by page number, because the manager also holds neighbouring pages
            // and other fragments.
            if (f instanceof LandingSlidePageFragment && ((LandingSlidePageFragment) f).getPageNumber() == index) {
                return (LandingSlidePageFragment) f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** Taps the avatar of the given page and returns the arena's intent. */
    static Intent chooseAvatar(String empId, int index) throws Exception {
        logIn(empId);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        page(landing, index).getView().findViewById(R.id.rlSlideInfoView).performClick();
        // A one-slot array lets the lambda hand the intent out. getNextStartedActivity removes the
        // intent it returns, so the first non-null result must be kept.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(landing)) != null);
        assertEquals(ArenaActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static String get(String path) throws Exception {
        try (InputStream in = new URL(StandInServer.base() + "/" + path).openStream()) {
            // The \A delimiter makes Scanner return the whole response body as a single token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void choosingAnAvatarFetchesItsGameAndOpensTheArena() throws Exception {
        chooseAvatar("42", 1);
        Context app = RuntimeEnvironment.getApplication();
        // Page 1 is the avatar with id 2, named Diplomat.
        assertEquals(2, SharedPrefsUtils.getAvatarId(app));
        assertEquals("Diplomat", SharedPrefsUtils.getAvatarName(app));
        // The game stored under the GAME_ID preference must belong to the chosen avatar.
        assertEquals(2, SalesDbManager.getInstance(app).getGameByGameId(SharedPrefsUtils.getSharedPrefInt(app, "GAME_ID")).getAvatarId());
    }

    @Test
    public void unsyncedProgressAndBadgesAreUploadedBeforeTheFetch() throws Exception {
        chooseAvatar("42", 0);
        Context app = RuntimeEnvironment.getApplication();
        SalesDbManager db = SalesDbManager.getInstance(app);
        int gameId = SharedPrefsUtils.getSharedPrefInt(app, "GAME_ID");
        // A local score of 30 with both sync flags cleared sets up unsynced play on avatar 1;
        // choosing the next avatar must push it before fetching.
        db.updateGameScore(gameId, 30);
        SharedPrefsUtils.setSyncStatus(app, false);
        SharedPrefsUtils.setBadgeSyncStatus(app, false);

        chooseAvatar("42", 1);
        assertTrue(SharedPrefsUtils.getSyncStatus(app));
        assertTrue(SharedPrefsUtils.getBadgeSyncStatus(app));
        // The server now holds 30 points for avatar 1, which shows the upload reached it before
        // the avatar switched to 2.
        assertTrue(get("findByAvatar?emp_id=42&avatar_id=1").contains("\"points\":30"));
        assertEquals(2, SharedPrefsUtils.getAvatarId(app));
    }

    @Test
    public void lockedAvatarOrNoNetworkKeepsTheUserOnLanding() throws Exception {
        logIn("42");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        page(landing, 2).getView().findViewById(R.id.rlSlideInfoView).performClick();
        // Page 2 is locked for employee 42, so the tap only shows a toast.
        assertEquals("Achieve minimum proficiency for other avatars first!!", lastToast());

        ConnectivityManager cm = (ConnectivityManager) landing.getSystemService(Context.CONNECTIVITY_SERVICE);
        // onResume is called by hand after the networks are cleared, so the page runs its resume
        // step in the offline state before the tap.
        shadowOf(cm).clearAllNetworks();
        LandingSlidePageFragment scout = page(landing, 0);
        scout.onResume();
        scout.getView().findViewById(R.id.rlSlideInfoView).performClick();
        assertEquals(landing.getString(R.string.go_online), lastToast());
        // Offline, no arena intent is queued.
        assertNull(nextStarted(landing));
    }

    @Test
    public void lockedAvatarWithLocalProgressStaysLocked() throws Exception {
        logIn("42");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        LandingSlidePageFragment closer = page(landing, 2);
        LeaderBoardDataModel progress = new LeaderBoardDataModel();
        progress.setAvtarId(3);
        // A leaderboard row for avatar 3 gives the locked page local progress; after onResume runs
        // again, the lock still holds.
        SalesDbManager.getInstance(landing).insertLeaderBoardList(Collections.singletonList(progress));
        closer.onResume();
        closer.getView().findViewById(R.id.rlSlideInfoView).performClick();
        assertEquals("Achieve minimum proficiency for other avatars first!!", lastToast());
    }
}
