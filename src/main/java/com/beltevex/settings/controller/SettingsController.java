/*
 * Gives the settings screen three actions that share one database manager built from the given
 * context. resetGame runs a ResetAsync task with the database and both callbacks, which are used
 * only there. logoutAndClearData deletes stored games, avatars and the user leaderboard, then
 * clears login state and all shared preferences. resetBadge resets avatar badge info.
 */
package com.beltevex.settings.controller;

import android.content.Context;

import com.beltevex.application.async.BaseAsync;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.badgesachievements.util.BadgeAchievementUtil;
import com.beltevex.database.SalesDbManager;
import com.beltevex.settings.async.ResetAsync;

public class SettingsController {
    private final String TAG = SettingsController.class.getSimpleName();
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private BaseDataModel baseDataModel;
    private BaseAsync baseAsync;
    private Context context;
    private SalesDbManager salesDbManager;

    public SettingsController(Context context, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.context = context;
        salesDbManager = new SalesDbManager(context);
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
    }

    public void resetGame() {
        // The task reports back through the callbacks, so this method returns before the reset has
        // finished.
        new ResetAsync(context, salesDbManager, onResponseReceived, onServerApiError).execute();
    }

    public void logoutAndClearData() {
        // Runs synchronously on the caller's thread, clearing database tables before preferences.
        salesDbManager.deleteAllGame();
        salesDbManager.deleteAvatarList();
        salesDbManager.deleteUserLeaderboard();
        SharedPrefsUtils.setLoggedInStatus(context, false);
        SharedPrefsUtils.removeAllSharedPrefs(context);
    }

    public void resetBadge() {
        Logs.printLog(TAG, "resetBadge from settings");
        BadgeAchievementUtil.resetBadgeInfoForAvatar(context, salesDbManager);
    }
}
