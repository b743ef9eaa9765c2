package com.beltevex.application.errorhandling;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.beltevex.R;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.Util;

import java.net.ConnectException;

/**
 * CommonError.class is extending Response.ErrorListener, listens response/exception
 * errors/Exception- network error and send error, callback to onResponseReceived for
 * error for further action implementation
 */
public class CommonError implements Response.ErrorListener {

    /**
     * TAG - Debugging purpose
     */
    private static final String TAG = CommonError.class.getSimpleName();

    /**
     * context - context of caller
     */
    private Context context;

    /**
     * onResponseReceived- callback when error /exception occurred
     */
    private OnResponseReceived onResponseReceived;

    /**
     * msg - error message to be display to user as toast message
     */
    private String msg;

    /**
     * Constructor for initialization
     *
     * @param context            context of caller
     * @param onResponseReceived callback when error /exception occurred
     */
    public CommonError(Context context, OnResponseReceived onResponseReceived) {

        this.context = context;
        // Must not be null: every error ends by calling onErrorReceived, after the toast has been
        // shown.
        this.onResponseReceived = onResponseReceived;
    }

    /**
     * @param error type of error/Exception occurred
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Stays -1 when there is no network response, such as a timeout or no connection. Only a
        // reply from the server sets a real HTTP code.
        int statusCode = -1;
        if (error.networkResponse != null) {
            statusCode = error.networkResponse.statusCode;
        }

        Logs.printLog(TAG, "CommonError ==  " +
                "onErrorResponse " +
                "  cause == " + error.getCause() + "   message == " +
                error.getMessage() + "   class == " + error.getClass() + "    statusCode == " + statusCode);

        // check for the error type
        if (error instanceof NetworkError) {
            /** NetworkError
             * Indicates that there was a network error when performing a Volley request.
             */
            Logs.printError(TAG, "Check the NetworkError error type");
            // Order matters. In Volley, NoConnectionError is a subclass of NetworkError, so it is
            // handled by this branch and gets this message.
            msg = context.getString(R.string.network_connection_issue);
        } else if (error instanceof ServerError) {
            /**  ServerError
             * Indicates that the server responded with an error response.
             */
            Logs.printError(TAG, "Check the ServerError error type");
            msg = context.getString(R.string.server_error);
        } else if (error instanceof NoConnectionError) {
            /** NoConnectionError
             *  Indicates that there was no connection when performing a Volley request.
             */
            Logs.printError(TAG, "Check the NoConnectionError error type");
            msg = context.getString(R.string.network_connection_issue);
        } else if (error instanceof AuthFailureError) {
            /** AuthFailureError
             * Error indicating that there was an authentication failure when performing a Request.
             */
            Logs.printError(TAG, "Check the AuthFailureError error type");
            msg = context.getString(R.string.network_connection_issue);
        } else if (error instanceof ParseError) {
            Logs.printError(TAG, "Check the ParseError error type");
            // Parse, server and timeout failures share the server message. Connection,
            // authentication and unknown failures share the connection message.
            msg = context.getString(R.string.server_error);
        } else if (error instanceof TimeoutError) {
            /** TimeoutError
             * Error indicating that there was a timeout.
             */
            Logs.printError(TAG, "Check the TimeoutError error type");
            msg = context.getString(R.string.server_error);
        } else {
            Logs.printError(TAG, "Check the error type");
            msg = context.getString(R.string.network_connection_issue);
        }

        // This is only an extra log. The message chosen above is not changed.
        if (error.getCause() instanceof ConnectException) {
            Logs.printError(TAG, "Connect Exception - Please check for gra connection");
        }
        // show toast as required message
        Util.showToast(context, msg);
        // callback when error occurred
        onResponseReceived.onErrorReceived(msg, error);
    }
}
