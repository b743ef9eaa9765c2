/*
 * Updates and reads knowledge quiz progress through SalesDbManager and SharedPrefsUtils: answered
 * options, question and quiz states, option lists and URL checks. Score changes cascade from quiz
 * to level to game, with the game looked up by the "GAME_ID" shared preference. updateScore calls
 * updateKqsScoreAchieved first; that call compares the quiz score with the level's unlock
 * percentage, sets a per-level achieved flag and locks or unlocks role plays. Only after that flag
 * is set are level and game scores raised. updateScoreOnPlayAgain takes a quiz's points back out
 * of level and game before resetting the quiz score to zero.
 */
package com.beltevex.knowledgequiz.controller;

import android.content.Context;

import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.badgesachievements.controller.BadgesAchievementCommonController;
import com.beltevex.badgesachievements.rule.AchievementGainRule;
import com.beltevex.badgesachievements.util.BadgeAchievementUtil;
import com.beltevex.database.SalesDbManager;
import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;
import com.beltevex.knowledgequiz.model.KqOptionDataModel;
import com.beltevex.knowledgequiz.model.KqQuestionDataModel;
import com.beltevex.level.model.LevelDataModel;
import com.beltevex.roleplayquiz.model.RolePlayDataModel;

import java.util.ArrayList;
import java.util.List;

public class QuizController {
    private final String TAG = QuizController.class.getSimpleName();
    private Context context;
    private SalesDbManager salesDbManager;
    private BadgesAchievementCommonController commonController;

    public QuizController(Context context) {
        this.context = context;
        salesDbManager = SalesDbManager.getInstance(context);
    }


    /**
     * This method updates the answered option id
     *
     * @param knowledgeQuizId ,questionId id, optionId id's which needs to update
     */
    public void updateQuestionAnsweredOptionId(int knowledgeQuizId, int questionId, int optionId) {
        // The success flag is only logged, and callers get no signal when the update fails.
        boolean updateQuestionState = salesDbManager.updateKqQuestionAnsweredOptionId(knowledgeQuizId, questionId, optionId);
        Logs.printLog(TAG, "updateQuestionState " + updateQuestionState);
    }

    /**
     * This method updates the state of knowledge quiz
     * @param knowledgeQuizId and state ,
     */
    public void updateKnowledgeQuizState(int knowledgeQuizId, int state)
    {
        boolean success=salesDbManager.updateKnowledgeQuizState(knowledgeQuizId,state);
        Logs.printLog(TAG,"updateKnowledgeQuizState "+success);
    }

    public void updateScoreOnPlayAgain(int levelId, int knowledgeQuizId) {
        int gameId = SharedPrefsUtils.getSharedPrefInt(context, "GAME_ID");
        int kqPoints = salesDbManager.getKnowledgeQuizById(knowledgeQuizId).getScore();
        LevelDataModel levelDataModel = salesDbManager.getLevelById(levelId);
        int levelPoints = levelDataModel.getCurrentScore();
        // If the level holds fewer points than the quiz, the level score is written back unchanged
        // instead of going negative.
        if (levelPoints < kqPoints) {
        } else {
            levelPoints -= kqPoints;
        }
        salesDbManager.updateLevelScore(levelId, levelPoints);
        int gamePoints = salesDbManager.getGameByGameId(gameId).getPoints();
        int previousGameScore = SharedPrefsUtils.getPreviousGameScore(context);
        if (gamePoints < kqPoints) {
        } else {
            gamePoints -= kqPoints;
            if (gamePoints < previousGameScore) {
                gamePoints = previousGameScore;
            }
        }
        salesDbManager.updateKnowledgeQuizScore(knowledgeQuizId, 0);
        salesDbManager.updateGameScore(gameId, gamePoints);
    }

    /**
     * This method update the score after user answer a question
     *
     * @param pointsScored,knowledgeQuizId,levelId, updateScore
     */
    public void updateScore(KnowledgeQuizDataModel model, float pointsScored, int knowledgeQuizId, int levelId, boolean updateScore) {
        Logs.printLog(TAG, "levelScore in update");
        // The quiz score is kept as an int, so the fractional points are rounded once per call,
        // e.g. 7 + 2.5 = 9.5 rounds to 10.
        float kQScore = (float) model.getScore();
        kQScore += pointsScored;
        Logs.printLog(TAG, "levelScore~~~~" + kQScore);
        salesDbManager.updateKnowledgeQuizScore(knowledgeQuizId, Math.round(kQScore));
        model.setScore(Math.round(kQScore));
        // When updateScore is false, only the quiz score changes and level, game and role play
        // state stay as they are.
        if (updateScore) {
            LevelDataModel levelData = salesDbManager.getLevelById(levelId);
            int gameId = SharedPrefsUtils.getSharedPrefInt(context, "GAME_ID");
            // The game points are read before the threshold check, and the level row is also read
            // before it; both are used in the additions below.
            int gamePoints = salesDbManager.getGameByGameId(gameId).getPoints();
            updateKqsScoreAchieved(model, levelId);
            Logs.printLog(TAG, "levelScore@@@" + SharedPrefsUtils.getKQSAchieved(context, String.valueOf(levelId)));
            // Once the achieved flag is set for this level, the whole quiz score, not just
            // pointsScored, is added to the level and to the game. For example, level 40 plus quiz
            // 10 gives 50.
            if (!SharedPrefsUtils.getKQSAchieved(context, String.valueOf(levelId))) {
            } else {
                Logs.printLog(TAG, "levelScore in update 2 &&" + levelData);
                if (levelData == null) {
                } else {
                    float levelScore = (float) levelData.getCurrentScore();
                    Logs.printLog(TAG, "levelScore" + levelScore + "kqScore" + kQScore + "pointsScored" + pointsScored + "  kq max score  ===  " + model.getMaxScore());
                    levelScore += kQScore;
                    int gamePoints1 = gamePoints + Math.round(kQScore);
                    salesDbManager.updateLevelScore(levelId, Math.round(levelScore));
                    salesDbManager.updateGameScore(gameId, gamePoints1);
                    BadgeAchievementUtil.updateBadgeInfo(model.getScore(), model.getMaxScore(), context, salesDbManager);
                }
            }
        }
    }

    /**
     * This method return knowledge quiz model based on id
     *
     * @param kqsId
     */
    public KnowledgeQuizDataModel getKnowledgeQuiz(int kqsId) {
        Logs.printLog(TAG, "getChallengeKQDataModel for kqsId ==   " + kqsId);
        KnowledgeQuizDataModel kqDataModel = new KnowledgeQuizDataModel();
        // The new model is replaced at once, so the caller gets exactly what the database returns.
        kqDataModel = salesDbManager.getKnowledgeQuizById(kqsId);
        return kqDataModel;
    }


    /**
     * This method returns the index of the first question which is unlocked or currently playing, which we have to show on UI, or -1 if there is none
     *
     * @param kqQuestionDataModels
     */
    public int getCurrentQuestion(final List<KqQuestionDataModel> kqQuestionDataModels) {
        // Scans in list order and stops at the first UNLOCKED or PLAYING question, e.g. states
        // LOCKED, PLAYING, UNLOCKED give index 1; an empty list gives -1.
        int questionToPlayIndex = 0;
        int i = 0;
        while (true) {
            if (i >= kqQuestionDataModels.size()) {
                questionToPlayIndex = -1;
                break;
            }
            if (kqQuestionDataModels.get(i).getQuestionState() == StateEnums.getValue(StateEnums.UNLOCKED)) {
            } else if (kqQuestionDataModels.get(i).getQuestionState() == StateEnums.getValue(StateEnums.PLAYING)) {
            } else {
                i++;
                continue;
            }
            questionToPlayIndex = i;
            break;
        }
        Logs.printLog(TAG, "knowledge quiz question questionToPlayIndex =   " + questionToPlayIndex);
        return questionToPlayIndex;
    }

    /**
     * This method return the kq question optionList
     *
     * @param questionId
     */
    public List<KqOptionDataModel> getKqOptionList(int questionId) {
        // Copies the database result into a new list. An empty result is turned into null, so
        // callers must check for null rather than for size.
        List<KqOptionDataModel> kqOptionDataModelList = new ArrayList<>(salesDbManager.getKqOptionList(questionId));
        if (kqOptionDataModelList.size() > 0) {
            Logs.printError(TAG, "kq optionList for questionId =    " + questionId + "  is  =   " + kqOptionDataModelList.size());
        } else {
            Logs.printError(TAG, "kq optionList for questionId  =   " + questionId + "  is zero ");
            kqOptionDataModelList = null;
        }
        return kqOptionDataModelList;
    }

    /**
     * This method updates the question state based on knowledge quiz id and question id
     *
     * @param knowledgeQuizId ,questionId
     */
    public void updateKqQuestionState(int knowledgeQuizId, int questionId, int questionState) {
        boolean updateKqQuestionState = salesDbManager.updateQuestionState(knowledgeQuizId, questionId, questionState);
        Logs.printLog(TAG, "updateRpQuestionState  success   ==  " + updateKqQuestionState);
    }

    /**
     * The percentage is the quiz score times 100 over the sum of all question points. For example,
     * score 6 of 10 points is 60%, which passes a 50% threshold, sets the achieved flag and
     * unlocks role plays; a lower percentage locks them and returns false.
     */
    public boolean updateKqsScoreAchieved(KnowledgeQuizDataModel kQDataModel, int levelId) {
        int kqScore;
        List<KqQuestionDataModel> kqQuestionList = salesDbManager.getKqQuestionList(kQDataModel.getKqsId());
        LevelDataModel levelDataModel = salesDbManager.getLevelScoreDetails(levelId);
        int score = kQDataModel.getScore();
        // With no questions the total stays 0, so the float division gives NaN for a zero score
        // (fails the check) or Infinity for a positive one (passes).
        float totalPoints = 0.0f;
        int index = 0;
        while (true) {
            kqScore = score;
            if (index < kqQuestionList.size()) {
                totalPoints += (float) kqQuestionList.get(index).getqPoints();
                index++;
            } else {
                break;
            }
        }
        float unlockPercentage = levelDataModel.getRpsUnlockPercentage();
        // The ternary yields '!' only when the percentage is at least the level's role play unlock
        // percentage.
        if ((((float) (kqScore * 100)) / totalPoints >= unlockPercentage ? '!' : 2) == '!') {
            // The flag is only ever set here, never cleared, so a later lower score locks role
            // plays but leaves the flag true.
            if (SharedPrefsUtils.getKQSAchieved(context, String.valueOf(levelId))) {
            } else {
                SharedPrefsUtils.setKQSAchieved(context, true, String.valueOf(levelId));
            }
            unlockRps(levelId, StateEnums.UNLOCKED);
            return true;
        }
        unlockRps(levelId, StateEnums.LOCKED);
        return false;
    }

    /**
     * Nothing happens for a null or empty role play list. Otherwise the first role play's id is
     * passed along with the state value for the level-wide update.
     */
    private void unlockRps(int levelId, StateEnums state) {
        List<RolePlayDataModel> rolePlayDataModelList = salesDbManager.getRolePlayList(levelId);
        if (rolePlayDataModelList == null) {
        } else {
            if (rolePlayDataModelList.size() <= 0) {
            } else {
                int rolePlayId = rolePlayDataModelList.get(0).getRolePlayId();
                salesDbManager.unlockAllRolePlayState(levelId, StateEnums.getValue(state), rolePlayId);
            }
        }
    }

    /**
     * True only for a non-null, non-empty knowledge nugget URL; isImageUrlAvailable applies the
     * same rule to the image URL.
     */
    public boolean isAnswerUrlAvalilable(KqQuestionDataModel questionDataModel) {
        boolean available;
        if (questionDataModel.getKnowledgeNuggetUrl() == null) {
            available = false;
        } else if (!questionDataModel.getKnowledgeNuggetUrl().isEmpty()) {
            available = true;
        } else {
            available = false;
        }
        return available;
    }

    public boolean isImageUrlAvailable(KqQuestionDataModel qPDataModel) {
        boolean available;
        if (qPDataModel.getImageUrl() == null) {
            available = false;
        } else if (!qPDataModel.getImageUrl().isEmpty()) {
            available = true;
        } else {
            available = false;
        }
        return available;
    }

    /**
     * A new AchievementGainRule is built on every call, so no rule state carries over between
     * checks.
     */
    public boolean checkForEligibilityConsistentAchievement() {
        boolean checkForEligibilityConsistentAchievement = new AchievementGainRule(context, salesDbManager).checkForEligibilityConsistentAchievement();
        return checkForEligibilityConsistentAchievement;
    }
}
