/*
 * Jackson-mapped wrapper for a reply that holds a game object plus avatar_id and emp_id. On insert
 * it saves the game's id to shared preferences under GAME_ID and passes the game to the
 * SalesDbManager singleton for storage. If the game is missing, it is only logged.
 */
package com.beltevex.game;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.database.SalesDbManager;

/**
 * It extends the {@link BaseDataModel} class to set the Domain specific
 * data.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ParentGameDataModel extends BaseDataModel {
    private static final String TAG = ParentGameDataModel.class.getSimpleName();


    @JsonProperty("game")
    GameDataModel game;

    @JsonProperty("avatar_id")
    String avatarId;

    @JsonProperty("emp_id")
    String employeeId;


    public ParentGameDataModel() {
    }

    public GameDataModel getGame() {
        return game;
    }

    public void setGame(GameDataModel game) {
        this.game = game;
    }

    @Override
    public void insert(Context context) {
        if(getGame()!=null) {
            // Calling toString on the game also logs its fields, through GameDataModel's override.
            Logs.printLog(TAG, TAG + " GameData values received " + getGame().toString());
            Logs.printLog(TAG, TAG + " GameData values received game id  " + getGame().getGameId());

            // getGameId parses the string id, so a missing or non-numeric id throws here, before
            // the database insert is reached.
            SharedPrefsUtils.setSharedPrefInt(context,"GAME_ID",getGame().getGameId());

            SalesDbManager salesDbManager = SalesDbManager.getInstance(context);
            salesDbManager.insertGame(getGame());

        }
        else
        {
            Logs.printError(TAG,"get game null");
        }
    }
}
