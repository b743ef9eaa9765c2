/*
 * Runs on an IntentService worker thread to fetch a GCM registration token from InstanceID and
 * register it with the backend through NotificationController, which reports back through the
 * three callback methods here. onHandleIntent first builds the controller with this service as
 * both listeners, asks it for user details when online, and requests a token only when shared
 * preferences hold none. sendRegistrationToServer wraps the token and employee id in a request
 * model, and a Volley error empties the stored token so the next run fetches and sends a fresh
 * one.
 */
package com.beltevex.notification.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.android.gms.iid.InstanceID;
import com.beltevex.R;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.notification.controller.NotificationController;
import com.beltevex.notification.model.GCMRegisterRequestModel;

import java.io.IOException;

import org.json.JSONObject;

public class RegistrationIntentService extends IntentService implements OnResponseReceived, OnServerApiError {

    /**
     * Used both as the worker thread name passed to the superclass and as the log tag.
     */
    private static final String TAG = "RegIntentService";
    private Context context;
    private GCMRegisterRequestModel gcmRegisterRequestModel;
    private NotificationController notificationController;

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // context must be set here before sendRegistrationToServer runs, since that method reads
        // the employee id and network state through it.
        context = getApplicationContext();
        notificationController = new NotificationController(getApplicationContext(), this, this);
        // The user's name, which the challenge screens compare with the players' names.
        if (Util.isNetworkAvailable(context)) {
            notificationController.getUserDetails();
        }

        // A null or empty stored token means no registration is recorded, so only then is a token
        // requested; otherwise this intent only refreshes user details.
        if (SharedPrefsUtils.getDeviceTokenFromSharedPrefrences(context) == null || SharedPrefsUtils.getDeviceTokenFromSharedPrefrences(context).isEmpty()) {

            try {

                InstanceID instanceID = InstanceID.getInstance(this);
                // getToken does blocking network I/O, which is allowed here because onHandleIntent
                // runs off the main thread.
                String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM", null);
                Logs.printLog(TAG, "TOKEN received");

                sendRegistrationToServer(token);

            } catch (IOException e) {
                // Nothing is stored on this path, so the preference stays empty and the next start
                // of this service tries again.
                Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
            }

        }
    }

    private void sendRegistrationToServer(String token) {
        String empId = SharedPrefsUtils.getEmployeeId(context);
        Log.d(TAG, "EMPID ==" + empId);

        // The platform is sent as the fixed string android, together with the token and the stored
        // employee id.
        gcmRegisterRequestModel = new GCMRegisterRequestModel("android", token, empId);

        JSONObject jsonObject = gcmRegisterRequestModel.toJSON();

        // register the device (API); the token is stored only when the request is sent, and
        // cleared again if it fails, so a later run tries again.
        if (Util.isNetworkAvailable(context)) {
            SharedPrefsUtils.saveDeviceTokenToSharedPrefrences(context, token);
            notificationController.register(jsonObject);
        }
    }

    @Override
    public void onResponseReceived(BaseDataModel response) {

        Log.d("TAG", "Registered data response");

    }

    @Override
    public void onErrorReceived(String API_ID, VolleyError error) {

        Log.d("TAG", "Registered ERROR response");
        SharedPrefsUtils.saveDeviceTokenToSharedPrefrences(context, null);

    }

    @Override
    public void onServerApiError(String message) {

        Log.d("TAG", "Registered SERVER API ERROR");

    }
}
