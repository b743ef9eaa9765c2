/*
 * Handles a challenge sync reply as a Volley success listener. The untyped onResponse casts the
 * reply to JSONObject and passes it to the typed overload. That overload parses the reply with the
 * ERROR model, stores true or false as the challenge sync status, and then notifies the optional
 * sync callback or the optional error callback.
 */
package com.beltevex.challenegquiz.sync;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.errorhandling.ErrorModel;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.response.ResponseDispatcher;
import com.beltevex.application.response.ResponseHandler;
import com.beltevex.application.sync.GameSyncResponse;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.game.interfaces.OnRequestGameSync;

import org.json.JSONObject;

public class ChallengeSyncResponse implements Response.Listener
{
	/**
	 * The tag is taken from GameSyncResponse, so these log lines appear under that class's name.
	 */
	private static final String TAG = GameSyncResponse.class.getSimpleName();

	private Context context;

	OnServerApiError onServerApiError;

	OnRequestGameSync onRequestGameSync = null;

	ResponseHandler responseHandler;

	BaseDataModel baseDataModel;

	private BaseDataModel errorBaseDataModel;

	/**
	 * This form leaves onRequestGameSync and onServerApiError null. The reply still updates the
	 * stored status, but nobody is notified.
	 */
	public ChallengeSyncResponse(Context context)
	{
		this.context = context;
		errorBaseDataModel = new ErrorModel();
		responseHandler = new ResponseDispatcher();
	}

	/**
	 * This form takes an Activity and both callbacks, so the result is reported back to the
	 * caller.
	 */
	public ChallengeSyncResponse(Activity context, OnRequestGameSync onRequestGameSync, OnServerApiError onServerApiError)
	{
		this.context = context;
		this.onRequestGameSync = onRequestGameSync;
		this.onServerApiError = onServerApiError;
		responseHandler = new ResponseDispatcher();
		errorBaseDataModel = new ErrorModel();
	}

	@Override
	public void onResponse(Object response)
	{
		// The reply must be a JSONObject. Any other type makes this cast throw ClassCastException.
		onResponse((JSONObject)response);
	}

	/**
	 * This method is used to handle response  received from server for requesting Sync Request.
	 *
	 * @param response
	 *             Response received from server
	 */
	public void onResponse(JSONObject response)
	{
		Logs.printLog(TAG, "onResponse    ==    response  ===    "+ response);

		// The error check uses the reply's string form, and its result decides which status value
		// is stored.
		errorBaseDataModel = responseHandler.convertStringToJson(context, response.toString(), ModelEnums.ERROR);

		if (!errorBaseDataModel.isError())
		{
			// The application context is used for the preference write, not the context passed in.
			SharedPrefsUtils.setChallengeSyncStatus(context.getApplicationContext(), true);
			Logs.printLog(TAG, "no error :)    ==  ");

			// Without a callback, success only updates the stored status. With one, the callback
			// always receives true.
			if (onRequestGameSync == null)
            {
            }
            else {
				onRequestGameSync.onGameSyncCompleted(true);
			}
		}
		else
		{
			SharedPrefsUtils.setChallengeSyncStatus(context.getApplicationContext(), false);
			Logs.printLog(TAG, " error :(    ==  ");

			// The error callback is optional in the same way, and receives only the message text.
			if (onServerApiError == null)
			{
			}
			else
			{
				onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
			}
		}
	}

}
