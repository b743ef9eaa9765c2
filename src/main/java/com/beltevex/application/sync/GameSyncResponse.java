/*
 * A Volley success listener for sync calls that parses the JSON reply into an error model, stores
 * the outcome as the sync status in shared preferences and then tells the caller. The generic
 * onResponse casts to JSONObject and passes on to the typed overload. The context-only constructor
 * leaves both callbacks null, so that path only updates the stored status; the activity
 * constructor adds a success callback and an error callback.
 */
package com.beltevex.application.sync;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.errorhandling.ErrorModel;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.response.ResponseDispatcher;
import com.beltevex.application.response.ResponseHandler;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.game.interfaces.OnRequestGameSync;

import org.json.JSONObject;

/**
 * Callback handle server sync response
 *
 */

public class GameSyncResponse implements Response.Listener {

    private static final String TAG = GameSyncResponse.class.getSimpleName();
    BaseDataModel baseDataModel;
    OnRequestGameSync onRequestGameSync = null;
    OnServerApiError onServerApiError;
    ResponseHandler responseHandler;
    private Context context;
    /**
     * Set to an empty ErrorModel in both constructors and replaced by the model parsed from each
     * response.
     */
    private BaseDataModel errorBaseDataModel;

    public GameSyncResponse(Context context) {

        this.context = context;
        errorBaseDataModel = new ErrorModel();
        responseHandler = new ResponseDispatcher();
    }

    public GameSyncResponse(Activity mActivity, OnRequestGameSync onRequestGameSync, OnServerApiError onServerApiError) {

        context = mActivity;
        this.onRequestGameSync = onRequestGameSync;
        this.onServerApiError = onServerApiError;
        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();

    }


    @Override
    public void onResponse(Object response) {

        // Any reply that is not a JSONObject makes this cast throw ClassCastException before any
        // status is stored.
        onResponse((JSONObject) response);
    }

    //handles the sync response
    public void onResponse(JSONObject response) {

        Logs.printLog(TAG, "onResponse SYNC   ==    response  ===    " + response);

        //Error model
        errorBaseDataModel = responseHandler.convertStringToJson(context, response.toString(), ModelEnums.ERROR);

        // The parsed model's error flag alone decides the branch, and the status is stored before
        // any callback runs, so listeners already see the new value.
        if (!errorBaseDataModel.isError()) {

            //no error , SYNC is successful
            //SET SYNC TO TRUE
            SharedPrefsUtils.setSyncStatus(context.getApplicationContext(), true);

            Logs.printLog(TAG, "no error :)    ==  ");

            if (onRequestGameSync != null) {
                // The success callback is only ever given true; failed syncs never reach it and go
                // to onServerApiError.
                onRequestGameSync.onGameSyncCompleted(true);
            }

        } else {

            //error, SYNC unsuccessful
            //SET SYNC TO FALSE
            SharedPrefsUtils.setSyncStatus(context.getApplicationContext(), false);

            Logs.printLog(TAG, " error :(    ==  ");

            if (onServerApiError != null) {
                // Passes on the message from the parsed error model; with no error listener the
                // failure is only logged and stored.
                onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
            }
        }


    }
}
