/*
 * Holds one step of a role play as parsed from the "steps" array: the scenario text, the step's
 * points and the list of RpOptionDataModel answers to choose from. rolePlayId and answeredOptionId
 * carry no @JsonProperty key, so they hold whatever the setters put there. answeredOptionId is an
 * int, the same type as the option id that OnRpOptionSelected passes and that
 * RpOptionDataModel.getOptionId returns. The question id arrives as a JSON string and is converted
 * to and from int on each get and set.
 */
package com.beltevex.roleplayquiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

import java.util.List;

/**
 * This class maintains the store roleplay questions data from api response
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class RpQuestionDataModel extends BaseDataModel {
    public static final String TAG = RpQuestionDataModel.class.getSimpleName();

    /**
     * Data members
     */
    int rolePlayId;
    /**
     * Stays 0 until setAnsweredOptionId is called.
     */
    int answeredOptionId;
    @JsonProperty("id")
    String questionId;

    @JsonProperty("state")
    int state;
    @JsonProperty("name")
    String stepName;
    @JsonProperty("scenario")
    String questionText;
    /**
     * An int, left at 0 when "step_points" is absent.
     */
    @JsonProperty("step_points")
    int questionBasePoints;
    /**
     * Keeps the JSON order and is null when "options" is absent; sorting it with
     * CustomOptionComparator puts the highest multiplier first.
     */
    @JsonProperty("options")
    List<RpOptionDataModel> rpOptionList;

    /**
     * Constructor
     */
    public RpQuestionDataModel() {

    }

    /**
     * Setters and getters
     */
    public int getAnsweredOptionId() {
        return answeredOptionId;
    }

    public void setAnsweredOptionId(int answeredOptionId) {
        this.answeredOptionId = answeredOptionId;
    }

    public int getRolePlayId() {
        return rolePlayId;
    }

    public void setRolePlayId(int rolePlayId) {
        this.rolePlayId = rolePlayId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Parses on every call, e.g. "3" gives 3; a null or non-numeric id throws
     * NumberFormatException.
     */
    public int getQuestionId() {
        return Integer.parseInt(questionId);
    }

    public void setQuestionId(int questionId) {
        this.questionId = String.valueOf(questionId);
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public int getQuestionBasePoints() {
        return questionBasePoints;
    }

    public void setQuestionBasePoints(int questionBasePoints) {
        this.questionBasePoints = questionBasePoints;
    }

    public List<RpOptionDataModel> getRpOptionList() {
        return rpOptionList;
    }

    public void setRpOptionList(List<RpOptionDataModel> rpOptionList) {
        this.rpOptionList = rpOptionList;
    }

    @Override
    public String toString() {
        // The fields go to the log only; the returned string comes from the superclass, not from
        // these fields.
        Logs.printLog(TAG, "rolePlayId= " + rolePlayId + " questionId= " + questionId + " stepName= " + stepName + " questionText= " + questionText + " questionBasePoints= " + questionBasePoints);
        return super.toString();
    }

    @Override
    public void insert(Context context) {
        // Only logs; nothing is stored.
        Logs.printLog(TAG, " == insert = =  ");
    }

}
