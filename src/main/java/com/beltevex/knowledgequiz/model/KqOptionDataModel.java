/*
 * Represents one answer option of a quiz question, mapped by Jackson from JSON fields for
 * correctness, id and text. Correctness and id are kept as strings and converted on each getter
 * call. The setters turn them back into strings. questionID has no JSON mapping and must be set to
 * link the option to its question. toString and insert only write log lines.
 */
package com.beltevex.knowledgequiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class KqOptionDataModel extends BaseDataModel {

    public static final String TAG = KqOptionDataModel.class.getSimpleName();
    /**
     * Kept as text. isCorrect returns true only for "true", with case ignored, so null, "1" or
     * "yes" all count as false.
     */
    @JsonProperty("is_correct")
    String isCorrect;
    /**
     * Parsed on each getOptionId call, so a null or non-numeric id throws NumberFormatException
     * there.
     */
    @JsonProperty("id")
    String optionId;
    @JsonProperty("text")
    String optionText;
    /**
     * Not filled from JSON, so it stays 0 unless setQuestionID is called.
     */
    int questionID;

    public KqOptionDataModel() {
    }

    public boolean isCorrect() {
        return Boolean.parseBoolean(isCorrect);
    }

    public void setCorrect(boolean correct) {
        isCorrect = String.valueOf(correct);
    }

    public int getQuestionID() {
        return questionID;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public int getOptionId() {
        return Integer.parseInt(optionId);
    }

    public void setOptionId(int optionId) {
        this.optionId = String.valueOf(optionId);
    }

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    @Override
    public String toString() {
        // The fields are only logged. The returned value is the superclass string.
        Logs.printLog(TAG, "optionId= " + optionId + " optionText= " + optionText
                + " isCorrect= " + isCorrect + " questionID= " + questionID);
        return super.toString();
    }

    @Override
    public void insert(Context context) {
        // Writes a log line and stores nothing.
        Logs.printLog(TAG," == insert = =  ");
    }
}
