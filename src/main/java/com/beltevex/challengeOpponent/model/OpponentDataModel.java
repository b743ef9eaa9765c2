/*
 * Jackson-mapped opponent holding an id, a name and a list of OpponentBadgeData read from the key
 * badges. NON_EMPTY drops a null name or a null or empty badge list on output, and insert does
 * nothing.
 */
package com.beltevex.challengeOpponent.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class OpponentDataModel extends BaseDataModel {

    public static final String TAG = OpponentDataModel.class.getSimpleName();

    @JsonProperty("id")
    private int opponentId;
    @JsonProperty("name")
    private String opponentName;
    /**
     * Stays null when the JSON has no badges key. The getter returns the list unchanged, so
     * callers can receive null.
     */
    @JsonProperty("badges")
    private List<OpponentBadgeData> badges;

    public OpponentDataModel() {
    }

    public int getOpponentId() {
        return opponentId;
    }

    public void setOpponentId(int opponentId) {
        this.opponentId = opponentId;
    }

    public String getOpponentName() {
        return opponentName;
    }

    public void setOpponentName(String opponentName) {
        this.opponentName = opponentName;
    }

    public List<OpponentBadgeData> getBadges() {
        return badges;
    }

    public void setBadges(List<OpponentBadgeData> badges) {
        this.badges = badges;
    }

    /**
     * An empty override, so no opponent data is stored when insert is called.
     */
    @Override
    public void insert(Context context) {

    }
}
