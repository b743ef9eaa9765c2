/*
 * Gives screens one object for both local data and server calls: game lookups go to the
 * SalesDbManager singleton, and server requests go to the RequestDispatcher singleton. Both are
 * fetched in the Context constructor. Instances built with the no-argument constructor have
 * neither, so every method here needs the Context constructor. Each request method sets up the
 * shared dispatcher through its setters and then calls dispatchRequest with the caller's
 * callbacks.
 */
package com.beltevex.application;

import android.content.Context;

import com.android.volley.Request;
import com.beltevex.application.config.WebDefines;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.config.enums.RequestEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.requesthandler.RequestDispatcher;
import com.beltevex.application.util.Logs;
import com.beltevex.database.SalesDbManager;
import com.beltevex.game.GameDataModel;

/**
 * API between Network and SqlLite
 */

public class BaseController {
    private static final String TAG = BaseController.class.getSimpleName();
    private Context context;
    private SalesDbManager salesDbManager;
    private RequestDispatcher requestDispatcher;

    public GameDataModel getGameByAvatarId(int avatarId) {
        return salesDbManager.getGameByAvatarId(avatarId);
    }

    public BaseController(Context context) {
        this.context = context;
        salesDbManager = SalesDbManager.getInstance(context);
        requestDispatcher = RequestDispatcher.getInstance();
    }

    public BaseController() {
    }

    /**
     * The dispatcher is a shared instance, so every setter must run before dispatchRequest, or a
     * value left by an earlier request would be used. The id is appended after an equals sign: for
     * id 42, the GET url becomes the configured url followed by "=42". There is no body, so the
     * input params are cleared to null. The reply is read as a JSON object and handed to the given
     * callbacks.
     */
    public void getChallengeInfo(int challangeId, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        Logs.printLog(TAG, "requesting getChallengeInfo ==");
        requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        requestDispatcher.setModelEnums(ModelEnums.CHALLENGE_INFO);
        requestDispatcher.setRequestType(Request.Method.GET);
        String url = WebDefines.getRequestUrl(ModelEnums.CHALLENGE_INFO, Request.Method.GET);
        Logs.printLog(TAG," getChallengeInfo == url ==  "+url);
        url = url + "=" + challangeId;
        requestDispatcher.setWebUrl(url);
        requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        requestDispatcher.setInputParamsObject(null);
        requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
    }
}
