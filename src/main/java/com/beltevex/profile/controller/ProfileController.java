/*
 * Builds and sends the network request for a user's profile data. The constructor keeps the
 * context and the two callbacks and takes its dispatcher from RequestDispatcher.getInstance().
 * callProfileDataService configures that dispatcher through its setters and then dispatches,
 * handing over the stored callbacks for the JSON-object response or the server error.
 */
package com.beltevex.profile.controller;

import android.content.Context;

import com.beltevex.application.BaseController;
import com.beltevex.application.config.WebDefines;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.config.enums.RequestEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.requesthandler.RequestDispatcher;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;

public class ProfileController extends BaseController {

    private final String TAG = this.getClass().getName();
    private Context mContext;
    private RequestDispatcher mRequestDispatcher;
    private OnResponseReceived mResponseReceived;
    private OnServerApiError mServerApiError;

    public ProfileController(Context context, OnResponseReceived responseReceived, OnServerApiError serverApiError) {
        this.mContext = context;
        this.mResponseReceived = responseReceived;
        this.mServerApiError = serverApiError;
        mRequestDispatcher = RequestDispatcher.getInstance();
    }

    public void callProfileDataService(String employeeId) {
        // 0 is the GET request type
        mRequestDispatcher.setRequestType(0);
        // The URL is the PROFILE_DATA_GET base URL with the employee id from shared preferences
        // appended directly, with no separator added here.
        String mUrl = WebDefines.getRequestUrl(ModelEnums.PROFILE_DATA_GET, 0) + SharedPrefsUtils.getEmployeeId(mContext);
        Logs.printLog(TAG, mUrl);
        mRequestDispatcher.setWebUrl(mUrl);
        mRequestDispatcher.setModelEnums(ModelEnums.PROFILE_DATA_GET);
        mRequestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        mRequestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        // No input params object goes with this request; the id travels in the URL instead.
        mRequestDispatcher.setInputParamsObject(null);
        // Every setter above runs first, so the dispatcher holds this request's settings when it
        // dispatches.
        mRequestDispatcher.dispatchRequest(mContext, mResponseReceived, mServerApiError);
    }
}
