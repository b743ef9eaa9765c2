/*
 * Reads knowledge-quiz data (quizzes, their questions, options and scores) from the shared
 * SalesDbManager, sends one network request for peer accuracy through the RequestDispatcher
 * singleton, and hands achievement and badge checks to the badge rule classes. The three-argument
 * constructor sets the activity, the callbacks and the dispatcher. The Context constructor sets
 * only the database manager. Objects built that way suit the database reads and
 * checkForBadgeBanner, which takes its own activity. The other achievement checks receive a null
 * activity.
 */
package com.beltevex.knowledgequiz.controller;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.beltevex.application.config.WebDefines;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.config.enums.RequestEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.requesthandler.RequestDispatcher;
import com.beltevex.application.util.Logs;
import com.beltevex.badgesachievements.rule.AchievementGainRule;
import com.beltevex.badgesachievements.rule.BadgeAchievementRule;
import com.beltevex.database.SalesDbManager;
import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;
import com.beltevex.knowledgequiz.model.KqOptionDataModel;
import com.beltevex.knowledgequiz.model.KqQuestionDataModel;

import java.util.ArrayList;
import java.util.List;

public class QuizDashboardController {

    private final String TAG = QuizDashboardController.class.getSimpleName();
    private SalesDbManager salesDbManager;
    private OnResponseReceived onResponseReceived;
    private Activity activity;
    private OnServerApiError onServerApiError;
    /**
     * RequestDispatcher is obtained with getInstance, so every request setting written here
     * replaces whatever an earlier caller left on the same dispatcher.
     */
    private RequestDispatcher requestDispatcher;

    public QuizDashboardController(Activity mActivity, OnResponseReceived mResponseReceivedInterface, OnServerApiError mOnServerApiError) {
        salesDbManager = SalesDbManager.getInstance(mActivity);
        requestDispatcher = RequestDispatcher.getInstance();
        this.onResponseReceived = mResponseReceivedInterface;
        this.activity = mActivity;
        this.onServerApiError = mOnServerApiError;
    }

    public QuizDashboardController(Context context) {
        salesDbManager = SalesDbManager.getInstance(context);
    }

    public List<KqQuestionDataModel> getKqQuestionList(int kqsId) {

        // The empty list is replaced at once by the database result, so the caller gets whatever
        // getKqQuestionList in SalesDbManager returns.
        List<KqQuestionDataModel> kqQuestionDataModelList = new ArrayList<KqQuestionDataModel>();
        kqQuestionDataModelList = salesDbManager.getKqQuestionList(kqsId);

        return kqQuestionDataModelList;
    }

    public KnowledgeQuizDataModel getKnowledgeQuizScore(int kqsId) {
        return salesDbManager.getKnowledgeQuizScore(kqsId);
    }

    public KnowledgeQuizDataModel getKnowledgeQuiz(int kqsId) {

        Logs.printLog(TAG, "getChallengeKQDataModel for kqsId ==   " + kqsId);

        KnowledgeQuizDataModel knowledgeQuizDataModel = new KnowledgeQuizDataModel();
        knowledgeQuizDataModel = salesDbManager.getKnowledgeQuizById(kqsId);
        return knowledgeQuizDataModel;
    }

    public List<KqOptionDataModel> getKqOptionList(int questionId) {
        return salesDbManager.getKqOptionList(questionId);
    }

    // Id of the first quiz of the level whose state is not 2, or -1 if there is none
    public int getNewQuizKqsId(int mLevelId) {
        // The -1 stays in place when the level has no quizzes, or when every quiz has state 2.
        int newQuizKqsId = -1;
        List<KnowledgeQuizDataModel> mKnowledgeQuizDataModelCurrentList = salesDbManager.getKnowledgeQuizList(mLevelId);
        for (int i = 0; i < mKnowledgeQuizDataModelCurrentList.size(); i++) {
            // The answer depends on the order of the database list. For states [2, 2, 0, 1], the
            // loop stops at index 2 and returns that quiz's id.
            if (mKnowledgeQuizDataModelCurrentList.get(i).getState() != 2) {
                newQuizKqsId = mKnowledgeQuizDataModelCurrentList.get(i).getKqsId();
                break;
            }
        }
        return newQuizKqsId;
    }

    /**
     * All of the setters must run before dispatchRequest, because the dispatcher is shared and
     * holds only one request configuration at a time.
     */
    public void getPeerAccuracy(int level_id, int avatar_id) {
        Logs.printLog(TAG, "requesting getAvatar");

        requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        requestDispatcher.setModelEnums(ModelEnums.PEER_ACCURACY);
        requestDispatcher.setRequestType(0);
        // The query text is appended straight after the base URL with no separator added. For
        // example, level 3 and avatar 7 append "level_id=3&avatar_id=7".
        String urlParams =WebDefines.getRequestUrl(ModelEnums.PEER_ACCURACY, 0)+ "level_id=" + level_id+"&avatar_id="+avatar_id;
        requestDispatcher.setWebUrl(urlParams);
        requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        requestDispatcher.setInputParamsObject(null);

        Logs.printLog(TAG, " getPeerAccuracy == level_id ==  " +  level_id);
        Logs.printLog(TAG, " getPeerAccuracy == avatarId ==  " +  avatar_id);
        Logs.printLog(TAG, " getPeerAccuracy == urlParams ==  " + urlParams);
        // The response or error is passed to the callbacks given to the three-argument
        // constructor. With the Context constructor, requestDispatcher is null, so this call
        // throws NullPointerException.
        requestDispatcher.dispatchRequest(activity, onResponseReceived, onServerApiError);
    }

    public boolean checkForPerfectionistAchievement(int kqsId) {
        // A new rule object is built on each call and gets the stored activity plus the shared
        // database manager.
        return new AchievementGainRule(activity, salesDbManager).checkForPerfectionistAchievement(kqsId);
    }


    /**
     * The activity parameter hides the field, so the banner check uses the caller's activity even
     * when the field is null.
     */
    public void checkForBadgeBanner(FragmentActivity activity) {
        Logs.printLog(TAG,"  == checkforBadgeBanner == ");
        BadgeAchievementRule.checkForBadgeBanner(activity,salesDbManager);
    }

    public boolean checkForChampionAchievementsEligibility() {
        return new AchievementGainRule(activity, salesDbManager).checkForChampionAchievementsEligibility();
    }

}
