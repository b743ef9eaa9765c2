/*
 * Connects the flash quiz screens to local storage and to the server. Reads and state updates go
 * synchronously to the SalesDbManager instance; update results are only logged, never returned.
 * The two network methods configure the RequestDispatcher instance with a URL, model enum, body
 * and response type, then dispatch it. Their results arrive later through the OnResponseReceived
 * and OnServerApiError listeners given to the constructor, not as return values.
 * getCurrentQuestion works only on a list the caller already holds, picking the first question
 * still open to play.
 */
package com.beltevex.flashquiz.controller;

import android.content.Context;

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
import com.beltevex.application.util.Logs;
import com.beltevex.database.SalesDbManager;
import com.beltevex.flashquiz.model.FlashQuizDataModel;
import com.beltevex.flashquiz.model.FlashQuizKqsDataModel;
import com.beltevex.flashquiz.model.FlashQuizQuestionDataModel;
import com.beltevex.flashquiz.model.FlashQuizQuestionOptionDataModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Controller class to handle all the database access and data model updation
 */

public class FlashQuizController {
    /**
     * Log tag, set in the constructor to the simple class name "FlashQuizController".
     */
    private final String TAG;
    private Context context;

    /**
     * Passed to every dispatchRequest call, so replies and errors for both getFlashQuiz and
     * postFlashQuiz reach these same two listeners.
     */
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private SalesDbManager salesDbManager;
    /**
     * Each network method sets all six request settings in turn before calling dispatchRequest, so
     * it does not depend on values left over from an earlier request.
     */
    private RequestDispatcher requestDispatcher;


    public FlashQuizController(final Context context, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.TAG = FlashQuizController.class.getSimpleName();
        this.context = context;
        salesDbManager = SalesDbManager.getInstance(context);
        requestDispatcher = RequestDispatcher.getInstance();
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
    }


    /**
     * method to get current question index which is in unlocked or playing state
     *
     * @return index of question in unlocked or in playing state, -1 if there is none
     */
    public int getCurrentQuestion(List<FlashQuizQuestionDataModel> flashQuizQuestionDataModelList) {
        // Scans from the front and stops at the first question whose state is UNLOCKED or PLAYING,
        // so earlier entries win. For example, if index 0 has another state, index 1 is PLAYING
        // and index 2 is UNLOCKED, the result is 1. An empty list, or one with neither state,
        // keeps the starting -1, which callers must check before indexing.
        int currentQuestionIndex = -1;
        for (int i = 0; i < flashQuizQuestionDataModelList.size(); i++) {
            if (flashQuizQuestionDataModelList.get(i).getState() == StateEnums.getValue(StateEnums.UNLOCKED)) {
                currentQuestionIndex = i;
                break;
            } else if (flashQuizQuestionDataModelList.get(i).getState() == StateEnums.getValue(StateEnums.PLAYING)) {
                currentQuestionIndex = i;
                break;
            }
        }
        Logs.printLog(TAG, "flash question questionToPlayIndex =   " + currentQuestionIndex);
        return currentQuestionIndex;
    }


    /**
     * updates kq question state
     *
     * @param questionId id of question
     * @param questionState state to be updated
     */
    public void updateFlashQuizKqQuestionState(int questionId, int questionState) {
        // The database's success flag is only logged, so the caller is not told when the row was
        // not updated. The two update methods below follow the same pattern.
        boolean flag = salesDbManager.updateFlashQuizKqsQuestionState(questionId, questionState);
        Logs.printLog(TAG, "updateFlashQuizKqQuestionState  success   ==  " + flag);

    }

    /**
     * updates flashQuiz kq question answer state in data base
     *
     * @param questionId flashQuiz kq question id
     * @param answerState answer state which needed to be updated
     */
    public void updateFlashQuizKqQuestionAnswerState(int questionId, int answerState) {
        boolean flag = salesDbManager.updateFlashQuizKqsQuestionAnswerState(questionId, answerState);
        Logs.printLog(TAG, "updateFlashQuizKqQuestionAnswerState  success   ==  " + flag);

    }

    /**
     * updates state of flash quiz kqs
     *
     * @param kqs_id kqs id
     * @param kqsState state to updated
     */
    public void updateFlashQuizKqsState(int kqs_id, int kqsState) {

        boolean is_update = salesDbManager.updateFlashQuizKqsState(kqs_id, kqsState);
        Logs.printLog(TAG, "updateFlashQuizKqsState " + is_update);
    }


    /**
     * get the list of options of a question
     *
     * @param questionId question id
     * @return List<FlashQuizQuestionOptionDataModel>, or null if there are no options
     */
    public List<FlashQuizQuestionOptionDataModel> getFlashQuizKQQuestionOptionsList(int questionId) {
        // Copies the manager's result into a new ArrayList, so changes the caller makes to the
        // returned list do not alter the manager's list.
        List<FlashQuizQuestionOptionDataModel> optionList = new ArrayList<>(salesDbManager.getFlashQuizKqsQuestionOptionListByQuestionId(questionId));
        if (optionList.size() > 0) {
            Logs.printError(TAG, "FlashQuizQuestionOptionDataModel optionList for questionId =    " + questionId + "  is  =   " + optionList.size());
        } else {
            Logs.printError(TAG, "FlashQuizQuestionOptionDataModel optionList for questionId  =   " + questionId + "  is zero ");
            // An empty result is turned into null, so callers must null-check the return value
            // rather than test its size.
            optionList = null;
        }
        return optionList;
    }


    /**
     * retrieves flash quiz kqs data model for the passed flash quiz id from database
     *
     * @param flashQuiz_id flash quiz id
     * @return FlashQuizKqsDataModel
     */
    public FlashQuizKqsDataModel getFlashQuizKQSDataModel(int flashQuiz_id) {
        Logs.printLog(TAG, "getChallengeKQDataModel for flashQuizID ==   " + flashQuiz_id);
        FlashQuizKqsDataModel flashQuizKqsDataModel = new FlashQuizKqsDataModel();
        // The returned model is whatever the manager gives for this id; the empty model built on
        // the line above is discarded.
        flashQuizKqsDataModel = salesDbManager.getFlashQuizKqsByFlashQuizId(flashQuiz_id);
        return flashQuizKqsDataModel;
    }


    public void getFlashQuiz(int id) {
        try {
            Logs.printLog(TAG, "getFlashQuiz  SERVER GET  ==    flash quiz get is called");
            requestDispatcher.setRequestType(0);
            // The same value 0 goes to setRequestType and getRequestUrl, and FLASH_QUIZ_GET is
            // used for both the URL and the model enum below, so these pairs should be kept
            // matching.
            String url = WebDefines.getRequestUrl(ModelEnums.FLASH_QUIZ_GET, 0);

            String searchParam = "";
            // The id is added as a query string; for example, id 7 gives the base URL followed by
            // "?id=7".
            searchParam = "?id=" + id;
            url = url + searchParam;

            requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
            requestDispatcher.setWebUrl(url);
            requestDispatcher.setModelEnums(ModelEnums.FLASH_QUIZ_GET);
            // No body is sent, so the input object is set to null rather than left over from an
            // earlier request.
            requestDispatcher.setInputParamsObject(null);
            requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
            requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);

        } catch (Exception e) {
            // Any exception during setup or dispatch becomes an ErrorException built from the
            // context. That exception is caught at once and only printed, so the caller never sees
            // the failure.
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }

    }
    public void postFlashQuiz(int id) {
        JSONObject inputJsonObject = new JSONObject();
        JsonMapper jsonMapper = new JsonMapper(context);
        // The request body comes from JsonMapper for this id. This call sits outside the try, so
        // an exception it throws reaches the caller instead of being caught below.
        inputJsonObject = jsonMapper.getFlashQuizJSONObject(id);
        try {
            Logs.printLog(TAG, "getFlashQuiz  SERVER GET  ==    flash quiz get is called::::" + inputJsonObject.toString());
            requestDispatcher.setRequestType(2);
            // Uses 2 for both setRequestType and getRequestUrl, and FLASH_QUIZ_PUT for the URL and
            // model enum. It mirrors getFlashQuiz, sending a body instead of a query string.
            String url = WebDefines.getRequestUrl(ModelEnums.FLASH_QUIZ_PUT, 2);
                requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
            requestDispatcher.setWebUrl(url);
            requestDispatcher.setModelEnums(ModelEnums.FLASH_QUIZ_PUT);
            requestDispatcher.setInputParamsObject(inputJsonObject);
            requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
            requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);

        } catch (Exception e) {
            // Failures are handled as in getFlashQuiz: printed, not passed back to the caller.
            try {
                throw new ErrorException(context);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }

    }

    public FlashQuizDataModel getFlashQuizData(int id) {

        Logs.printLog(TAG, "getFlashQuizData for flashQuizID ==   " + id);
        FlashQuizDataModel flashQuizDataModel = new FlashQuizDataModel();
        // Like getFlashQuizKQSDataModel, returns the manager's result directly; the empty object
        // created above is replaced.
        flashQuizDataModel = salesDbManager.getFlashQuizByFlashQuizId(id);

        return flashQuizDataModel;
    }

}
