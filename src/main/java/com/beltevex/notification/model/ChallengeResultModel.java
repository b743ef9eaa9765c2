/*
 * Jackson-mapped outcome of a finished challenge, combining the challenge details with the skill
 * set, both participants as ChallengerModel and OpponentModel, the winner id and a total score.
 * NON_EMPTY tells Jackson to leave null and empty values out when writing this object to JSON;
 * reading is unaffected. The no-argument constructor and setters let Jackson build it from a
 * response, and Serializable lets it travel in an Intent extra as long as the nested types are
 * serializable too.
 */
package com.beltevex.notification.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ChallengeResultModel implements Serializable {
    @JsonProperty("challenge_id")
    int challengeId;

    @JsonProperty("challenge_type")
    String challengeType;

    /**
     * An int here, unlike the String time_limit in ChallengeInfoModel.
     */
    @JsonProperty("time_limit")
    int timeLimit;

    @JsonProperty("no_of_questions")
    int noOfQuestions;

    @JsonProperty("skill_set")
    public SkillsetModel skillSetDataModel;

    @JsonProperty("challenger")
    public ChallengerModel challengerDataModel;

    @JsonProperty("opponent")
    public OpponentModel challengedOpponentDataModel;

    /**
     * Boxed Integer so an absent or null winner_id stays null instead of becoming 0; callers must
     * check for null before unboxing it.
     */
    @JsonProperty("winner_id")
    Integer winnerId;

    /**
     * A primitive, so a missing total_score reads as 0.
     */
    @JsonProperty("total_score")
    int totalScore;


    public ChallengeResultModel() {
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

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public int getNoOfQuestions() {
        return noOfQuestions;
    }

    public void setNoOfQuestions(int noOfQuestions) {
        this.noOfQuestions = noOfQuestions;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public SkillsetModel getSkillSetDataModel() {
        return skillSetDataModel;
    }

    public void setSkillSetDataModel(SkillsetModel skillSetDataModel) {
        this.skillSetDataModel = skillSetDataModel;
    }

    public ChallengerModel getChallengerDataModel() {
        return challengerDataModel;
    }

    public void setChallengerDataModel(ChallengerModel challengerDataModel) {
        this.challengerDataModel = challengerDataModel;
    }

    public OpponentModel getChallengedOpponentDataModel() {
        return challengedOpponentDataModel;
    }

    public void setChallengedOpponentDataModel(OpponentModel challengedOpponentDataModel) {
        this.challengedOpponentDataModel = challengedOpponentDataModel;
    }

    public Integer getWinnerId() {
        return winnerId;
    }

    public void setWinnerId(Integer winnerId) {
        this.winnerId = winnerId;
    }
}
