/*
 * Volley success listener for the badge sync request. The JSON body is converted into an error
 * model, and its isError flag sets badge sync status in shared preferences through the application
 * context and picks the success or failure path. Each constructor stores at most one callback,
 * OnServerApiError or OnBadgeSync, so an instance built through them reports to at most one of the
 * two.
 */
package com.beltevex.badgesachievements.sync;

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
import com.beltevex.badgesachievements.interfaces.OnBadgeSync;

import org.json.JSONObject;

public class BadgeSyncResponse implements Response.Listener {

    private static final String TAG = BadgeSyncResponse.class.getSimpleName();
    OnServerApiError onServerApiError;
    ResponseHandler responseHandler;
    private Context context;
    private OnBadgeSync onBadgeSync;
    private BaseDataModel errorBaseDataModel;

    /**
     * With this constructor no callback is set, so a response only updates the status and logs.
     */
    public BadgeSyncResponse(Context context) {
        Logs.printLog(TAG, "BadgeSyncResponse  1");
        this.context = context;
        errorBaseDataModel = new ErrorModel();
        responseHandler = new ResponseDispatcher();
    }

    public BadgeSyncResponse(Context context, OnServerApiError onServerApiError) {
        Logs.printLog(TAG, "BadgeSyncResponse 2");
        this.context = context;
        this.onServerApiError = onServerApiError;
        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
    }

    public BadgeSyncResponse(Context context, OnBadgeSync onBadgeSync) {
        Logs.printLog(TAG, "BadgeSyncResponse 3");
        this.context = context;
        this.onBadgeSync = onBadgeSync;
        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
    }

    @Override
    public void onResponse(Object response) {
        onResponse((JSONObject) response);
    }


    public void onResponse(JSONObject response) {
        Logs.printLog(TAG, "onResponse    ==    response  ===    " + response);

        // The parsed model replaces the one made in the constructor on each response.
        errorBaseDataModel = responseHandler.convertStringToJson(context, response.toString(), ModelEnums.ERROR);
        if (!errorBaseDataModel.isError()) {
            SharedPrefsUtils.setBadgeSyncStatus(context.getApplicationContext(), true);
            Logs.printLog(TAG, "no error :)    ==  ");
            if (onBadgeSync != null) {
                // Success always reports the fixed text success, never a server message.
                onBadgeSync.onBadgeSync(true, "success");
            } else {
                Logs.printLog(TAG, "onBadgeSync  ==  null ");
            }
        } else {
            SharedPrefsUtils.setBadgeSyncStatus(context.getApplicationContext(), false);
            Logs.printLog(TAG, " error :(    ==  ");

            // On error the status is saved before either callback runs, so a listener reading the
            // preference sees false. Both callbacks receive the same server error message.
            if (onServerApiError == null) {

            } else {
                onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
            }
            if (onBadgeSync != null) {
                onBadgeSync.onBadgeSync(false, errorBaseDataModel.getErrorMessage());
            } else {
                Logs.printLog(TAG, "onBadgeSync  ==  null ");
            }
        }

    }

}
