package com.beltevex.application.interfaces;

public interface OnServerApiError {
    /**
     * Called when the server answered with an error, with its message.
     */
    void onServerApiError(String errorMessage);
}
