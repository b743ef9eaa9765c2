/*
 * Handles a Volley reply for a flash-quiz update by parsing the body twice: first as an error
 * model and, if that reports no error, again as the model type given at construction. The parsed
 * model goes straight to onResponseReceived on the calling thread, with no background task. When
 * the server reports an error, only onServerApiError runs, with the server's message.
 */
package com.beltevex.flashquiz.response;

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
import com.beltevex.challengeOpponent.model.UpdatedChallengeResponseDataModel;

public class FlashQuizPutResponse implements Response.Listener{
    private static final String TAG = FlashQuizPutResponse.class.getSimpleName();
    private ModelEnums modelEnums;
    private Context context;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private ResponseHandler responseHandler;
    private BaseDataModel errorBaseDataModel;
    private BaseDataModel baseDataModel;

    public FlashQuizPutResponse(Context context, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.modelEnums = modelEnums;
        this.context = context;
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
        // This starting instance is replaced by the parse result on every error-free reply, so the
        // model type actually delivered depends on modelEnums.
        baseDataModel = new UpdatedChallengeResponseDataModel();
    }

    /**
     * Called when a response is received.
     */
    @Override
    public void onResponse(Object response) {
        Logs.printLog(TAG, "onResponse   modelEnums ==  " + modelEnums + "  response  ===    " + response);
        errorBaseDataModel = responseHandler.convertStringToJson(context, response.toString(), ModelEnums.ERROR);
        if (!errorBaseDataModel.isError()) {
            // The same reply text is parsed a second time, now as the caller's model type.
            baseDataModel = responseHandler.convertStringToJson(context, response.toString(), modelEnums);
            onResponseReceived.onResponseReceived(baseDataModel);
        }
        else {
            onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
        }
    }
}
