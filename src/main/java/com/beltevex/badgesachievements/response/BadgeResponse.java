/*
 * Receives the raw Volley response for badges and sends it down either a success path or an error
 * path. Each response is first parsed as an ERROR model through ResponseDispatcher. If no error is
 * flagged, the unchanged text goes to a new BaseAsync task with the OnResponseReceived callback
 * and the ModelEnums given at construction. Otherwise only the error message is passed to
 * OnServerApiError. The callbacks, context and enum are set once in the constructor.
 */
package com.beltevex.badgesachievements.response;

import android.content.Context;

import com.android.volley.Response;
import com.beltevex.application.async.BaseAsync;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.errorhandling.ErrorModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.response.ResponseDispatcher;
import com.beltevex.application.response.ResponseHandler;
import com.beltevex.application.util.Logs;

/**
 * <h1> BadgeResponse </h1><br>
 * <p>
 * Handles the server response for badges.
 * </p>
 */
public class BadgeResponse implements Response.Listener<Object> {

    private static final String TAG = BadgeResponse.class.getSimpleName();
    private ModelEnums modelEnums;
    private Context context;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private ResponseHandler responseHandler;

    /**
     * Overwritten by the parse result on each response; the ErrorModel made in the constructor is
     * only a starting value.
     */
    private BaseDataModel errorBaseDataModel;
    /**
     * Holds only the most recent task, replaced on each successful response.
     */
    BaseAsync baseAsync;

    public BadgeResponse(Context context, ModelEnums modelEnums, OnResponseReceived onResponseReceived,
                         OnServerApiError onServerApiError) {
        this.modelEnums = modelEnums;
        this.context = context;
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;

        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
    }

    @Override
    public void onResponse(Object response) {
        // A null response throws NullPointerException at toString here, before any parsing or
        // callback.
        Logs.printLog(TAG, "onResponse   modelEnums ==  " + modelEnums + "  BadgeResponse  ===    " + response.toString());

        //check whether the JSON data is an error or a success.
        errorBaseDataModel = responseHandler.convertStringToJson(context, response.toString(), ModelEnums.ERROR);

        /**
         * If JSON error, call onServerApiError() method of {@link OnServerApiError}
         * otherwise , perform some operation in background.
         */
        if (!errorBaseDataModel.isError()) {
            // The raw text, not the parsed model, is processed in the background, tagged with the
            // constructor's modelEnums.
            baseAsync = new BaseAsync(context, onResponseReceived, modelEnums, response.toString(), true);
            baseAsync.execute();
        } else {
            // The error path reports only the message and starts no background work.
            onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
        }

    }

}
