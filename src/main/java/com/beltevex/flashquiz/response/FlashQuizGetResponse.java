/*
 * Handles a successful Volley reply for a flash-quiz fetch by first parsing the body as an error
 * model and then branching on the result. If the server reports no error, the raw reply text goes
 * to a BaseAsync task, together with the model type and the success callback given at
 * construction. Otherwise only the error callback runs, with the server's message.
 */
package com.beltevex.flashquiz.response;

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
import com.beltevex.flashquiz.model.ParentFlashQuizDataModel;

public class FlashQuizGetResponse implements Response.Listener{
    private static final String TAG = FlashQuizGetResponse.class.getSimpleName();
    private ModelEnums modelEnums;
    private Context context;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private ResponseHandler responseHandler;
    private BaseDataModel errorBaseDataModel;
    private BaseDataModel baseDataModel;
    BaseAsync baseAsync;

    public FlashQuizGetResponse(Context context, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.modelEnums = modelEnums;
        this.context = context;
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        // One dispatcher is created per listener and reused by every onResponse call on it.
        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
        baseDataModel = new ParentFlashQuizDataModel();
    }

    /**
     * Called when a response is received.
     */
    @Override
    public void onResponse(Object response) {
        Logs.printLog(TAG, "onResponse   modelEnums ==  " + modelEnums + "  response  ===    " + response);
        // Every reply is parsed as ModelEnums.ERROR first, whatever model type was requested, so
        // the error check works the same way for all payloads.
        errorBaseDataModel = responseHandler.convertStringToJson(context, response.toString(), ModelEnums.ERROR);
        if (!errorBaseDataModel.isError()) {
            // A new BaseAsync is built for each reply because the task takes the reply text and
            // callback when it is constructed; onResponseReceived is passed along rather than
            // called here.
            baseAsync = new BaseAsync(context, onResponseReceived, modelEnums, response.toString(), true);
            baseAsync.execute();
        } else {
            onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
        }

    }
}
