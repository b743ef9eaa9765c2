/*
 * Jackson fills the public field from the reply's "challenge" key, and the getter hands the same
 * object on. insert only writes a log line, so none of the challenge info is stored. With
 * NON_EMPTY, a null challenge is left out when the model is serialized back.
 */
package com.beltevex.notification.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

/**
 * Wrapper for the response's challenge object. It travels as the "challengeInfo" extra.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ParentChallengeInfoModel extends BaseDataModel {
    private static final String TAG = ParentChallengeInfoModel.class.getSimpleName();

    @JsonProperty("challenge")
    public ChallengeInfoModel challengeInfoModel;

    public ChallengeInfoModel getChallengeInfoModel() {
        return challengeInfoModel;
    }

    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, TAG + " == insert = =  ");
    }
}
