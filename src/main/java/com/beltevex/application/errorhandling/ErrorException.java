package com.beltevex.application.errorhandling;

import android.content.Context;
import android.content.Intent;

import com.beltevex.R;
import com.beltevex.application.util.Logs;

/**
 * ErrorException.class is custom exception;
 * constructors accept a message string, context etc.
 */
public class ErrorException extends Exception {

    /**
     * TAG - Debugging purpose
     */
    private final String TAG = ErrorException.class.getSimpleName();

    /**
     * Initialised ErrorException.class for an error in the server response
     *
     * @param context Context
     */
    public ErrorException(Context context) {
        // These constructors only log. Nothing is passed to super, so getMessage() returns null
        // for exceptions built this way.
        Logs.printError(TAG, "Error occurred from server response");
    }

    /**
     * Initialised ErrorException.class with data
     *
     * @param context Context
     * @param data    String
     */
    public ErrorException(Context context, String data) {
        Logs.printError(TAG, context.getResources().getString(R.string.error_server_response));
    }

    /**
     * Initialised ErrorException.class with an int code
     *
     * @param context Context
     * @param exit    int
     */
    public ErrorException(Context context, int exit) {
        Logs.printError(TAG, context.getResources().getString(R.string.error_server_response));
    }

    /**
     * Initialised ErrorException.class with a message
     *
     * @param errorType String
     */
    public ErrorException(String errorType) {
        // Only this constructor sets the exception message. getMessage() returns errorType.
        super(errorType);
    }

    /**
     * CallErrorActivity
     *
     * @param context   Context
     * @param errorType Data to display
     */
    private void callErrorActivity(Context context, String errorType) {
        Intent errorIntent = new Intent(context, ErrorActivity.class);
        // NEW_TASK allows starting from a non-activity context. CLEAR_TASK drops the existing back
        // stack.
        errorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        errorIntent.putExtra("errorMessage", errorType);
        context.startActivity(errorIntent);
        System.exit(0);
    }

}
