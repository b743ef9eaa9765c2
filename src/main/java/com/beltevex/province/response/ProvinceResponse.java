package com.beltevex.province.response;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/***
 * ProvinceResponse.java
 * <P>This class contains the onResponse method for province requests
 * </p>
 * 
 */
public class ProvinceResponse implements Response.Listener<JSONObject> {

	/**
	 * The context is stored when the listener is built, for use when the server's JSON response
	 * arrives.
	 */
	private Context context;

	public ProvinceResponse(Context context) {
		this.context = context;
	}

	/**
	 * @param response
	 *            This method handles response from server on request
	 */
	@Override
	public void onResponse(JSONObject response) {
	}
}
