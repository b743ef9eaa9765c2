/*
 * Holds the kqs block of a flash quiz: its id, a numeric state, and the list that Jackson fills
 * from the questions key, each entry a FlashQuizQuestionDataModel. flashQuizId has no JSON key
 * name, unlike the other fields, and links the block to its quiz.
 */
package com.beltevex.flashquiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

import java.util.List;

/**
 * A null or empty question list is dropped from the output JSON instead of being written as null
 * or an empty array.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class FlashQuizKqsDataModel extends BaseDataModel {
    private static final String TAG = FlashQuizKqsDataModel.class.getSimpleName();
    @JsonProperty("id")
    public int id;
    @JsonProperty("state")
    public int state;
    @JsonProperty("questions")
    public List<FlashQuizQuestionDataModel> flashQuizQuestionDataModelList;
    /**
     * Parent quiz id, which stays 0 until setFlashQuizId or a direct write assigns it.
     */
    public int flashQuizId;

    public FlashQuizKqsDataModel() {
        super();
    }

    @Override
    public void insert(Context context) {

    }

    @Override
    public String toString() {
        // Logs the question count, or the word null when the JSON had no questions key. For
        // example, a list of three questions logs 3, and then the base string is returned.
        Logs.printLog(TAG, "id == " + id + " state ==" + state + " flashQuizQuestionDataModelList == "
                + (flashQuizQuestionDataModelList == null ? "null" : String.valueOf(flashQuizQuestionDataModelList.size())));
        return super.toString();
    }

    public int getFlashQuizId() {
        return flashQuizId;
    }

    public void setFlashQuizId(int flashQuizId) {
        this.flashQuizId = flashQuizId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<FlashQuizQuestionDataModel> getFlashQuizQuestionDataModelList() {
        return flashQuizQuestionDataModelList;
    }

    public void setFlashQuizQuestionDataModelList(List<FlashQuizQuestionDataModel> flashQuizQuestionDataModelList) {
        this.flashQuizQuestionDataModelList = flashQuizQuestionDataModelList;
    }
}
