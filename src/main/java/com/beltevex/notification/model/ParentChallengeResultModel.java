/*
 * Jackson fills the public field from the reply's "challenge" key, and the getter hands that
 * result object on unchanged. insert only writes a log line, so the challenge result is never
 * stored. With NON_EMPTY, a null result is left out when the model is serialized back.
 */
package com.beltevex.notification.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

/**
 * Wrapper for the response's challenge result. It travels as the "challengeResult" extra.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ParentChallengeResultModel extends BaseDataModel {
    private static final String TAG = ParentChallengeResultModel.class.getSimpleName();

    @JsonProperty("challenge")
    public ChallengeResultModel challengeResultModel;

    public ChallengeResultModel getChallengeResultModel() {
        return challengeResultModel;
    }

    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, TAG + " == insert = =  ");
    }
}
