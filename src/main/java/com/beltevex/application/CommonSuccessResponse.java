/*
 * Handles a successful Volley reply and turns it into a model for the caller. Every reply is
 * parsed twice through ResponseDispatcher: first as an ERROR model, and, only if that model
 * reports no error, again as the model type given at construction. The parsed model goes to
 * onResponseReceived, and the error message goes to onServerApiError, so exactly one callback
 * fires per reply. The models set in the constructor are only placeholders, replaced on each
 * reply.
 */
package com.beltevex.application;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.errorhandling.ErrorModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.model.CommonSuccessModel;
import com.beltevex.application.response.ResponseDispatcher;
import com.beltevex.application.response.ResponseHandler;
import com.beltevex.application.util.Logs;
import com.beltevex.notification.response.NotificationResponse;

public class CommonSuccessResponse implements Response.Listener<Object> {
    private final static String TAG = NotificationResponse.class.getSimpleName();
    private BaseDataModel baseDataModel;
    private BaseDataModel errorBaseDataModel;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private ModelEnums modelEnums;
    private ResponseHandler responseHandler;
    private Context context;

    /**
     * The activity is kept as the context for parsing. Both callbacks must be non-null, since
     * onResponse calls one of them without checking.
     */
    public CommonSuccessResponse(Activity activity, ModelEnums type1, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        this.modelEnums = type1;
        this.context = activity;
        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
        baseDataModel = new CommonSuccessModel();
    }

    @Override
    public void onResponse(Object response) {
        Logs.printLog(TAG, "onResponse   modelEnums ==  " + modelEnums + "  response  ===    " + response);
        // toString lets a JSON object, an array or plain text all go through the same parser. The
        // error check comes first so that an error payload never reaches the success callback.
        errorBaseDataModel = responseHandler.convertStringToJson(context,response.toString(), ModelEnums.ERROR);
        if (!errorBaseDataModel.isError()) {
            baseDataModel = responseHandler.convertStringToJson(context,response.toString(), modelEnums);
            onResponseReceived.onResponseReceived(baseDataModel);
        } else {
            onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
        }
    }
}
