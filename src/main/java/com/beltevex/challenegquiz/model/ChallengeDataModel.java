/*
 * Holds one challenge as Jackson maps it from JSON: its ids, time limit, question count, skill
 * set, point totals, type, and the nested kqs block with its questions. Besides the JSON fields it
 * carries timeRemaining, which is set from code through its setter. ParentChallengeDataModel wraps
 * it under the "challenge" key and saves it.
 */
package com.beltevex.challenegquiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;

/**
 * Serialization skips properties that Jackson counts as empty, such as a null challengeType or
 * kqs.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ChallengeDataModel extends BaseDataModel {

    @JsonProperty("challenge_id")
    public  int challengeId;
    private static final String TAG = ChallengeDataModel.class.getSimpleName();

    @JsonProperty("id")
    public int id;

    @JsonProperty("time_limit")
    public int timeLimit;

    @JsonProperty("no_of_questions")
    public int noOfQuestions;

    @JsonProperty("skill_set_id")
    public int skillSetId;

    @JsonProperty("max_points")
    public int maxPoints;

    @JsonProperty("points")
    public int points;

    /**
     * Package-private, yet still bound to "challenge_type" because the explicit JsonProperty makes
     * Jackson use the field.
     */
    @JsonProperty("challenge_type")
    String challengeType;

    /**
     * Has no snake_case JSON key like the other fields; it is reached only through its getter and
     * setter.
     */
    private long timeRemaining;


    /**
     * Nested object under "kqs"; it stays null when that key is absent.
     */
    @JsonProperty("kqs")
    public ChallengeKqsDataModel challengeKQSDataModel;


    public int getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(int challengeId) {
        this.challengeId = challengeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getSkillSetId() {
        return skillSetId;
    }

    public void setSkillSetId(int skillSetId) {
        this.skillSetId = skillSetId;
    }

    public int getMaxPoints() {
        return maxPoints;
    }

    public void setMaxPoints(int maxPoints) {
        this.maxPoints = maxPoints;
    }

    public String getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(String challengeType) {
        this.challengeType = challengeType;
    }


    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public ChallengeKqsDataModel getChallengeKQSDataModel() {
        return challengeKQSDataModel;
    }

    public void setChallengeKQSDataModel(ChallengeKqsDataModel challengeKQSDataModel) {
        this.challengeKQSDataModel = challengeKQSDataModel;
    }

    public long getTimeRemaining() {
        return timeRemaining;
    }

    public void setTimeRemaining(long timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    /**
     * Does nothing here; the database insert for a challenge runs from
     * ParentChallengeDataModel.insert, which passes this object on.
     */
    @Override
    public void insert(Context context) {

    }
}
