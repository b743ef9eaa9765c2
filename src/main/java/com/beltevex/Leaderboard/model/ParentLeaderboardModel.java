package com.beltevex.Leaderboard.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

import java.util.ArrayList;

/**
 * The view-all leaderboard: the global list and one list per skill set. It travels to the pages
 * as a Serializable argument.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ParentLeaderboardModel extends BaseDataModel {
    private static final String TAG = ParentLeaderboardModel.class.getSimpleName();

    @JsonProperty("global_leaderboard")
    ArrayList<GlobalLeaderboardModel> globalLeaderboardModelList;

    @JsonProperty("skill_leaderboard")
    ArrayList<SkillLeaderboardModel> skillLeaderboardModelList;

    public ArrayList<GlobalLeaderboardModel> getGlobalLeaderboardModelList() {
        return globalLeaderboardModelList;
    }

    public ArrayList<SkillLeaderboardModel> getSkillLeaderboardModelList() {
        return skillLeaderboardModelList;
    }

    /**
     * Only logs. The leaderboard is shown, not stored.
     */
    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, TAG + " == insert = =  ");
    }
}
