/*
 * Covers signing in through LoginActivity. signIn builds a fresh activity, fills the email and
 * password fields, clicks sign in and idles the main looper. Each call therefore starts from a new
 * screen, while shared preferences and shadow state carry over between calls within one test. The
 * second test relies on that: it runs three sign-ins in a row and reads the toast each one leaves.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.instruction.activity.InstructionSetActivity;
import com.beltevex.login.activity.LoginActivity;
import com.beltevex.notification.service.RegistrationIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginJobTest extends JobTestBase {

    private static LoginActivity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void signInStoresTheSessionAndOpensTheTutorial() throws Exception {
        // The email is padded with spaces, yet the sign-in succeeds and stores employee id "43",
        // so the input is trimmed before use.
        LoginActivity login = signIn(" ravi@example.com ", "secret");
        // The activity finishes only after the sign-in completes, so waiting on it makes the
        // stored session readable.
        waitFor(login::isFinishing);
        assertTrue(SharedPrefsUtils.getLoggedInStatus(login));
        assertEquals("43", SharedPrefsUtils.getEmployeeId(login));
        assertEquals(InstructionSetActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // Started services are taken one at a time until the registration service appears; if it
        // never started, getNextStartedService returns null and the loop throws.
        Intent service;
        do {
            service = shadowOf(login).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(RegistrationIntentService.class.getName()));
    }

    @Test
    public void emptyFieldWrongPasswordAndNoNetworkKeepTheUserOnLogin() throws Exception {
        // A password of only spaces counts as empty: an input toast appears and no progress dialog
        // is ever shown.
        LoginActivity empty = signIn("asha@example.com", "  ");
        assertEquals(empty.getString(R.string.enter_email), lastToast());
        assertNull(ShadowDialog.getLatestDialog());

        LoginActivity wrong = signIn("asha@example.com", "wrong");
        // A progress dialog covers the request, so once it stops showing the server's rejection
        // has been handled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(wrong.getString(R.string.user_not_found), lastToast());

        ConnectivityManager cm = (ConnectivityManager) wrong.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With networks cleared, the third attempt stops at the connectivity check, and the
        // session stays logged out.
        shadowOf(cm).clearAllNetworks();
        LoginActivity offline = signIn("asha@example.com", "password");
        assertEquals(offline.getString(R.string.internet_connection_error), lastToast());
        assertFalse(SharedPrefsUtils.getLoggedInStatus(offline));
    }
}
