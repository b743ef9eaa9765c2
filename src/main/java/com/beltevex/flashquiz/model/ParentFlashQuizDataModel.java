/*
 * Wraps a flash quiz response: a status code plus the flash_quiz object, which carries the whole
 * tree of kqs, questions and options. Its insert hands only the nested quiz to SalesDbManager for
 * storage, so the status is not saved.
 */
package com.beltevex.flashquiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;
import com.beltevex.database.SalesDbManager;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ParentFlashQuizDataModel extends BaseDataModel {
    private static final String TAG = ParentFlashQuizDataModel.class.getSimpleName();
    @JsonProperty("status")
    public int status;
    @JsonProperty("flash_quiz")
    public FlashQuizDataModel flashQuizDataModel;

    public ParentFlashQuizDataModel() {
        super();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public FlashQuizDataModel getFlashQuizDataModel() {
        return flashQuizDataModel;
    }

    public void setFlashQuizDataModel(FlashQuizDataModel flashQuizDataModel) {
        this.flashQuizDataModel = flashQuizDataModel;
    }

    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, "Inside insert of " + TAG);
        // Passes the nested quiz unchanged, which is null when the JSON had no flash_quiz key.
        // SalesDbManager is looked up from the given context on each call.
        SalesDbManager.getInstance(context).insertFlashQuiz(getFlashQuizDataModel());
    }
}
