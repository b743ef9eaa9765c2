/*
 * Parses the Volley reply for skill-set data and hands the caller either a model or an error
 * message. The reply string is converted first with the error model type, and its isError result
 * picks the path. On success the string is converted again with the constructor's modelEnums and
 * sent to onResponseReceived. On error, getErrorMessage goes to onServerApiError.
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
import com.beltevex.challengeOpponent.model.ParentSkillDataModel;

/**
 * Whole Handling for Skill Set Data
 */
@SuppressWarnings("unchecked")
public class SkillSetresponse implements Response.Listener<Object> {
    /**
     * Selects the success model type; the error parse ignores it and uses ModelEnums.ERROR.
     */
    private ModelEnums modelEnums;
    private BaseDataModel errorBaseDataModel;
    private ResponseHandler responseHandler;
    private BaseDataModel baseDataModel;
    private Context context;
    private static final String TAG = SkillSetresponse.class.getSimpleName();
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;


    public SkillSetresponse(Context context, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.modelEnums = modelEnums;
        this.context = context;
        this.onResponseReceived = onResponseReceived;

        // No field here depends on another, so this assignment order has no effect.
        baseDataModel = new ParentSkillDataModel();
        errorBaseDataModel = new ErrorModel();
        responseHandler = new ResponseDispatcher();
        this.onServerApiError = onServerApiError;
    }

    @Override
    public void onResponse(Object skilldataresponse) {

        Logs.printLog(TAG, "onResponse   modelEnums ==  " + modelEnums + "  SkillSetresponse  ===    " + skilldataresponse);

        // Parse as an error model first to detect a server-side error
        errorBaseDataModel = responseHandler.convertStringToJson(context, skilldataresponse.toString(), ModelEnums.ERROR);

        // The success path parses the same text a second time; a null reply fails at toString
        // above.
        if (!errorBaseDataModel.isError()) {
            baseDataModel = responseHandler.convertStringToJson(context, skilldataresponse.toString(), modelEnums);
            onResponseReceived.onResponseReceived(baseDataModel);

        } else {
            // The error callback gets only the message, not the error model.
            onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
        }


    }

}
