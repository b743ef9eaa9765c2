/*
 * Sends data requests from one shared, lazily created instance. Callers first set the request
 * source, URL, response type, model, file name, body and method through the setters, then call a
 * dispatchRequest overload, which reads those fields and routes by source. Network work goes to
 * the Volley queue through BaseVolleyRequestCreator, asset files go to a BaseAsync task, and the
 * database source does nothing. Because the instance is shared, each setting stays in place from
 * one dispatch to the next until a setter replaces it.
 */
package com.beltevex.application.requesthandler;

import android.content.Context;

import com.beltevex.application.async.BaseAsync;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.config.enums.RequestEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.request.VolleySingleton;
import com.beltevex.application.response.BaseVolleyRequestCreator;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.Util;

import org.json.JSONObject;

public class RequestDispatcher {
    /**
     * Static, so the creator is made once, together with the singleton in getInstance.
     */
    private static BaseVolleyRequestCreator baseVolleyRequestCreator;
    public static final String TAG = RequestDispatcher.class.getSimpleName();
    private static RequestDispatcher instance;
    private String webUrl = null;
    private boolean isNetworkAvailable = false;
    private ResponseTypeEnums responseTypeEnums;
    /**
     * Passed to Volley as the HTTP method; the default 0 is Volley's Request.Method.GET.
     */
    private int requestType = 0;
    private ModelEnums modelEnums;
    private String fileName = null;
    private RequestEnums requestEnum;
    private JSONObject inputParamsObject;
    OnServerApiError onServerApiError;
    private RequestDispatcher(){}

    public static RequestDispatcher getInstance() {
        // The object is created on first use only; later calls return the same dispatcher and the
        // same request creator.
        if (instance == null) {
            instance = new RequestDispatcher();
            baseVolleyRequestCreator = new BaseVolleyRequestCreator();
        }
        return instance;
    }

    public ResponseTypeEnums getResponseTypeEnums() {
        return responseTypeEnums;
    }

    public void setResponseTypeEnums(ResponseTypeEnums responseTypeEnums) {
        this.responseTypeEnums = responseTypeEnums;
    }

    public boolean isNetworkAvailable() {
        return isNetworkAvailable;
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        isNetworkAvailable = networkAvailable;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public ModelEnums getModelEnums() {
        return modelEnums;
    }

    public void setModelEnums(ModelEnums modelEnums) {
        this.modelEnums = modelEnums;
    }

    public RequestEnums getRequestEnum() {
        return requestEnum;
    }

    public void setRequestEnum(RequestEnums requestEnum) {
        this.requestEnum = requestEnum;
    }



    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public JSONObject getInputParamsObject() {
        return inputParamsObject;
    }

    public void setInputParamsObject(JSONObject inputParamsObject) {
        this.inputParamsObject = inputParamsObject;
    }


    /**
     * The error callback is used only for this request and is cleared from the shared instance
     * afterwards.
     */
    public void dispatchRequest(Context context, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.onServerApiError = onServerApiError;
        try {
            dispatchRequest(context,onResponseReceived);
        } finally {
            // The request built inside has already captured the callback, so clearing the field
            // only keeps it from reaching later dispatches that pass no callback.
            this.onServerApiError = null;
        }
    }
    /**
     * Queues an image download whose position is handed to ImageResponse and ends up in the saved
     * file's name. Only the NETWORK source is handled, and requestEnum must be set, because
     * switching on a null enum throws NullPointerException.
     */
    public void dispatchRequest(Context context, int position) {

        // dispatch request on the basis of request enums from here
        switch (requestEnum) {
            case NETWORK:
                VolleySingleton.getInstance(context).addToRequestQueue(baseVolleyRequestCreator.imageRequestObject(webUrl, responseTypeEnums, context, position));
                break;

            default:
                Logs.printLog(TAG, "please set valid request enum");

        }
    }

    /**
     * Routes by requestEnum, which must be non-null before the call. The response callback goes to
     * whichever async task or Volley request is built. The error callback is taken from the field,
     * which is null unless the three-argument overload set it.
     */
    public void dispatchRequest(Context context, OnResponseReceived onResponseReceived) {

        // dispatch request on the basis of request enums from here
        switch (requestEnum) {
            case DATABASE:
                break;
            case ASSET:
                if (Util.isValid(fileName)) {
                    BaseAsync baseAsync = new BaseAsync(context, onResponseReceived, fileName, modelEnums, false);
                    baseAsync.execute();
                } else {
                    Logs.printError(TAG, "please set valid file name");
                }
                break;
            case NETWORK:
                // Every request setting is read from the fields at this moment, so all setters
                // must run before dispatching.
                VolleySingleton.getInstance(context).addToRequestQueue(baseVolleyRequestCreator.createCorrespondingRequestObject(webUrl, responseTypeEnums, context, requestType, modelEnums, inputParamsObject, onResponseReceived, onServerApiError));
                break;

            default:
                Logs.printLog(TAG, "please set valid request enum");

        }
    }
    public void setRequestType(int type) {
        this.requestType = type;
    }

}
