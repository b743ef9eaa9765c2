/*
 * Loads the game stored for one avatar id from the sales database away from the main thread and
 * hands it to an OnGameLoad callback. The query runs in doInBackground. The result is delivered in
 * onPostExecute, which runs on the UI thread, so the callback may update views.
 */
package com.beltevex.game.async;

import android.content.Context;
import android.os.AsyncTask;

import com.beltevex.application.util.Logs;
import com.beltevex.database.SalesDbManager;
import com.beltevex.game.GameDataModel;
import com.beltevex.game.interfaces.OnGameLoad;

public class FetchGameAsync extends AsyncTask<Void, Void, Void> {

    private static final String TAG = FetchGameAsync.class.getSimpleName();

    private SalesDbManager salesDbManager;

    private GameDataModel gameData;

    private int avatarId;

    private OnGameLoad onGameLoad;

    public FetchGameAsync(Context context, OnGameLoad inOnGameLoad, int inAvatarId) {

        salesDbManager = SalesDbManager.getInstance(context);

        avatarId = inAvatarId;

        onGameLoad = inOnGameLoad;

        gameData = new GameDataModel();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... avoid) {

        Logs.printLog(TAG, "doInBackground getGameByAvatarId");

        // This replaces the empty model built in the constructor, so the callback receives
        // whatever this lookup returns, including null when no game is found.
        gameData = salesDbManager.getGameByAvatarId(avatarId);

        if (gameData != null) {

            Logs.printLog(TAG, "gameData == " + gameData.toString());

        } else {

            Logs.printLog(TAG, "game is null");
        }

        return null;

    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        onGameLoad.onGameLoad(gameData);

    }
}
