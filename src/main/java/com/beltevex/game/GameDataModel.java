/*
 * Jackson-mapped model for one game in a server reply; the annotated fields take the JSON keys
 * skill_set_id, levels, id, name, avatar_id, points and current_level_id. The class-level
 * NON_EMPTY rule leaves null or empty values, such as an empty level list, out of written JSON.
 * The id and avatar id are stored as strings but exposed as ints, converted on every get and set.
 * Its insert only logs, so ParentGameDataModel does the actual storing.
 */
package com.beltevex.game;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;
import com.beltevex.level.model.LevelDataModel;

import java.util.List;

/**
 * It extends the {@link BaseDataModel} class to set the Domain specific
 * data.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class GameDataModel extends BaseDataModel {

    public static final String TAG = GameDataModel.class.getSimpleName();


    @JsonProperty("skill_set_id")
    int skillSetId;

    @JsonProperty("levels")
    List<LevelDataModel> levelList;

    @JsonProperty("id")
    String gameId;

    @JsonProperty("name")
    String name;

    @JsonProperty("avatar_id")
    String avatarId;

    @JsonProperty("points")
    int points;

    @JsonProperty("current_level_id")
    int currentLevelId;

    public GameDataModel() {
    }

    public int getSkillSetId() {
        return skillSetId;
    }

    public void setSkillSetId(int skillSetId) {
        this.skillSetId = skillSetId;
    }

    public List<LevelDataModel> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<LevelDataModel> levelList) {
        this.levelList = levelList;
    }

    /**
     * Parses on every call, so "12" gives 12, while a null or non-numeric id throws
     * NumberFormatException.
     */
    public int getGameId() {
        return Integer.parseInt(gameId);
    }

    /**
     * Stores the int as text, so 7 becomes "7", matching the String field that Jackson fills.
     */
    public void setGameId(int gameId) {
        this.gameId = String.valueOf(gameId);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAvatarId() {
        return Integer.parseInt(avatarId);
    }

    public void setAvatarId(int avatarId) {
        this.avatarId = String.valueOf(avatarId);
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getCurrentLevelId() {
        return currentLevelId;
    }

    public void setCurrentLevelId(int currentLevelId) {
        this.currentLevelId = currentLevelId;
    }

    @Override
    public String toString() {
        // Writes the field values to the log as a side effect and returns the inherited text, not
        // these values.
        Logs.printLog(TAG, "gameId= " + gameId + " name= " + name + " avatarId= " + avatarId + " points= " + points +
            " currentLevelId= " + currentLevelId);
        return super.toString();
    }

    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, "GameDataModel= insert = ");
    }
}
