/*
 * Holds one achievement record that Jackson fills from JSON keys such as activity_count,
 * required_activity_count and reward_xp, as a BaseDataModel. The state is kept as the raw JSON int
 * but read and written as a boolean through isState and setState. insert does nothing here,
 * because achievements are saved as a list through ParentAchievementsModel.insert.
 */
package com.beltevex.badgesachievements.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;

/**
 * <h1> AchievementsModel  </h1><br>
 * <> This is Achievements POJO class which extent {@link BaseDataModel} object.
 * </><br>
 */
public class AchievementsModel extends BaseDataModel {

    public static final String TAG = AchievementsModel.class.getSimpleName();

    @JsonProperty("id")
    int id;
    @JsonProperty("title")
    String title;
    @JsonProperty("description")
    String description;
    @JsonProperty("activity_count")
    int activityCount;
    @JsonProperty("required_activity_count")
    int requiredActivityCount;
    /**
     * Kept as an int so the JSON number binds directly; only the accessors treat it as a flag.
     */
    @JsonProperty("state")
    int state;
    @JsonProperty("reward_xp")
    int rewardXP;
    @JsonProperty("last_updated_TS")
    String lastUpdatedTS;

    /**
     * Default Constructor
     */
    public AchievementsModel() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }

    public int getRequiredActivityCount() {
        return requiredActivityCount;
    }

    public void setRequiredActivityCount(int requiredActivityCount) {
        this.requiredActivityCount = requiredActivityCount;
    }

    /**
     * Any value above zero counts as true, so a JSON state of 1 or 2 both give true, while 0 or a
     * negative value gives false.
     */
    public boolean isState() {
        return state > 0;
    }

    /**
     * Writes only 1 or 0, so a state of 2 read from JSON becomes 1 after setState(true).
     */
    public void setState(boolean state) {
        this.state = state ? 1 : 0;
    }

    public int getRewardXP() {
        return rewardXP;
    }

    public void setRewardXP(int rewardXP) {
        this.rewardXP = rewardXP;
    }

    public String getLastUpdatedTS() {
        return lastUpdatedTS;
    }

    public void setLastUpdatedTS(String lastUpdatedTS) {
        this.lastUpdatedTS = lastUpdatedTS;
    }

    /**
     * Left empty: a single achievement is not stored on its own.
     */
    @Override
    public void insert(Context context) {

    }

}
