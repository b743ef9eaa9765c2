/*
 * Holds a player's ranking and peer accuracy read from JSON, with accuracy kept as text.
 */
package com.beltevex.knowledgequiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

public class PeerAccuracyModel extends BaseDataModel {
    private static final String TAG = PeerAccuracyModel.class.getSimpleName();

    @JsonProperty("ranking")
    int ranking;

    @JsonProperty("peer_accuracy")
    String peerAccuracy = "0";

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getPeerAccuracy() {
        return peerAccuracy;
    }

    public void setPeerAccuracy(String peerAccuracy) {
        this.peerAccuracy = peerAccuracy;
    }

    @Override
    public String toString() {
        Logs.printLog(TAG, "peerAccuracy ==    " + peerAccuracy+ "    ranking      " + ranking);

        return super.toString();
    }

    @Override
    public void insert(Context context) {
        // Only logs; no data is stored.
        Logs.printLog(TAG, " == insert = =  " );
    }
}
