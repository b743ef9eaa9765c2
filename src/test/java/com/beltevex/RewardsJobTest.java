/*
 * Exercises RewardsActivity under Robolectric against the server at StandInServer.base(). login
 * posts the credentials to the login endpoint, then stores the logged-in flag and the employee id
 * in SharedPrefsUtils; other test classes reuse it. The tests start the activity, wait for the
 * redeemable-points text, and open the reward list either through the chart's button or by
 * committing RewardsExperienceFragment directly. rowOf finds a row by its description. The tests
 * check that redeeming lowers the server total from 65 to 45, that exactly enough points is
 * accepted, that a reward that is not redeemable sends nothing, and that starting offline shows a
 * toast and no chart.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltevex.application.util.PasswordEncryption;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.rewards.activity.RewardsActivity;
import com.beltevex.rewards.fragment.RewardsExperienceFragment;
import com.beltevex.rewards.model.RewardExperiencesModel;
import com.beltevex.server.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** View rewards and redeem one (RewardsActivity is a caller screen). */
public class RewardsJobTest extends JobTestBase {

    /** Logs the user in on the stand-in server, as LoginController would, and stores what login stores. */
    static void login(String user, String password, int empId) throws Exception {
        // The request is built by hand with HttpURLConnection rather than through the app's login
        // code.
        HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.base() + "/sales/webapi/login").openConnection();
        // setDoOutput must be set before getOutputStream so that the JSON body can be written as a
        // POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The password is sent as PasswordEncryption produces it, under "password", next to
        // "user_id".
        String body = new JSONObject().put("user_id", user).put("password", PasswordEncryption.getEncryptedPassword(password)).toString();
        // Closing the stream ends the body, and getResponseCode then sends the request and reads
        // the status.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The prefs are written only once the server has accepted the login with 200, because the
        // assertion stops the method first.
        assertEquals(200, c.getResponseCode());
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefsUtils.setLoggedInStatus(app, true);
        // The employee id is stored as a string, for example "43".
        SharedPrefsUtils.setEmployeeId(app, String.valueOf(empId));
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing every network from the shadow ConnectivityManager makes the app's connectivity
        // checks see no connection.
        shadowOf(cm).clearAllNetworks();
    }

    private static ActivityController<RewardsActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardsActivity.class);
        return Robolectric.buildActivity(RewardsActivity.class, intent).setup();
    }

    private static ListView openRewardList(RewardsActivity activity) throws Exception {
        // The chart's button opens the reward list, and idling runs the fragment transaction it
        // posts.
        activity.findViewById(R.id.rewards_n_peformace_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = activity.findViewById(R.id.lvReward);
        // The list counts as loaded only once it has an adapter and is visible.
        waitFor(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * The adapter is searched in order and the first row whose description matches wins; a missing
     * reward throws an AssertionError that carries its description.
     */
    private static int rowOf(ListAdapter adapter, String description) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((RewardExperiencesModel) adapter.getItem(i)).getDescription().equals(description)) {
                return i;
            }
        }
        throw new AssertionError(description);
    }

    @Test
    public void redeemARewardFromTheChart() throws Exception {
        login("ravi@example.com", "secret", 43);
        ActivityController<RewardsActivity> controller = start();
        RewardsActivity activity = controller.get();
        final TextView redeemable = activity.findViewById(R.id.totalRedeemPoints);
        waitFor(() -> redeemable.getText().length() > 0);
        int before = Integer.parseInt(redeemable.getText().toString());
        // 65 is the starting redeemable total the server reports for employee 43.
        assertEquals(65, before);

        ListView list = openRewardList(activity);
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, adapter.getCount());
        // getView builds a new row view for that position, and clicking its btnRedeem runs the
        // adapter's redeem handler.
        adapter.getView(rowOf(adapter, "Coffee voucher"), null, list).findViewById(R.id.btnRedeem).performClick();
        // A new adapter instance is the sign that the list reloaded after the redeem.
        waitFor(() -> list.getAdapter() != adapter && list.getAdapter() != null);

        // Back to the chart, which reloads: the server now counts the voucher's 20 points as redeemed.
        activity.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        final TextView reloaded = activity.findViewById(R.id.totalRedeemPoints);
        waitFor(() -> reloaded.getText().length() > 0);
        // 65 minus the voucher's 20 points gives 45.
        assertEquals("45", reloaded.getText().toString());
    }

    @Test
    public void exactlyEnoughPointsRedeem() throws Exception {
        login("ravi@example.com", "secret", 43);
        RewardsActivity activity = start().get();
        final TextView redeemable = activity.findViewById(R.id.totalRedeemPoints);
        waitFor(() -> redeemable.getText().length() > 0);
        // The reward list as the chart opens it for a user with exactly the voucher's 20 points.
        Bundle points = new Bundle();
        // 20 equals the cost of the Coffee voucher, which tests the boundary where the points just
        // cover the reward.
        points.putInt("TOTAL_REDEEMABLE_POINTS", 20);
        RewardsExperienceFragment rewards = new RewardsExperienceFragment();
        rewards.setArguments(points);
        // commitNow runs the transaction at once, so lvReward exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, rewards).commitNow();
        final ListView list = activity.findViewById(R.id.lvReward);
        waitFor(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
        ListAdapter adapter = list.getAdapter();
        adapter.getView(rowOf(adapter, "Coffee voucher"), null, list).findViewById(R.id.btnRedeem).performClick();
        // This is checked straight after the click: equal points must not bring up the toast for
        // too few points.
        assertNotEquals(activity.getString(R.string.redeemable_points_less), lastToast());
        waitFor(() -> list.getAdapter() != adapter && list.getAdapter() != null);
    }

    @Test
    public void notRedeemableRewardSendsNothing() throws Exception {
        login("ravi@example.com", "secret", 43);
        RewardsActivity activity = start().get();
        final TextView redeemable = activity.findViewById(R.id.totalRedeemPoints);
        waitFor(() -> redeemable.getText().length() > 0);
        ListView list = openRewardList(activity);
        ListAdapter adapter = list.getAdapter();

        adapter.getView(rowOf(adapter, "Movie tickets"), null, list).findViewById(R.id.btnRedeem).performClick();
        // The toast appears straight after the click, with no wait.
        assertEquals(activity.getString(R.string.not_redeemable), lastToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter is the same instance after idling, so no redeem reload happened.
        assertTrue(list.getAdapter() == adapter);
    }

    @Test
    public void offlineShowsToastAndNoChart() throws Exception {
        login("ravi@example.com", "secret", 43);
        // The networks are cleared before the activity starts, so its first load already sees no
        // connection.
        offline();
        RewardsActivity activity = start().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.internet_connection_error), lastToast());
        // The total stays empty because no chart data was loaded.
        assertFalse(((TextView) activity.findViewById(R.id.totalRedeemPoints)).getText().length() > 0);
    }
}
