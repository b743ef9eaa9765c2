/*
 * Data model for one reward experience entry, filled by Jackson from the JSON keys id,
 * description, points_required and redeemable. ParentRewardsExperiencesModel keeps a list of these
 * entries.
 */
package com.beltevex.rewards.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

public class RewardExperiencesModel extends BaseDataModel {
    private String TAG = RewardExperiencesModel.class.getSimpleName();

    @JsonProperty("id")
    int id;
    @JsonProperty("description")
    String description;
    /**
     * Held as a String, not a number, so it must be parsed before any comparison with the int
     * point counters.
     */
    @JsonProperty("points_required")
    String pointsRequired;
    /**
     * A primitive, so it stays false when the key is absent.
     */
    @JsonProperty("redeemable")
    boolean redeemable;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public String getPointsRequired() {
        return pointsRequired;
    }

    public void setPointsRequired(String pointsRequired) {
        this.pointsRequired = pointsRequired;
    }

    public boolean isRedeemable() {
        return redeemable;
    }

    public void setRedeemable(boolean redeemable) {
        this.redeemable = redeemable;
    }

    /**
     * Only logs; nothing is persisted.
     */
    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, TAG + " == insert = =  ");
    }

}
