/*
 * Holds the reply to a flash quiz update: a status code and a message, each bound from the JSON
 * key of the same name.
 */
package com.beltevex.flashquiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;

/**
 * A null or empty message is left out when this object is serialized.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class UpdatedFlashQuizDataModel extends BaseDataModel {
    @JsonProperty("status")
    public int status;
    @JsonProperty("message")
    public String message;

    public UpdatedFlashQuizDataModel() {
        super();
    }

    @Override
    public void insert(Context context) {

    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
