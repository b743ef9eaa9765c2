/*
 * Callback interface reporting a clicked opponent by its integer id.
 */
package com.beltevex.challengeOpponent.interfaces;

public interface onOpponentClickListener {

    void onOpponentClick(int opponentid);
}
