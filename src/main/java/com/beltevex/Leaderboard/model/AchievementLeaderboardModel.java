package com.beltevex.Leaderboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An achievement shown beside a player in the global leaderboard, e.g. "Consistent".
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class AchievementLeaderboardModel implements Serializable {
    @JsonProperty("title")
    String title;

    public String getTitle() {
        return title;
    }
}
