/*
 * Jackson-mapped reply sent after a challenge is created, carrying the challenge under the key
 * challenge and a text message. It extends BaseDataModel and overrides its insert hook only to
 * write a log line.
 */
package com.beltevex.challengeOpponent.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class CreatedChallengeResponseDataModel extends BaseDataModel {

    /**
     * The simple class name serves both as the log tag and as the prefix of the logged text.
     */
    private static final String TAG = CreatedChallengeResponseDataModel.class.getSimpleName();



    @JsonProperty("challenge")
    public ChallengeDataModel challengeDataModel;

    /**
     * With NON_EMPTY inclusion, a null or empty message is dropped when this object is written to
     * JSON.
     */
    @JsonProperty("message")
    public String message;


    public CreatedChallengeResponseDataModel() {
    }


    public ChallengeDataModel getChallengeDataModel() {
        return challengeDataModel;
    }

    public void setChallengeDataModel(ChallengeDataModel challengeDataModel) {
        this.challengeDataModel = challengeDataModel;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    @Override
    public void insert(Context context) {
        // Logs the class name followed by insert and persists nothing.
        Logs.printLog(TAG, TAG + " insert ");

    }
}
