package com.beltevex.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Process;

import com.android.volley.VolleyError;
import com.beltevex.JobTestBase;
import com.beltevex.R;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.errorhandling.ErrorActivity;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.request.VolleySingleton;
import com.beltevex.application.sync.SalesSync;
import com.beltevex.application.sync.SyncService;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.database.SalesDbHelper;
import com.beltevex.database.SalesDbManager;
import com.beltevex.knowledgequiz.controller.QuizController;
import com.beltevex.landing.controller.LandingController;
import com.beltevex.server.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

public class SyncJobTest extends JobTestBase {

    private static final Account ACCOUNT = new Account("sync", "com.beltevex");

    @Test
    public void playedQuizAndBadgesReachTheServer() throws Exception {
        Activity activity = signedInWithGame();
        new QuizController(activity).updateKnowledgeQuizState(1013, 2);
        SharedPrefsUtils.setBadgeSyncStatus(activity, false);
        SalesSync.getInstance().requestSyncGame();

        frameworkRunsSync();
        waitFor(() -> SharedPrefsUtils.getSyncStatus(activity) && SharedPrefsUtils.getBadgeSyncStatus(activity));
        JSONObject level2 = new JSONObject(get("findByAvatar?emp_id=43&avatar_id=1")).getJSONObject("game").getJSONArray("levels").getJSONObject(1);
        assertEquals(2, level2.getJSONArray("kqs").getJSONObject(0).getInt("state"));
        assertEquals(2, new JSONObject(get("badges?emp_id=43")).getJSONArray("badges").length());
    }

    @Test
    public void usageStatsWaitForANetwork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String session = "{\"usage\":[{\"avatar_id\":1,\"begin_date\":1000,\"end_date\":1075}]}";
        SharedPrefsUtils.setUserAnalyticsRequest(app, session);
        SharedPrefsUtils.setUserAnalyticsEligibleForSync(app, true);
        SharedPrefsUtils.setUserUsageSyncStatus(app, false);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        SalesSync.getInstance().requestUserUsageSync();
        frameworkRunsSync();
        assertEquals(session, SharedPrefsUtils.getUserAnalyticsRequest(app));

        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        frameworkRunsSync();
        assertEquals("", SharedPrefsUtils.getUserAnalyticsRequest(app));
        assertFalse(SharedPrefsUtils.getUserAnalyticsEligibleForSync(app));
    }

    @Test
    public void aFailedAchievementSyncLeavesOnlyAchievementsPending() throws Exception {
        Activity activity = signedInWithGame();
        SharedPrefsUtils.setAchievementSyncStatus(activity, false);
        StandInServer.stop();
        SalesSync.getInstance().requestAchievementsSync();
        frameworkRunsSync();
        waitFor(() -> activity.getString(R.string.error_requesting_achievement_sync).equals(lastToast()));
        assertFalse(SharedPrefsUtils.getAchievementSyncStatus(activity));
        assertTrue(SharedPrefsUtils.getBadgeSyncStatus(activity));
    }

    /** Ravi signed in, with his avatar-1 game and his badges fetched into the database as the landing screen does. */
    public static Activity signedInWithGame() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefsUtils.setLoggedInStatus(app, true);
        SharedPrefsUtils.setEmployeeId(app, "43");
        SharedPrefsUtils.setAvatarId(app, 1);
        Activity activity = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        final int[] answers = new int[1];
        OnResponseReceived received = new OnResponseReceived() {
            public void onResponseReceived(BaseDataModel model) { answers[0]++; }
            public void onErrorReceived(String tag, VolleyError error) { throw new AssertionError(tag); }
        };
        LandingController landing = new LandingController(activity, received, message -> { throw new AssertionError(message); });
        landing.getAvatar();
        waitFor(() -> answers[0] == 1);
        landing.getGame(1);
        waitFor(() -> answers[0] == 2);
        landing.getBadge();
        waitFor(() -> answers[0] == 3);
        return activity;
    }

    /** What the framework does for the requested sync: binds SyncService and starts a sync on its adapter. */
    static SyncResult frameworkRunsSync() throws Exception {
        assertTrue(ShadowContentResolver.getStatus(ACCOUNT, "com.beltevex").syncRequests > 0);
        Field adapter = SyncService.class.getDeclaredField("sSyncAdapter");
        adapter.setAccessible(true);
        adapter.set(null, null);
        SyncService service = Robolectric.setupService(SyncService.class);
        final SyncResult[] done = new SyncResult[1];
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        ISyncAdapter.Stub.asInterface(service.onBind(new Intent("android.content.SyncAdapter"))).startSync(new ISyncContext.Stub() {
            public void sendHeartbeat() { }
            public void onFinished(SyncResult result) { done[0] = result; }
        }, "com.beltevex", ACCOUNT, new Bundle());
        waitFor(() -> done[0] != null);
        return done[0];
    }

    static String get(String path) throws Exception {
        try (InputStream in = new URL(StandInServer.base() + "/sales/webapi/" + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
