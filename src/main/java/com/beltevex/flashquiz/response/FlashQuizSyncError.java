/*
 * Volley error listener for the flash-quiz sync request. On any failure it marks the sync as not
 * done in shared preferences, logs the cause, shows a toast and closes the shared progress dialog.
 * It works with FlashQuizSyncResponse, which writes the same flag when a reply arrives.
 */
package com.beltevex.flashquiz.response;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.beltevex.R;
import com.beltevex.application.errorhandling.GameSyncError;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;

import java.net.ConnectException;

public class FlashQuizSyncError implements Response.ErrorListener {

    private Context context;
    private static final String TAG = GameSyncError.class.getSimpleName();

    public FlashQuizSyncError(Context context){
        Logs.printLog(TAG,"FlashQuizSyncError ==  constructor  == ");
        this.context=context;
    }

    /**
     * Callback method that an error has been occurred with the
     * provided error code and optional user-readable message.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Logs.printLog(TAG,"FlashQuizSyncError ==  onErrorResponse  == ");
        // The flag is cleared first, whatever the cause, so the failed attempt is recorded before
        // any logging or UI work.
        SharedPrefsUtils.setFlashQuizSyncStatus(context, false);
        // A ConnectException cause means the request failed at the network level; the two branches
        // differ only in what they log.
        if (error.getCause() instanceof ConnectException) {
            Logs.printError(TAG, "FlashQuizSyncError Connect Exception - Please check for gra connection");
            Logs.printError(TAG, "error message   " + error.getMessage());
        }
        else{
            Logs.printError(TAG, "error message   " + error.getMessage());
            Logs.printError(TAG, error.getMessage());
            Logs.printError(TAG, "error message == " + error.getMessage());
        }
        // The user sees the same toast for every kind of failure.
        Util.showToast(context,context.getResources().getString(R.string.error_requesting_flash_sync));
        CommonDialog.dismissProgressDialog();
    }
}
