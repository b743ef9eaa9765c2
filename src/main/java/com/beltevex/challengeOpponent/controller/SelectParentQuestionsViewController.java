/*
 * Cancels challenge creation by finishing the stored context, which is cast to Activity and throws
 * ClassCastException otherwise.
 */
package com.beltevex.challengeOpponent.controller;

import android.app.Activity;
import android.content.Context;

public class SelectParentQuestionsViewController {
    /**
     * Context
     */
    private Context mContext;

    public SelectParentQuestionsViewController(Context context) {
        mContext = context;
    }

    public void cancelChallengeCreation(){
        ((Activity)mContext).finish();
    }
}
