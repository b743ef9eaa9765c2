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

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

public class QuizController {
    private static transient boolean[] $jacocoData;
    private final String TAG = QuizController.class.getSimpleName();
    private Context context;
    private SalesDbManager salesDbManager;
    private BadgesAchievementCommonController commonController;

    public QuizController(Context context) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
        this.context = context;
        $jacocoInit[1] = true;
        salesDbManager = SalesDbManager.getInstance(context);
        $jacocoInit[2] = true;
    }


    /**
     * This method updates the answered option id
     *
     * @param knowledgeQuizId ,questionId id, optionId id's which needs to update
     */
    public void updateQuestionAnsweredOptionId(int knowledgeQuizId, int questionId, int optionId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[3] = true;
        boolean updateQuestionState = salesDbManager.updateKqQuestionAnsweredOptionId(knowledgeQuizId, questionId, optionId);
        $jacocoInit[4] = true;
        Logs.printLog(TAG, "updateQuestionState " + updateQuestionState);
        $jacocoInit[5] = true;
    }

    /**
     * This method updates the state of knowledge quiz
     * @param knowledgeQuizId and state ,
     */
    public void updateKnowledgeQuizState(int knowledgeQuizId, int state)
    {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[6] = true;
        boolean success=salesDbManager.updateKnowledgeQuizState(knowledgeQuizId,state);
        $jacocoInit[7] = true;
        Logs.printLog(TAG,"updateKnowledgeQuizState "+success);
        $jacocoInit[8] = true;
    }

    /**
     * Removes this quiz's points before a replay, then resets the quiz score to 0. The score must
     * be read before the reset at the end, or nothing would be subtracted.
     */
    public void updateScoreOnPlayAgain(int levelId, int knowledgeQuizId) {
        boolean[] $jacocoInit = $jacocoInit();
        int gameId = SharedPrefsUtils.getSharedPrefInt(context, "GAME_ID");
        $jacocoInit[9] = true;
        int kqPoints = salesDbManager.getKnowledgeQuizById(knowledgeQuizId).getScore();
        $jacocoInit[10] = true;
        LevelDataModel levelDataModel = salesDbManager.getLevelById(levelId);
        $jacocoInit[11] = true;
        int levelPoints = levelDataModel.getCurrentScore();
        // The level score drops only when it can cover the quiz points. Otherwise the unchanged
        // value is written back.
        if (levelPoints < kqPoints) {
            $jacocoInit[12] = true;
        } else {
            $jacocoInit[13] = true;
            levelPoints -= kqPoints;
        }
        salesDbManager.updateLevelScore(levelId, levelPoints);
        $jacocoInit[14] = true;
        int gamePoints = salesDbManager.getGameByGameId(gameId).getPoints();
        $jacocoInit[15] = true;
        int previousGameScore = SharedPrefsUtils.getPreviousGameScore(context);
        // The game total is reduced but never below the stored previous game score. For example,
        // 120 - 30 = 90 becomes 100 when the previous score is 100. If the total is below the quiz
        // points, it stays as it is.
        if (gamePoints < kqPoints) {
            $jacocoInit[16] = true;
        } else {
            gamePoints -= kqPoints;
            if (gamePoints < previousGameScore) {
                gamePoints = previousGameScore;
                $jacocoInit[18] = true;
            } else {
                $jacocoInit[17] = true;
            }
        }
        salesDbManager.updateKnowledgeQuizScore(knowledgeQuizId, 0);
        $jacocoInit[19] = true;
        salesDbManager.updateGameScore(gameId, gamePoints);
        $jacocoInit[20] = true;
    }

    /**
     * This method update the score after user answer a question
     *
     * @param pointsScored,knowledgeQuizId,levelId, updateScore
     */
    public void updateScore(KnowledgeQuizDataModel model, float pointsScored, int knowledgeQuizId, int levelId, boolean updateScore) {
        boolean[] $jacocoInit = $jacocoInit();
        Logs.printLog(TAG, "levelScore in update");
        $jacocoInit[21] = true;
        float kQScore = (float) model.getScore();
        kQScore += pointsScored;
        $jacocoInit[22] = true;
        Logs.printLog(TAG, "levelScore~~~~" + kQScore);
        $jacocoInit[23] = true;
        salesDbManager.updateKnowledgeQuizScore(knowledgeQuizId, Math.round(kQScore));
        $jacocoInit[24] = true;
        model.setScore(Math.round(kQScore));
        if (updateScore) {
            $jacocoInit[26] = true;
            LevelDataModel levelData = salesDbManager.getLevelById(levelId);
            $jacocoInit[27] = true;
            int gameId = SharedPrefsUtils.getSharedPrefInt(context, "GAME_ID");
            $jacocoInit[28] = true;
            // Game points are read before the achievement check, so the addition below starts from
            // the stored total.
            int gamePoints = salesDbManager.getGameByGameId(gameId).getPoints();
            $jacocoInit[29] = true;
            // This may set the KQS-achieved flag, so the check just after it sees the outcome of
            // this same answer.
            updateKqsScoreAchieved(model, levelId);
            $jacocoInit[30] = true;
            Logs.printLog(TAG, "levelScore@@@" + SharedPrefsUtils.getKQSAchieved(context, String.valueOf(levelId)));
            $jacocoInit[31] = true;
            if (!SharedPrefsUtils.getKQSAchieved(context, String.valueOf(levelId))) {
                $jacocoInit[32] = true;
            } else {
                $jacocoInit[33] = true;
                Logs.printLog(TAG, "levelScore in update 2 &&" + levelData);
                // A missing level skips the level, game and badge updates, though the quiz score
                // is already saved.
                if (levelData == null) {
                    $jacocoInit[34] = true;
                } else {
                    $jacocoInit[35] = true;
                    float levelScore = (float) levelData.getCurrentScore();
                    $jacocoInit[36] = true;
                    Logs.printLog(TAG, "levelScore" + levelScore + "kqScore" + kQScore + "pointsScored" + pointsScored + "  kq max score  ===  " + model.getMaxScore());
                    // The quiz's whole running score is added, not only pointsScored. For example,
                    // level 50 with quiz score 10 becomes 60.
                    levelScore += kQScore;
                    $jacocoInit[37] = true;
                    int gamePoints1 = gamePoints + Math.round(kQScore);
                    $jacocoInit[38] = true;
                    salesDbManager.updateLevelScore(levelId, Math.round(levelScore));
                    $jacocoInit[39] = true;
                    salesDbManager.updateGameScore(gameId, gamePoints1);
                    $jacocoInit[40] = true;
                    BadgeAchievementUtil.updateBadgeInfo(model.getScore(), model.getMaxScore(), context, salesDbManager);
                    $jacocoInit[41] = true;
                }
            }
        } else {
            $jacocoInit[25] = true;
        }
        $jacocoInit[42] = true;
    }

    /**
     * This method return knowledge quiz model based on id
     *
     * @param kqsId
     */
    public KnowledgeQuizDataModel getKnowledgeQuiz(int kqsId) {
        boolean[] $jacocoInit = $jacocoInit();
        Logs.printLog(TAG, "getChallengeKQDataModel for kqsId ==   " + kqsId);
        $jacocoInit[43] = true;
        KnowledgeQuizDataModel kqDataModel = new KnowledgeQuizDataModel();
        $jacocoInit[44] = true;
        // Returns the database result directly. The model created above is not used.
        kqDataModel = salesDbManager.getKnowledgeQuizById(kqsId);
        $jacocoInit[45] = true;
        return kqDataModel;
    }


    /**
     * This method returns the index of the first question which is unlocked or currently playing, which we have to show on UI, or -1 if there is none
     *
     * @param kqQuestionDataModels
     */
    public int getCurrentQuestion(final List<KqQuestionDataModel> kqQuestionDataModels) {
        boolean[] $jacocoInit = $jacocoInit();
        int questionToPlayIndex = 0;
        $jacocoInit[46] = true;
        int i = 0;
        $jacocoInit[47] = true;
        while (true) {
            if (i >= kqQuestionDataModels.size()) {
                $jacocoInit[48] = true;
                questionToPlayIndex = -1;
                break;
            }
            $jacocoInit[49] = true;
            if (kqQuestionDataModels.get(i).getQuestionState() == StateEnums.getValue(StateEnums.UNLOCKED)) {
                $jacocoInit[50] = true;
            } else if (kqQuestionDataModels.get(i).getQuestionState() == StateEnums.getValue(StateEnums.PLAYING)) {
                $jacocoInit[51] = true;
            } else {
                i++;
                $jacocoInit[53] = true;
                continue;
            }
            $jacocoInit[52] = true;
            questionToPlayIndex = i;
            break;
        }
        Logs.printLog(TAG, "knowledge quiz question questionToPlayIndex =   " + questionToPlayIndex);
        $jacocoInit[54] = true;
        return questionToPlayIndex;
    }

    /**
     * This method return the kq question optionList
     *
     * @param questionId
     */
    public List<KqOptionDataModel> getKqOptionList(int questionId) {
        boolean[] $jacocoInit = $jacocoInit();
        // Copies the database list so the caller can change it freely. A null result from the
        // database throws here.
        List<KqOptionDataModel> kqOptionDataModelList = new ArrayList<>(salesDbManager.getKqOptionList(questionId));
        $jacocoInit[55] = true;
        if (kqOptionDataModelList.size() > 0) {
            $jacocoInit[56] = true;
            Logs.printError(TAG, "kq optionList for questionId =    " + questionId + "  is  =   " + kqOptionDataModelList.size());
            $jacocoInit[57] = true;
        } else {
            Logs.printError(TAG, "kq optionList for questionId  =   " + questionId + "  is zero ");
            // An empty option list comes back as null, so callers must check for null rather than
            // for size 0.
            kqOptionDataModelList = null;
            $jacocoInit[58] = true;
        }
        return kqOptionDataModelList;
    }

    /**
     * This method updates the question state based on knowledge quiz id and question id
     *
     * @param knowledgeQuizId ,questionId
     */
    public void updateKqQuestionState(int knowledgeQuizId, int questionId, int questionState) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean updateKqQuestionState = salesDbManager.updateQuestionState(knowledgeQuizId, questionId, questionState);
        $jacocoInit[59] = true;
        Logs.printLog(TAG, "updateRpQuestionState  success   ==  " + updateKqQuestionState);
        $jacocoInit[60] = true;
    }

    /**
     * Returns true and unlocks the level's role plays when score * 100 / sum of question points
     * reaches the level's unlock percentage. Otherwise it locks them. For example, 14 of 20 points
     * is 70%, which passes a 60% threshold.
     */
    public boolean updateKqsScoreAchieved(KnowledgeQuizDataModel kQDataModel, int levelId) {
        int kqScore;
        boolean[] $jacocoInit = $jacocoInit();
        List<KqQuestionDataModel> kqQuestionList = salesDbManager.getKqQuestionList(kQDataModel.getKqsId());
        $jacocoInit[61] = true;
        LevelDataModel levelDataModel = salesDbManager.getLevelScoreDetails(levelId);
        $jacocoInit[62] = true;
        int score = kQDataModel.getScore();
        float totalPoints = 0.0f;
        $jacocoInit[63] = true;
        int index = 0;
        $jacocoInit[64] = true;
        while (true) {
            kqScore = score;
            // Sums qPoints over every question of the quiz. kqScore stays equal to the quiz score
            // throughout.
            if (index < kqQuestionList.size()) {
                $jacocoInit[65] = true;
                totalPoints += (float) kqQuestionList.get(index).getqPoints();
                index++;
                $jacocoInit[66] = true;
            } else {
                break;
            }
        }
        float unlockPercentage = levelDataModel.getRpsUnlockPercentage();
        // If the questions total 0 points, the float division gives Infinity, which passes, or NaN
        // when the score is 0, which fails.
        if ((((float) (kqScore * 100)) / totalPoints >= unlockPercentage ? '!' : 2) == '!') {
            $jacocoInit[67] = true;
            // The achieved flag is only ever set here, never cleared. Role plays are still
            // re-locked on a later pass that falls below the threshold.
            if (SharedPrefsUtils.getKQSAchieved(context, String.valueOf(levelId))) {
                $jacocoInit[68] = true;
            } else {
                $jacocoInit[69] = true;
                SharedPrefsUtils.setKQSAchieved(context, true, String.valueOf(levelId));
                $jacocoInit[70] = true;
            }
            unlockRps(levelId, StateEnums.UNLOCKED);
            $jacocoInit[71] = true;
            return true;
        }
        unlockRps(levelId, StateEnums.LOCKED);
        $jacocoInit[72] = true;
        return false;
    }

    /**
     * A null or empty role-play list does nothing. Otherwise the first role play's id is passed
     * along with the level and the target state.
     */
    private void unlockRps(int levelId, StateEnums state) {
        boolean[] $jacocoInit = $jacocoInit();
        List<RolePlayDataModel> rolePlayDataModelList = salesDbManager.getRolePlayList(levelId);
        $jacocoInit[73] = true;
        if (rolePlayDataModelList == null) {
            $jacocoInit[74] = true;
        } else {
            if (rolePlayDataModelList.size() <= 0) {
                $jacocoInit[75] = true;
            } else {
                $jacocoInit[76] = true;
                int rolePlayId = rolePlayDataModelList.get(0).getRolePlayId();
                $jacocoInit[77] = true;
                salesDbManager.unlockAllRolePlayState(levelId, StateEnums.getValue(state), rolePlayId);
                $jacocoInit[78] = true;
            }
        }
        $jacocoInit[79] = true;
    }

    /**
     * True only for a non-null, non-empty nugget URL. A string of spaces counts as available.
     */
    public boolean isAnswerUrlAvalilable(KqQuestionDataModel questionDataModel) {
        boolean available;
        boolean[] $jacocoInit = $jacocoInit();
        if (questionDataModel.getKnowledgeNuggetUrl() == null) {
            $jacocoInit[80] = true;
            available = false;
            $jacocoInit[83] = true;
        } else if (!questionDataModel.getKnowledgeNuggetUrl().isEmpty()) {
            $jacocoInit[82] = true;
            available = true;
        } else {
            $jacocoInit[81] = true;
            available = false;
            $jacocoInit[83] = true;
        }
        $jacocoInit[84] = true;
        return available;
    }

    /**
     * Same rule as the answer URL: null or empty means no image.
     */
    public boolean isImageUrlAvailable(KqQuestionDataModel qPDataModel) {
        boolean available;
        boolean[] $jacocoInit = $jacocoInit();
        if (qPDataModel.getImageUrl() == null) {
            $jacocoInit[85] = true;
            available = false;
            $jacocoInit[88] = true;
        } else if (!qPDataModel.getImageUrl().isEmpty()) {
            $jacocoInit[87] = true;
            available = true;
        } else {
            $jacocoInit[86] = true;
            available = false;
            $jacocoInit[88] = true;
        }
        $jacocoInit[89] = true;
        return available;
    }

    public boolean checkForEligibilityConsistentAchievement() {
        boolean[] $jacocoInit = $jacocoInit();
        // A new rule object is built on every call, so it holds no state between checks.
        boolean checkForEligibilityConsistentAchievement = new AchievementGainRule(context, salesDbManager).checkForEligibilityConsistentAchievement();
        $jacocoInit[90] = true;
        return checkForEligibilityConsistentAchievement;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] existing = $jacocoData;
        if (existing != null) {
            return existing;
        }
        boolean[] probes = Offline.getProbes(8040270645416955871L, "com/beltevex/knowledgequiz/controller/QuizController", 91);
        $jacocoData = probes;
        return probes;
    }
}
