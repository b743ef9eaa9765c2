/*
 * Data model for a redeem reply: Jackson maps the JSON keys "message" and "success" onto its two
 * fields, and RedeemResponse creates one as a placeholder before parsing.
 */
package com.beltevex.rewards.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

public class RedeemModel extends BaseDataModel {
    private String TAG = RedeemModel.class.getSimpleName();

    @JsonProperty("message")
    String message;

    /**
     * A primitive, so it stays false when the key is absent from the JSON.
     */
    @JsonProperty("success")
    boolean success;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Only logs; the model is not persisted.
     */
    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, TAG + " == insert = =  ");
    }
}
