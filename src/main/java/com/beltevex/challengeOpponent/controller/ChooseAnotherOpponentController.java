/*
 * Lets the user send an existing challenge to a different opponent. It loads the opponent list,
 * sends a PUT naming the quiz and the chosen employee, refreshes the challenge through the
 * inherited BaseController lookup, and can then open the result screen. Requests go through the
 * dispatcher from RequestDispatcher.getInstance() and answer only through the callbacks held since
 * construction.
 */
package com.beltevex.challengeOpponent.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.beltevex.application.BaseController;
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
import com.beltevex.notification.model.ParentChallengeInfoModel;

public class ChooseAnotherOpponentController extends BaseController {
    private Context context;
    private RequestDispatcher requestDispatcher;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    /**
     * The same context, cast once at construction, so passing a non-Activity context fails here
     * with ClassCastException rather than later.
     */
    private Activity activity;

    private final String TAG = ChooseAnotherOpponentController.class.getSimpleName();

    public ChooseAnotherOpponentController(Context context, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        super(context);
        this.context = context;
        this.requestDispatcher = RequestDispatcher.getInstance();
        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;
        activity = (Activity) context;
    }

    /**
     * Same request as the opponent request in ChallengeCreationController; the input body is set
     * to null so the PUT body from challengeAnotherOpponent is not sent again.
     */
    public void getOpponentData() {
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
     * Both ids go into the JSON body built by JsonMapper, not into the URL.
     */
    public void challengeAnotherOpponent(int quizId, int employeeId) {
        JsonMapper jsonMapper = new JsonMapper();
        requestDispatcher.setRequestType(Request.Method.PUT);
        requestDispatcher.setWebUrl(WebDefines.getRequestUrl(ModelEnums.CHALLENGE_ANOTHER_OPPONENT, Request.Method.PUT));
        requestDispatcher.setModelEnums(ModelEnums.CHALLENGE_ANOTHER_OPPONENT);
        requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
        requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
        requestDispatcher.setInputParamsObject(jsonMapper.challengeAnotherOppponent(quizId, employeeId));
        requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);
    }

    /**
     * Delegates to BaseController.getChallengeInfo with this controller's callbacks, so the result
     * arrives at the same onResponseReceived as the requests above.
     */
    public void getUpdatedChallengeModel(int quizId) {
        super.getChallengeInfo(quizId, onResponseReceived, onServerApiError);
    }


    /**
     * Finishes the context passed in, not the stored activity; the argument must be an Activity.
     */
    public void closeScreen(Context context){
        ((Activity)context).finish();
    }

    /**
     * Launch challenge progress activity.
     *
     * @param context       context
     * @param challengeInfo 'ParentChallengeInfoModel' Model class.
     */
    public void launchChallengeProgressActivity(Context context, ParentChallengeInfoModel challengeInfo) {
        // The intent is built with the context argument, but the activity stored at construction
        // is the one finished, so if the argument is a different context, the constructing screen
        // is still the one closed.
        Intent gotoChallengeProgressActivity = new Intent(context, ChallengeResultActivity.class);
        gotoChallengeProgressActivity.putExtra("challengeInfo", challengeInfo);
        context.startActivity(gotoChallengeProgressActivity);
        activity.finish();
    }
}
