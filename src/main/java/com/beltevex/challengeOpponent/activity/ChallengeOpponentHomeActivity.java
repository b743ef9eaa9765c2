/*
 * Shows the challenge home screen, where the user picks a turn-based or a time-based challenge.
 * onResume refreshes the displayed key count from shared preferences. Each tap must first pass a
 * network check and then a key check before a newly created controller launches the matching
 * challenge screen. When no keys remain, the key check grays out the three icons and shows text
 * supplied by Util instead of launching.
 */
package com.beltevex.challengeOpponent.activity;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.HeaderView;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.challengeOpponent.controller.ChallengeOpponentHomeController;

public class ChallengeOpponentHomeActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout turnBasedChallengeLinearLayout;
    LinearLayout timeBasedChallengeLinearLayout;
    TextView textViewChallengeKeysCount;
    /**
     * A new controller is created on each successful tap rather than once in onCreate.
     */
    ChallengeOpponentHomeController challengeOpponentHomeController;
    HeaderView headerView;
    ImageView timeBasedIconImageView;
    ImageView turnBasedIconImageView;
    ImageView challengeKeyImageView;
    TextView keyInfoTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_opponent_home_screen);
        findViews();

        setOnClickListeners();

        initHeader();


    }

    private void setOnClickListeners() {
        timeBasedChallengeLinearLayout.setOnClickListener(this);
        turnBasedChallengeLinearLayout.setOnClickListener(this);
    }

    public void findViews() {
    	turnBasedChallengeLinearLayout = (LinearLayout) findViewById(R.id.turnBasedChallengeLinearLayout);
        timeBasedChallengeLinearLayout = (LinearLayout) findViewById(R.id.timeBasedChallengeLinearLayout);
        textViewChallengeKeysCount = (TextView) findViewById(R.id.textViewChallengeKeysCount);
        headerView = (HeaderView) findViewById(R.id.headerViewChallenge);
        keyInfoTextView = (TextView) findViewById(R.id.keyInfoTextView);
        turnBasedIconImageView = (ImageView) findViewById(R.id.imageViewTurnBased);
        timeBasedIconImageView = (ImageView) findViewById(R.id.timeBasedIconImageView);
        challengeKeyImageView = (ImageView) findViewById(R.id.challengeKeyImageView);
    }

    private void initHeader() {
        // Configures the shared header for this screen: the avatar and landing entries are shown,
        // the dojo and challenge entries are hidden.
        headerView.showAvatar();
        headerView.showLanding();
        headerView.hideDojo();
        headerView.hideChallengeView();
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and whenever the user returns here, so a key spent on the creation
        // screen shows up in the count.
        super.onResume();
        int keyCount = SharedPrefsUtils.getChallengeKeys(ChallengeOpponentHomeActivity.this);
        // Appending "" turns the int into text; passing the int alone would select the setText
        // overload that expects a string resource id.
        textViewChallengeKeysCount.setText(keyCount + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.turnBasedChallengeLinearLayout: {
                // Network is checked before keys, so an offline user sees the online toast even
                // with zero keys.
                if (Util.isNetworkAvailable(this)) {
                    if (checkForValidityOfKeys()) {
                        challengeOpponentHomeController = new ChallengeOpponentHomeController(ChallengeOpponentHomeActivity.this);
                        challengeOpponentHomeController.launchTurnBasedChallengeActivity();
                    }
                } else {
                    Util.showToast(ChallengeOpponentHomeActivity.this, getResources().getString(R.string.str_online_message));
                }
            }
            break;
            case R.id.timeBasedChallengeLinearLayout: {
                if (Util.isNetworkAvailable(ChallengeOpponentHomeActivity.this)) {
                    if (checkForValidityOfKeys()) {
                        challengeOpponentHomeController = new ChallengeOpponentHomeController(ChallengeOpponentHomeActivity.this);
                        challengeOpponentHomeController.launchTimeBasedChallengeActivity();
                    }
                } else {
                    Util.showToast(ChallengeOpponentHomeActivity.this, getResources().getString(R.string.str_online_message));
                }
            }
            break;
        }
    }

    /**
     * Returns true for one or more keys. A count of zero or below returns false, which for example
     * turns 0 keys into a grayed-out screen and no launch.
     */
    public boolean checkForValidityOfKeys() {
        int keyCount = SharedPrefsUtils.getChallengeKeys(ChallengeOpponentHomeActivity.this);
        if (keyCount <= 0) {
            timeBasedIconImageView.setImageDrawable(convertToGrayscale(getResources().getDrawable(R.drawable.time_based_icon)));
            turnBasedIconImageView.setImageDrawable(convertToGrayscale(getResources().getDrawable(R.drawable.turn_based_icon)));
            challengeKeyImageView.setImageDrawable(convertToGrayscale(getResources().getDrawable(
                    R.drawable.key_icon)));
            // The info text comes from a Util helper given this activity as context.
            keyInfoTextView.setText(Util.checkCurrentDayOfWeekAndSetLifeStatus(ChallengeOpponentHomeActivity.this));
            return false;
        } else {
            return true;
        }
    }

    //Mutates the given drawable, applies a grayscale filter to it and returns it
    protected Drawable convertToGrayscale(Drawable drawable) {
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 removes all color, leaving each pixel as a weighted gray of its
        // original channels.
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        // mutate gives this drawable its own state; without it the filter could spread to other
        // drawables loaded from the same resource.
        drawable.mutate();
        drawable.setColorFilter(filter);
        return drawable;
    }

}
