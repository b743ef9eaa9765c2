/*
 * Maps one skill set entry with keys "name", "id" and "points", written in that order. Only name
 * can be omitted by NON_NULL, and insert has an empty body.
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
        "id",
        "points"
})
public class SkillSetModel extends BaseDataModel {

    @JsonProperty("name")
    private String name;
    // id is a primitive int, so an entry read without "id" gets 0, which cannot be told apart from
    // a real id of 0.
    @JsonProperty("id")
    private int id;
    @JsonProperty("points")
    private int points;

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("id")
    public int getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(int id) {
        this.id = id;
    }

    @JsonProperty("points")
    public int getPoints() {
        return points;
    }

    @JsonProperty("points")
    public void setPoints(int points) {
        this.points = points;
    }

    @Override
    public void insert(Context mContext) {
    }
}
