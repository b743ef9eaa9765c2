/*
 * Holds the message text of a challenge-update reply, bound by Jackson to the JSON key message and
 * left out of serialized output when null or empty.
 */
package com.beltevex.challengeOpponent.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class UpdatedChallengeResponseDataModel extends BaseDataModel {
    @JsonProperty("message")
    public String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Jackson uses this no-argument constructor to build the instance before it sets message.
     */
    public UpdatedChallengeResponseDataModel() {
    }

    @Override
    public void insert(Context context) {

    }
}
