/*
 * Connects the level screens to local storage and to the network. It reads and updates game rows
 * through SalesDbManager, and it uses Util to derive level map data and the highest unlocked
 * level. It also fetches the avatar leaderboard over the network. The leaderboard call sets up the
 * RequestDispatcher from getInstance one setting at a time, then dispatches it, and results go to
 * the OnResponseReceived and OnServerApiError callbacks given at construction.
 */
package com.beltevex.level.controller;

import android.app.Activity;

import com.beltevex.application.config.WebDefines;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.config.enums.RequestEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.requesthandler.RequestDispatcher;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.Util;
import com.beltevex.database.SalesDbManager;
import com.beltevex.game.GameDataModel;
import com.beltevex.level.model.LevelMappingModel;

import java.util.ArrayList;

public class LevelController {
    private static final String TAG = LevelController.class.getSimpleName();

    private RequestDispatcher requestDispatcher;
    SalesDbManager salesDbManager;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private Activity activity;

    public LevelController(Activity activity, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        salesDbManager = SalesDbManager.getInstance(activity);
        this.requestDispatcher = RequestDispatcher.getInstance();
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        this.activity = activity;
    }

    /**
     * A null game returns the empty list created here and skips Util.mapLevelToGame, so a caller
     * with no game gets an empty list to iterate.
     */
    public ArrayList<LevelMappingModel> setLevelMappingModelsList(GameDataModel gameDataModel) {
        ArrayList<LevelMappingModel> levelMappingModels = new ArrayList<>();
        if (gameDataModel != null)
            levelMappingModels = Util.mapLevelToGame(gameDataModel);

        return levelMappingModels;
    }

    public GameDataModel getGameById(int gameId){
        return salesDbManager.getGameByGameId(gameId);
    }

    public void updateGameCurrentLevelId(int gameId, int levelId){
        salesDbManager.updateGameCurrentLevelId(gameId, levelId);
    }

    /**
     * gameDataModel must not be null, because its level list is read straight away.
     */
    public int getMaxUnlockedLevel(GameDataModel gameDataModel){
        return Util.getMaxUnlockedLevelId(gameDataModel.getLevelList());
    }

    public void getAvatarLeaderBoard(int pUserId) {
        Logs.printLog(TAG, "requesting getAvatarLeaderBoard");
        // Every setting is made before the dispatchRequest call at the end, and that call is
        // passed only the activity and the two callbacks.
        requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        requestDispatcher.setModelEnums(ModelEnums.AVATAR_LEADERBOARD);
        requestDispatcher.setRequestType(0);
        String url = WebDefines.getRequestUrl(ModelEnums.AVATAR_LEADERBOARD, 0);
        // the id is appended as the value of the url's trailing parameter
        url = url + "=" + pUserId;

        Logs.printLog(TAG, " getAvatarLeaderBoard == url ==  " + url);
        requestDispatcher.setWebUrl(url);
        requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_ARRAY);
        requestDispatcher.setInputParamsObject(null);
        // The response is expected as a JSON array and goes to the callbacks from the constructor;
        // this method returns nothing itself.
        requestDispatcher.dispatchRequest(activity, onResponseReceived, onServerApiError);
    }
}
