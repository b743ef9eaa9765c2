/*
 * Requests the full leaderboard and the list of user roles from the server for the current
 * employee, and hands the results to the callbacks given at construction. Each request method sets
 * every field of the shared RequestDispatcher instance and then dispatches with this controller's
 * context and callbacks, so the setters and dispatchRequest must run together for one request.
 * Both methods report to the same response and error callbacks.
 */
package com.beltevex.Leaderboard.controller;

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
import com.beltevex.database.SalesDbManager;
import com.beltevex.level.controller.LevelController;

public class LeaderboardController extends BaseController {
    /**
     * Logs from this class are tagged with LevelController's simple name.
     */
    private static final String TAG = LevelController.class.getSimpleName();
    private OnResponseReceived onResponseReceived;
    private Context context;
    SalesDbManager salesDbManager;
    private RequestDispatcher requestDispatcher;
    private OnServerApiError onServerApiError;


    public LeaderboardController(Context context, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        super(context);
        salesDbManager = SalesDbManager.getInstance(context);
        this.requestDispatcher = RequestDispatcher.getInstance();
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        this.context = context;
    }



    /**
     * Network request for LEADERBOARD_VIEW_ALL with request type 0, a JSON object response and no
     * input params.
     */
    public void getLeaderboard() {
        Logs.printLog(TAG, "requesting getLeaderboard");
        requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        requestDispatcher.setModelEnums(ModelEnums.LEADERBOARD_VIEW_ALL);
        requestDispatcher.setRequestType(0);
        // The employee id from shared preferences is appended directly to the base URL for the
        // model, with no separator added here.
        String url = WebDefines.getRequestUrl(ModelEnums.LEADERBOARD_VIEW_ALL, 0) + SharedPrefsUtils.getEmployeeId(context);
        Logs.printLog(TAG, " getLeaderboard == url ==  " + url);
        requestDispatcher.setWebUrl(url);
        requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        requestDispatcher.setInputParamsObject(null);
        // Results go to onResponseReceived or onServerApiError, not back to the caller.
        requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
    }

    /**
     * Same sequence as getLeaderboard, with USER_ROLES as the model for both the dispatcher and
     * the base URL.
     */
    public void getUserRoles() {
        Logs.printLog(TAG, "requesting getUserRoles");
        requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        requestDispatcher.setModelEnums(ModelEnums.USER_ROLES);
        requestDispatcher.setRequestType(0);
        String url = WebDefines.getRequestUrl(ModelEnums.USER_ROLES, 0) + SharedPrefsUtils.getEmployeeId(context);
        Logs.printLog(TAG, " getUserRoles == url ==  " + url);
        requestDispatcher.setWebUrl(url);
        requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        requestDispatcher.setInputParamsObject(null);
        requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
    }
}
