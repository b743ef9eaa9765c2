/*
 * Handles the server reply to a fetch-challenge request as a Volley success listener. Each reply
 * is first parsed with the ERROR model so that a server-side error can be detected. If there is no
 * error, the raw reply text, the stored model type and the caller's callback go to a BaseAsync
 * task. Otherwise only the error message is passed to the error callback.
 */
package com.beltevex.challenegquiz.response;

import android.content.Context;

import com.android.volley.Response;
import com.beltevex.application.async.BaseAsync;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.errorhandling.ErrorModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.response.ResponseDispatcher;
import com.beltevex.application.response.ResponseHandler;
import com.beltevex.application.util.Logs;
import com.beltevex.challenegquiz.model.ParentChallengeDataModel;

public class FetchChallenegResponse implements Response.Listener<Object>
{
	private static final String TAG = FetchChallenegResponse.class.getSimpleName();

	private Context context;
	private OnServerApiError onServerApiError;

	private ModelEnums modelEnums;
	private ResponseHandler responseHandler;

	private BaseDataModel errorBaseDataModel;
	private BaseDataModel baseDataModel;

	private OnResponseReceived onResponseReceived;

	/**
	 * Package-private and replaced by a new task on each successful reply, so it refers only to
	 * the most recent parse.
	 */
	BaseAsync baseAsync;

	public FetchChallenegResponse(Context context, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError)
	{
		this.modelEnums = modelEnums;
		this.context = context;
		this.onResponseReceived = onResponseReceived;
		this.onServerApiError = onServerApiError;

		responseHandler = new ResponseDispatcher();
		errorBaseDataModel = new ErrorModel();

		baseDataModel = new ParentChallengeDataModel();  /* Set the appropriate model here  */
	}

	/**
	 * This method is used to handle response  received from server for fetch challenge Request.
	 * @param challengeFetchedResponse Response received from server
	 * */
	@Override
	public void onResponse(Object challengeFetchedResponse)
	{
		Logs.printLog(TAG, "onResponse   modelEnums ==  "+modelEnums +"  challengeFetchedResponse  ===    "+challengeFetchedResponse.toString());

		// Every reply is checked with ModelEnums.ERROR, whatever modelEnums holds, and the
		// ErrorModel built in the constructor is replaced by the parsed result.
		errorBaseDataModel = responseHandler.convertStringToJson(context, challengeFetchedResponse.toString(), ModelEnums.ERROR);

		if (!errorBaseDataModel.isError())
		{
			// Parse the response in the background
			baseAsync = new BaseAsync(context,onResponseReceived,modelEnums,challengeFetchedResponse.toString(), true);
			// onResponseReceived is not called directly here. It is handed to BaseAsync along with
			// modelEnums and the reply text, so the result reaches the caller through that task.
			baseAsync.execute();
		}
		else
		{
			// Only the message text is forwarded, and the success callback is not called on this
			// path.
			onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());

		}
	}

}
