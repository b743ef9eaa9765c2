/*
 * Builds a fresh header map on each call, holding only an Accept header that asks the server for
 * JSON.
 */
package com.beltevex.application.requesthandler;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    private static final String TAG = RequestParams.class.getSimpleName();

    public Map<String, String> getRequestParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        return params;
    }
}
