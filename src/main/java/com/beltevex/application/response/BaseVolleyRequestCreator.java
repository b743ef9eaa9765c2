/*
 * Builds Volley requests without queueing them; the caller queues whatever is returned. The JSON
 * factory picks a request class from the response type, wires success to CommonResponse and
 * failure to CommonError, and adds the shared Accept header. The image factory pairs an
 * ImageRequest with ImageResponse and ImageError.
 */
package com.beltevex.application.response;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.errorhandling.CommonError;
import com.beltevex.application.errorhandling.ImageError;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.requesthandler.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseVolleyRequestCreator {

    public static Request createCorrespondingRequestObject(String url, ResponseTypeEnums responseTypeEnums, final Context context, int requestType, final ModelEnums modelEnums, JSONObject inputParamsObject, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        Request request = null;
        // Only JSON_OBJECT and JSON_ARRAY produce a request; STRING and any other value leave it
        // null, so the caller gets null back.
        switch (responseTypeEnums) {
            case STRING:
                request = null;
                break;
            case JSON_OBJECT:
                request = new JsonObjectRequest(requestType, url,inputParamsObject, new CommonResponse(context, modelEnums, onResponseReceived, onServerApiError), new CommonError(context, onResponseReceived)) {
                    // Volley calls this when it sends the request, so the Accept header is built
                    // fresh for each send.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        RequestParams params = new RequestParams();
                        return new HashMap<>(params.getRequestParams(context));
                    }
                };
                break;

            case JSON_ARRAY:
                request = new JsonArrayRequest(requestType, url,inputParamsObject, new CommonResponse(context, modelEnums, onResponseReceived, onServerApiError), new CommonError(context, onResponseReceived)) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        RequestParams params = new RequestParams();
                        return new HashMap<>(params.getRequestParams(context));
                    }
                };
                break;
        }
        return request;
    }

    public static Request imageRequestObject(String url, ResponseTypeEnums responseTypeEnums, final Context context,int position) {
        // A width and height of 0 tell Volley to decode the bitmap at full size without scaling.
        // The position travels to ImageResponse, which uses it to name the saved file.
        ImageRequest imageRequest = new ImageRequest(url, new ImageResponse(context, position),
                0, 0, null, new ImageError(context));
        return imageRequest;
    }

}
