/*
 * Holds one quiz question: its text, a state, the answer_state, and the options to choose from,
 * each a FlashQuizQuestionOptionDataModel. Jackson fills the annotated fields from their
 * snake_case keys. flashKQsId has no JSON key and points back to the owning kqs block.
 */
package com.beltevex.flashquiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;

import java.util.List;

/**
 * When this object is written to JSON, a null text or an empty options list is omitted.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class FlashQuizQuestionDataModel extends BaseDataModel {
    @JsonProperty("id")
    public int id;
    @JsonProperty("text")
    public String text;
    @JsonProperty("state")
    public int state;
    @JsonProperty("answer_state")
    public int answerState;
    /**
     * Stays null if the JSON has no options key, so check it for null before iterating.
     */
    @JsonProperty("options")
    public List<FlashQuizQuestionOptionDataModel> optionsDataModelList;
    /**
     * Id of the owning kqs block. It is 0 until setFlashKQsId assigns it.
     */
    public int flashKQsId;

    public FlashQuizQuestionDataModel() {
        super();
    }

    @Override
    public void insert(Context context) {

    }


    public int getFlashKQsId() {
        return flashKQsId;
    }

    public void setFlashKQsId(int flashKQsId) {
        this.flashKQsId = flashKQsId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAnswerState() {
        return answerState;
    }

    public void setAnswerState(int answerState) {
        this.answerState = answerState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<FlashQuizQuestionOptionDataModel> getOptionsDataModelList() {
        return optionsDataModelList;
    }

    public void setOptionsDataModelList(List<FlashQuizQuestionOptionDataModel> optionsDataModelList) {
        this.optionsDataModelList = optionsDataModelList;
    }
}
