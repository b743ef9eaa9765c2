/*
 * Models one question in a challenge's kqs block: its id, points, state, answer state, text and
 * the list of answer options from JSON. Two values live outside the JSON keys: challengeKQsId,
 * which links the question to its kqs block, and answeredOptionId, which holds an option id set
 * from code.
 */
package com.beltevex.challenegquiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ChallengeQuestionDataModel extends BaseDataModel {
    @JsonProperty("id")
    public int id;

    @JsonProperty("q_points")
    public int qPoints;

    @JsonProperty("state")
    public int state;


    @JsonProperty("answer_state")
    public int answerState;

    /**
     * Has no JSON key; it stays 0 until setChallengeKQsId is called.
     */
    public int challengeKQsId;


    /**
     * Starts at -1 rather than 0, so a stored option id can be told apart from the unset default,
     * provided no option id is -1.
     */
    int answeredOptionId = -1;

    @JsonProperty("text")
    public String text;

    @JsonProperty("options")
    public List<ChallengeQuestionOptionDataModel> optionsDataModelList;

    public int getAnsweredOptionId() {
        return answeredOptionId;
    }

    public void setAnsweredOptionId(int answeredOptionId) {
        this.answeredOptionId = answeredOptionId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Named getqPoints for the qPoints field; the JSON key is still "q_points", taken from the
     * field annotation.
     */
    public int getqPoints() {
        return qPoints;
    }

    public void setqPoints(int qPoints) {
        this.qPoints = qPoints;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAnswerState() {
        return answerState;
    }

    public void setAnswerState(int answerState) {
        this.answerState = answerState;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<ChallengeQuestionOptionDataModel> getOptionsDataModelList() {
        return optionsDataModelList;
    }

    public void setOptionsDataModelList(List<ChallengeQuestionOptionDataModel> optionsDataModelList) {
        this.optionsDataModelList = optionsDataModelList;
    }


    public int getChallengeKQsId() {
        return challengeKQsId;
    }

    public void setChallengeKQsId(int challengeKQsId) {
        this.challengeKQsId = challengeKQsId;
    }

    @Override
    public void insert(Context context) {

    }
}
