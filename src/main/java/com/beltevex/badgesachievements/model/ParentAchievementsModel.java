/*
 * Wraps the JSON "achievements" array as a list of AchievementsModel and saves it. insert logs,
 * then hands the whole list to the SalesDbManager singleton for the given context. The list must
 * be set, by Jackson or by setAchievementsList, before insert is called.
 */
package com.beltevex.badgesachievements.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;
import com.beltevex.database.SalesDbManager;

import java.util.List;

/**
 * <h1>ParentAchievementsModel</h1><br>
 * <p>
 * This is Parent POJO class all the{@link AchievementsModel} which extend BaseDataModel.
 * </p><br>
 */
public class ParentAchievementsModel extends BaseDataModel {

    public static final String TAG = ParentAchievementsModel.class.getSimpleName();

    @JsonProperty("achievements")
    List<AchievementsModel> achievementsList;

    /**
     * Default Constructor
     */
    public ParentAchievementsModel() {

    }

    public List<AchievementsModel> getAchievementsList() {
        return achievementsList;
    }

    public void setAchievementsList(List<AchievementsModel> achievementsList) {
        this.achievementsList = achievementsList;
    }

    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, "= insert = ");
        // The list is passed exactly as held, with no null or empty check at this point.
        SalesDbManager.getInstance(context).insertAchievementsList(getAchievementsList());
    }

}
