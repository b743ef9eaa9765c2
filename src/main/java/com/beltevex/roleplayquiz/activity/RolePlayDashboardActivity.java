/*
 * Shows the result of a finished role play. onResume loads the stored record for the id taken from
 * the launching intent or from onNewIntent. setViewForDashboard turns the record's score into a
 * percentage, picks the win or lose texts and image, and writes the new play state back through
 * the controller; a pass also unlocks the next role play of the level. The Continue button runs
 * RolePlayDashboardAsync, which shows a loading dialog, opens ArenaActivity with CLEAR_TOP and
 * closes this screen. Back presses are ignored, so Continue is the way out once a record has
 * loaded.
 */
package com.beltevex.roleplayquiz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.ImageLoader;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.Util;
import com.beltevex.application.widgets.TopBannerDialog;
import com.beltevex.arena.activity.ArenaActivity;
import com.beltevex.roleplayquiz.controller.RolePlayController;
import com.beltevex.roleplayquiz.model.RolePlayDataModel;

public class RolePlayDashboardActivity extends BaseActivity {

    private static final String TAG = RolePlayDashboardActivity.class.getSimpleName();
    private TextView appreciationTitle, appreciationMessage, respectometer, tvYouScored, tvYouEarned,
            tvYouScoredHeader,
            tvYouEarnedHeader;
    /**
     * continueRequestType is the code RolePlayDashboardAsync compares against; the Continue button
     * passes this same value, so the task takes the navigation branch.
     */
    private int rolePlayId, requestType = -1, continueRequestType = 0;
    private Intent intent;
    private RolePlayDashboardAsync rolePlayDashboardAsync;
    private Button btnContinue;
    private ImageLoader imageLoader;
    private ImageView ivSuccessFail;
    private RolePlayController rolePlayController;
    private int points;
    private int progressPercentage;
    private ProgressBar swordProgress;
    /**
     * Stays -1 until the intent extras are read; unlockNextRps receives it together with
     * rolePlayId on a pass.
     */
    int levelId=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches do not close the window, and its background is made transparent.
        setFinishOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.activity_role_play_dashboard);
        initViews();
        // Extras are read after initViews. Without extras, rolePlayId stays 0 and levelId stays
        // -1.
        if (getIntent().getExtras() != null) {
            intent = getIntent();
            // Bundle.getInt returns 0 for a missing key, so an absent id or level becomes 0.
            rolePlayId = intent.getExtras().getInt("rolePlayId");
            levelId = intent.getExtras().getInt("levelId");
        }

        // Created here, before onResume runs setViewForDashboard, which needs it to show the
        // success or sad image.
        imageLoader = new ImageLoader(RolePlayDashboardActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RolePlayDataModel rolePlayDataModel = new RolePlayDataModel();
        // The record is fetched on every resume, so an id changed by onNewIntent is picked up; the
        // blank model made just above is replaced.
        rolePlayDataModel = rolePlayController.getRolePlay(rolePlayId);
        // With no stored record there is nothing to show, so the screen shows a toast and closes.
        if (rolePlayDataModel == null) {

            Util.showToast(this, R.string.no_record);
            finish();
        } else {
            setViewForDashboard(rolePlayDataModel);
        }

        // The listener is set again on each resume and replaces the previous one.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is built for each tap because an AsyncTask instance can be executed
                // only once.
                rolePlayDashboardAsync = new RolePlayDashboardAsync(RolePlayDashboardActivity.this, continueRequestType);
                rolePlayDashboardAsync.execute();
            }
        });
    }

    private void setViewForDashboard(RolePlayDataModel rolePlayDataModel) {
        int totalMarks = rolePlayDataModel.getMaxScore();
        int points = rolePlayDataModel.getScore();
        int passMarks = rolePlayDataModel.getMinScore();
        float progressPercent = 0;
        try {
            if (totalMarks > 0) {
                // The arithmetic is integer before it is stored as a float. For example, score 7
                // of max 9 gives 700 / 9 = 77, shown as "77.0". A max of 0 or less leaves the
                // percentage at 0.
                progressPercent = (points * 100) / totalMarks;
            }
        } catch (ArithmeticException e) {
            try {
                throw new ErrorException(RolePlayDashboardActivity.this);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
        // Formats to one decimal place using the device's default locale.
        String textValueOfRespectmeter = String.format("%.1f", progressPercent);

        // Reaching minScore counts as a pass. With min 5 and score 5, the next role play in
        // levelId is unlocked and this one is marked ALREADY_PLAYED; with score 4, the state is
        // set to PLAYING.
        if (points >= passMarks) {
            imageLoader.displayImage(R.drawable.dash_success, ivSuccessFail);
            appreciationTitle.setText(Util.getRqsDashboardWinStatus(true));
            appreciationMessage.setText(Util.getRqsDashboardText(true));
            rolePlayController.unlockNextRps(levelId, rolePlayId);
            rolePlayController.updateRolePlayState(rolePlayId, StateEnums.getValue(StateEnums.ALREADY_PLAYED));
        } else {
            appreciationTitle.setText(Util.getRqsDashboardWinStatus(false));
            appreciationMessage.setText(Util.getRqsDashboardText(false));
            imageLoader.displayImage(R.drawable.dash_sad, ivSuccessFail);
            rolePlayController.updateRolePlayState(rolePlayId, StateEnums.getValue(StateEnums.PLAYING));
        }

        tvYouScored.setText(textValueOfRespectmeter);
        // The earned line shows the raw score, not the percentage.
        tvYouEarned.setText(String.valueOf(points));

        /*Displays progress bar*/
        swordProgress.setProgress((int) progressPercent);
        Logs.printLog(TAG, "  == checkforBadgeBanner == ");
        rolePlayController.checkForBadgeBanner(this);
        // The achievement banner appears only when the controller reports eligibility; its title,
        // rule text and XP amount are fixed here.
        boolean needToShowAchievementsDialog = rolePlayController.checkForChampionAchievementsEligibility();
        if (needToShowAchievementsDialog) {
            TopBannerDialog.createBannerDialog(RolePlayDashboardActivity.this.getResources().getString(R.string.str_achievement_unlocked), "Champion", "Achieve 75% accuracy in each skill set"
                    , RolePlayDashboardActivity.this.getResources().getString(R.string.str_achievement_you_got) + " 250 XP",
                    R.drawable.achievement_champion, TopBannerDialog.BannerType.BANNER_ACHIEVEMENT).showBanner(RolePlayDashboardActivity.this, 15000L);
        }
    }

    private void initViews() {
        rolePlayController = new RolePlayController(this);
        appreciationTitle = (TextView) findViewById(R.id.appreciationTitle);
        appreciationMessage = (TextView) findViewById(R.id.appreciationMessage);
        respectometer = (TextView) findViewById(R.id.respectometer);
        tvYouScored = (TextView) findViewById(R.id.tvYouScored);
        tvYouEarned = (TextView) findViewById(R.id.tvYouEarned);
        tvYouScoredHeader = (TextView) findViewById(R.id.youScored);
        tvYouEarnedHeader = (TextView) findViewById(R.id.youEarned);
        btnContinue = (Button) findViewById(R.id.btnContinue);
        ivSuccessFail = (ImageView) findViewById(R.id.ivSuccessFail);

        appreciationTitle.setSelected(true);

        Util.setTypeFace(this, appreciationTitle);
        Util.setTypeFace(this, tvYouScoredHeader);
        Util.setTypeFace(this, tvYouEarnedHeader);
        Util.setTypeFace(this, respectometer);
        Util.setTypeFace(this, appreciationMessage);

        Drawable progress = getResources().getDrawable(R.drawable.customprogress);
        swordProgress = (ProgressBar) findViewById(R.id.sword_progress);
        swordProgress.setProgressDrawable(progress);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // rolePlayId and levelId are taken from the new intent, and the next onResume reloads
        // using the new id.
        if (getIntent().getExtras() == null)return;
        else {
            Intent frontPageIntent = getIntent();
            rolePlayId = frontPageIntent.getExtras().getInt("rolePlayId");
            levelId = frontPageIntent.getExtras().getInt("levelId");
        }
    }

    @Override
    public void onBackPressed() {
        /*Disables back key*/
    }

    /**
     * Runs the Continue navigation with a loading dialog shown around it.
     */
    public class RolePlayDashboardAsync extends AsyncTask {
        int requestType = -1;
        private Context context;

        public RolePlayDashboardAsync(Context context, int requestType) {
            this.context = context;
            this.requestType = requestType;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Compares against the activity's continueRequestType; any other value only logs an
            // error.
            if (requestType == continueRequestType) {

                Intent playQuizIntent = new Intent(RolePlayDashboardActivity.this, ArenaActivity.class);
                // CLEAR_TOP removes activities above an existing ArenaActivity in the task. This
                // screen is finished as well, and overridePendingTransition(0, 0) turns off the
                // switch animation.
                playQuizIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(playQuizIntent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Logs.printError(TAG, "check request type");
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown before doInBackground starts and is dismissed in onPostExecute.
            CommonDialog.showProgressDialog(context, context.getResources().getString(R.string.loading));
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            CommonDialog.dismissProgressDialog();
        }
    }

    @Override
    public void onServerApiError(String errorMessage) {
        super.onServerApiError(errorMessage);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logs.printLog(TAG, "onStop     ");
    }

    /**
     * Each branch simply sets the view field to null, so after destruction the activity holds no
     * view references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appreciationTitle == null) {
        } else appreciationTitle = null;
        if (appreciationMessage == null) {
        } else appreciationMessage = null;
        if (respectometer == null) {
        } else respectometer = null;
        if (tvYouScored == null) {
        } else tvYouScored = null;
        if (tvYouEarned == null) {
        } else tvYouEarned = null;
        if (tvYouScoredHeader == null) {
        } else tvYouScoredHeader = null;
        if (tvYouEarnedHeader == null) {
        } else tvYouEarnedHeader = null;
        if (btnContinue == null) {
        } else btnContinue = null;
        if (ivSuccessFail == null) {
        } else ivSuccessFail = null;
    }
}
