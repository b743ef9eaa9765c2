/*
 * Two argument-free callbacks that signal a redeem succeeded or failed; neither carries data.
 */
package com.beltevex.rewards.interfaces;

public interface OnRedeemCalled {


    void onRedeemSuccess();

    void onRedeemFailure();


}
