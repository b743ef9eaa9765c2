/*
 * Wraps a challenge under the JSON "challenge" key and is the place where it gets saved: insert
 * hands the inner ChallengeDataModel to the SalesDbManager singleton.
 */
package com.beltevex.challenegquiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;
import com.beltevex.database.SalesDbManager;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ParentChallengeDataModel extends BaseDataModel {

    private static final String TAG = ParentChallengeDataModel.class.getSimpleName();
    @JsonProperty("challenge")
    public ChallengeDataModel challengeDataModel;

    public ChallengeDataModel getChallengeDataModel() {
        return challengeDataModel;
    }

    public void setChallengeDataModel(ChallengeDataModel challengeDataModel) {
        this.challengeDataModel = challengeDataModel;
    }

    /**
     * Passes the inner model on even when it is null, for example when the "challenge" key was
     * absent; insertChallenge decides what happens in that case.
     */
    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, "Inside insert of");
        SalesDbManager.getInstance(context).insertChallenge(getChallengeDataModel());
    }
}
