/*
 * Handles the server reply to the user roles request by checking it for an error before parsing it
 * into a model. The raw reply is converted twice through a ResponseDispatcher: once as
 * ModelEnums.ERROR to test isError, and, only if that test is false, again as the caller's model
 * kind, which is then handed to OnResponseReceived. An error reply instead sends its message to
 * OnServerApiError, so each reply reaches exactly one callback.
 */
package com.beltevex.Leaderboard.response;

import android.content.Context;

import com.android.volley.Response;
import com.beltevex.Leaderboard.model.ParentUserRoleModel;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.errorhandling.ErrorModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.response.ResponseDispatcher;
import com.beltevex.application.response.ResponseHandler;
import com.beltevex.application.util.Logs;
import com.beltevex.notification.response.ChallengeInfoResponse;

public class UserRolesResponse implements Response.Listener<Object> {
    private static final String TAG = ChallengeInfoResponse.class.getSimpleName();
    private Context context;
    private ModelEnums modelEnums;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private ResponseHandler responseHandler;
    private BaseDataModel baseDataModel,errorBaseDataModel;

    public UserRolesResponse(Context context, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.modelEnums = modelEnums;
        this.context = context;
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
        // Placeholder only; onResponse overwrites it with the parsed result.
        baseDataModel=new ParentUserRoleModel();
    }



    @Override
    public void onResponse(Object challengeCreatedResponse) {
        Logs.printLog(TAG, "onResponse" + "   modelEnums ==  " + modelEnums + "  UserRolesResponse  ===    " + challengeCreatedResponse);
        // The error check runs first so that a failure payload is never handed to the success
        // callback as a role model.
        errorBaseDataModel = responseHandler.convertStringToJson(context, challengeCreatedResponse.toString(), ModelEnums.ERROR);
        if (!errorBaseDataModel.isError()) {
            baseDataModel = responseHandler.convertStringToJson(context, challengeCreatedResponse.toString(), modelEnums);
            onResponseReceived.onResponseReceived(baseDataModel);

        } else {
            onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
        }
    }
}
