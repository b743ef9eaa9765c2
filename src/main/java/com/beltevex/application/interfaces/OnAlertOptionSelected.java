package com.beltevex.application.interfaces;

public interface OnAlertOptionSelected {
    /**
     * Called with true for the positive button, false for the negative one.
     */
    void onAlertOptionSelected(boolean isOkSelected);
}
