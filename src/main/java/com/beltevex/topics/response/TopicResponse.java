/*
 * Volley listener that casts every incoming response to JSONObject and hands it to the JSONObject
 * overload, so a non-JSON response throws ClassCastException.
 */
package com.beltevex.topics.response;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class TopicResponse implements Response.Listener {

	private Context context;

	public TopicResponse(Context context) {
		this.context = context;
	}

	@Override
	public void onResponse(Object response) {
		onResponse((JSONObject) response);

	}

	public void onResponse(JSONObject response) {
	}
}
