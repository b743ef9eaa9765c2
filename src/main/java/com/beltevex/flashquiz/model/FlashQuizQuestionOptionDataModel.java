/*
 * Holds one answer option of a flash quiz question: its id, its display text, and whether the
 * server marks it correct. flashQuestionOptionId has no JSON key name and stays 0 until it is set
 * in code.
 */
package com.beltevex.flashquiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class FlashQuizQuestionOptionDataModel extends BaseDataModel {
    @JsonProperty("id")
    public int id;
    @JsonProperty("text")
    public String text;
    /**
     * Defaults to false when the JSON has no is_correct key, so an option counts as wrong unless
     * the key says otherwise.
     */
    @JsonProperty("is_correct")
    public boolean isCorrect;
    public int flashQuestionOptionId;

    public FlashQuizQuestionOptionDataModel() {
        super();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public int getFlashQuestionOptionId() {
        return flashQuestionOptionId;
    }

    public void setFlashQuestionOptionId(int flashQuestionOptionId) {
        this.flashQuestionOptionId = flashQuestionOptionId;
    }

    @Override
    public void insert(Context context) {

    }
}
