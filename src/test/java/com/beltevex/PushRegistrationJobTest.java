/*
 * Runs RegistrationIntentService directly and checks what it stores and sends. registerAs puts an
 * employee id in shared preferences, starts the service once and waits until it stops itself.
 * registered scans the log lines tagged "CommonResponse" for the server's acknowledgement. The
 * last test stops StandInServer, lets one registration fail, restarts the server and points the
 * "beltevex.server" system property at its new port, then shows that the next run registers.
 */
package com.beltevex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.notification.service.RegistrationIntentService;
import com.beltevex.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PushRegistrationJobTest extends JobTestBase {

    /** Runs the service as LoginController starts it and waits until it has handled the intent. */
    private static Context registerAs(String empId) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefsUtils.setEmployeeId(app, empId);
        RegistrationIntentService service = Robolectric.buildIntentService(RegistrationIntentService.class,
                new Intent(app, RegistrationIntentService.class)).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        return app;
    }

    /** The server's answer as the app logs it on arrival. */
    private static boolean registered() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CommonResponse")) {
            if (item.msg.contains("Device registered")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theDeviceTokenIsStoredAndSentToTheServer() throws Exception {
        Context app = registerAs("43");
        // The acknowledgement arrives asynchronously, so the logs are polled; a non-empty token
        // must then be stored, and the user's name fills in once the details reply is handled.
        waitFor(PushRegistrationJobTest::registered);
        assertFalse(SharedPrefsUtils.getDeviceTokenFromSharedPrefrences(app).isEmpty());
        waitFor(() -> "Ravi Kumar".equals(SharedPrefsUtils.getUsername(app)));
    }

    @Test
    public void offlineNothingIsKeptOrSent() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, the service stops without storing a token and logs nothing under
        // "NotificationController".
        shadowOf(cm).clearAllNetworks();
        Context app = registerAs("43");
        assertTrue(SharedPrefsUtils.getDeviceTokenFromSharedPrefrences(app).isEmpty());
        assertTrue(ShadowLog.getLogsForTag("NotificationController").isEmpty());
    }

    @Test
    public void aFailedRegistrationIsSentAgainOnTheNextRun() throws Exception {
        StandInServer.stop();
        registerAs("43");
        // Two toasts mean both calls have failed while the server was down.
        waitFor(() -> ShadowToast.shownToastCount() == 2); // user details and registration both fail
        // The port returned by start(0) becomes part of the server address that the next run reads
        // from the system property.
        System.setProperty("beltevex.server", "http://127.0.0.1:" + StandInServer.start(0));
        registerAs("43");
        waitFor(PushRegistrationJobTest::registered);
    }
}
