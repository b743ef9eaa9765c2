/*
 * Routes one raw server response for a fixed model kind. The text is first parsed as an error
 * model: if it reports an error, its message goes to the server-error callback; otherwise the text
 * is handed to a BaseAsync task, along with the success callback and model kind, and the task is
 * executed. A PARENT_GAME_GET response is also saved to shared preferences before the task starts.
 */
package com.beltevex.landing.response;

import android.app.Activity;

import com.beltevex.application.async.BaseAsync;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.errorhandling.ErrorModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.response.ResponseDispatcher;
import com.beltevex.application.response.ResponseHandler;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;

public class LandingResponse {
    private static final String TAG = LandingResponse.class.getSimpleName();

    BaseAsync baseAsync;
    private ResponseHandler responseHandler;
    /**
     * Starts as an empty ErrorModel, but every onResponse call replaces it with the freshly parsed
     * result.
     */
    private BaseDataModel errorBaseDataModel;
    private ModelEnums modelEnums;
    private Activity context;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;

    public LandingResponse(Activity context, ModelEnums modelEnums,
                           OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.context = context;
        this.modelEnums = modelEnums;
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
    }

    /**
     * The response must be non-null, since toString is called on it.
     */
    public void onResponse(Object response) {
        Logs.printLog(TAG, "onResponse   modelEnums ==  " + modelEnums + "  response  ===    " +
                response);
        // Parsed as the ERROR kind whatever modelEnums is, so one error check serves every request
        // type.
        errorBaseDataModel = responseHandler.convertStringToJson(context,
                response.toString(), ModelEnums.ERROR);
        if (!errorBaseDataModel.isError()) {
            // Cache the default game payload for later use
            if(modelEnums==ModelEnums.PARENT_GAME_GET)
            SharedPrefsUtils.setDefaultGameJson(context, response.toString());
            Logs.printLog(TAG, "onResponse    ==    response  ===    " + response);
            // A new task is built on each call because a started task object cannot be executed a
            // second time.
            baseAsync = new BaseAsync(context, onResponseReceived, modelEnums, response.toString(), true);
            baseAsync.execute();
        } else {
            onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
        }
    }
}
