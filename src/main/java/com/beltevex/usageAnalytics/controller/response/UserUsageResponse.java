/*
 * Handles the server's reply to a usage-statistics upload. It first parses the reply as an ERROR
 * model to check for a reported error and, if there is none, parses it again as the model kind
 * passed in. The result goes to OnResponseReceived and the error message goes to OnServerApiError.
 * Either callback may be null, and then that outcome is dropped without notice.
 */
package com.beltevex.usageAnalytics.controller.response;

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
import com.beltevex.usageAnalytics.controller.model.UserUsageResponseModel;

public class UserUsageResponse implements Response.Listener<Object> {

    private final static String TAG = UserUsageResponse.class.getSimpleName();
    private Context context;
    private ModelEnums modelEnums;
    /**
     * Both are overwritten by every response, so the ErrorModel and UserUsageResponseModel made in
     * the constructor only last until the first one arrives.
     */
    private BaseDataModel baseDataModel, errorBaseDataModel;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private ResponseHandler responseHandler;

    public UserUsageResponse(Context context, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.modelEnums = modelEnums;
        this.context = context;
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
        baseDataModel = new UserUsageResponseModel();
    }

    @Override
    public void onResponse(Object response) {
        Logs.printLog(TAG, "onResponse   modelEnums ==  " + modelEnums + "  UserUsageResponse  ===    " + response);

        errorBaseDataModel = responseHandler.convertStringToJson(context, response.toString(), ModelEnums.ERROR);

        if (!errorBaseDataModel.isError()) {

            baseDataModel = responseHandler.convertStringToJson(context, response.toString(), modelEnums);
            // With a null listener the parsed model is discarded and nothing else happens.
            if (onResponseReceived == null) {

            } else {

                onResponseReceived.onResponseReceived(baseDataModel);
            }
        } else {
            // The same null handling applies here: without an error listener the server's message
            // is dropped.
            if (onServerApiError == null) {

            } else {
                onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());

            }
        }
    }
}
