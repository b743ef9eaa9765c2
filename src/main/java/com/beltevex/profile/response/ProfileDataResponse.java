/*
 * Receives a Volley response and parses its text twice through a ResponseDispatcher. The first
 * parse is as an error model. If that model reports no error, the text is parsed again as the
 * model type chosen by the ModelEnums passed to the constructor. A successful result goes to the
 * OnResponseReceived callback and an error message goes to OnServerApiError, so each response
 * reaches one of the two callbacks.
 */
package com.beltevex.profile.response;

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
import com.beltevex.profile.model.ProfileDataModel;

public class ProfileDataResponse implements Response.Listener{
	
	private final String TAG = getClass().getName();
	private OnResponseReceived onResponseReceived;
	private OnServerApiError onServerApiError;
	private ResponseHandler responseHandler;
	private ModelEnums modelEnums;
	private Context context;
	private BaseDataModel baseDataModel;
	private BaseDataModel errorBaseDataModel;
	private BaseDataModel parentAvatarBaseDataModel;
	
	public ProfileDataResponse(Context context,ModelEnums mEnums,OnResponseReceived onResponseReceived,OnServerApiError onServerApiError)
	{
		this.onResponseReceived	=onResponseReceived;
		this.onServerApiError 	= onServerApiError;
		this.modelEnums			=mEnums;
		this.context			=context;
		responseHandler 	=new ResponseDispatcher();
		errorBaseDataModel 	=new ErrorModel();
		parentAvatarBaseDataModel=new ProfileDataModel();
		
	}

	@Override
	public void onResponse(Object response) 
	{
		Logs.printLog(TAG, "onResponse   modelEnums ==  "+modelEnums+"  response  ===    "+response);
		// Every response is first parsed as ModelEnums.ERROR. The result replaces the ErrorModel
		// built in the constructor, so the check below depends only on what the dispatcher
		// returns.
		errorBaseDataModel=responseHandler.convertStringToJson(context, response.toString(), ModelEnums.ERROR);
		// Check Json parsing for error or actual response 
			if(!errorBaseDataModel.isError()){
			
				// The same text is parsed again, this time into the caller's model type, and the
				// result is also kept in baseDataModel.
				baseDataModel=responseHandler.convertStringToJson(context, response.toString(), modelEnums);
				onResponseReceived.onResponseReceived(baseDataModel);
			
			}else{

					onServerApiError.onServerApiError(errorBaseDataModel.getErrorMessage());

			}
					
	
	}

}
