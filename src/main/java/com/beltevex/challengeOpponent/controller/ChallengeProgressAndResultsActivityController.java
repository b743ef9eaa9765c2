/*
 * Closes the progress-and-results screen by finishing the given context, which must be an Activity
 * or the cast throws.
 */
package com.beltevex.challengeOpponent.controller;

import android.app.Activity;
import android.content.Context;

public class ChallengeProgressAndResultsActivityController {
    public ChallengeProgressAndResultsActivityController() {
    }

    public void closeScreen(Context context){
        ((Activity)context).finish();
    }
}
