/*
 * Maps a badge object with the keys "accuracy_percentage" and "badge_name" onto camel-case fields
 * through explicit @JsonProperty names, and writes them back in that order. insert has an empty
 * body and stores nothing.
 */
package com.beltevex.profile.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.beltevex.application.base.model.BaseDataModel;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@JsonPropertyOrder({
        "accuracy_percentage",
        "badge_name"
})
public class BadgeModel extends BaseDataModel {

    // A primitive int is never null, so NON_NULL never drops this key: a badge parsed without
    // "accuracy_percentage" keeps 0 and is written back with "accuracy_percentage":0.
    @JsonProperty("accuracy_percentage")
    private int accuracyPercentage;
    @JsonProperty("badge_name")
    private String badgeName;

    @JsonProperty("accuracy_percentage")
    public int getAccuracyPercentage() {
        return accuracyPercentage;
    }

    @JsonProperty("accuracy_percentage")
    public void setAccuracyPercentage(int accuracyPercentage) {
        this.accuracyPercentage = accuracyPercentage;
    }

    @JsonProperty("badge_name")
    public String getBadgeName() {
        return badgeName;
    }

    @JsonProperty("badge_name")
    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    @Override
    public void insert(Context mContext) {
    }
}
