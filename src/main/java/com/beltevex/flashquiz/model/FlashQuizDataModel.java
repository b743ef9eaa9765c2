/*
 * Holds one flash quiz as Jackson binds it from JSON: its own id and flash_quiz_id, the score in
 * points against max_points, and the nested kqs object that carries the questions and their
 * options. ParentFlashQuizDataModel wraps it with a status, and FlashQuizKqsDataModel sits below
 * it.
 */
package com.beltevex.flashquiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

/**
 * When this object is written back to JSON, null values and empty strings or collections are left
 * out.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class FlashQuizDataModel extends BaseDataModel {
    private static final String TAG = FlashQuizDataModel.class.getSimpleName();
    @JsonProperty("id")
    public int id;
    @JsonProperty("points")
    public int points;
    @JsonProperty("max_points")
    public int maxPoints;
    @JsonProperty("kqs")
    public FlashQuizKqsDataModel flashQuizKQSDataModel = null;
    @JsonProperty("flash_quiz_id")
    public int flashQuizId;

    public FlashQuizDataModel() {
        super();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getMaxPoints() {
        return maxPoints;
    }

    public void setMaxPoints(int maxPoints) {
        this.maxPoints = maxPoints;
    }

    public FlashQuizKqsDataModel getFlashQuizKQSDataModel() {
        return flashQuizKQSDataModel;
    }

    public void setFlashQuizKQSDataModel(FlashQuizKqsDataModel flashQuizKQSDataModel) {
        this.flashQuizKQSDataModel = flashQuizKQSDataModel;
    }

    public int getFlashQuizId() {
        return flashQuizId;
    }

    public void setFlashQuizId(int flashQuizId) {
        this.flashQuizId = flashQuizId;
    }

    @Override
    public void insert(Context context) {

    }

    @Override
    public String toString() {
        // Every string conversion writes a log line with the ids and points before returning the
        // base string, and that includes implicit conversions in concatenation.
        Logs.printLog(TAG, "id  " + id + " points  " + points + "  flashQuizId   " + flashQuizId);
        return super.toString();
    }
}
