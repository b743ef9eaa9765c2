/*
 * Turns the Volley reply for opponent data into a model, or into an error message, and passes the
 * result to the listener's callbacks. The raw reply object is stringified and parsed first as an
 * error model. A reply not flagged as an error is parsed again with the modelEnums supplied at
 * construction and goes to onResponseReceived. A flagged reply sends only its error message to
 * onServerApiError.
 */
package com.beltevex.challengeOpponent.response;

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
import com.beltevex.challengeOpponent.model.ParentOpponentDataModel;

/**
 * Whole Handling for Opponent Data
 */
@SuppressWarnings("unchecked")
public class OpponentDataResponse implements Response.Listener<Object> {
    /**
     * Drives the second parse only; error detection always parses with ModelEnums.ERROR.
     */
    private ModelEnums modelEnums;
    private BaseDataModel errorBaseDataModel;
    private ResponseHandler responseHandler;
    private BaseDataModel baseDataModel;
    private Context context;
    private static final String TAG = OpponentDataResponse.class.getSimpleName();
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;


    public OpponentDataResponse(Context context, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.modelEnums = modelEnums;
        this.context = context;
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;


        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
        // These starting models are replaced by the results of each onResponse call.
        baseDataModel = new ParentOpponentDataModel();


    }

    @Override
    public void onResponse(Object opponentDataresponse) {

        Logs.printLog(TAG, "onResponse   modelEnums ==  " + modelEnums + "  OpponentDataresponse  ===    " + opponentDataresponse);

        // Parse as an error model first to detect a server-side error
        errorBaseDataModel = responseHandler.convertStringToJson(context, opponentDataresponse.toString(), ModelEnums.ERROR);

        // If the reply is null, toString throws before this point and no callback runs.
        if (!errorBaseDataModel.isError()) {
            baseDataModel = responseHandler.convertStringToJson(context, opponentDataresponse.toString(), modelEnums);
            onResponseReceived.onResponseReceived(baseDataModel);

        } else {
            // Only the message string reaches the error callback.
            onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
        }


    }

}
