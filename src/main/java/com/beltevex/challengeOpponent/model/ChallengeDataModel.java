/*
 * Jackson-mapped description of a created challenge: its numeric id plus nested challenger, skill
 * set and opponent objects, each bound to a snake_case JSON key. Fields are public and also have
 * plain getters and setters, and NON_EMPTY inclusion leaves null references out when the object is
 * written back to JSON.
 */
package com.beltevex.challengeOpponent.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.model.ChallengerDataModel;
import com.beltevex.application.model.OpponentDataModelChallengeCreated;
import com.beltevex.application.model.SkillSetModelChallengeCreated;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ChallengeDataModel implements Serializable {


    /**
     * The annotation on each public field sets the JSON key. Jackson pairs the field with its
     * getter and setter by the shared Java name, so all of them use that key.
     */
    @JsonProperty("challenge_id")
    public int challengeId;

    /**
     * Java serialization of this object also serializes the three nested objects, so it succeeds
     * only if their classes are Serializable too.
     */
    @JsonProperty("challenger")
    public ChallengerDataModel challengerDataModel;

    @JsonProperty("skill_set")
    public SkillSetModelChallengeCreated skillSetDataModel;

    @JsonProperty("opponent")
    public OpponentDataModelChallengeCreated challengedOpponentDataModel;


    /**
     * Jackson needs this no-arg constructor to create the object before it fills the fields from
     * JSON.
     */
    public ChallengeDataModel() {
    }


    public int getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(int challengeId) {
        this.challengeId = challengeId;
    }

    public ChallengerDataModel getChallengerDataModel() {
        return challengerDataModel;
    }

    public void setChallengerDataModel(ChallengerDataModel challengerDataModel) {
        this.challengerDataModel = challengerDataModel;
    }

    public SkillSetModelChallengeCreated getSkillSetDataModel() {
        return skillSetDataModel;
    }

    public void setSkillSetDataModel(SkillSetModelChallengeCreated skillSetDataModel) {
        this.skillSetDataModel = skillSetDataModel;
    }

    public OpponentDataModelChallengeCreated getChallengedOpponentDataModel() {
        return challengedOpponentDataModel;
    }

    public void setChallengedOpponentDataModel(OpponentDataModelChallengeCreated challengedOpponentDataModel) {
        this.challengedOpponentDataModel = challengedOpponentDataModel;
    }


}
