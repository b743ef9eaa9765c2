/*
 * Wraps the "leader_board" JSON array as a list of LeaderBoardDataModel entries and writes it to
 * the local database. insert(Context) logs the object, asks the database manager to delete the
 * stored user leaderboard, then inserts the new list. The delete is issued before the insert on
 * every call.
 */
package com.beltevex.landing.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;
import com.beltevex.database.SalesDbManager;

import java.util.List;

/**
 * Object modal for LeaderBoard
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ParentLeaderBoardDataModel extends BaseDataModel{

    @JsonProperty("leader_board")
    List<LeaderBoardDataModel> leaderBoardList;

    private static final String TAG = ParentLeaderBoardDataModel.class.getSimpleName();

    /**
     * @return List of LeaderBoard
     */
    public List<LeaderBoardDataModel> getLeaderBoardList() {
        return leaderBoardList;
    }

    /**
     * @param leaderBoardList sets List of LeaderBoard
     */
    public void setLeaderBoardList(List<LeaderBoardDataModel> leaderBoardList) {
        this.leaderBoardList = leaderBoardList;
    }

    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, TAG +" LeaderBoard List values received "+  toString());
        // The delete must stay ahead of the insert; in the reverse order it would run after the
        // new rows were written.
        SalesDbManager.getInstance(context).deleteUserLeaderboard();
        SalesDbManager.getInstance(context).insertLeaderBoardList(getLeaderBoardList());
    }

}
