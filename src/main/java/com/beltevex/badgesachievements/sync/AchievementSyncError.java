/*
 * Volley error listener for the achievement sync request: marks achievement sync as not done in
 * shared preferences, logs the failure, shows a toast and closes the progress dialog held by
 * CommonDialog.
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

import java.net.ConnectException;

public class AchievementSyncError implements Response.ErrorListener {
    private static final String TAG = AchievementSyncError.class.getSimpleName();
    private Context context;

    /**
     * The context is used for preferences and resources, so it must not be null.
     */
    public AchievementSyncError(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logs.printLog(TAG, "AchievementSyncError ==  onErrorResponse  == ");
        SharedPrefsUtils.setAchievementSyncStatus(context, false);

        // A ConnectException cause only changes what is logged, and every failure gets the same
        // handling after this check.
        if (error.getCause() instanceof ConnectException) {
            Logs.printError(TAG, "AchievementSyncError Connect Exception - Please check for gra connection");
            Logs.printError(TAG, error.getMessage());
        } else {
            Logs.printError(TAG, error.getMessage());
        }
        Util.showToast(context, context.getResources().getString(R.string.error_requesting_achievement_sync));
        CommonDialog.dismissProgressDialog();

    }
}
