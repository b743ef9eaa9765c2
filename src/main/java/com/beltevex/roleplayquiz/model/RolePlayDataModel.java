/*
 * Holds one role play parsed from an API response by Jackson: each @JsonProperty key fills the
 * field below it, and the "steps" array becomes a list of RpQuestionDataModel, each holding its
 * own list of RpOptionDataModel. The id arrives as a JSON string but is exposed as an int, so its
 * getter parses and its setter formats it on every call. The overridden toString and insert only
 * write to the log.
 */
package com.beltevex.roleplayquiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

import java.util.List;

/**
 * This class maintains the store roleplay data from api response
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class RolePlayDataModel extends BaseDataModel {
    public static final String TAG = RolePlayDataModel.class.getSimpleName();

    /**
     * Data members
     */
    @JsonProperty("min_score")
    int minScore;
    /**
     * Keeps the order of the JSON array; stays null when the response has no "steps" key, so
     * callers must check before iterating.
     */
    @JsonProperty("steps")
    List<RpQuestionDataModel> rpQuestionList;
    @JsonProperty("state")
    int state;
    @JsonProperty("score")
    int score;
    @JsonProperty("max_score")
    int maxScore;
    @JsonProperty("id")
    String rolePlayId;
    @JsonProperty("name")
    String name;
    int levelId;

    /**
     * Constructor
     */
    public RolePlayDataModel() {

    }

    /**
     * Setters and getters
     */

    public int getMinScore() {
        return minScore;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public List<RpQuestionDataModel> getRpQuestionList() {
        return rpQuestionList;
    }

    public void setRpQuestionList(List<RpQuestionDataModel> rpQuestionList) {
        this.rpQuestionList = rpQuestionList;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    /**
     * Parses on each call, e.g. "42" gives 42; a null or non-numeric stored id throws
     * NumberFormatException.
     */
    public int getRolePlayId() {
        return Integer.parseInt(rolePlayId);
    }

    public void setRolePlayId(int rolePlayId) {
        this.rolePlayId = String.valueOf(rolePlayId);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    @Override
    public String toString() {
        // The fields go to the log only; the returned string comes from the superclass and does
        // not contain them.
        Logs.printLog(TAG, "rolePlayId= " + rolePlayId + " name= " + name + " levelId= " + levelId);
        return super.toString();
    }

    @Override
    public void insert(Context context) {
        // Only logs; nothing is stored.
        Logs.printLog(TAG, " == insert = =  ");
    }

}
