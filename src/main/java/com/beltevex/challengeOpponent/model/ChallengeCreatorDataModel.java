/*
 * Mutable holder collecting the settings for a new challenge: opponent id, skill set id, question
 * count, time limit and challenge type. It has no validation or Jackson annotations, and it
 * implements Serializable so the whole object can go through Java serialization.
 */
package com.beltevex.challengeOpponent.model;

import java.io.Serializable;

public class ChallengeCreatorDataModel implements Serializable {

    int opponentId;
    int skillSetId;
    int no_of_questions;
    int time_limit;
    String challenge_type;

    /**
     * Until the setters run, every int stays zero and challenge_type stays null.
     */
    public ChallengeCreatorDataModel() {
    }

    public int getSkillSetId() {
        return skillSetId;
    }

    public void setSkillSetId(int skillSetId) {
        this.skillSetId = skillSetId;
    }

    public int getOpponentId() {
        return opponentId;
    }

    public void setOpponentId(int opponentId) {
        this.opponentId = opponentId;
    }

    public int getNo_of_questions() {
        return no_of_questions;
    }

    public void setNo_of_questions(int no_of_questions) {
        this.no_of_questions = no_of_questions;
    }

    public String getChallenge_type() {
        return challenge_type;
    }

    public void setChallenge_type(String challenge_type) {
        this.challenge_type = challenge_type;
    }

    public int getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(int time_limit) {
        this.time_limit = time_limit;
    }
}
