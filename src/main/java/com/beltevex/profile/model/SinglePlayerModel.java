/*
 * Single-player score block: a name, a points total and a list of SkillSetModel entries bound from
 * "skillsets". The constructor's empty list stays in place until Jackson or a caller invokes
 * setSkillsets. insert does nothing.
 */
package com.beltevex.profile.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.beltevex.application.base.model.BaseDataModel;

import java.util.ArrayList;
import java.util.List;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@JsonPropertyOrder({
        "name",
        "points",
        "skillsets"
})
public class SinglePlayerModel extends BaseDataModel {

    @JsonProperty("name")
    private String name;
    // points is independent of the entries in skillsets; nothing here sums them, so entries of 10
    // and 15 points can sit beside any total.
    @JsonProperty("points")
    private int points;
    @JsonProperty("skillsets")
    private List<SkillSetModel> skillsets;

    public SinglePlayerModel() {
        skillsets = new ArrayList<>();
    }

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

    @JsonProperty("skillsets")
    public List<SkillSetModel> getSkillsets() {
        // Returns the live list; adding to it changes what this model later serializes.
        return skillsets;
    }

    @JsonProperty("skillsets")
    public void setSkillsets(List<SkillSetModel> skillsets) {
        this.skillsets = skillsets;
    }

    @Override
    public void insert(Context mContext) {
    }
}
