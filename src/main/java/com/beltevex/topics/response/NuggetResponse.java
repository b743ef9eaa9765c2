/*
 * Handles a network response for knowledge nuggets by parsing it twice through a
 * ResponseDispatcher. The first parse reads it as an ERROR model to detect a server-reported
 * error. Only if there is none is it parsed again as the model kind given at construction. A
 * parsed model goes to the OnResponseReceived callback and an error message goes to the
 * OnServerApiError callback, so exactly one callback runs per response.
 */
package com.beltevex.topics.response;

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
import com.beltevex.topics.model.ParentKnowledgeNuggetModel;

public class NuggetResponse implements Response.Listener<Object> {

	private final static String TAG = NuggetResponse.class.getSimpleName();
	
	private ResponseHandler responseHandler;
	private OnResponseReceived onResponseReceived;
	private OnServerApiError onServerApiError;
	private Context context;
	private ModelEnums modelEnums;
	/**
	 * Replaced by each response's ERROR parse, so the ErrorModel set in the constructor only
	 * serves until the first response arrives.
	 */
	private BaseDataModel errorBaseDataModel;
	private BaseDataModel baseDataModel;

	public NuggetResponse(Activity context, ModelEnums modelEnums, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
		this.onResponseReceived = onResponseReceived;
		this.onServerApiError = onServerApiError;
		this.modelEnums = modelEnums;
		this.context = context;
		this.responseHandler = new ResponseDispatcher();
		this.errorBaseDataModel = new ErrorModel();
		this.baseDataModel = new ParentKnowledgeNuggetModel();
	}

	@Override
	public void onResponse(Object response) {

		Logs.printLog(TAG, "onResponse   modelEnums ==  "+modelEnums + "  response  ===    " + response);

		// The raw response is turned to text with toString, so a null response throws here before
		// either callback runs.
		errorBaseDataModel = responseHandler.convertStringToJson(context,response.toString(), ModelEnums.ERROR);
		
		if(!errorBaseDataModel.isError()){
			Logs.printLog(TAG, "no error response parse for nugget response ");
			
			baseDataModel = responseHandler.convertStringToJson(context,response.toString(), modelEnums);
			onResponseReceived.onResponseReceived(baseDataModel);
		}else{
			Logs.printLog(TAG, " error response");
			onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());
		}
	}

	
	
}
