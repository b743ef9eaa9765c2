/*
 * Flat copy of a challenge's values that can travel wherever java.io.Serializable is required. It
 * repeats the scalar fields of ChallengeDataModel and its timeRemaining, but replaces the nested
 * kqs object with just its id in kqsId, so no list of questions is serialized with it.
 */
package com.beltevex.challenegquiz.model;

import java.io.Serializable;

public class ChallengeIntermediateDataModel implements Serializable {

    /**
     * challengeId and id are separate values, mirroring the "challenge_id" and "id" keys of
     * ChallengeDataModel.
     */
    private int challengeId;
    private int id;
    private int timeLimit;
    private int noOfQuestions;
    private int skillSetId;
    private int maxPoints;
    private int points;
    /**
     * Holds only the id of the kqs block; the block itself and its questions are not kept here.
     */
    private int kqsId;
    private String challengeType;
    /**
     * Kept as a long to match the value that OnTimerStopped.onFinish passes and that
     * ChallengeDataModel stores.
     */
    private long timeRemaining;

    public long getTimeRemaining() {
        return timeRemaining;
    }

    public void setTimeRemaining(long timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public int getKqsId() {
        return kqsId;
    }

    public void setKqsId(int kqsId) {
        this.kqsId = kqsId;
    }

    public String getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(String challengeType) {
        this.challengeType = challengeType;
    }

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

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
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
}
