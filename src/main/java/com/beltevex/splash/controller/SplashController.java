package com.beltevex.splash.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.beltevex.application.config.SalesDefines;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.instruction.activity.InstructionSetActivity;
import com.beltevex.instruction.controller.InstructionSetController;
import com.beltevex.login.activity.LoginActivity;

public class SplashController {

    private Context context;
    private InstructionSetController instructionSetController;

    public SplashController(Context context) {
        this.context = context;
        instructionSetController = new InstructionSetController(context);
    }

    /**
     * After 3000 ms, unless the splash screen is finishing, a logged-out user goes to
     * LoginActivity. A logged-in user goes to the instructions if that flag is set, and to the
     * landing screen otherwise.
     */
    public void startSplash(final Activity activity) {
        if (!SharedPrefsUtils.getLoggedInStatus(activity)) {
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one.
            new Handler().postDelayed(new Runnable() {

                /*
                 * Showing splash screen with a timer.
                 */

                @Override
                public void run() {
                    if (activity.isFinishing()) {
                        return;
                    }
                    Util.startActivity(activity, LoginActivity.class.getCanonicalName(), true);
                }
            }, SalesDefines.SPLASH_TIMEOUT);

        } else {
            new Handler().postDelayed(new Runnable() {

                /*
                 * Showing splash screen with a timer.
                 */

                @Override
                public void run() {
                    if (activity.isFinishing()) {
                        return;
                    }
                    // Unlike the logged-in flag, this flag is read when the timer fires, not when
                    // startSplash is called.
                    if (SharedPrefsUtils.getShowInstructionFromSplashState(activity)) {
                        Util.startActivity(activity, InstructionSetActivity.class.getCanonicalName(), true);
                    } else {
                        instructionSetController.startLandingActivity(activity);
                    }
                }
            }, SalesDefines.SPLASH_TIMEOUT);

        }
    }

    public void checkForKeysAssignment() {
        Util.assignKeys(context);
    }

}
