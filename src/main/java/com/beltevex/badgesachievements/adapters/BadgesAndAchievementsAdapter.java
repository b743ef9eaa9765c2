/*
 * Supplies a two-page pager, a badges page and an achievements page, from in-memory models filled
 * once in the constructor. The constructor creates two empty parent models and then fills them
 * from string and drawable resources through the context. getItem hands the badges parent to page
 * 0 and the achievements parent to page 1, and getCount fixes the page count at two. The nested
 * Serializable classes hold this data: each parent wraps a list filled through its getter, and
 * each item pairs text with a drawable id.
 */
package com.beltevex.badgesachievements.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beltevex.R;
import com.beltevex.application.util.Util;
import com.beltevex.badgesachievements.fragments.AchievementsInfoFragment;
import com.beltevex.badgesachievements.fragments.BadgesInfoFragment;

import java.io.Serializable;
import java.util.ArrayList;

public class BadgesAndAchievementsAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private Context context;
    /**
     * A single parent model whose list holds six entries after construction; it is passed to
     * AchievementsInfoFragment.getInstance whenever page 1 is built.
     */
    private AchievementParentDataModel achievementParentDataModelList;
    private BadgesParentDataModel badgesParentDataModel;

    public BadgesAndAchievementsAdapter(Context context, FragmentManager fm) {
        super(fm);
        achievementParentDataModelList = new AchievementParentDataModel();
        badgesParentDataModel = new BadgesParentDataModel();
        this.context = context;
        // Both builders read resources through context and append to the parent models' lists, so
        // context and both parents must already be set when these run.
        createDummyAchievementsData();
        createDummyBadgesData();
    }

    /**
     * Appends four badges, from the resources named for 50, 60, 80 and 95 percent, each with its
     * own drawable; list order is insertion order, so moving an add call moves that badge.
     */
    private void createDummyBadgesData() {
        BadgesDataModel badgesDataModel50 = new BadgesDataModel(Util.convertResourceToString(context, R.string.str_badges_50_percent), R.drawable.badge_smart);
        BadgesDataModel badgesDataModel60 = new BadgesDataModel(Util.convertResourceToString(context, R.string.str_badges_60_percent), R.drawable.badge_skilled);
        BadgesDataModel badgesDataModel80 = new BadgesDataModel(Util.convertResourceToString(context, R.string.str_badges_80_percent), R.drawable.badge_expert);
        BadgesDataModel badgesDataModel95 = new BadgesDataModel(Util.convertResourceToString(context, R.string.str_badges_95_percent), R.drawable.badge_genius);
        badgesParentDataModel.getBadgesDataModelsList().add(badgesDataModel50);
        badgesParentDataModel.getBadgesDataModelsList().add(badgesDataModel60);
        badgesParentDataModel.getBadgesDataModelsList().add(badgesDataModel80);
        badgesParentDataModel.getBadgesDataModelsList().add(badgesDataModel95);
    }

    /**
     * Builds six achievements, each from title, description and reward string resources plus an
     * icon drawable, then appends them in a fixed order; consistent and defeater both use
     * reward_50.
     */
    private void createDummyAchievementsData() {

        AchievementsDataModel consistentAchievementsDataModel = new AchievementsDataModel
                (Util.convertResourceToString(context, R.string.achievement_consistent), Util.convertResourceToString(context, R.string.achievement_consistent_desc)
                        , Util.convertResourceToString(context, R.string.reward_50), R.drawable.achievement_consistent);

        AchievementsDataModel perfectAchievementsDataModel = new AchievementsDataModel
                (Util.convertResourceToString(context, R.string.achievement_perfectionist), Util.convertResourceToString(context, R.string.achievement_perfectionist_desc)
                        , Util.convertResourceToString(context, R.string.reward_200), R.drawable.achievement_perfectionist);

        AchievementsDataModel defeatableAchievementsDataModel = new AchievementsDataModel
                (Util.convertResourceToString(context, R.string.achievement_defeater), Util.convertResourceToString(context, R.string.achievement_defeater_desc)
                        , Util.convertResourceToString(context, R.string.reward_50), R.drawable.achievement_defeater);

        AchievementsDataModel timeHymnAchievementsDataModel = new AchievementsDataModel
                (Util.convertResourceToString(context, R.string.achievement_time_hymn), Util.convertResourceToString(context, R.string.achievement_time_hymn_desc)
                        , Util.convertResourceToString(context, R.string.reward_75), R.drawable.achievement_timehymn);

        AchievementsDataModel championAchievementsDataModel = new AchievementsDataModel
                (Util.convertResourceToString(context, R.string.achievement_champion), Util.convertResourceToString(context, R.string.achievement_champion_desc)
                        , Util.convertResourceToString(context, R.string.reward_25), R.drawable.achievement_champion);

        AchievementsDataModel undisputedAchievementsDataModel = new AchievementsDataModel
                (Util.convertResourceToString(context, R.string.achievement_undisputed), Util.convertResourceToString(context, R.string.achievement_undisputed_desc)
                        , Util.convertResourceToString(context, R.string.reward_100), R.drawable.achievement_undisputed);


        // The getter returns the live list, so these adds fill the parent model itself.
        achievementParentDataModelList.getModelList().add(consistentAchievementsDataModel);
        achievementParentDataModelList.getModelList().add(perfectAchievementsDataModel);
        achievementParentDataModelList.getModelList().add(defeatableAchievementsDataModel);
        achievementParentDataModelList.getModelList().add(timeHymnAchievementsDataModel);
        achievementParentDataModelList.getModelList().add(championAchievementsDataModel);
        achievementParentDataModelList.getModelList().add(undisputedAchievementsDataModel);

    }

    /**
     * Maps position 0 to the badges page and 1 to the achievements page; any other position leaves
     * fragment null, and getCount of two keeps the pager from asking for one.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 0) {
            fragment = BadgesInfoFragment.getInstance(badgesParentDataModel);
        } else if (position == 1) {
            fragment = AchievementsInfoFragment.getInstance(achievementParentDataModelList);
        }

        return fragment;
    }

    /**
     * Must stay in step with the branches in getItem: raising it without adding a branch makes
     * getItem return null for the new position.
     */
    @Override
    public int getCount() {
        return 2;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    /**
     * Passed whole to AchievementsInfoFragment.getInstance; its list starts empty and is filled by
     * the adapter through getModelList. As a non-static inner class it can only be created with an
     * enclosing adapter instance.
     */
    public class AchievementParentDataModel implements Serializable{
        public ArrayList<AchievementsDataModel> modelList;

        public AchievementParentDataModel() {
            modelList = new ArrayList<>();
        }

        public ArrayList<AchievementsDataModel> getModelList() {
            return modelList;
        }
    }

    /**
     * One achievement entry: title, criteria text, reward text and a drawable resource id; the
     * constructor is the only shown code that sets them.
     */
    public class AchievementsDataModel implements Serializable{
        String achievementHeader, achievementCriteria, achievementpoints;
        int achievementDrawableImageId;

        public AchievementsDataModel(String achievementHeader, String achievementCriteria,
                                     String achievementpoints, int achievementDrawableImageId) {
            this.achievementHeader = achievementHeader;
            this.achievementCriteria = achievementCriteria;
            this.achievementpoints = achievementpoints;
            this.achievementDrawableImageId = achievementDrawableImageId;
        }

        public String getAchievementHeader() {
            return achievementHeader;
        }

        public String getAchievementCriteria() {
            return achievementCriteria;
        }

        public String getAchievementpoints() {
            return achievementpoints;
        }

        public int getAchievementDrawableImageId() {
            return achievementDrawableImageId;
        }
    }

    /**
     * Badges counterpart of AchievementParentDataModel, handed to BadgesInfoFragment.getInstance
     * for page 0.
     */
    public class BadgesParentDataModel implements Serializable{
        public ArrayList<BadgesDataModel> badgesDataModelsList;

        public BadgesParentDataModel() {
            badgesDataModelsList = new ArrayList<>();
        }

        public ArrayList<BadgesDataModel> getBadgesDataModelsList() {
            return badgesDataModelsList;
        }
    }

    /**
     * One badge: its label text and drawable id, as built by createDummyBadgesData.
     */
    public class BadgesDataModel implements Serializable {
        String badgesData;
        int badgesImageId;


        public BadgesDataModel(String badgesData, int badgesImageId) {
            this.badgesData = badgesData;
            this.badgesImageId = badgesImageId;
        }

        public String getBadgesData() {
            return badgesData;
        }

        public int getBadgesImageId() {
            return badgesImageId;
        }
    }
}
