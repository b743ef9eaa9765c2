/*
 * Holds one answer option of a role-play step, filled by Jackson from a question's "options"
 * array. The multiplier is the value CustomOptionComparator orders on, highest first, so options
 * with multipliers 0.5, 1.5 and 1.0 list as 1.5, 1.0, 0.5. questionId, rank and progressPercentage
 * carry no @JsonProperty key. The option id arrives as a JSON string and is converted to and from
 * int on each get and set.
 */
package com.beltevex.roleplayquiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

/**
 * This class maintains the store roleplay options data from api response
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class RpOptionDataModel extends BaseDataModel {
    public static final String TAG = RpOptionDataModel.class.getSimpleName();

    /**
     * Data members
     */
    int questionId;
    /**
     * Left at 0 when the key is absent; because the comparator uses Float.compare, a NaN
     * multiplier counts as the largest and lists first.
     */
    @JsonProperty("multiplier")
    float optionMultiplier;

    @JsonProperty("response")
    String optionResponse;
    @JsonProperty("id")
    String optionId;
    @JsonProperty("name")
    String optionName;
    @JsonProperty("text")
    String optionText;

    int rank;
    float progressPercentage;

    /**
     * Constructor
     */
    public RpOptionDataModel() {

    }

    /**
     * Setters and getters
     */

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public float getProgressPercentage() {
        return progressPercentage;
    }

    public void setProgressPercentage(float progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    /**
     * Parses on every call, e.g. "7" gives 7; a null or non-numeric id throws
     * NumberFormatException.
     */
    public int getOptionId() {
        return Integer.parseInt(optionId);
    }

    public void setOptionId(int optionId) {
        this.optionId = String.valueOf(optionId);
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public String getOptionResponse() {
        return optionResponse;
    }

    public void setOptionResponse(String optionResponse) {
        this.optionResponse = optionResponse;
    }

    public float getOptionMultiplier() {
        return optionMultiplier;
    }

    public void setOptionMultiplier(float optionMultiplier) {
        this.optionMultiplier = optionMultiplier;
    }

    @Override
    public String toString() {
        // The fields go to the log only; the returned string comes from the superclass and does
        // not include them.
        Logs.printLog(TAG, "questionId= " + questionId + " optionId= " + optionId + " optionName= " + optionName + " optionText= " + optionText + " optionResponse= " + optionResponse + " optionMultiplier= " + optionMultiplier);
        return super.toString();
    }

    @Override
    public void insert(Context context) {
        // Only logs; nothing is stored.
        Logs.printLog(TAG, " == insert = =  ");
    }

}
