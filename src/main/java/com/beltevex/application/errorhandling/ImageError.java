package com.beltevex.application.errorhandling;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * ImageError.class is extending Response.ErrorListener, listens response/exception
 * errors/Exception- network error for image requests and ignores them
 */
public class ImageError implements Response.ErrorListener {

    /**
     * TAG - Debugging purpose
     */
    private static final String TAG = CommonError.class.getSimpleName();

    /**
     * context - context of caller
     */
    private Context context;


    /**
     * Constructor for initialization
     *
     * @param context            context of caller
     */
    public ImageError(Context context) {
        // The context is only stored. Errors are dropped, so a failed image load shows no toast,
        // calls no callback and does not dismiss any progress dialog.
        this.context = context;
    }

    /**
     * On exception occurred
     * @param error type of error/Exception occurred
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // image load errors are ignored
    }
}
