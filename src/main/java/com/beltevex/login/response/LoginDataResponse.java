/*
 * Volley listener that parses each reply twice. The first pass reads it as an error model. If that
 * reports no error, a second pass reads it as the model chosen by modelEnums and hands it to
 * onResponseReceived. Otherwise the error message goes to onServerApiError, so exactly one
 * callback runs per reply.
 */
package com.beltevex.login.response;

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
import com.beltevex.login.model.LoginDataModel;

public class LoginDataResponse implements Response.Listener {

    private final String TAG = getClass().getName();
    private BaseDataModel baseDataModel;
    private BaseDataModel errorBaseDataModel;
    private BaseDataModel parentAvatarBaseDataModel;
    private ResponseHandler responseHandler;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private ModelEnums modelEnums;
    private Context context;


    public LoginDataResponse(Context context, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError serverApiError) {
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = serverApiError;
        this.modelEnums = modelEnums;
        this.context = context;

        responseHandler = new ResponseDispatcher();
        // This starting ErrorModel is replaced by the parsed one on every reply; it only keeps the
        // field non-null before the first reply arrives.
        errorBaseDataModel = new ErrorModel();
        parentAvatarBaseDataModel = new LoginDataModel();
    }

    @Override
    public void onResponse(Object response) {
        Logs.printLog(TAG, "onResponse   modelEnums ==  " + modelEnums + "  response  ===    " + response);
        // The error check always runs first, using ModelEnums.ERROR whatever modelEnums is.
        // toString hands the handler text for either a string or a JSON object reply.
        errorBaseDataModel = responseHandler.convertStringToJson(context, response.toString(), ModelEnums.ERROR);
        if (!errorBaseDataModel.isError()) {
            // The second parse uses the modelEnums given at construction, for example LOGIN_POST
            // for a login request.
            baseDataModel = responseHandler.convertStringToJson(context, response.toString(), modelEnums);
            onResponseReceived.onResponseReceived(baseDataModel);
        } else {
            onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
        }
    }
}
