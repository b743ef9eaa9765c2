/*
 * Jackson-mapped description of a created challenge: id, type, time limit, question count, and the
 * skill set, challenger and opponent records. Each JsonProperty ties a field to a snake_case JSON
 * key, and the public no-argument constructor lets Jackson instantiate the object before filling
 * its fields. Serializable lets the object be carried in an Intent extra, which only succeeds at
 * runtime if the three nested record types are serializable too.
 */
package com.beltevex.notification.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.model.ChallengerDataModel;
import com.beltevex.application.model.OpponentDataModelChallengeCreated;
import com.beltevex.application.model.SkillSetModelChallengeCreated;

import java.io.Serializable;

public class ChallengeInfoModel implements Serializable {
    /**
     * Primitive ints default to 0 when their key is absent from the JSON.
     */
    @JsonProperty("challenge_id")
    int challengeId;

    @JsonProperty("challenge_type")
    String challengeType;

    /**
     * Held as a String here, while ChallengeResultModel maps the same time_limit key to an int.
     */
    @JsonProperty("time_limit")
    String timeLimit;

    @JsonProperty("no_of_questions")
    int noOfQuestions;

    /**
     * The nested records are reachable both through these public fields and through their getters.
     */
    @JsonProperty("skill_set")
    public SkillSetModelChallengeCreated skillSetDataModel;

    @JsonProperty("challenger")
    public ChallengerDataModel challengerDataModel;

    @JsonProperty("opponent")
    public OpponentDataModelChallengeCreated challengedOpponentDataModel;

    public ChallengeInfoModel() {
    }


    public int getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(int challengeId) {
        this.challengeId = challengeId;
    }

    public String getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(String challengeType) {
        this.challengeType = challengeType;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public int getNoOfQuestions() {
        return noOfQuestions;
    }

    public void setNoOfQuestions(int noOfQuestions) {
        this.noOfQuestions = noOfQuestions;
    }

    public SkillSetModelChallengeCreated getSkillSetDataModel() {
        return skillSetDataModel;
    }

    public void setSkillSetDataModel(SkillSetModelChallengeCreated skillSetDataModel) {
        this.skillSetDataModel = skillSetDataModel;
    }

    public ChallengerDataModel getChallengerDataModel() {
        return challengerDataModel;
    }

    public void setChallengerDataModel(ChallengerDataModel challengerDataModel) {
        this.challengerDataModel = challengerDataModel;
    }

    public OpponentDataModelChallengeCreated getChallengedOpponentDataModel() {
        return challengedOpponentDataModel;
    }

    public void setChallengedOpponentDataModel(OpponentDataModelChallengeCreated challengedOpponentDataModel) {
        this.challengedOpponentDataModel = challengedOpponentDataModel;
    }
}
