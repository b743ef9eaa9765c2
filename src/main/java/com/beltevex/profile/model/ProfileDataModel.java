/*
 * Top-level profile payload that ties together user details, a ScoresDataModel, a list of
 * KnowledgeTypeModel skill sets and a list of AchievementModel entries. Jackson builds it through
 * the no-argument constructor and then the setters, so both lists start empty and are replaced
 * only when the JSON supplies them. insert only logs a marker line under the class tag.
 */
package com.beltevex.profile.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

import java.util.ArrayList;
import java.util.List;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@JsonPropertyOrder({
        "user_details",
        "scores",
        "skillsets",
        "achievements"
})
public class ProfileDataModel extends BaseDataModel {

    @JsonProperty("user_details")
    private UserDetailsDataModel userDetails;
    @JsonProperty("scores")
    private ScoresDataModel scores;
    @JsonProperty("skillsets")
    private List<KnowledgeTypeModel> skillsets;
    @JsonProperty("achievements")
    private List<AchievementModel> achievements;

    // No getter or @JsonProperty, so Jackson's default visibility keeps this private tag out of
    // the JSON.
    private String TAG;

    public ProfileDataModel() {
        // Uses the class literal, so the tag reads "ProfileDataModel" even for a subclass
        // instance.
        TAG = ProfileDataModel.class.getSimpleName();
        // Empty lists mean a payload without "skillsets" or "achievements" still yields non-null
        // getters, and NON_NULL writes them back as [] rather than dropping them; an explicit JSON
        // null reaches the setter and replaces the list with null.
        skillsets = new ArrayList<>();
        achievements = new ArrayList<>();
    }

    @JsonProperty("user_details")
    public UserDetailsDataModel getUserDetails() {
        return userDetails;
    }

    @JsonProperty("user_details")
    public void setUserDetails(UserDetailsDataModel userDetails) {
        this.userDetails = userDetails;
    }

    @JsonProperty("scores")
    public ScoresDataModel getScores() {
        return scores;
    }

    @JsonProperty("scores")
    public void setScores(ScoresDataModel scores) {
        this.scores = scores;
    }

    @JsonProperty("skillsets")
    public List<KnowledgeTypeModel> getSkillsets() {
        // Returns the stored list itself, so changes made by the caller alter this model and what
        // it later serializes.
        return skillsets;
    }

    @JsonProperty("skillsets")
    public void setSkillsets(List<KnowledgeTypeModel> skillsets) {
        this.skillsets = skillsets;
    }

    @JsonProperty("achievements")
    public List<AchievementModel> getAchievements() {
        return achievements;
    }

    @JsonProperty("achievements")
    public void setAchievements(List<AchievementModel> achievements) {
        this.achievements = achievements;
    }

    @Override
    public void insert(Context mContext) {
        Logs.printLog(TAG, "==insert==");
    }
}
