/*
 * Holds the message and status that Jackson fills from a JSON response. insert turns these into
 * the error flag and error message kept by BaseDataModel. insert reads the fields, so it must run
 * after they are filled; before that both are null, which gives an error state with the generic
 * message.
 */
package com.beltevex.application.errorhandling;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.R;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

public class ErrorModel extends BaseDataModel {

    private static final String TAG = ErrorModel.class.getSimpleName();

    /**
     * Jackson maps the JSON keys "message" and "status" onto these fields by annotation, so the
     * Java field names can change without breaking parsing.
     */
    @JsonProperty("message")
    String message;

    @JsonProperty("status")
    String status;

    public ErrorModel() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * This insert only sets the base model's error state from the parsed fields.
     */
    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, String.valueOf(getStatus()));
        // A missing status marks an error. The match ignores case, so "SUCCESS" counts as
        // no error; any other value, including an empty one, marks an error.
        if ("success".equalsIgnoreCase(getStatus())) {
            Logs.printError(TAG, " error model status is ==  " + getStatus() +
                    "  setting it error for base model == false  i.e.  no " +
                    "error in response, parse for correct enum");

            super.setError(false);
        } else {
            Logs.printError(TAG, " error model status is ==  " + getStatus() +
                    "  setting it error for basemodel == true");

            super.setError(true);
        }
        try {
            // A null message falls back to the generic error string, so {"status":"success"}
            // yields error false with that generic text.
            if (getMessage() != null) {
                super.setErrorMessage(getMessage());
            } else {
                super.setErrorMessage(context.getString(R.string.error_occurred));
            }
        } catch (Exception e) {
            // If getString or the setter throws, the error flag set above stays in place and only
            // the message may be missing.
            Logs.printError(TAG, "error ");
        }
    }
}
