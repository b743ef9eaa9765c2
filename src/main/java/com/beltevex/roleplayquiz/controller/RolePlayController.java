/*
 * Tracks role-play quiz progress in the local database. It picks the question to play, loads a
 * question's options, adds question scores to a role play and, on completion, to its level and the
 * game, reverses those totals when a role play is replayed, unlocks the next role play, and hands
 * badge and achievement checks to rule classes. Every method reads and writes through the
 * SalesDbManager fetched in the constructor. The game is chosen by the "GAME_ID" shared
 * preference, not by a parameter. Level and game totals change only when updateScore is told the
 * module is complete, and updateScoreOnPlayAgain takes the stored role-play score back out of them
 * before zeroing it.
 */
package com.beltevex.roleplayquiz.controller;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.badgesachievements.controller.BadgesAchievementCommonController;
import com.beltevex.badgesachievements.rule.AchievementGainRule;
import com.beltevex.badgesachievements.rule.BadgeAchievementRule;
import com.beltevex.badgesachievements.util.BadgeAchievementUtil;
import com.beltevex.database.SalesDbManager;
import com.beltevex.roleplayquiz.model.RolePlayDataModel;
import com.beltevex.roleplayquiz.model.RpOptionDataModel;
import com.beltevex.roleplayquiz.model.RpQuestionDataModel;

import java.util.ArrayList;
import java.util.List;

public class RolePlayController {

    private final String TAG = RolePlayController.class.getSimpleName();

    private Context context;
    private SalesDbManager salesDbManager;
    private BadgesAchievementCommonController commonController;

    public RolePlayController(Context context) {
        this.context = context;
        salesDbManager = SalesDbManager.getInstance(context);

    }

    /**
     * @return index of the first question that is unlocked or playing, or -1 if there is none
     */
    public int getCurrentQuestion(List<RpQuestionDataModel> qList) {

        // Stays -1 when no question in the list is UNLOCKED or PLAYING, for example when every
        // question is locked or finished.
        int questionToPlayIndex = -1;

        for (int i = 0; i < qList.size(); i++) {

            // The scan stops at the first question in list order that is in either state, so an
            // earlier UNLOCKED question wins over a later PLAYING one.
            if (qList.get(i).getState() == StateEnums.getValue(StateEnums.UNLOCKED)) {
                questionToPlayIndex = i;
                break;

            } else if (qList.get(i).getState() == StateEnums.getValue(StateEnums.PLAYING)) {
                questionToPlayIndex = i;
                break;
            }

        }

        Logs.printLog(TAG, "rp question questionToPlayIndex =   " + questionToPlayIndex);

        return questionToPlayIndex;
    }


    /**
     * method to get the option list of a question, or null if it has no options
     */
    public List<RpOptionDataModel> getRpOptionList(int questionId) {

        List<RpOptionDataModel> optionDataModelList = new ArrayList<>(salesDbManager.getRpOptionList(questionId));
        // An empty result is turned into null, so callers must check for null rather than for an
        // empty list.
        if (optionDataModelList.size() > 0) {
            Logs.printError(TAG, "rp optionList for questionId =    " + questionId + "  is  =   " + optionDataModelList.size());
        } else {
            optionDataModelList = null;
            Logs.printError(TAG, "rp optionList for questionId  =   " + questionId + "  is zero ");
        }
        return optionDataModelList;

    }

    public void updateScoreOnPlayAgain(int rolePlayId, int levelId) {

        RolePlayDataModel rolePlayDataModel = salesDbManager.getRolePlayById(rolePlayId);

        // The score is read before it is zeroed further down; reading it afterwards would subtract
        // nothing from the level and game totals.
        int currentScore = rolePlayDataModel.getScore();

        int totalLevelScore = salesDbManager.getLevelById(levelId).getCurrentScore();

        // subtract the role play score only when the total covers it
        if (totalLevelScore >= currentScore) {
            totalLevelScore -= currentScore;
        }
        // The level score is written back even when the guard above left it unchanged.
        salesDbManager.updateLevelScore(levelId, totalLevelScore);

        int gameId = SharedPrefsUtils.getSharedPrefInt(context, "GAME_ID");

        int gameScore = salesDbManager.getGameByGameId(gameId).getPoints();

        // Same guard as for the level: the game points are reduced only when they cover the
        // role-play score.
        if (gameScore >= currentScore) {
            gameScore -= currentScore;
        }

        // The stored role-play score is reset to zero so that later updateScore calls build up
        // from zero again.
        salesDbManager.updateRolePlayScore(rolePlayId, 0);
        salesDbManager.getRolePlayById(rolePlayId).setScore(0);
        salesDbManager.updateGameScore(gameId, gameScore);

    }


    /**
     * method to update score on completion of questionCount as well as result for the same
     */
    public void updateScore(int questionScore, int rolePlayId, int levelId, boolean isRolePlayModuleComplete) {

        Logs.printLog(TAG, "  updateScore  ==  ");

        int currentRpScore = salesDbManager.getRolePlayById(rolePlayId).getScore();
        // Question scores add up on the role play. For example, a stored 20 plus a questionScore
        // of 10 saves 30.
        currentRpScore += questionScore;
        salesDbManager.updateRolePlayScore(rolePlayId, currentRpScore);


        // The level and game totals receive the role-play score only here, once, when the module
        // is complete. Until then each question's score reaches only the role play.
        if (isRolePlayModuleComplete) {
            RolePlayDataModel rolePlayDataModel = new RolePlayDataModel();

            // The role play is read again after the update above, so rpScore already includes this
            // question's score.
            rolePlayDataModel = salesDbManager.getRolePlayById(rolePlayId);

            int rpScore = rolePlayDataModel.getScore();
            int maxScore = rolePlayDataModel.getMaxScore();

            Logs.printLog(TAG, " rpScore == " + rpScore);
            Logs.printLog(TAG, " maxScore == " + maxScore);

            //update to level
            int levelScore = salesDbManager.getLevelById(levelId).getCurrentScore();
            // The whole role-play score is added to the level at once, so calling this again with
            // the module complete would add it a second time.
            levelScore = levelScore + rpScore;
            salesDbManager.updateLevelScore(levelId, levelScore);

            //update to game score
            int gameId = SharedPrefsUtils.getSharedPrefInt(context, "GAME_ID");

            int gameScore = salesDbManager.getGameByGameId(gameId).getPoints();

            gameScore = gameScore + rpScore;

            salesDbManager.updateGameScore(gameId, gameScore);

            // The badge update is given the final role-play score and its maximum score.
            BadgeAchievementUtil.updateBadgeInfo(rpScore, maxScore, context, salesDbManager);

        }

    }

    /**
     * method to unlock the role play that follows the given one in its level
     *
     * @param levelId    level of the role play
     * @param rolePlayId current role play id
     */
    public void unlockNextRps(int levelId, int rolePlayId) {
        int roleplayToUnlock = -1;
        //get role play list
        List<RolePlayDataModel> rolePlayList = salesDbManager.getRolePlayList(levelId);
        if (rolePlayList != null) {
            if (rolePlayList.size() > 0) {

                // The loop stops one short of the end so that i + 1 is always a valid index. For
                // example, with role plays [4, 7, 9], finishing 7 unlocks 9, while finishing 9, or
                // an id not in the list, leaves -1 and unlocks nothing.
                for (int i = 0; i < rolePlayList.size() - 1; i++) {
                    if (rolePlayId == rolePlayList.get(i).getRolePlayId()) {
                        roleplayToUnlock = rolePlayList.get(i + 1).getRolePlayId();
                        break;
                    }
                }

                if (roleplayToUnlock != -1) {
                    salesDbManager.unlockAllRolePlayState(levelId, StateEnums.getValue(StateEnums.UNLOCKED), roleplayToUnlock);

                }
            }
        }

    }

    /**
     * method to  check for the Champion Achievement Eligibility ?
     */
    public boolean checkForChampionAchievementsEligibility() {
        // A new AchievementGainRule is built for each call and shares this controller's context
        // and database manager.
        return new AchievementGainRule(context, salesDbManager).checkForChampionAchievementsEligibility();
    }

    public RolePlayDataModel getRolePlay(int rolePlayId) {

        RolePlayDataModel rolePlayDataModel = new RolePlayDataModel();

        rolePlayDataModel = salesDbManager.getRolePlayById(rolePlayId);
        return rolePlayDataModel;
    }

    public void updateRpQuestionState(int rpQuestionId, int questionState) {

        // The success flag is only logged; the caller is not told when the update fails.
        boolean isQuestionStateUpdated = salesDbManager.updateRpQuestionState(rpQuestionId, questionState);
        Logs.printLog(TAG, "updateRpQuestionState  success   ==  " + isQuestionStateUpdated);

    }

    public void updateRolePlayState(int rolePlayId, int roleplayState) {

        boolean isRolePlayStateUpdated = salesDbManager.updateRolePlayState(rolePlayId, roleplayState);
        Logs.printLog(TAG, "updateRolePlayState  success   ==  " + isRolePlayStateUpdated);

    }

    public void updateQuestionAnsweredOptionId(int rpQuestionId, int answeredOptionId, int rolePlayId) {

        boolean success = salesDbManager.updateRpQuestionAnsweredOptionId(rpQuestionId, answeredOptionId, rolePlayId);

        Logs.printLog(TAG, "updateQuestionState " + success);

    }

    /**
     * Builds a fresh AchievementGainRule in the same way as the champion check above.
     */
    public boolean checkForEligibilityConsistentAchievement() {
        return new AchievementGainRule(context, salesDbManager).checkForEligibilityConsistentAchievement();
    }

    public void checkForBadgeBanner(FragmentActivity activity) {
        Logs.printLog(TAG, "  == checkforBadgeBanner == ");
        BadgeAchievementRule.checkForBadgeBanner(activity, salesDbManager);
    }
}
