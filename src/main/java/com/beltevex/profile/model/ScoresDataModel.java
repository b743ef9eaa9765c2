/*
 * Groups the score sections of a profile: one SinglePlayerModel and a list of ChallengeModel
 * entries, mapped from "single_player" and "challenges". The challenge list starts empty while
 * singlePlayer stays null until set. insert logs a marker line under the class tag and stores
 * nothing.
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
        "single_player",
        "challenges"
})
public class ScoresDataModel extends BaseDataModel {

    @JsonProperty("single_player")
    private SinglePlayerModel singlePlayer;
    @JsonProperty("challenges")
    private List<ChallengeModel> challenges;

    private String TAG;

    public ScoresDataModel() {
        // getClass() is resolved at runtime, so a subclass instance logs under its own simple name
        // rather than "ScoresDataModel".
        TAG = getClass().getSimpleName();
        // Keeps getChallenges non-null when the JSON omits "challenges"; that empty list is then
        // serialized as [] because NON_NULL only skips nulls.
        challenges = new ArrayList<>();
    }

    @JsonProperty("single_player")
    public SinglePlayerModel getSinglePlayer() {
        return singlePlayer;
    }

    @JsonProperty("single_player")
    public void setSinglePlayer(SinglePlayerModel singlePlayer) {
        this.singlePlayer = singlePlayer;
    }

    @JsonProperty("challenges")
    public List<ChallengeModel> getChallenges() {
        return challenges;
    }

    @JsonProperty("challenges")
    public void setChallenges(List<ChallengeModel> challenges) {
        this.challenges = challenges;
    }

    @Override
    public void insert(Context mContext) {
        Logs.printLog(TAG, "==insert==");
    }
}
