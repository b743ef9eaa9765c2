package com.beltevex.landing.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

/**
 * Java class for modal of a leaderBoard entry
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class LeaderBoardDataModel extends BaseDataModel {
    public static final String TAG = LeaderBoardDataModel.class.getSimpleName();
    @JsonProperty("id")
    int id;

    @JsonProperty("points")
    int points;

    @JsonProperty("rank")
    int rank;

    @JsonProperty("level_name")
    String levelName;

    /**
     * The level number arrives as text. getLevelNumber and setLevelNumber convert it to and from
     * int.
     */
    @JsonProperty("level_number")
    String levelNumber;

    /**
     * The JSON key is "avatar_id" even though the field name differs.
     */
    @JsonProperty("avatar_id")
    int avtarId;

    @JsonProperty("max_points")
    int maxPoints;

    /**
     * @return LeaderBoard max points
     */
    public int getMaxPoints() {
        return maxPoints;
    }

    /**
     * @param maxPoints sets LeaderBoard max points
     */
    public void setMaxPoints(int maxPoints) {
        this.maxPoints = maxPoints;
    }

    /**
     * @return LeaderBoard Id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id sets LeaderBoard Id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return Avatar Id of leaderBoard
     */
    public int getAvtarId() {
        return avtarId;
    }

    /**
     * @param avtarId sets Avatar Id of leaderBoard
     */
    public void setAvtarId(int avtarId) {
        this.avtarId = avtarId;
    }

    /**
     * @return LeaderBoard level name
     */
    public String getLevelName() {
        return levelName;
    }

    /**
     * @param levelName sets LeaderBoard level name
     */
    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * @return LeaderBoard level number
     */
    public int getLevelNumber() {
        // If level_number was never set, this returns 0.
        int levelNumber =0;
        if(this.levelNumber!=null){
            // Text that is not a whole number throws NumberFormatException here.
            levelNumber = Integer.parseInt(this.levelNumber);
        }
        return levelNumber;
    }

    /**
     * @param levelNumber sets LeaderBoard level number
     */
    public void setLevelNumber(int levelNumber) {
        // The value is stored as decimal text, e.g. 3 becomes "3".
        this.levelNumber = String.valueOf(levelNumber);
    }

    /**
     * @return LeaderBoard rank
     */
    public int getRank() {
        return rank;
    }

    /**
     * @param rank sets LeaderBoard rank
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * @return LeaderBoard points
     */
    public int getPoints() {
        return points;
    }

    /**
     * @param points sets LeaderBoard points
     */
    public void setPoints(int points) {
        this.points = points;
    }

    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, "LeaderBoardDataModel= insert = " );
    }
}
