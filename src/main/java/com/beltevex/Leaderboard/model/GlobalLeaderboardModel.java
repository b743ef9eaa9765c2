/*
 * A Jackson-mapped row of the global leaderboard: the player's name, rank position, points, role
 * names and achievements, read only through getters. It is Serializable so it can travel inside
 * ParentLeaderboardModel as a fragment argument.
 */
package com.beltevex.Leaderboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One player's row in the global leaderboard.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class GlobalLeaderboardModel implements Serializable {
    @JsonProperty("name")
    String name;

    /**
     * Ints, so a position or points key missing from the JSON reads as 0.
     */
    @JsonProperty("position")
    int position;

    @JsonProperty("points")
    int points;

    /**
     * Both lists stay null when their key is missing from the JSON. Callers must check before
     * iterating.
     */
    @JsonProperty("roles")
    ArrayList<String> roleList;

    @JsonProperty("achievements")
    ArrayList<AchievementLeaderboardModel> achievementLeaderboardModelList;

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public int getPoints() {
        return points;
    }

    public ArrayList<String> getRoleList() {
        return roleList;
    }

    public ArrayList<AchievementLeaderboardModel> getAchievementLeaderboardModelList() {
        return achievementLeaderboardModelList;
    }
}
