/*
 * Pass-through from callers to SalesDbManager for achievement records: each method gets the
 * manager with the stored context and forwards its argument, to read one achievement by id, update
 * one, or insert a list.
 */
package com.beltevex.badgesachievements.controller;

import android.content.Context;

import com.beltevex.badgesachievements.model.AchievementsModel;
import com.beltevex.database.SalesDbManager;

import java.util.ArrayList;

public class BadgesAchievementCommonController {
    Context context;

    public BadgesAchievementCommonController(Context context) {
        this.context = context;
    }

    /**
     * The model is the only argument, so the id that selects the row to update comes from the
     * model itself.
     */
    public void updateAchievementByAchievementId(AchievementsModel model) {
        SalesDbManager.getInstance(context).updateAchievementsByAchievementId(model);
    }

    public AchievementsModel getAchievementByAchievementId(int achievementId) {

        return SalesDbManager.getInstance(context).getAchievementById(achievementId);
    }

    public void insertAchievementModel(ArrayList<AchievementsModel> achievementsModelsList) {
        SalesDbManager.getInstance(context).insertAchievementsList(achievementsModelsList);
    }
}
