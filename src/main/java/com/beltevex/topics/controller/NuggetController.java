/*
 * Requests a knowledge nugget from the server at a given URL by configuring the RequestDispatcher
 * obtained from getInstance and then dispatching the request. Nothing is returned from the call.
 * Results and errors go to the two callbacks given to the constructor, which are passed to
 * dispatchRequest along with the activity.
 */
package com.beltevex.topics.controller;

import android.app.Activity;

import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.config.enums.RequestEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.requesthandler.RequestDispatcher;
import com.beltevex.application.util.Logs;

/**
 * @Code this class is used to get nuggets from server
 */
public class NuggetController {

    private final String TAG;
    private Activity activity;
    private OnResponseReceived onResponseReceived;
    private RequestDispatcher requestDispatcher;
    private OnServerApiError onServerApiError;

    /**
     * The activity and both callbacks are kept for the controller's lifetime and reused for every
     * request it sends.
     */
    public NuggetController(Activity activity, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.TAG = NuggetController.class.getSimpleName();
        this.activity = activity;
        this.requestDispatcher = RequestDispatcher.getInstance();
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
    }

    public void getKnowledgeNugget(String url) {
        Logs.printLog(this.TAG, "requesting getnugget from server");
        // Every setting is written before dispatchRequest, which is called last. Each call sets
        // all of these fields again, so they hold this request's values rather than those of an
        // earlier request on the same dispatcher.
        this.requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        this.requestDispatcher.setModelEnums(ModelEnums.KNOWLEDGE_NUGGET);
        this.requestDispatcher.setRequestType(0);
        Logs.printLog(this.TAG, " getKnowledgeNugget == url ==  " + url);
        this.requestDispatcher.setWebUrl(url);
        this.requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        // The URL is the only input that varies per request; the input params object is always
        // null.
        this.requestDispatcher.setInputParamsObject(null);
        this.requestDispatcher.dispatchRequest(this.activity, this.onResponseReceived, this.onServerApiError);
    }
}
