package com.beltevex.splash.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.os.Bundle;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.sync.AuthenticatorService;
import com.beltevex.application.util.Logs;
import com.beltevex.challenegquiz.view.TimerCountDown;
import com.beltevex.splash.controller.SplashController;

/**
 * Splash Activity
 */
public class SplashActivity extends BaseActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    private SplashController splashController;
    TextView textView6;
    TimerCountDown timerCountDown;

    /**
     * @param savedInstanceState The saved instance state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        Account account = AuthenticatorService.GetAccount();
        AccountManager accountManager = (AccountManager) this.getSystemService(ACCOUNT_SERVICE);

        // addAccountExplicitly returns false if the account already exists, so sync is set up only
        // when the account is first added.
        if (accountManager.addAccountExplicitly(account, null, null)) {
            Logs.printLog(TAG, " = = addAccountExplicitly = = ");
            // The authority "com.beltevex" must match the sync adapter's authority, or sync is never
            // enabled for this account.
            ContentResolver.setIsSyncable(account, "com.beltevex", 1);
            ContentResolver.setSyncAutomatically(account, "com.beltevex", true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The delayed navigation is scheduled only on the first resume, so returning to the screen
        // does not schedule another. Keys are checked on every resume.
        if (splashController == null) {
            splashController = new SplashController(this);
            splashController.startSplash(this);
        }
        splashController.checkForKeysAssignment();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logs.printLog(TAG, "onStop");
    }

}
