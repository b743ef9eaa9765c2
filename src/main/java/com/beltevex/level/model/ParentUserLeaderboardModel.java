/*
 * Wraps the list of UserLeaderBoardModel entries for one leaderboard. LeaderboardFragment reads it
 * from its arguments and copies the list before changing it.
 */
package com.beltevex.level.model;

import android.content.Context;

import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

import java.util.List;

public class ParentUserLeaderboardModel  extends BaseDataModel{
    private static final String TAG = ParentUserLeaderboardModel.class.getSimpleName();

    List<UserLeaderBoardModel> userLeaderboardList;

    public List<UserLeaderBoardModel> getUserLeaderboardList() {
        return userLeaderboardList;
    }

    public void setUserLeaderboardList(List<UserLeaderBoardModel> userLeaderboardList) {
        this.userLeaderboardList = userLeaderboardList;
    }

    @Override
    public void insert(Context context) {
        // Only logs that values arrived; no entries are stored.
        Logs.printLog(TAG, TAG+" ParentUserLeaderboardModel values received ");
    }
}
