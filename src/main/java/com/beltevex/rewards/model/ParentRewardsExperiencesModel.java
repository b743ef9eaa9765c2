/*
 * Wrapper data model that holds a list of reward experience entries; RewardResponse creates one as
 * its placeholder model before a parsed result replaces it.
 */
package com.beltevex.rewards.model;

import android.content.Context;

import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

import java.util.List;

public class ParentRewardsExperiencesModel extends BaseDataModel {
    private String TAG = ParentRewardsExperiencesModel.class.getSimpleName();

    /**
     * Null until the setter is called, and the getter returns it as is, so callers must allow for
     * null.
     */
    List<RewardExperiencesModel> rewardExperiencesList;

    public List<RewardExperiencesModel> getRewardExperiencesList() {
        return rewardExperiencesList;
    }

    public void setRewardExperiencesList(List<RewardExperiencesModel> rewardExperiencesList) {
        this.rewardExperiencesList = rewardExperiencesList;
    }


    /**
     * Only logs the tag; nothing is stored through the given context.
     */
    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, TAG + " == insert = =  ");
    }
}
