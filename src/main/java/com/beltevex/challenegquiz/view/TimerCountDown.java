/*
 * Counts down a fixed time and shows the time left in a TextView.
 */
package com.beltevex.challenegquiz.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.beltevex.application.util.Logs;
import com.beltevex.challenegquiz.interfaces.OnTimerStopped;

import java.util.concurrent.TimeUnit;

public class TimerCountDown extends CountDownTimer {
    private static final String TAG = TimerCountDown.class.getSimpleName();
    private TextView view;
    private long millisUntilFinished;
    private OnTimerStopped onTimerStopped;

    /**
     * This form leaves view and onTimerStopped unset. onTick and onFinish use both.
     */
    public TimerCountDown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public TimerCountDown(long millisInFuture, long countDownInterval, TextView view, OnTimerStopped onTimerStopped) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.onTimerStopped = onTimerStopped;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The latest tick value is kept so that onFinish can report it. The field stays 0 if no
        // tick ran.
        this.millisUntilFinished = millisUntilFinished;
        // Show remaining time as "minutes : seconds"
        view.setText(""+String.format("%d : %d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
    }

    @Override
    public void onFinish() {
        Logs.printError(TAG, "on finish");
        // This passes the value stored by the most recent onTick, which can be above zero, rather
        // than a fresh zero.
        onTimerStopped.onFinish(millisUntilFinished);
    }

}
