package com.beltevex.challengeOpponent.controller;

/**
 * Holds no state. The constructor and onOkButtonClicked both have empty bodies.
 */
public class ChallengePopUpMessageDilaogFragmentController {

    /**
     * Constructor
     */
    public ChallengePopUpMessageDilaogFragmentController() {

    }

    /**
     * On click of OK button
     */
    public void onOkButtonClicked() {

    }


}
