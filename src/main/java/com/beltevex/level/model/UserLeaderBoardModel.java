/*
 * Holds one leaderboard row that Jackson maps from JSON through the @JsonProperty names, with
 * plain getters and setters over its fields. Rows are ordered by rank alone, ascending, so sorting
 * a list puts the lowest rank number first, and points play no part in the order. The insert hook
 * required by BaseDataModel only writes a log line and stores nothing.
 */
package com.beltevex.level.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

public class UserLeaderBoardModel extends BaseDataModel implements Comparable {

    private static final String TAG = ParentUserLeaderboardModel.class.getSimpleName();

    @JsonProperty("user_id")
    int user_id;

    @JsonProperty("is_current_user")
    boolean is_current_user;
    @JsonProperty("id")
    int id;
    @JsonProperty("points")
    int points;
    @JsonProperty("rank")
    int rank;
    @JsonProperty("samurais_conquered")
    int samurais_conquered;

    @JsonProperty("name")
    String name;
    @JsonProperty("email")
    String email;
    @JsonProperty("level_expert_name")
    String level_expert_name;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns the same field as isIs_current_user; both getters read the one value.
     */
    public boolean is_current_user() {
        return is_current_user;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getSamurais_conquered() {
        return samurais_conquered;
    }

    public void setSamurais_conquered(int samurais_conquered) {
        this.samurais_conquered = samurais_conquered;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLevel_expert_name() {
        return level_expert_name;
    }

    public void setLevel_expert_name(String level_expert_name) {
        this.level_expert_name = level_expert_name;
    }

    public boolean isIs_current_user() {
        return is_current_user;
    }

    public void setIs_current_user(boolean is_current_user) {
        this.is_current_user = is_current_user;
    }

    /**
     * The raw Comparable override casts and delegates to the typed overload, so comparing with any
     * object that is not a UserLeaderBoardModel throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return this.compareTo((UserLeaderBoardModel) o);
    }

    /**
     * Compares ranks directly rather than subtracting, so it returns only -1, 0 or 1. For example,
     * rank 3 against rank 5 gives -1, so rank 3 sorts first, and equal ranks give 0 whatever their
     * points.
     */
    public int compareTo(UserLeaderBoardModel model) {
        if (this.rank > model.rank) {
            return 1;
        } else if (this.rank == model.rank) {
            return 0;
        } else {
            return -1;
        }

    }

    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, TAG + " == insert = =  ");
    }
}
