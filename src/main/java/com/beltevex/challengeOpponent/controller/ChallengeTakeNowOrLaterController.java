/*
 * Handles taking a challenge now or later. takeChallengeNow fetches a challenge quiz from the
 * network and reports through the callbacks given at construction. closeScreen does not finish the
 * screen but shows a pop-up message dialog. The request is sent only when the network check
 * passes.
 */
package com.beltevex.challengeOpponent.controller;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.Request;
import com.beltevex.application.config.WebDefines;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.config.enums.RequestEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.requesthandler.RequestDispatcher;
import com.beltevex.application.util.Util;
import com.beltevex.challengeOpponent.fragment.ChallengePopUpMessageDialogFragment;

public class ChallengeTakeNowOrLaterController {

    Context context;
    RequestDispatcher requestDispatcher;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;

    /**
     * Constructor
     */
    public ChallengeTakeNowOrLaterController(Context context, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.context = context;
        this.requestDispatcher = RequestDispatcher.getInstance();

        this.onResponseReceived = onResponseReceived;
        this.onServerApiError = onServerApiError;

    }

    /**
     * When Util.isNetworkAvailable returns false, the method returns without a request or any
     * callback, so the caller gets no signal.
     */
    public void takeChallengeNow(int quizId){

        if(Util.isNetworkAvailable(context)){
            requestDispatcher.setRequestType(Request.Method.GET);
            // The quiz id is appended after an equals sign to the looked-up URL; for example,
            // quizId 42 gives the base URL followed by =42.
            requestDispatcher.setWebUrl(WebDefines.getRequestUrl(ModelEnums.FETCH_CHALLENGE_QUIZ, Request.Method.GET)
                    + "=" + quizId);
            requestDispatcher.setModelEnums(ModelEnums.FETCH_CHALLENGE_QUIZ);
            requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
            requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
            requestDispatcher.setInputParamsObject(null);
            requestDispatcher.dispatchRequest(context, onResponseReceived, onServerApiError);

        }
    }

    /**
     * Despite its name, this shows ChallengePopUpMessageDialogFragment in a new transaction under
     * a fixed tag; context must be an AppCompatActivity for the fragment-manager cast.
     */
    public void closeScreen(Context context){
        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        DialogFragment challengePopUpMessageDialogFragment = ChallengePopUpMessageDialogFragment.newInstance(context);
        challengePopUpMessageDialogFragment.show(fragmentTransaction, "CHALLENGE_POP_MESSGAE_FRAGMENT_TAG");

    }

}
