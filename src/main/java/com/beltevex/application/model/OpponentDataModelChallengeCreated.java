package com.beltevex.application.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The "opponent" object of a created challenge or challenge info; here "badges" is one badge string.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class OpponentDataModelChallengeCreated implements Serializable {
    @JsonProperty("name")
    private String opponentName;

    @JsonProperty("badges")
    private String badges;

    public OpponentDataModelChallengeCreated() {
    }

    public String getOpponentName() {
        return opponentName;
    }

    public String getBadges() {
        return badges;
    }
}
