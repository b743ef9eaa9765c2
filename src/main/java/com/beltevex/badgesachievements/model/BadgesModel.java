/*
 * Holds one badge record that Jackson fills from JSON keys such as avatar_id, scored and
 * max_possible_score, as a BaseDataModel. avatarId is stored as text but read and written as an
 * int through its accessors. insert only logs, because badges are saved as a list through
 * ParentBadgesModel.insert.
 */
package com.beltevex.badgesachievements.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

/**
 * <h1> BadgesModel  </h1><br>
 * <> This is Badge POJO class which extends {@link BaseDataModel}.
 * </><br>
 */
public class BadgesModel extends BaseDataModel {

    public static final String TAG = BadgesModel.class.getSimpleName();

    @JsonProperty("code")
    int code;
    /**
     * Stored as a String and parsed on every getAvatarId call.
     */
    @JsonProperty("avatar_id")
    String avatarId;
    @JsonProperty("scored")
    int scored;
    @JsonProperty("max_possible_score")
    int maxPossibleScore;
    @JsonProperty("badge")
    String badge;
    @JsonProperty("last_updated_TS")
    String lastUpdatedTime;

    /**
     * Default Constructor
     */
    public BadgesModel() {

    }

    /**
     * Integer.parseInt throws NumberFormatException when avatarId is null, empty or not a whole
     * number; for example "12" gives 12, but "12a" throws.
     */
    public int getAvatarId() {
        return Integer.parseInt(avatarId);
    }

    /**
     * String.valueOf turns 7 into "7", which getAvatarId parses back to 7.
     */
    public void setAvatarId(int avatarId) {
        this.avatarId = String.valueOf(avatarId);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getScored() {
        return scored;
    }

    public void setScored(int scored) {
        this.scored = scored;
    }

    public int getMaxPossibleScore() {
        return maxPossibleScore;
    }

    public void setMaxPossibleScore(int maxPossibleScore) {
        // Logs every value before it is stored.
        Logs.printLog(TAG, "maxPossibleScore ==  " + maxPossibleScore);
        this.maxPossibleScore = maxPossibleScore;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(String lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, "= insert = ");
    }

}
