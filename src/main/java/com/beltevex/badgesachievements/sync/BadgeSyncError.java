/*
 * Volley error listener for the badge sync request: marks badge sync as not done in shared
 * preferences, logs the failure, shows a toast and closes the progress dialog. When an OnBadgeSync
 * callback was given, it also reports false with Volley's error message.
 */
package com.beltevex.badgesachievements.sync;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.beltevex.R;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.badgesachievements.interfaces.OnBadgeSync;

import java.net.ConnectException;

public class BadgeSyncError implements Response.ErrorListener {
    private static final String TAG = BadgeSyncError.class.getSimpleName();
    private Context context;
    private OnBadgeSync onBadgeSync;

    public BadgeSyncError(Context context) {
        this.context = context;
    }
    public  BadgeSyncError(Context context, OnBadgeSync onBadgeSync){
        this.context = context;
        this.onBadgeSync = onBadgeSync;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logs.printLog(TAG, "BadgeSyncError ==  onErrorResponse  == ");
        SharedPrefsUtils.setBadgeSyncStatus(context, false);

        // The ConnectException check only changes the logging.
        if (error.getCause() instanceof ConnectException) {
            Logs.printError(TAG, "BadgeSyncError Connect Exception - Please check for gra connection");
            Logs.printError(TAG, error.getMessage());
        } else {
            Logs.printError(TAG, error.getMessage());
        }
        Util.showToast(context, context.getResources().getString(R.string.error_requesting_badge_sync));
        CommonDialog.dismissProgressDialog();
        // The callback runs last, after the status, toast and dialog have been handled. Its
        // message comes from Throwable.getMessage and can be null.
        if(onBadgeSync ==null){

        }
        else{
           onBadgeSync.onBadgeSync(false,error.getMessage());
        }
    }
}
