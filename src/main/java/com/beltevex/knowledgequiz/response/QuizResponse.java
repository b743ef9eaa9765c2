/*
 * Handles a Volley success response by parsing its body twice through ResponseDispatcher. First it
 * reads the body as an error model, then, if that reports no error, as the model type picked by
 * the ModelEnums given to the constructor. Exactly one callback runs per response:
 * OnResponseReceived with the parsed model, or OnServerApiError with the error message.
 */
package com.beltevex.knowledgequiz.response;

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
import com.beltevex.knowledgequiz.model.PeerAccuracyModel;

public class QuizResponse implements Response.Listener<Object> {
    private static final String TAG = QuizResponse.class.getSimpleName();
    BaseDataModel baseDataModel;
    private ResponseHandler responseHandler;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private BaseDataModel errorBaseDataModel;
    private ModelEnums modelEnums;
    private Context context;

    public QuizResponse(Activity activity, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        this.modelEnums = modelEnums;
        this.context = activity;
        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
        // Placeholder only; on the success path it is replaced by the freshly parsed model before
        // being passed on.
        baseDataModel = new PeerAccuracyModel();

    }

    @Override
    public void onResponse(Object response) {
        Logs.printLog(TAG, "onResponse    ==    response  ===    " + response);

        // Every body is parsed as ModelEnums.ERROR first, whatever type was requested; the cast
        // assumes the handler returns a BaseDataModel.
        errorBaseDataModel = (BaseDataModel) responseHandler.convertStringToJson(context, response.toString(), ModelEnums.ERROR);
        if (!errorBaseDataModel.isError()) {
            Logs.printLog(TAG, "onResponse    ==    response  ===    " + response);

            // The same body is parsed a second time, now into the requested type, and that new
            // object is what the success callback receives.
            baseDataModel = (BaseDataModel) responseHandler.convertStringToJson(context, response.toString(), modelEnums);
            onResponseReceived.onResponseReceived(baseDataModel);
        } else {
            // Every error reaches the error callback, with a null message when it carries none.
            onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
        }
    }
}
