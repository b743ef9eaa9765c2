/*
 * Wraps the JSON "badges" array as a list of BadgesModel. insert logs, then passes the whole list
 * to the SalesDbManager singleton for the given context, so the list has to be set before insert
 * is called.
 */
package com.beltevex.badgesachievements.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;
import com.beltevex.database.SalesDbManager;

import java.util.List;

/**
 * <h1>ParentBadgesModel</h1><br>
 * <p>
 * This is Parent POJO class all the{@link BadgesModel} which extend BaseDataModel.
 * </p><br>
 */
public class ParentBadgesModel extends BaseDataModel {

    public static final String TAG = ParentBadgesModel.class.getSimpleName();

    @JsonProperty("badges")
    List<BadgesModel> badgesList;

    /**
     * Default Constructor
     */
    public ParentBadgesModel() {

    }

    public List<BadgesModel> getBadgesList() {
        return badgesList;
    }

    public void setBadgesList(List<BadgesModel> badgesList) {
        this.badgesList = badgesList;
    }

    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, "= insert = ");
        // The list is passed exactly as held, with no null or empty check at this point.
        SalesDbManager.getInstance(context).insertBadgeList(getBadgesList());
    }

}
