/*
 * Handles the Volley reply to a challenge-creation request and routes it to one of two callbacks.
 * The reply text is first parsed as an error model. Only if that model reports no error is the
 * same text parsed again, into the model type picked by the modelEnums given at construction, and
 * handed to onResponseReceived. Otherwise only the error message goes to onServerApiError.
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
import com.beltevex.challengeOpponent.model.CreatedChallengeResponseDataModel;

/**
 * Whole Handling of Requested for Opponent
 * <p>
 */
@SuppressWarnings("unchecked")
public class ChallengeCreatedResponse implements Response.Listener<Object> {
    /**
     * Picks the model type for the second parse; the error check always uses ModelEnums.ERROR
     * instead.
     */
    private ModelEnums modelEnums;
    private BaseDataModel errorBaseDataModel;
    private ResponseHandler responseHandler;
    private BaseDataModel baseDataModel;
    private Context context;
    private static final String TAG = ChallengeCreatedResponse.class.getSimpleName();
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;


    public ChallengeCreatedResponse(Context context, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.modelEnums = modelEnums;
        this.context = context;
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;


        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
        // Each onResponse call replaces these starting models with fresh parse results.
        baseDataModel = new CreatedChallengeResponseDataModel();


    }

    @Override
    public void onResponse(Object challengeCreatedResponse) {

        Logs.printLog(TAG, "onResponse   modelEnums ==  " + modelEnums + "  challengeCreatedResponse  ===    " + challengeCreatedResponse);

        // Parse as an error model first to detect a server-side error
        errorBaseDataModel = responseHandler.convertStringToJson(context, challengeCreatedResponse.toString(), ModelEnums.ERROR);

        // A null reply would throw at toString before this check, so neither callback would run.
        if (!errorBaseDataModel.isError()) {
            baseDataModel = responseHandler.convertStringToJson(context, challengeCreatedResponse.toString(), modelEnums);
            onResponseReceived.onResponseReceived(baseDataModel);

        } else {
            // The callback gets only the message string, not the parsed error model.
            onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
        }


    }

}
