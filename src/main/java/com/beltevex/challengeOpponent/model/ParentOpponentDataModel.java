/*
 * Jackson wrapper for the opponents JSON array, turning each entry into an OpponentDataModel. It
 * adds no logic of its own.
 */
package com.beltevex.challengeOpponent.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;

import java.util.List;

public class ParentOpponentDataModel extends BaseDataModel {

    /**
     * A package-private field that Jackson fills through the annotation. It stays null when the
     * opponents key is absent.
     */
    @JsonProperty("opponents")
    List<OpponentDataModel> opponentDataModels;

    public ParentOpponentDataModel() {
    }

    public List<OpponentDataModel> getOpponentDataModels() {
        return opponentDataModels;
    }

    public void setOpponentDataModels(List<OpponentDataModel> opponentDataModels) {
        this.opponentDataModels = opponentDataModels;
    }


    /**
     * An empty insert override, so the list is not persisted here.
     */
    @Override
    public void insert(Context context) {

    }
}
