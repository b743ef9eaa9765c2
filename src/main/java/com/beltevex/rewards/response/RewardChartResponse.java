/*
 * Volley success listener for a points chart reply that routes it to a success or an error
 * callback. The constructor stores the callbacks, keeps the activity as the Context and creates a
 * ResponseDispatcher. Each onResponse parses the reply text as ERROR first. When isError is false
 * it parses the text again using the modelEnums given at construction and passes the result to
 * onResponseReceived. Otherwise it sends the error message to onServerApiError.
 */
package com.beltevex.rewards.response;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.errorhandling.ErrorModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.response.ResponseDispatcher;
import com.beltevex.application.response.ResponseHandler;
import com.beltevex.application.util.Logs;
import com.beltevex.rewards.model.RewardChartModel;

public class RewardChartResponse implements Response.Listener<Object> {
    private static final String TAG = RewardChartResponse.class.getSimpleName();

    /**
     * Unlike in the other listeners, this value decides the type of the second parse, not only the
     * log line.
     */
    private ModelEnums modelEnums;
    private BaseDataModel errorBaseDataModel;
    private BaseDataModel baseDataModel;
    private ResponseHandler responseHandler;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private Context context;

    public RewardChartResponse(Activity activity, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        this.modelEnums = modelEnums;
        this.context = activity;
        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
        // Placeholder only: a successful onResponse replaces it with whatever type modelEnums
        // selects, which need not be a RewardChartModel.
        baseDataModel = new RewardChartModel();
    }

    @Override
    public void onResponse(Object response) {

        // toString is called on the response here and below, so a null response would throw before
        // either callback runs.
        Logs.printLog(TAG, "onResponse   modelEnums ==  " + modelEnums + "  response  ===    " + response);

        // Parse as an error payload first; only hand on the model when the server reported no error
        errorBaseDataModel = responseHandler.convertStringToJson(context, response.toString(), ModelEnums.ERROR);

        if (!errorBaseDataModel.isError()) {
            // The caller controls the result type through modelEnums; for example, passing ERROR
            // would hand the error model shape to the success callback.
            baseDataModel = responseHandler.convertStringToJson(context, response.toString(), modelEnums);
            onResponseReceived.onResponseReceived(baseDataModel);
        } else {
            // Only the error message text leaves this listener.
            onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
        }

    }
}
