/*
 * Connects the challenge-quiz flow to the local database and to the server. Reads and writes of
 * the quiz, its questions, options, states, answered options, score and remaining time go through
 * the SalesDbManager field. Each network method sets the request type, URL, model enum, response
 * type and body on the RequestDispatcher field and then calls dispatchRequest, so all of those
 * settings must be in place before that call. Server results come back asynchronously through the
 * two listeners given to the constructor, not as return values.
 */
package com.beltevex.challenegquiz.controller;

import android.content.Context;
import android.database.Cursor;

import com.beltevex.application.config.WebDefines;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.config.enums.RequestEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.requesthandler.JsonMapper;
import com.beltevex.application.requesthandler.RequestDispatcher;
import com.beltevex.application.util.Util;
import com.beltevex.challenegquiz.model.ChallengeDataModel;
import com.beltevex.challenegquiz.model.ChallengeIntermediateDataModel;
import com.beltevex.challenegquiz.model.ChallengeKqsDataModel;
import com.beltevex.challenegquiz.model.ChallengeQuestionDataModel;
import com.beltevex.challenegquiz.model.ChallengeQuestionOptionDataModel;
import com.beltevex.database.SalesDbManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import static com.beltevex.application.util.Logs.printError;
import static com.beltevex.application.util.Logs.printLog;

public class ChallengeQuizController {

    private final String TAG;
    private SalesDbManager salesDbManager;
    private RequestDispatcher requestDispatcher;
    private Context context;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;

    /**
     * The context is kept for the database lookup, JsonMapper, the network check and
     * ErrorException, and both listeners are handed to every dispatchRequest call this class
     * makes.
     */
    public ChallengeQuizController(Context context, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        TAG = ChallengeQuizController.class.getSimpleName();
        this.context = context;

        salesDbManager = SalesDbManager.getInstance(context);

        requestDispatcher = RequestDispatcher.getInstance();
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
    }


    public ChallengeKqsDataModel getKQsData(int kqsId) {

        ChallengeKqsDataModel challengeKQSDataModel = salesDbManager.getChallengeKQSDataModel(kqsId);

        return challengeKQSDataModel;
    }

    /**
     * Scans in list order and returns the index of the first question whose state is UNLOCKED or
     * PLAYING. For example, if the first entry has some other state and the second is PLAYING, the
     * result is 1. An empty list, or one with no such question, gives -1, so callers must check
     * for it before indexing.
     */
    public int getCurrentQuestion(List<ChallengeQuestionDataModel> challengeKQSQuestionDataModels) {

        int questionToPlayIndex = -1;

        for (int i = 0; i < challengeKQSQuestionDataModels.size(); i++) {

            int questionState = challengeKQSQuestionDataModels.get(i).getState();
            if (questionState == StateEnums.getValue(StateEnums.UNLOCKED) ||
                    questionState == StateEnums.getValue(StateEnums.PLAYING)) {

                questionToPlayIndex = i;
                break;
            }
        }

        printLog(TAG, "rp question questionToPlayIndex =   " + questionToPlayIndex);
        return questionToPlayIndex;
    }

    /**
     * Returns the SCORE value from the first row of the cursor. It falls back to 0 when the cursor
     * is null or empty, or when any exception is thrown, so a zero score cannot be told apart from
     * a failed read.
     */
    public int getChallengeKQScore(int kqsId) {

        printLog(TAG, "ChallengeKqsDataModel for kqsId ==   " + kqsId);
        int quizScore = 0;
        Cursor cursor = null;
        try {
            cursor = salesDbManager.getChallengeKQScoreCursor(kqsId);
            if (cursor != null) {
                if (cursor.moveToFirst()) {

                    // getColumnIndex gives -1 if SCORE is missing, and getInt then throws, which
                    // the catch below turns into a score of 0.
                    quizScore = cursor.getInt(cursor.getColumnIndex("SCORE"));

                }
            }
        } catch (Exception e) {

            // Only the stack trace of a newly built ErrorException is printed here; the exception
            // that was actually caught is not logged.
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        } finally {
            // The cursor is closed on every path, including after an exception, which releases the
            // database resources it holds.
            if (cursor != null) {
                cursor.close();
            }
        }
        return quizScore;
    }

    public void updateChallengeKqQuestionState(int kqsId, int questionId, int state) {

        // The boolean result is only logged, so callers get no signal when the update fails.
        boolean success = salesDbManager.updateChallengeKqQuestionState(kqsId, questionId, state);
        printLog(TAG, "updateRpQuestionState  success   ==  " + success);
    }

    public void updateChallengeKnowledgeQuizState(int kqsId, int state) {

        // As with the question update, success is only logged and nothing is returned.
        boolean success = salesDbManager.updateChallengeKnowledgeQuizState(kqsId, state);

        printLog(TAG, "updateKnowledgeQuizState " + success);
    }

    public List<ChallengeQuestionOptionDataModel> getChallengeKQQuestionOptionsList(int questionId) {

        // The database result is copied into a new list so that callers can change it freely.
        List<ChallengeQuestionOptionDataModel> optionList = new ArrayList<>(salesDbManager.getChallengeKQOptionList(questionId));

        if (optionList.size() > 0) {
            printError(TAG, "kq optionList for questionId =    " + questionId + "  is  =   " + optionList.size());
        } else {
            printError(TAG, "kq optionList for questionId  =   " + questionId + "  is zero ");
            // An empty result becomes null rather than an empty list, so callers must null-check
            // before iterating.
            optionList = null;
        }
        return optionList;
    }


    public void updateChallengeQuestionAnsweredOptionId(int kqsId, int questionId, int selectedOptionId) {

        boolean success = salesDbManager.updateChallengeKqQuestionAnsweredOptionId(kqsId, questionId, selectedOptionId);

        printLog(TAG, "updateQuestionState " + success);
    }


    //this method will update score in local database and update in the challenge model also, as the model object is modified in place
    public void updateScore(ChallengeKqsDataModel challengeKQSDataModel, float scoreToUpdate, int quizId, boolean isLastQuestion) {

        // The running total comes from the in-memory model, not from the database, so the model
        // must already hold the current score.
        float currentQuizScore = challengeKQSDataModel.getScore();

        currentQuizScore += scoreToUpdate;

        // The sum is truncated to an int both here and in the model. For example, 10 plus 2.5
        // gives 12.5, and 12 is stored, so fractional points are dropped rather than carried
        // forward.
        salesDbManager.updateChallengeKnowledgeQuizScore(quizId, (int) currentQuizScore);

        challengeKQSDataModel.setScore((int) currentQuizScore);

    }

    /**
     * Copies exactly eight fields into a new ChallengeDataModel; any other fields of the result
     * keep their defaults.
     */
    public ChallengeDataModel mapChallengeIntermediateDataModelToChallengeDataModel(ChallengeIntermediateDataModel challengeIntermediateDataModel) {


        ChallengeDataModel challengeDataModel = new ChallengeDataModel();

        challengeDataModel.setId(challengeIntermediateDataModel.getId());
        challengeDataModel.setChallengeId(challengeIntermediateDataModel.getChallengeId());
        challengeDataModel.setChallengeType(challengeIntermediateDataModel.getChallengeType());
        challengeDataModel.setMaxPoints(challengeIntermediateDataModel.getMaxPoints());
        challengeDataModel.setNoOfQuestions(challengeIntermediateDataModel.getNoOfQuestions());
        challengeDataModel.setPoints(challengeIntermediateDataModel.getPoints());
        challengeDataModel.setTimeLimit(challengeIntermediateDataModel.getTimeLimit());
        challengeDataModel.setSkillSetId(challengeIntermediateDataModel.getSkillSetId());

        return challengeDataModel;
    }


    public void putUpdateChallengeScore(int challengeId, ChallengeDataModel challengeDataModel) {

        JsonMapper jsonMapper = new JsonMapper(context);

        JSONObject challengeJsonObject = new JSONObject();

        // The JSON body for the PUT is built by JsonMapper from the challenge id and model.
        challengeJsonObject = jsonMapper.getChallengeJsonObject(challengeId, challengeDataModel);

        // request type 2 is PUT
        requestDispatcher.setRequestType(2);
        // The URL is looked up with the same request-type code that was set on the dispatcher.
        String challengePutUrl = WebDefines.getRequestUrl(ModelEnums.CHALLENGE_PUT, 2);
        requestDispatcher.setWebUrl(challengePutUrl);
        requestDispatcher.setModelEnums(ModelEnums.CHALLENGE_PUT);
        requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        printLog(TAG, "challengeJsonObject  ===  " + challengeJsonObject.toString());
        requestDispatcher.setInputParamsObject(challengeJsonObject);
        // The response is delivered through the constructor's listeners, and the request is tagged
        // with CHALLENGE_PUT.
        requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);

    }


    public void fetchChallenge(int challengeId) {

        // Without a network connection the method returns silently and neither listener is called.
        if (!Util.isNetworkAvailable(context)) {
            return;
        }

        // request type 0 is GET
        requestDispatcher.setRequestType(0);
        String fetchChallengeUrl = WebDefines.getRequestUrl(ModelEnums.FETCH_CHALLENGE_QUIZ, 0);

        // The challenge id is appended after "=", so the configured URL must end with a parameter
        // name. For example, id 42 adds "=42" to the end.
        fetchChallengeUrl = fetchChallengeUrl + "=" + challengeId;

        requestDispatcher.setWebUrl(fetchChallengeUrl);
        requestDispatcher.setModelEnums(ModelEnums.FETCH_CHALLENGE_QUIZ);
        requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        requestDispatcher.setInputParamsObject(null);


        requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
    }


    /**
     * Unlike fetchChallenge, this method makes no network check before dispatching; the URL is
     * built the same way with "=" plus the id.
     */
    public void getChallengeResultsObject(int challengeId) {
        printLog(TAG, "requesting getChallengeResultsObject");
        requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        requestDispatcher.setModelEnums(ModelEnums.CHALLENGE_RESULTS);
        requestDispatcher.setRequestType(0);

        String url = WebDefines.getRequestUrl(ModelEnums.CHALLENGE_RESULTS, 0);

        printLog(TAG, " getChallengeResultsObject == url ==  " + url);

        // The logged URL above is the one before the challenge id is appended.
        url = url + "=" + challengeId;

        requestDispatcher.setWebUrl(url);
        requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        requestDispatcher.setInputParamsObject(null);

        requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
    }

    public ChallengeDataModel getChallengeByChallengeID(int challengeId) {

        ChallengeDataModel challengeDataModel = salesDbManager.getChallengeData(challengeId);

        return challengeDataModel;
    }

    public ChallengeKqsDataModel getChallengeKQDATA(int challengeId) {

        ChallengeKqsDataModel challengeKqsDataModel = salesDbManager.getChallengeKQSDataModelFromChallengeId(challengeId);
        return challengeKqsDataModel;
    }

    /**
     * The remaining-time value is passed through to the challenge table unchanged.
     */
    public void setRemainingTimeForChallenge(int challengeId, long l) {

        salesDbManager.updateChallengeTableForTimeRemaining(challengeId, l);


    }
}
