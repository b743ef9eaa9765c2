/*
 * One entry of the "skill_leaderboard" list: the skill set name and its ranked rows from the
 * "leaderboard" key. It is Serializable as part of the ParentLeaderboardModel argument.
 */
package com.beltevex.Leaderboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One skill set and its ranked players.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class SkillLeaderboardModel implements Serializable {
    @JsonProperty("name")
    String name;

    @JsonProperty("leaderboard")
    ArrayList<SkillRankLeaderboardModel> skillRankLeaderboardModelList;

    public String getName() {
        return name;
    }

    /**
     * Null when the "leaderboard" key is missing.
     */
    public ArrayList<SkillRankLeaderboardModel> getSkillRankLeaderboardModelList() {
        return skillRankLeaderboardModelList;
    }
}
