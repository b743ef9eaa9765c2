/*
 * Reacts to a failed challenge sync request as a Volley error listener. On every error it marks
 * the stored challenge sync status as false, logs the failure, shows a toast with the sync error
 * text and closes the shared progress dialog.
 */
package com.beltevex.challenegquiz.sync;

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

public class ChallengeSyncError implements Response.ErrorListener
{
	/**
	 * The tag is taken from GameSyncError, so these log lines appear under that class's name.
	 */
	private static final String TAG = GameSyncError.class.getSimpleName();

	private Context context;

	/**
	 * Constructor to get context
	 *
	 * @param context of activity
	 */
	public ChallengeSyncError(Context context)
	{
		this.context = context;
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		Logs.printLog(TAG, "ChallengeSyncError ==  onErrorResponse  == ");
		
		// The status is cleared first, before logging or any UI work, so the stored flag reflects
		// every failed attempt.
		SharedPrefsUtils.setChallengeSyncStatus(context, false);
		
		// A ConnectException cause only adds an extra log line. Both branches go on to the same
		// toast and dialog handling.
		if (error.getCause() instanceof ConnectException) {

			Logs.printError(TAG, "ChallengeSyncError Connect Exception - Please check for gra connection");
			Logs.printError(TAG, error.getMessage());
		} else {

			Logs.printError(TAG, error.getMessage());
		}
		
		// The toast and the dialog dismissal run for every error, whatever its cause.
		Util.showToast(context, context.getResources().getString(R.string.error_requesting_challenge_sync));
		
		// Dismiss the progress dialog showing on the screen
		CommonDialog.dismissProgressDialog();
	}
}
