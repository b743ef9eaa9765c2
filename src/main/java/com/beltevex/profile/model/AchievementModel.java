/*
 * Holds one achievement entry, a title and a description, as a Jackson-mapped bean whose JSON keys
 * match the field names. Output lists "title" before "achievementDescription", and insert is
 * overridden with an empty body, so calling it does nothing.
 */
package com.beltevex.profile.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.beltevex.application.base.model.BaseDataModel;

/**
 * NON_NULL drops any null field on output, so an achievement read from {"title":"X"} is written
 * back as just {"title":"X"}, since achievementDescription stays null.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@JsonPropertyOrder({
        "title",
        "achievementDescription"
})
public class AchievementModel extends BaseDataModel {

    @JsonProperty("title")
    private String title;
    @JsonProperty("achievementDescription")
    private String achievementDescription;

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("achievementDescription")
    public String getAchievementDescription() {
        return achievementDescription;
    }

    @JsonProperty("achievementDescription")
    public void setAchievementDescription(String achievementDescription) {
        this.achievementDescription = achievementDescription;
    }

    @Override
    public void insert(Context mContext) {
    }
}
