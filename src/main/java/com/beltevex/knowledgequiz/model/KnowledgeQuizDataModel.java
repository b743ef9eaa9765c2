/*
 * Represents one knowledge quiz as mapped by Jackson from JSON fields for questions, id, name,
 * score, max score and state. levelId and isUnlocked have no JSON mapping and are set by the code
 * that uses the object. QuizDashboardController gets these objects from SalesDbManager. It reads
 * getState and getKqsId to choose the next quiz of a level. toString and insert only write log
 * lines.
 */
package com.beltevex.knowledgequiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

import java.util.List;

/**
 * Null strings and empty question lists are left out when the object is serialized.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class KnowledgeQuizDataModel extends BaseDataModel {

    public static final String TAG = KnowledgeQuizDataModel.class.getSimpleName();
    @JsonProperty("questions")
    List<KqQuestionDataModel> kqQuestionList;
    /**
     * The id is kept as the JSON string and parsed on every getKqsId call. "12" gives 12, while
     * null or "abc" makes Integer.parseInt throw NumberFormatException.
     */
    @JsonProperty("id")
    String kqsId;
    @JsonProperty("name")
    String name;
    @JsonProperty("score")
    int score;
    @JsonProperty("max_score")
    int maxScore;
    /**
     * QuizDashboardController.getNewQuizKqsId compares this value with 2 to skip quizzes when
     * choosing the next one.
     */
    @JsonProperty("state")
    int state;
    /**
     * Not read from JSON, so it stays 0 unless setLevelId is called.
     */
    int levelId;
    boolean isUnlocked = false;

    public KnowledgeQuizDataModel() {
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    public void setUnlocked(boolean unlocked) {
        isUnlocked = unlocked;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<KqQuestionDataModel> getKqQuestionList() {
        return kqQuestionList;
    }

    public void setKqQuestionList(List<KqQuestionDataModel> kqQuestionList) {
        this.kqQuestionList = kqQuestionList;
    }

    public int getKqsId() {
        return Integer.parseInt(kqsId);
    }

    public void setKqsId(int id) {
        this.kqsId =String.valueOf(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The fields go only to the log. The returned string is the superclass result and does not
        // contain them.
        Logs.printLog(TAG, "kqsId= " + kqsId + " name= " + name + " levelId= " + levelId);
        return super.toString();
    }

    @Override
    public void insert(Context context) {
        // Writes a log line and stores nothing.
        Logs.printLog(TAG, "KnowledgeQuizDataModel = insert =  ");
    }
}
