/*
 * Drives the challenge-creation screen. Two GET requests load skill-set data and opponent data, a
 * POST sends the built challenge, and a last step opens the result screen and finishes the current
 * one. Each request configures the dispatcher from RequestDispatcher.getInstance() through setters
 * and then calls dispatchRequest. Results therefore come back only through the callbacks given to
 * the constructor, never as return values.
 */
package com.beltevex.challengeOpponent.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.beltevex.R;
import com.beltevex.application.config.WebDefines;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.config.enums.RequestEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.requesthandler.JsonMapper;
import com.beltevex.application.requesthandler.RequestDispatcher;
import com.beltevex.application.util.Logs;
import com.beltevex.challengeOpponent.activity.ChallengeResultActivity;
import com.beltevex.challengeOpponent.model.ChallengeCreatorDataModel;
import com.beltevex.challengeOpponent.model.CreatedChallengeResponseDataModel;

public class ChallengeCreationController {
    /**
     * Used to build requests and intents, and cast to Activity in createResultsActivity; it must
     * be an Activity instance or that cast throws ClassCastException.
     */
    private Context context;
    private RequestDispatcher requestDispatcher;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;

    private final String TAG = ChallengeCreationController.class.getSimpleName();

    public ChallengeCreationController(Context context, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {

        this.context = context;
        // Kept for the life of the controller rather than created per request; each request method
        // overwrites all of its settings before dispatching.
        this.requestDispatcher = RequestDispatcher.getInstance();
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;

    }

    /**
     * Every setter must run before dispatchRequest, because the dispatch uses what was set. The
     * body is set to null explicitly so a body left by an earlier postCreateChallenge on this
     * dispatcher is not reused for this GET.
     */
    public void getSkillSetData(){
        requestDispatcher.setRequestType(Request.Method.GET);
        requestDispatcher.setWebUrl(WebDefines.getRequestUrl(ModelEnums.CHALLENGE_SKILL_SET, Request.Method.GET));
        requestDispatcher.setModelEnums(ModelEnums.CHALLENGE_SKILL_SET);
        requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        requestDispatcher.setInputParamsObject(null);
        requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
    }

    /**
     * Same steps as getSkillSetData but for the opponent model; both responses reach the same
     * onResponseReceived callback.
     */
    public void getOpponentData(){
        Logs.printLog(TAG, "requesting opponent data");
        requestDispatcher.setRequestType(Request.Method.GET);
        requestDispatcher.setWebUrl(WebDefines.getRequestUrl(ModelEnums.CHALLENGE_OPPONENT, Request.Method.GET));
        requestDispatcher.setModelEnums(ModelEnums.CHALLENGE_OPPONENT);
        requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        requestDispatcher.setInputParamsObject(null);
        requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
    }

    /**
     * JsonMapper turns the model into the JSON body before dispatch, and the URL is looked up with
     * the POST method.
     */
    public void postCreateChallenge(ChallengeCreatorDataModel challengeCreatorDataModel ){
        JsonMapper jsonMapper = new JsonMapper();
        requestDispatcher.setRequestType(Request.Method.POST);
        requestDispatcher.setWebUrl(WebDefines.getRequestUrl(ModelEnums.CREATE_CHALLENGE, Request.Method.POST));
        requestDispatcher.setModelEnums(ModelEnums.CREATE_CHALLENGE);
        requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        requestDispatcher.setInputParamsObject(jsonMapper.getChallengeJSONObject(challengeCreatorDataModel));
        requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
    }

    /**
     * The response model is passed under the key challenge_creator_model. When challengeType is
     * null, the turn-based value from the string resources is sent instead; the current screen is
     * then finished, so context must be an Activity.
     */
    public void createResultsActivity(CreatedChallengeResponseDataModel createdChallengeResponseDataModel, String challengeType){
        Intent intent = new Intent(context, ChallengeResultActivity.class);
        intent.putExtra("challenge_creator_model", createdChallengeResponseDataModel);
        intent.putExtra("challenge_type", (challengeType != null) ? challengeType : context.getResources().getString(R.string.str_challenge_turn_based_value));
        context.startActivity(intent);
        ((Activity)context).finish();
    }
}
