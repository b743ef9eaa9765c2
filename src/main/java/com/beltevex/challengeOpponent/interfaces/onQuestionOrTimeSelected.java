/*
 * Callback interface handing back one integer picked as a question count or a time.
 */
package com.beltevex.challengeOpponent.interfaces;

public interface onQuestionOrTimeSelected {

    public void onQuestionTimeSelected(int value);


}
