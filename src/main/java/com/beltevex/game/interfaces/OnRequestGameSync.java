/*
 * Callback that reports the end of a game sync with a boolean state.
 */
package com.beltevex.game.interfaces;

public interface OnRequestGameSync {

    public void onGameSyncCompleted(boolean gameSyncState);

}
