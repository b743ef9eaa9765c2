/*
 * Jackson wrapper that binds the JSON key opponent to one OpponentDataModel. The field is left out
 * of the output when it is null.
 */
package com.beltevex.challengeOpponent.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ChallengedOpponentDataModel implements Serializable {

    @JsonProperty("opponent")
    public OpponentDataModel opponentDataModel;

    /**
     * Jackson calls this no-arg constructor before setting the opponent.
     */
    public ChallengedOpponentDataModel() {
    }


    public OpponentDataModel getOpponentDataModel() {
        return opponentDataModel;
    }

    public void setOpponentDataModel(OpponentDataModel opponentDataModel) {
        this.opponentDataModel = opponentDataModel;
    }
}
