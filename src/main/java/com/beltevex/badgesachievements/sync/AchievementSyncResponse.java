/*
 * Volley success listener for the achievement sync request. The JSON body is converted by the
 * response handler into an error model, and its isError flag decides whether achievement sync
 * status is saved as true or false in shared preferences. On error, the server's message goes to
 * the OnServerApiError callback when one was passed to the constructor.
 */
package com.beltevex.badgesachievements.sync;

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

import org.json.JSONObject;

public class AchievementSyncResponse implements Response.Listener {

    private static final String TAG = AchievementSyncResponse.class.getSimpleName();
    BaseDataModel baseDataModel;
    ResponseHandler responseHandler;
    OnServerApiError onServerApiError;
    private Context context;
    private BaseDataModel errorBaseDataModel;

    public AchievementSyncResponse(Context context) {
        this.context = context;
        errorBaseDataModel = new ErrorModel();
        responseHandler = new ResponseDispatcher();
    }

    public AchievementSyncResponse(Activity context, OnServerApiError onServerApiError) {
        this.context = context;
        this.onServerApiError = onServerApiError;
        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
    }

    @Override
    public void onResponse(Object response) {
        onResponse((JSONObject) response);
    }


    public void onResponse(JSONObject response) {

        Logs.printLog(TAG, "onResponse    ==  AchievementSyncResponse ===  response  ===    " + response);

        // The ErrorModel created in the constructor is replaced by the parsed result on each
        // response, so no error state carries over between calls.
        errorBaseDataModel = responseHandler.convertStringToJson(context, response.toString(), ModelEnums.ERROR);
        if (!errorBaseDataModel.isError()) {
            SharedPrefsUtils.setAchievementSyncStatus(context, true);
            Logs.printLog(TAG, "no error :)    ==  ");
        } else {

            SharedPrefsUtils.setAchievementSyncStatus(context, false);

            Logs.printLog(TAG, " error :(    ==  ");
            // Only the second constructor sets this callback. With the first constructor, an error
            // just saves the false status.
            if (onServerApiError == null) {

            } else {
                onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
            }

        }

    }

}
