/*
 * Volley listener for the flash-quiz sync reply that only records the outcome. The JSON body is
 * parsed as an error model, and the flash-quiz sync flag in shared preferences is set to true when
 * no error is reported and to false otherwise. FlashQuizSyncError sets the same flag to false on
 * transport failures, so the flag reflects the result of the latest sync attempt.
 */
package com.beltevex.flashquiz.response;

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

public class FlashQuizSyncResponse implements Response.Listener<JSONObject> {

    private Context context;
    private static final String TAG = FlashQuizSyncResponse.class.getSimpleName();
    private BaseDataModel errorBaseDataModel;
    BaseDataModel baseDataModel;
    ResponseHandler responseHandler;
    OnServerApiError onServerApiError;
    OnRequestGameSync onRequestGameSync = null;

    /**
     * Takes an Activity but stores it as a plain Context; only its application context is used
     * when writing the flag.
     */
    public FlashQuizSyncResponse(Activity context, OnRequestGameSync onRequestGameSync, OnServerApiError onServerApiError) {
        this.context = context;
        this.onRequestGameSync = onRequestGameSync;
        this.onServerApiError = onServerApiError;
        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();

    }

    /**
     * Leaves onRequestGameSync and onServerApiError null, which onResponse tolerates because it
     * uses neither of them.
     */
    public FlashQuizSyncResponse(Context context) {
        Logs.printLog(TAG,"FlashQuizSyncResponse constructor 1    ");
        this.context = context;
        errorBaseDataModel = new ErrorModel();
        responseHandler = new ResponseDispatcher();
    }

    /**
     * Called when a response is received.
     */
    @Override
    public void onResponse(JSONObject response) {
        Logs.printLog(TAG, "onResponse    ==    response  ===    " + response);
        errorBaseDataModel = responseHandler.convertStringToJson(context, response.toString(), ModelEnums.ERROR);
        if (!errorBaseDataModel.isError()) {
            // The write goes through the application context rather than the Activity or Context
            // given to the constructor.
            SharedPrefsUtils.setFlashQuizSyncStatus(context.getApplicationContext(), true);
            Logs.printLog(TAG,"no error :)    ==  ");
        }
        else{
            SharedPrefsUtils.setFlashQuizSyncStatus(context.getApplicationContext(), false);
            Logs.printLog(TAG," error :(    ==  ");
        }


    }


}
