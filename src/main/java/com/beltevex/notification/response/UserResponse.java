/*
 * Turns a raw Volley reply for the user details into a stored model or an error message. The reply
 * text is parsed first as a ModelEnums.ERROR model; on no error it is parsed again as the type
 * named by modelEnums, insert is run on the result, and the model goes to OnResponseReceived. On
 * an error, only the message goes to OnServerApiError.
 */
package com.beltevex.notification.response;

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
import com.beltevex.notification.model.UserDetailModel;

/**
 * Volley listener for the user details. Each response fires exactly one callback.
 */
public class UserResponse implements Response.Listener<Object> {
    private static final String TAG = UserResponse.class.getSimpleName();
    private Context context;
    /**
     * This selects the success model type; the error check always uses ModelEnums.ERROR instead.
     */
    private ModelEnums modelEnums;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private ResponseHandler responseHandler;
    private BaseDataModel baseDataModel, errorBaseDataModel;

    public UserResponse(Context context, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.modelEnums = modelEnums;
        this.context = context;
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
        baseDataModel = new UserDetailModel();
    }

    @Override
    public void onResponse(Object response) {
        // The response must be non-null, because toString is called on it for the log and for both
        // parses.
        Logs.printLog(TAG, "onResponse   modelEnums ==  " + modelEnums + "  response  ===    " + response);
        // Parse as an error payload first; only hand on the model when the server reported no error
        errorBaseDataModel = responseHandler.convertStringToJson(context, response.toString(), ModelEnums.ERROR);
        if (!errorBaseDataModel.isError()) {
            baseDataModel = responseHandler.convertStringToJson(context, response.toString(), modelEnums);
            // insert runs before the callback, so a UserDetailModel has already written the full
            // name and points to shared preferences when the listener reacts.
            baseDataModel.insert(context);
            onResponseReceived.onResponseReceived(baseDataModel);
        } else {
            onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
        }
    }
}
