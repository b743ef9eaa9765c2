/*
 * Receives a Volley success payload and chooses between two callbacks by parsing its text twice
 * through a ResponseDispatcher. The first parse, as the ERROR model, only tests the error flag. On
 * success the same text is parsed again as the AVATAR_LEADERBOARD model and passed to
 * OnResponseReceived; otherwise the parsed error message goes to OnServerApiError.
 */
package com.beltevex.level.response;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.response.ResponseDispatcher;
import com.beltevex.application.response.ResponseHandler;
import com.beltevex.application.util.Logs;

public class LevelResponse implements Response.Listener<Object> {

    private ModelEnums modelEnums;
    private static final String TAG = LevelResponse.class.getSimpleName();
    private OnResponseReceived onResponseReceived;
    private BaseDataModel baseDataModel;
    private ResponseHandler responseHandler;
    private Context context;
    private OnServerApiError onServerApiError;

    /**
     * The Activity is kept as a plain Context for the dispatcher's parse calls.
     */
    public LevelResponse(Activity context, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        this.modelEnums = modelEnums;
        this.context = context;

        // Creates instance of response handler
        responseHandler = new ResponseDispatcher();
    }

    @Override
    public void onResponse(Object response) {
        Logs.printLog(TAG, "onResponse   modelEnums ==  " + modelEnums + "  response  ===    " + response);


        // Parsing as ERROR first lets the error flag be read before the target model is chosen.
        // The result is replaced when the payload is not an error.
        baseDataModel = responseHandler.convertStringToJson(context, response.toString(),
                ModelEnums.ERROR);

        if (!baseDataModel.isError()) {
            // Parses data from JSON
            baseDataModel = responseHandler.convertStringToJson(context, response.toString(), ModelEnums.AVATAR_LEADERBOARD);
            onResponseReceived.onResponseReceived(baseDataModel);
        } else {
            onServerApiError.onServerApiError(baseDataModel.getErrorMessage());
        }
    }
}
