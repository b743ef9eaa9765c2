/*
 * Holds one level of a game as read from JSON by Jackson, including its role-play and
 * knowledge-quiz entries. The level id, level number and kqs id arrive as strings and are stored
 * that way. Their getters parse them to int, and their setters turn ints back into strings. gameId
 * carries no @JsonProperty name. The BaseDataModel hooks toString and insert only write log lines.
 */
package com.beltevex.level.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;
import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;
import com.beltevex.roleplayquiz.model.RolePlayDataModel;

import java.util.List;

/**
 * With NON_EMPTY, null values and empty strings or lists are left out when the model is written to
 * JSON.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class LevelDataModel extends BaseDataModel {
    public static final String TAG = LevelDataModel.class.getSimpleName();

    int gameId;
    @JsonProperty("id")
    String levelId;
    @JsonProperty("name")
    String name;
    @JsonProperty("level_number")
    String levelNumber;
    @JsonProperty("state")
    int levelState;
    @JsonProperty("score")
    int currentScore;
    @JsonProperty("unlock_score")
    int unlockScore;
    @JsonProperty("rps_unlock_percentage")
    float rpsUnlockPercentage;
    @JsonProperty("rps")
    List<RolePlayDataModel> rolePlayList;
    @JsonProperty("kqs_id")
    String kqsId;
    @JsonProperty("kqs")
    List<KnowledgeQuizDataModel> knowledgeQuizList;


    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * Integer.parseInt throws NumberFormatException when kqsId is null or not a whole number; for
     * example "12" gives 12 but "12a" fails.
     */
    public int getKqsId() {
        return Integer.parseInt(kqsId) ;
    }

    public void setKqsId(int kqsId) {
        this.kqsId = String.valueOf(kqsId);
    }

    public List<RolePlayDataModel> getRolePlayList() {
        return rolePlayList;
    }

    public void setRolePlayList(List<RolePlayDataModel> rolePlayList) {
        this.rolePlayList = rolePlayList;
    }

    public int getLevelState() {
        return levelState;
    }

    public void setLevelState(int levelState) {
        this.levelState = levelState;
    }

    public int getUnlockScore() {
        return unlockScore;
    }

    public void setUnlockScore(int unlockScore) {
        this.unlockScore = unlockScore;
    }

    public int getCurrentScore() {
        return currentScore;
    }

    public void setCurrentScore(int currentScore) {
        this.currentScore = currentScore;
    }

    /**
     * A levelId of "7" gives 7, and setLevelId(7) stores "7", so the getter and setter round-trip.
     * A null or non-numeric value throws NumberFormatException.
     */
    public int getLevelId() {
        return Integer.parseInt(levelId);
    }

    public void setLevelId(int levelId) {
        this.levelId = String.valueOf(levelId);
    }

    public List<KnowledgeQuizDataModel> getKnowledgeQuizList() {
        return knowledgeQuizList;
    }

    public void setKnowledgeQuizList(List<KnowledgeQuizDataModel> knowledgeQuizList) {
        this.knowledgeQuizList = knowledgeQuizList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Follows the same parsing rule as getLevelId, so a null or non-numeric levelNumber throws
     * NumberFormatException.
     */
    public int getLevelNumber() {
        return Integer.parseInt(levelNumber);
    }

    public void setLevelNumber(int levelNumber) {
        this.levelNumber = String.valueOf(levelNumber);
    }

    public float getRpsUnlockPercentage() {
        return rpsUnlockPercentage;
    }

    public void setRpsUnlockPercentage(float rpsUnlockPercentage) {
        this.rpsUnlockPercentage = rpsUnlockPercentage;
    }

    @Override
    public String toString() {
        // The field values go only to the log; the string returned is BaseDataModel's.
        Logs.printLog(TAG, " gameId=   "+gameId + "    levelId= "+levelId + " name= "+name+" levelNumber= "+ levelNumber);
        return super.toString();
    }

    @Override
    public void insert(Context context) {
        // Nothing is stored here; the call only writes a log line.
        Logs.printLog(TAG, "LevelDataModel= insert = ");
    }
}
