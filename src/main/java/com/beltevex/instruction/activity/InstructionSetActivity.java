/*
 * Shows a tutorial as a series of full-screen background images that the Continue button steps
 * through, and leaves through Skip or the final Proceed button. instructionScreenCount is set to 1
 * in initViews; on each Continue click it picks the image for changeView and then increases by
 * one. When the screen is opened from settings (the "instructionScreenFromSettings" extra), Skip
 * and Proceed just finish. Otherwise they clear the show-from-splash preference and start the
 * landing activity through the controller.
 */
package com.beltevex.instruction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.util.ImageLoader;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.instruction.controller.InstructionSetController;

public class InstructionSetActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = InstructionSetActivity.class.getSimpleName();

    private RelativeLayout rLInstructionBackground;
    private Button btnSkip, btnContinue;
    private Button btnProceed;

    private InstructionSetController instructionSetController;

    private ImageLoader imageLoader;

    /**
     * Stays false when the intent has no extras, so Skip and Proceed then take the
     * landing-activity path.
     */
    private boolean isFromSettings = false;

    /**
     * Number of the next tutorial step to show. It starts at 1, so the first Continue click shows
     * tutorial_02.
     */
    private int instructionScreenCount;

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_instruction_set);

        instructionSetController = new InstructionSetController(InstructionSetActivity.this);

        imageLoader = new ImageLoader(InstructionSetActivity.this);

        intent = getIntent();

        if (intent.getExtras() == null) {
        } else {
            isFromSettings = intent.getBooleanExtra("instructionScreenFromSettings", false);
            Logs.printLog(TAG, " isFromSettings   " + isFromSettings);
        }

        initViews();

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btnSkip:
                if (!isFromSettings) {
                    // Stores false for the show-from-splash preference before opening the landing
                    // activity; the settings path only closes this screen and leaves the
                    // preference as it is.
                    SharedPrefsUtils.setShowInstructionFromSplashState(this, false);
                    instructionSetController.startLandingActivity(this);
                } else {
                    finish();
                }
                break;

            case R.id.btnContinue:
                // The current count is shown before it is increased. For example, a count of 3
                // shows tutorial_04 and leaves 4 for the next click.
                changeView(instructionScreenCount);
                instructionScreenCount = instructionScreenCount + 1;
                break;

            case R.id.btnProceed:
                if (!isFromSettings) {
                    SharedPrefsUtils.setShowInstructionFromSplashState(this, false);
                    instructionSetController.startLandingActivity(this);
                } else {
                    finish();
                }
                break;

            default:
                break;

        }

    }

    /**
     * Maps a step number to a background image; numbers with no case, such as 0 or 10 to 13,
     * change nothing.
     */
    private void changeView(int instructionScreenCount) {

        switch (instructionScreenCount) {

            case 1:
                imageLoader.displayImage(R.drawable.tutorial_02, rLInstructionBackground);
                break;
            case 2:
                imageLoader.displayImage(R.drawable.tutorial_03, rLInstructionBackground);
                break;
            case 3:
                imageLoader.displayImage(R.drawable.tutorial_04, rLInstructionBackground);
                break;
            case 4:
                imageLoader.displayImage(R.drawable.tutorial_05, rLInstructionBackground);
                break;
            case 5:
                imageLoader.displayImage(R.drawable.tutorial_06, rLInstructionBackground);
                break;
            case 6:
                imageLoader.displayImage(R.drawable.tutorial_07, rLInstructionBackground);
                break;
            case 7:
                imageLoader.displayImage(R.drawable.tutorial_11, rLInstructionBackground);
                break;
            case 8:
                imageLoader.displayImage(R.drawable.tutorial_14, rLInstructionBackground);
                break;
            // The ninth Continue click reaches this case, which hides Skip and Continue and shows
            // Proceed, so Proceed is the only button left.
            case 9:
            case 14:
                btnSkip.setVisibility(View.GONE);
                btnContinue.setVisibility(View.GONE);
                btnProceed.setVisibility(View.VISIBLE);
                imageLoader.displayImage(R.drawable.tutorial_16, rLInstructionBackground);
                break;

        }

    }

    private void initViews() {
        rLInstructionBackground = (RelativeLayout) findViewById(R.id.rLInstructionBackground);
        btnSkip = (Button) findViewById(R.id.btnSkip);
        btnContinue = (Button) findViewById(R.id.btnContinue);
        btnProceed = (Button) findViewById(R.id.btnProceed);
        btnProceed.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        // Reset here because onClick advances from this value. Tracing Continue clicks from 1
        // gives tutorial_02 through tutorial_14 over eight clicks and the final screen on the
        // ninth.
        instructionScreenCount = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onServerApiError(String error) {
        super.onServerApiError(error);
        Logs.printError(TAG, error);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Clears the view references after super.onDestroy, so this destroyed activity no longer holds
     * them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rLInstructionBackground == null) {

        } else {
            rLInstructionBackground = null;
        }

        if (btnSkip == null) {

        } else {
            btnSkip = null;
        }

        if (btnContinue == null) {

        } else {
            btnContinue = null;
        }

        if (btnProceed == null) {

        } else {
            btnProceed = null;
        }
    }
}
