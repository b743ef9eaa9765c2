/*
 * Handles the server reply to an update-challenge request as a Volley success listener. The reply
 * text is parsed twice through the same ResponseHandler: first as the ERROR model to detect a
 * server error, then as the model type given at construction. The parsed model goes to
 * onResponseReceived on the thread that delivers the reply. On error, only the message goes to
 * onServerApiError.
 */
package com.beltevex.challenegquiz.response;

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

public class UpdateChallengeResponse implements Response.Listener<Object>
{
	private static final String TAG = UpdateChallengeResponse.class.getSimpleName();

	private Context context;
	private OnServerApiError onServerApiError;

	private ModelEnums modelEnums;
	private ResponseHandler responseHandler;

	private BaseDataModel errorBaseDataModel;
	private BaseDataModel baseDataModel;

	private OnResponseReceived onResponseReceived;

	public UpdateChallengeResponse(Context context, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError)
	{
		this.modelEnums = modelEnums;
		this.context = context;
		this.onResponseReceived = onResponseReceived;
		this.onServerApiError = onServerApiError;

		responseHandler = new ResponseDispatcher();
		errorBaseDataModel = new ErrorModel();

		// This initial instance is replaced on the success path by the model parsed from the
		// reply.
		baseDataModel = new UpdatedChallengeResponseDataModel();  /* Set the appropriate model here  */
	}

	/**
	 * This method is used to handle response  received from server for update challenge Request.
	 * @param updateChallengeResponse Response received from server
	 * */
	@Override
	public void onResponse(Object updateChallengeResponse)
	{
		Logs.printLog(TAG, "onResponse   modelEnums ==  "+modelEnums +"  UpdateChallengeResponse  ===    "+updateChallengeResponse);

		// The error check runs on every reply, before any attempt to parse it as modelEnums, so an
		// error reply is never handed to the success callback.
		errorBaseDataModel = responseHandler.convertStringToJson(context, updateChallengeResponse.toString(), ModelEnums.ERROR);

		if (!errorBaseDataModel.isError())
		{
			// The same text is parsed a second time, now as the model type chosen by the caller,
			// for example the model for an updated challenge.
			baseDataModel = responseHandler.convertStringToJson(context, updateChallengeResponse.toString(), modelEnums);
			// The parsed model is delivered on the same thread, unlike the fetch listener, which
			// hands its parsing to BaseAsync.
			onResponseReceived.onResponseReceived(baseDataModel);
		}
		else
		{
			onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
		}
	}
}
