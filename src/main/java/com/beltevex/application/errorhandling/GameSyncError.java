package com.beltevex.application.errorhandling;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.beltevex.R;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;

import java.net.ConnectException;

/**
 * GameSyncError.class is extending Response.ErrorListener, listens response error
 * in case of game sync failure, marks the sync status as failed and informs the user
 */
public class GameSyncError implements Response.ErrorListener {

    /**
     * TAG - Debugging purpose
     */
    private static final String TAG = GameSyncError.class.getSimpleName();

    /**
     * context - context of caller
     */
    private Context context;

    /**
     * Constructor for initialization
     *
     * @param context context of caller
     */
    public GameSyncError(Context context) {
        this.context = context;
    }

    /**
     * @param error type of error/Exception occurred
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Logs.printLog(TAG, "GameSyncError ==  onErrorResponse  == ");
        // The sync is marked failed first, so the stored status is right even if the toast or
        // dialog call fails.
        SharedPrefsUtils.setSyncStatus(context, false);

        // Both branches log the message. A connection failure only adds a hint line.
        if (error.getCause() instanceof ConnectException) {
            Logs.printError(TAG, "GameSyncError Connect Exception - Please check for gra connection");
            Logs.printError(TAG, error.getMessage());
        } else {
            Logs.printError(TAG, error.getMessage());
        }
// show toast as required message
        Util.showToast(context, context.getResources().getString(R.string.error_requesting_game_sync));
        // The progress dialog is dismissed last, after the user has been told the sync request
        // failed.
        CommonDialog.dismissProgressDialog();
    }
}
