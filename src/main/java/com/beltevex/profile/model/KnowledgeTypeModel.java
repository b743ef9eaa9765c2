/*
 * Describes one skill area of the profile: its name and points, a nested BadgeModel, a SkillTypes
 * value and a completed/maximum level pair. Jackson fills badge and types by binding their nested
 * JSON objects to those classes, and writes all six keys in the listed order, skipping name, badge
 * or types while null. insert has an empty body.
 */
package com.beltevex.profile.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.beltevex.application.base.model.BaseDataModel;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@JsonPropertyOrder({
        "name",
        "points",
        "badge",
        "types",
        "level_completed",
        "level_max"
})
public class KnowledgeTypeModel extends BaseDataModel {

    @JsonProperty("name")
    private String name;
    @JsonProperty("points")
    private int points;
    // Left null when the JSON has no "badge" key, so callers of getBadge must handle null; the key
    // is then also omitted on output.
    @JsonProperty("badge")
    private BadgeModel badge;
    @JsonProperty("types")
    private SkillTypes types;
    // levelCompleted and levelMax are separate ints with no check that one stays at or below the
    // other; a missing key leaves 0, so a skill read as {"level_max":5} reports 0 of 5.
    @JsonProperty("level_completed")
    private int levelCompleted;
    @JsonProperty("level_max")
    private int levelMax;

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("points")
    public int getPoints() {
        return points;
    }

    @JsonProperty("points")
    public void setPoints(int points) {
        this.points = points;
    }

    @JsonProperty("badge")
    public BadgeModel getBadge() {
        return badge;
    }

    @JsonProperty("badge")
    public void setBadge(BadgeModel badge) {
        this.badge = badge;
    }

    @JsonProperty("types")
    public SkillTypes getTypes() {
        return types;
    }

    @JsonProperty("types")
    public void setTypes(SkillTypes types) {
        this.types = types;
    }

    @JsonProperty("level_completed")
    public int getLevelCompleted() {
        return levelCompleted;
    }

    @JsonProperty("level_completed")
    public void setLevelCompleted(int levelCompleted) {
        this.levelCompleted = levelCompleted;
    }

    @JsonProperty("level_max")
    public int getLevelMax() {
        return levelMax;
    }

    @JsonProperty("level_max")
    public void setLevelMax(int levelMax) {
        this.levelMax = levelMax;
    }

    @Override
    public void insert(Context mContext) {

    }
}
