/*
 * Carries the result tally for one challenge type: its points and the counts won, lost and tied,
 * each bound to the JSON key of the same name. Output follows the listed key order, and insert
 * does nothing.
 */
package com.beltevex.profile.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.beltevex.application.base.model.BaseDataModel;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@JsonPropertyOrder({
        "type",
        "points",
        "won",
        "lost",
        "tied"
})
public class ChallengeModel extends BaseDataModel {

    // type is the one reference field, so it is the only one NON_NULL can omit; a challenge read
    // from {"won":2} serializes as {"points":0,"won":2,"lost":0,"tied":0}.
    @JsonProperty("type")
    private String type;
    @JsonProperty("points")
    private int points;
    // won, lost and tied are stored independently; nothing here checks them against each other or
    // against points, and negative values pass through unchanged.
    @JsonProperty("won")
    private int won;
    @JsonProperty("lost")
    private int lost;
    @JsonProperty("tied")
    private int tied;

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("points")
    public int getPoints() {
        return points;
    }

    @JsonProperty("points")
    public void setPoints(int points) {
        this.points = points;
    }

    @JsonProperty("won")
    public int getWon() {
        return won;
    }

    @JsonProperty("won")
    public void setWon(int won) {
        this.won = won;
    }

    @JsonProperty("lost")
    public int getLost() {
        return lost;
    }

    @JsonProperty("lost")
    public void setLost(int lost) {
        this.lost = lost;
    }

    @JsonProperty("tied")
    public int getTied() {
        return tied;
    }

    @JsonProperty("tied")
    public void setTied(int tied) {
        this.tied = tied;
    }

    @Override
    public void insert(Context mContext) {
    }
}
