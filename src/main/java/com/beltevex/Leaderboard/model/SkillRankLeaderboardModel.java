/*
 * A Jackson-mapped row of one skill set's leaderboard. It is shaped like the global row but holds
 * one badge string in place of an achievement list. It is Serializable so it can travel inside
 * SkillLeaderboardModel.
 */
package com.beltevex.Leaderboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One player's row in a skill set's leaderboard. badges holds a badge string such as
 * "badge_expert", or nothing.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class SkillRankLeaderboardModel implements Serializable {
    @JsonProperty("name")
    String name;

    /**
     * A missing position or points key reads as 0.
     */
    @JsonProperty("position")
    int position;

    @JsonProperty("points")
    int points;

    @JsonProperty("roles")
    ArrayList<String> roleList;

    /**
     * A single String despite the plural key, so a JSON array here would not map.
     */
    @JsonProperty("badges")
    String badges;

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

    public String getBadges() {
        return badges;
    }
}
