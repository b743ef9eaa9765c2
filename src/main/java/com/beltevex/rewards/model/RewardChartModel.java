/*
 * Data model for a points breakdown: Jackson fills seven int counters from the snake_case JSON
 * keys named in each annotation, and the getters and setters expose them unchanged.
 * RewardChartResponse creates one only as a placeholder; the parse it runs decides the model that
 * callers actually receive.
 */
package com.beltevex.rewards.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

public class RewardChartModel extends BaseDataModel {
    private String TAG = RewardChartModel.class.getSimpleName();

    /**
     * Every counter is a primitive int, so a key missing from the JSON leaves 0 rather than null,
     * and an absent value cannot be told apart from a real zero.
     */
    @JsonProperty("game_challenge_points")
    int gameChallengePoints;
    /**
     * Read straight from the JSON; nothing here sums the other point fields into it, so it need
     * not equal their total.
     */
    @JsonProperty("all_game_total_points")
    int allGameTotalPoints;
    @JsonProperty("game_roleplay_points")
    int gameRoleplayPoints;
    @JsonProperty("game_kq_points")
    int gameKqPoints;
    @JsonProperty("act_points")
    int actPoints;
    @JsonProperty("impact_points")
    int impactPoints;
    /**
     * Kept as its own counter; no code here subtracts it from any of the point totals.
     */
    @JsonProperty("total_redeemed")
    int totalRedeemed;


    public int getGameChallengePoints() {
        return gameChallengePoints;
    }

    public void setGameChallengePoints(int gameChallengePoints) {
        this.gameChallengePoints = gameChallengePoints;
    }

    public int getAllGameTotalPoints() {
        return allGameTotalPoints;
    }

    public void setAllGameTotalPoints(int allGameTotalPoints) {
        this.allGameTotalPoints = allGameTotalPoints;
    }

    public int getGameRoleplayPoints() {
        return gameRoleplayPoints;
    }

    public void setGameRoleplayPoints(int gameRoleplayPoints) {
        this.gameRoleplayPoints = gameRoleplayPoints;
    }

    public int getGameKqPoints() {
        return gameKqPoints;
    }

    public void setGameKqPoints(int gameKqPoints) {
        this.gameKqPoints = gameKqPoints;
    }

    public int getActPoints() {
        return actPoints;
    }

    public void setActPoints(int actPoints) {
        this.actPoints = actPoints;
    }

    public int getImpactPoints() {
        return impactPoints;
    }

    public void setImpactPoints(int impactPoints) {
        this.impactPoints = impactPoints;
    }

    public int getTotalRedeemed() {
        return totalRedeemed;
    }

    public void setTotalRedeemed(int totalRedeemed) {
        this.totalRedeemed = totalRedeemed;
    }

    /**
     * Only logs the tag; the context is not used to store anything.
     */
    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, TAG + " == insert = =  ");
    }
}
