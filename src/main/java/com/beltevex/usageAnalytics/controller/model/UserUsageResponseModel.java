/*
 * Response model holding a success flag and a message for a usage-statistics upload. Its insert
 * has an empty body, so inserting this model stores nothing.
 */
package com.beltevex.usageAnalytics.controller.model;

import android.content.Context;

import com.beltevex.application.base.model.BaseDataModel;

public class UserUsageResponseModel extends BaseDataModel {

    public UserUsageResponseModel() {
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    boolean success;
    String message;

    @Override
    public void insert(Context context) {
        //the user usage response is not stored
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
