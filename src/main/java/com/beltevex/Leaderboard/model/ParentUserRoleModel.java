/*
 * The reply model of the user-roles request. It maps the JSON "roles" array to UserRoleModel
 * entries. LeaderboardFragment tells it apart from the leaderboard reply by its class and hands it
 * to the pager adapter. insert, required by BaseDataModel, only logs.
 */
package com.beltevex.Leaderboard.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

import java.util.ArrayList;

/**
 * The roles the leaderboard pages filter by.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ParentUserRoleModel extends BaseDataModel {
    private static final String TAG = ParentUserRoleModel.class.getSimpleName();

    @JsonProperty("roles")
    ArrayList<UserRoleModel> userRoleList;

    /**
     * Null when the reply has no "roles" key.
     */
    public ArrayList<UserRoleModel> getUserRoleList() {
        return userRoleList;
    }

    /**
     * Only logs. The roles are shown, not stored.
     */
    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, TAG + " == insert = =  ");
    }
}
