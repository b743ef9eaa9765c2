/*
 * Runs the app's sync adapter the way the framework would and checks over HTTP what reached
 * StandInServer. signedInWithGame fills the database through LandingController, and each test then
 * changes preferences or database rows and requests a sync through SalesSync. frameworkRunsSync
 * binds SyncService and drives one sync to its end, and get reads back what the server holds. The
 * tests cover a played quiz with badges, a role-play step without options, usage stats held until
 * a network returns, a failing achievement sync, and a challenge and a flash quiz played offline
 * and sent once online.
 */
package com.beltevex.sync;

import static com.beltevex.notification.NotificationJobTest.goOffline;
import static com.beltevex.notification.NotificationJobTest.loginAs;
import static com.beltevex.notification.NotificationJobTest.settle;
import static com.beltevex.notification.NotificationJobTest.startedFromRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.ListView;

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
import com.beltevex.challenegquiz.activity.ChallengeQuizActivity;
import com.beltevex.challengeOpponent.activity.ChallengeResultActivity;
import com.beltevex.database.SalesDbHelper;
import com.beltevex.database.SalesDbManager;
import com.beltevex.flashquiz.activity.FlashQuizActivity;
import com.beltevex.knowledgequiz.controller.QuizController;
import com.beltevex.landing.controller.LandingController;
import com.beltevex.server.StandInServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

public class SyncJobTest extends JobTestBase {

    /**
     * The account and authority for every sync here; frameworkRunsSync requires that a request was
     * recorded for this pair.
     */
    private static final Account ACCOUNT = new Account("sync", "com.beltevex");

    @Test
    public void playedQuizAndBadgesReachTheServer() throws Exception {
        Activity activity = signedInWithGame();
        // Sets quiz 1013 to state 2 locally and clears the badge flag, so one requested sync must
        // send both.
        new QuizController(activity).updateKnowledgeQuizState(1013, 2);
        SharedPrefsUtils.setBadgeSyncStatus(activity, false);
        SalesSync.getInstance().requestSyncGame();

        frameworkRunsSync();
        // The uploads run asynchronously after the adapter starts, so both flags are polled for.
        waitFor(() -> SharedPrefsUtils.getSyncStatus(activity) && SharedPrefsUtils.getBadgeSyncStatus(activity));
        // Level index 1 is the second level; its first entry must now carry state 2, and the badge
        // list must hold two entries.
        JSONObject level2 = new JSONObject(get("findByAvatar?emp_id=43&avatar_id=1")).getJSONObject("game").getJSONArray("levels").getJSONObject(1);
        assertEquals(2, level2.getJSONArray("kqs").getJSONObject(0).getInt("state"));
        assertEquals(2, new JSONObject(get("badges?emp_id=43")).getJSONArray("badges").length());
    }

    @Test
    public void aRolePlayStepWithoutOptionsStillReachesTheServer() throws Exception {
        Activity activity = signedInWithGame();
        // Removing the options of question 1601 leaves a step with none, and clearing the sync
        // flag forces a game upload.
        SalesDbHelper.getInstance(activity).getWritableDatabase().delete("RP_OPTION", "QUESTION_ID=?", new String[]{"1601"});
        SharedPrefsUtils.setSyncStatus(activity, false);
        SalesSync.getInstance().requestSyncGame();

        frameworkRunsSync();
        waitFor(() -> SharedPrefsUtils.getSyncStatus(activity));
        JSONArray steps = new JSONObject(get("findByAvatar?emp_id=43&avatar_id=1")).getJSONObject("game").getJSONArray("levels")
                .getJSONObject(0).getJSONArray("rps").getJSONObject(0).getJSONArray("steps");
        // The step is still sent: the first role-play of the first level keeps both steps, with
        // 1601 first.
        assertEquals(2, steps.length());
        assertEquals(1601, steps.getJSONObject(0).getInt("id"));
    }

    @Test
    public void usageStatsWaitForANetwork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A pending usage session stored as JSON; it must survive while offline and become an
        // empty string once sent.
        String session = "{\"usage\":[{\"avatar_id\":1,\"begin_date\":1000,\"end_date\":1075}]}";
        SharedPrefsUtils.setUserAnalyticsRequest(app, session);
        SharedPrefsUtils.setUserAnalyticsEligibleForSync(app, true);
        SharedPrefsUtils.setUserUsageSyncStatus(app, false);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        SalesSync.getInstance().requestUserUsageSync();
        // With no network, the adapter leaves the stored request untouched.
        frameworkRunsSync();
        assertEquals(session, SharedPrefsUtils.getUserAnalyticsRequest(app));

        goOnline();
        frameworkRunsSync();
        assertEquals("", SharedPrefsUtils.getUserAnalyticsRequest(app));
        assertFalse(SharedPrefsUtils.getUserAnalyticsEligibleForSync(app));
    }

    @Test
    public void aFailedAchievementSyncLeavesOnlyAchievementsPending() throws Exception {
        Activity activity = signedInWithGame();
        SharedPrefsUtils.setAchievementSyncStatus(activity, false);
        // Stopping the server makes the achievement request fail and show the error toast. The
        // badge flag must remain true, so the failure affects only the achievement flag.
        StandInServer.stop();
        SalesSync.getInstance().requestAchievementsSync();
        frameworkRunsSync();
        waitFor(() -> activity.getString(R.string.error_requesting_achievement_sync).equals(lastToast()));
        assertFalse(SharedPrefsUtils.getAchievementSyncStatus(activity));
        assertTrue(SharedPrefsUtils.getBadgeSyncStatus(activity));
    }

    @Test
    public void offlineChallengeAndFlashQuizReachTheServerOnSync() throws Exception {
        loginAs(42);
        // Row 12 opens the challenge result screen, and taking the challenge starts the quiz
        // screen, whose intent is captured and then built.
        ChallengeResultActivity choice = Robolectric.buildActivity(ChallengeResultActivity.class, startedFromRow(12)).setup().get(); // challenge 2
        choice.findViewById(R.id.challengeTakeNowLinearLayout).performClick();
        Intent[] quizIntent = new Intent[1];
        waitFor(() -> (quizIntent[0] = nextStarted(choice)) != null);
        ChallengeQuizActivity challenge = Robolectric.buildActivity(ChallengeQuizActivity.class, quizIntent[0]).setup().get();
        FlashQuizActivity flash = Robolectric.buildActivity(FlashQuizActivity.class, startedFromRow(2)).setup().get(); // flash quiz 32
        waitFor(() -> ((ListView) flash.findViewById(R.id.optionListView)).getAdapter() != null);
        // The network goes down only after both quizzes have loaded, so the answers are played and
        // submitted offline.
        goOffline();
        for (Activity quiz : new Activity[]{challenge, flash}) {
            ListView options = quiz.findViewById(R.id.optionListView);
            // Keeps answering, with continue and a settle between questions, until submit appears;
            // the loop ends only when submit becomes visible.
            for (int i = 0; ; i++) {
                options.getAdapter().getView(i % 2, null, options).performClick(); // right, wrong, right, ...
                if (quiz.findViewById(R.id.submitBtn).getVisibility() == View.VISIBLE) {
                    break;
                }
                quiz.findViewById(R.id.continueBtn).performClick();
                settle();
            }
            quiz.findViewById(R.id.submitBtn).performClick();
            // Confirms the dialog shown on submit, after which the result is held for a later
            // sync.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        frameworkRunsSync(); // offline: the results stay queued
        // Each offline result waits in its own preferences list until a sync can send it.
        assertEquals(1, SharedPrefsUtils.getChallengeObjects(RuntimeEnvironment.getApplication(), "Offline_challenges_key").size());
        assertEquals(1, SharedPrefsUtils.getFlashQuizObjects(RuntimeEnvironment.getApplication(), "OFFLINE_FLASH_QUIZES_KEY").size());

        goOnline();
        frameworkRunsSync();
        Context app = RuntimeEnvironment.getApplication();
        // Both flags turn true once the queued results are sent, and the server then reports state
        // 2 and the points recorded for each.
        waitFor(() -> SharedPrefsUtils.getChallengeSyncStatus(app) && SharedPrefsUtils.getFlashQuizSyncStatus(app));
        JSONObject played = new JSONObject(get("challenges/fetchChallenge?challenge_id=2")).getJSONObject("challenge");
        assertEquals(2, played.getJSONObject("kqs").getInt("state"));
        assertEquals(20, played.getInt("points"));
        JSONObject flashQuiz = new JSONObject(get("flash_quizzes/fetchFlashQuiz?id=32")).getJSONObject("flash_quiz");
        assertEquals(2, flashQuiz.getJSONObject("kqs").getInt("state"));
        assertEquals(10, flashQuiz.getInt("points"));
    }

    /** Ravi signed in, with his avatar-1 game and his badges fetched into the database as the landing screen does. */
    public static Activity signedInWithGame() throws Exception {
        // Logs in as employee 43 with avatar 1; the error screen only serves as the activity that
        // LandingController is given.
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefsUtils.setLoggedInStatus(app, true);
        SharedPrefsUtils.setEmployeeId(app, "43");
        SharedPrefsUtils.setAvatarId(app, 1);
        Activity activity = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        // Counts successful responses, and any error response or message fails the test at once by
        // throwing.
        final int[] answers = new int[1];
        OnResponseReceived received = new OnResponseReceived() {
            public void onResponseReceived(BaseDataModel model) { answers[0]++; }
            public void onErrorReceived(String tag, VolleyError error) { throw new AssertionError(tag); }
        };
        LandingController landing = new LandingController(activity, received, message -> { throw new AssertionError(message); });
        // Avatar, game and badges are fetched one at a time, each waited for, so the count must
        // reach 1, then 2, then 3.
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
        // Fails early unless a sync was requested for this account and authority.
        assertTrue(ShadowContentResolver.getStatus(ACCOUNT, "com.beltevex").syncRequests > 0);
        Field adapter = SyncService.class.getDeclaredField("sSyncAdapter");
        adapter.setAccessible(true);
        // Nulls SyncService's static adapter field before the service is set up again, so no
        // adapter from an earlier run is carried over.
        adapter.set(null, null);
        SyncService service = Robolectric.setupService(SyncService.class);
        final SyncResult[] done = new SyncResult[1];
        // Makes the calls below appear to come from the system uid, as a sync started by the
        // framework would.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        // Binds with the SyncAdapter action, wraps the returned binder as ISyncAdapter and starts
        // a sync; the ISyncContext callback stores the SyncResult when the adapter finishes, and
        // that result is polled for below.
        ISyncAdapter.Stub.asInterface(service.onBind(new Intent("android.content.SyncAdapter"))).startSync(new ISyncContext.Stub() {
            public void sendHeartbeat() { }
            public void onFinished(SyncResult result) { done[0] = result; }
        }, "com.beltevex", ACCOUNT, new Bundle());
        waitFor(() -> done[0] != null);
        return done[0];
    }

    /** A Wi-Fi network comes back. */
    private static void goOnline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).addNetwork(
                ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static String get(String path) throws Exception {
        try (InputStream in = new URL(StandInServer.base() + "/sales/webapi/" + path).openStream()) {
            // The \A delimiter matches only at the start of input, so next returns the whole body
            // as one token; try-with-resources closes the stream.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
