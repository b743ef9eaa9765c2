/*
 * Models one answer option of a question: its id, its text and whether it is marked correct, as
 * read from JSON. challengeQuestionId has no JSON key and links the option to its question when
 * code sets it.
 */
package com.beltevex.challenegquiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ChallengeQuestionOptionDataModel extends BaseDataModel {


    /**
     * Unannotated, so it stays 0 unless setChallengeQuestionId assigns the id of the owning
     * question.
     */
    public int challengeQuestionId;

    @JsonProperty("id")
    public int id;

    @JsonProperty("text")
    public String text;

    /**
     * Defaults to false when "is_correct" is missing.
     */
    @JsonProperty("is_correct")
    public boolean isCorrect;

    public int getChallengeQuestionId() {
        return challengeQuestionId;
    }

    public void setChallengeQuestionId(int challengeQuestionId) {
        this.challengeQuestionId = challengeQuestionId;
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

    @Override
    public void insert(Context context) {

    }
}
