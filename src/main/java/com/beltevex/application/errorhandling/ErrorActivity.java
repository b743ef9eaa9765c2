package com.beltevex.application.errorhandling;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.Util;
import com.beltevex.splash.activity.SplashActivity;

/**
 * ErrorActivity.class shows an error screen with options to restart or exit the app.
 */

public class ErrorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * TAG  - Debugging purpose
     */
    private static final String TAG = ErrorActivity.class.getSimpleName();

    /**
     * restartApp - button restart app
     */
    private Button restartApp;

    /**
     * exitApp - button to exit app
     */
    private Button exitApp;

    /**
     * tvErrorMessage - to show error message
     */
    private TextView tvErrorMessage;

    /**
     * onCreate  method
     *
     * @param savedInstanceState On saveInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);

        initViews();
    }

    /**
     * initialize the views
     */
    private void initViews() {
        // assigning the button to restart the app
        restartApp = (Button) findViewById(R.id.restart);
        //assigning the button to exit the app
        exitApp = (Button) findViewById(R.id.exit);
        // Assigning the text view to display the error message
        tvErrorMessage = (TextView) findViewById(R.id.tvErrorMessage);
        // setting click listener to button click
        restartApp.setOnClickListener(this);
        exitApp.setOnClickListener(this);

        // setting the font styled typeface ot the text ie: tv error message
        Util.setTypeFace(this, tvErrorMessage);
    }

    /**
     * onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // Back behaves like exit: the screen is closed without returning to a screen that may be
        // in a broken state.
        finish();
    }

    /**
     * On press of restart button / exit button
     *
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.restart:
                // starting the splash activity on the clicking of restart app button and
                // finishing the current error activity
                Intent splashActivityIntent = new Intent(this, SplashActivity.class);
                // CLEAR_TASK removes the whole back stack, including this screen, so the splash
                // screen starts as the only activity in a fresh task.
                splashActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(splashActivityIntent);
                finish();
                break;
            case R.id.exit:
                // This finishes only this activity. The process is not ended, and any activities
                // below it in the task remain.
                finish();
                // finishing the error activity on the click of exit button
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logs.printLog(TAG, "onNewIntent");
        // Any new intent delivered to an existing instance closes it rather than showing a second
        // error.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A progress dialog left open by an earlier screen would otherwise stay on top after this
        // screen stops.
        CommonDialog.dismissProgressDialog();
    }

}
