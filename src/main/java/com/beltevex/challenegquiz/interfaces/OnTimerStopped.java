/*
 * Callback that receives the time still remaining when a timer ends.
 */
package com.beltevex.challenegquiz.interfaces;

public interface OnTimerStopped {
    void onFinish(long timeRemaining);
}
