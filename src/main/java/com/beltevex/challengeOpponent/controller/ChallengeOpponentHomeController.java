/*
 * Launches the challenge-creation screen for one of two challenge kinds; both methods build the
 * same intent and differ only in the challenge_type extra, Turn or Time, taken from the fields
 * below.
 */
package com.beltevex.challengeOpponent.controller;

import android.content.Context;
import android.content.Intent;

import com.beltevex.challengeOpponent.activity.ChallengeCreationActivity;

public class ChallengeOpponentHomeController {
    private Context context;
    /**
     * Not final, but never reassigned here, so each launch sends these exact strings.
     */
    private String turnBasedChallenge = "Turn";
    private String timeBasedChallenge = "Time";

    public ChallengeOpponentHomeController(Context context) {
        this.context = context;
    }

    public void launchTurnBasedChallengeActivity(){
        Intent intent = new Intent(context, ChallengeCreationActivity.class);
        intent.putExtra("challenge_type", turnBasedChallenge);
        context.startActivity(intent);
    }

    public void launchTimeBasedChallengeActivity(){
        Intent intent = new Intent(context, ChallengeCreationActivity.class);
        intent.putExtra("challenge_type", timeBasedChallenge);
        context.startActivity(intent);
    }

}
