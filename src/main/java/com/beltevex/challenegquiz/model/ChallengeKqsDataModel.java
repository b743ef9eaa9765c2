/*
 * Models the "kqs" block of a challenge: its id, score, state and the list of questions read from
 * the "questions" key. challengeId has no JSON annotation and links the block back to its
 * challenge when code sets it. toString also writes a log line.
 */
package com.beltevex.challenegquiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ChallengeKqsDataModel extends BaseDataModel {
    private static final String TAG = ChallengeKqsDataModel.class.getSimpleName();

    @JsonProperty("questions")
    public List<ChallengeQuestionDataModel> challengeQuestionDataModelList;
    @JsonProperty("id")
    public int id;

    @JsonProperty("score")
    public int score;

    @JsonProperty("state")
    public int state;
    /**
     * Public and unannotated, so it has no snake_case key; it stays 0 unless setChallengeId or a
     * JSON field with this exact name sets it.
     */
    public int challengeId;

    @Override
    public String toString() {
        // Logs the fields and the question count, printing 0 when the list is null so this log
        // line does not fail on a missing list; the returned string is still the inherited one.
        Logs.printLog(TAG, "id == " + id + "score == " + score + " state ==" + state + " challengeQuestionDataModelList == " + (challengeQuestionDataModelList == null ? 0 : challengeQuestionDataModelList.size()));
        return super.toString();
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<ChallengeQuestionDataModel> getChallengeQuestionDataModelList() {
        return challengeQuestionDataModelList;
    }

    public void setChallengeQuestionDataModelList(List<ChallengeQuestionDataModel> challengeQuestionDataModelList) {
        this.challengeQuestionDataModelList = challengeQuestionDataModelList;
    }

    @Override
    public void insert(Context context) {

    }
}
