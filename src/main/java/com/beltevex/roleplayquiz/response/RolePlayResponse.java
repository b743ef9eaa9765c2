/*
 * Receives JSON responses from Volley requests as a Response.Listener, keeping the Android Context
 * passed in at construction.
 */
package com.beltevex.roleplayquiz.response;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class RolePlayResponse implements Response.Listener<JSONObject> {

    private Context context;

    public RolePlayResponse(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(JSONObject response) {

    }
}
