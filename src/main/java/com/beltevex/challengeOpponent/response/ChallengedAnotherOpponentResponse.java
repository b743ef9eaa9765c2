/*
 * Handles the Volley reply after one opponent challenges another, sending parsed data or an error
 * message to the caller's callbacks. Each reply is converted twice from its string form. The first
 * conversion uses the error model type and decides the branch. The second uses the constructor's
 * modelEnums and runs only when no error is flagged. For each reply that parses without throwing,
 * exactly one of the two callbacks runs.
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

public class ChallengedAnotherOpponentResponse implements Response.Listener<Object> {

    /**
     * Chooses the success model type; the shared dispatcher maps it to a concrete BaseDataModel.
     */
    private ModelEnums modelEnums;
    private BaseDataModel errorBaseDataModel;
    private ResponseHandler responseHandler;
    private BaseDataModel baseDataModel;
    private Context context;
    private static final String TAG = ChallengedAnotherOpponentResponse.class.getSimpleName();
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;


    public ChallengedAnotherOpponentResponse(Context context, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.modelEnums = modelEnums;
        this.context = context;
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;


        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
        // These starting values are overwritten by the parse results on each response.
        baseDataModel = new CreatedChallengeResponseDataModel();


    }

    @Override
    public void onResponse(Object challengeCreatedResponse) {

        Logs.printLog(TAG, "onResponse   modelEnums ==  " + modelEnums + "  ChallengedAnotherOpponentResponse  ===    " + challengeCreatedResponse);

        // Parse as an error model first to detect a server-side error
        errorBaseDataModel = responseHandler.convertStringToJson(context, challengeCreatedResponse.toString(), ModelEnums.ERROR);

        // The success branch parses the text a second time rather than reusing the error model.
        if (!errorBaseDataModel.isError()) {
            baseDataModel = responseHandler.convertStringToJson(context, challengeCreatedResponse.toString(), modelEnums);
            onResponseReceived.onResponseReceived(baseDataModel);

        } else {
            // The caller sees only the server's message text on this path.
            onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
        }


    }

}
