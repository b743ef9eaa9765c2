/*
 * Callback that receives the game model loaded for an avatar, possibly null.
 */
package com.beltevex.game.interfaces;

import com.beltevex.game.GameDataModel;

public interface OnGameLoad {

    public void onGameLoad(GameDataModel gameData);

}
