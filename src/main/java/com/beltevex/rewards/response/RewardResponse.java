/*
 * Volley success listener for a reward experiences list reply. The constructor stores the two
 * callbacks, keeps the activity as the Context and creates a ResponseDispatcher plus placeholder
 * models. Each onResponse parses the reply text as ERROR. If no error is flagged, it parses the
 * text again as REWARDS_EXPERIENCES and hands that model to onResponseReceived; otherwise it
 * passes the error message to onServerApiError. One of the two callbacks therefore runs for each
 * reply.
 */
package com.beltevex.rewards.response;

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
import com.beltevex.rewards.model.ParentRewardsExperiencesModel;

public class RewardResponse implements Response.Listener<Object> {
    private static final String TAG = RewardResponse.class.getSimpleName();

    /**
     * Used only in the log line; the second parse uses the fixed REWARDS_EXPERIENCES type.
     */
    private ModelEnums modelEnums;
    private BaseDataModel errorBaseDataModel;
    private BaseDataModel baseDataModel;
    private ResponseHandler responseHandler;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private Context context;

    public RewardResponse(Activity activity, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        this.modelEnums = modelEnums;
        this.context = activity;
        responseHandler = new ResponseDispatcher();
        errorBaseDataModel = new ErrorModel();
        // Placeholder, replaced on the first reply that carries no error; errorBaseDataModel is
        // replaced on every reply.
        baseDataModel = new ParentRewardsExperiencesModel();
    }

    @Override
    public void onResponse(Object response) {

        // The response must be non-null, because toString is called on it here and in both parses.
        Logs.printLog(TAG, "onResponse   modelEnums ==  " + modelEnums + "  response  ===    " + response);

        // Parse as an error payload first; only hand on the model when the server reported no error
        errorBaseDataModel = responseHandler.convertStringToJson(context, response.toString(), ModelEnums.ERROR);

        if (!errorBaseDataModel.isError()) {
            // Parses the same text a second time, with a fixed type, so the modelEnums passed to
            // the constructor has no effect on the result.
            baseDataModel = responseHandler.convertStringToJson(context, response.toString(), ModelEnums.REWARDS_EXPERIENCES);
            onResponseReceived.onResponseReceived(baseDataModel);
        } else {
            // Receives only the message string, not the parsed error model.
            onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
        }

    }
}
