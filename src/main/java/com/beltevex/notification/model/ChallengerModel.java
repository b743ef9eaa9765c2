/*
 * Jackson-mapped challenger record with id, name, badge, score and answer counts, read from
 * snake_case JSON keys. The id is a primitive int and defaults to 0 when absent, while score and
 * both answer counts are boxed Integers that stay null when missing, so callers must null-check
 * them before arithmetic. NON_EMPTY drops null or empty values when serializing.
 */
package com.beltevex.notification.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ChallengerModel implements Serializable {
    @JsonProperty("id")
    int id;

    @JsonProperty("name")
    String name;

    @JsonProperty("badge")
    String badge;

    @JsonProperty("score")
    Integer score;

    @JsonProperty("correct_answers")
    Integer correct_answers;

    @JsonProperty("wrong_answers")
    Integer wrong_answers;

    public ChallengerModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * The underscored accessor names mirror the field names; the JsonProperty annotations fix the
     * JSON keys.
     */
    public Integer getCorrect_answers() {
        return correct_answers;
    }

    public void setCorrect_answers(Integer correct_answers) {
        this.correct_answers = correct_answers;
    }

    public Integer getWrong_answers() {
        return wrong_answers;
    }

    public void setWrong_answers(Integer wrong_answers) {
        this.wrong_answers = wrong_answers;
    }
}
