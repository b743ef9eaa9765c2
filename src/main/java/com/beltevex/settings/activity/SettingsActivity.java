/*
 * Runs the settings screen: it loads the sound and animation switches from shared preferences,
 * saves each toggle back, and starts or stops background music when the music service is bound.
 * Resetting takes two steps. The reset image opens a confirmation dialog, and
 * onAlertOptionSelected then starts the badge and game reset under a progress dialog.
 * onResponseReceived or onServerApiError ends that reset. Logout needs a network connection. It
 * stops usage tracking and pushes any badges, achievements and game state that are still unsynced.
 * It then reaches callIntent either directly or through onGameSyncCompleted.
 */
package com.beltevex.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.HeaderView;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.SalesDefines;
import com.beltevex.application.config.enums.MusicEnums;
import com.beltevex.application.interfaces.OnAlertOptionSelected;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.sync.SalesSync;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.badgesachievements.interfaces.OnBadgeSync;
import com.beltevex.badgesachievements.util.BadgeAchievementUtil;
import com.beltevex.game.interfaces.OnRequestGameSync;
import com.beltevex.landing.controller.LandingController;
import com.beltevex.login.activity.LoginActivity;
import com.beltevex.settings.controller.SettingsController;
import com.beltevex.usageAnalytics.controller.controller.UsageAnalyticsController;

/**
 * Settings screen with sound and animation switches, game reset and logout.
 */


public class SettingsActivity extends BaseActivity implements View.OnClickListener, OnResponseReceived, OnAlertOptionSelected, OnRequestGameSync, OnBadgeSync, OnServerApiError {

    private static final String TAG = SettingsActivity.class.getSimpleName();
    //Variables declaration

    private ImageView resetImage;
    private RelativeLayout logoutParent;
    private RelativeLayout resetParent;
    private View resetBottomBar;
    private TextView reset;
    private View logoutBottomBar;
    private HeaderView headerView;
    private TextView sound;
    private Switch soundSwitch;
    private Switch animationSwitch;
    /**
     * Built with this activity in all three constructor slots, so results of its reset calls come
     * back to onResponseReceived and onServerApiError.
     */
    private SettingsController settingsController;
    /**
     * Used only during logout, to upload an unsynced game before the login screen opens.
     */
    private LandingController landingController;
    private Button btnLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Setting content view
        setContentView(R.layout.settings);
        //Initializing views
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Method to initialize views
     */
    private void initView() {
        // Controllers are created before any view is looked up, because the click and dialog
        // callbacks set up later may use them.
        landingController = new LandingController(SettingsActivity.this);
        settingsController = new SettingsController(SettingsActivity.this, SettingsActivity.this, SettingsActivity.this);


        //Initializing view elements.
        resetParent = (RelativeLayout) findViewById(R.id.resetParent);
        logoutParent = (RelativeLayout) findViewById(R.id.logoutParent);
        reset = (TextView) findViewById(R.id.reset);
        resetBottomBar = (View) findViewById(R.id.resetBottomBar);
        logoutBottomBar = (View) findViewById(R.id.logoutBottomBar);
        resetImage = (ImageView) findViewById(R.id.resetImage);
        sound = (TextView) findViewById(R.id.sound);
        soundSwitch = (Switch) findViewById(R.id.soundSwitch);
        animationSwitch = (Switch) findViewById(R.id.animationSwitch);
        btnLogout = (Button) findViewById(R.id.btnLogout);

        //set header
        initHeader();

        setOnClickListeners();
        // The stored states are applied before the change listeners are attached below, so
        // restoring them does not write preferences back or change the music.
        boolean soundStatus = SharedPrefsUtils.getSoundStatus(this);
        soundSwitch.setChecked(soundStatus);

        boolean animationStatus = SharedPrefsUtils.getAnimationStatus(this);
        animationSwitch.setChecked(animationStatus);

        /**
         * hide the reset option when no avatar is selected
         */
        int avatarId = SharedPrefsUtils.getAvatarId(SettingsActivity.this);
        if (avatarId == -1) {
            resetParent.setVisibility(View.GONE);
            resetBottomBar.setVisibility(View.GONE);
        }
        // Each toggle saves the preference whether or not the music service is bound; the music is
        // only switched when it is bound.
        soundSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked means sound on: persist true and resume the background theme; unchecked
                // persists false and sends STOP.
                if (b) {
                    SharedPrefsUtils.setSoundStatus(SettingsActivity.this, true);
                    if (isBoundToMusicService) {
                        backgroundMusicService.changeMusicType(MusicEnums.BACKGROUND_THEME);
                    }


                } else {
                    SharedPrefsUtils.setSoundStatus(SettingsActivity.this, false);
                    if (isBoundToMusicService) {
                        backgroundMusicService.changeMusicType(MusicEnums.STOP);
                    }
                }

            }
        });
        // Animation has no immediate effect here; it only records the flag for other screens to
        // read.
        animationSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SharedPrefsUtils.setAnimationStatus(SettingsActivity.this, true);

                } else {
                    SharedPrefsUtils.setAnimationStatus(SettingsActivity.this, false);
                }
            }
        });
    }


    /**
     * Registers this activity as the click handler for the reset text, the sound label and the
     * reset image.
     */
    private void setOnClickListeners() {
        reset.setOnClickListener(this);
        sound.setOnClickListener(this);
        resetImage.setOnClickListener(this);

    }

    /**
     * Initializes header
     */
    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header);
        headerView.showAvatar();
        headerView.hideDojo();
        headerView.hideMenu();
        headerView.showLanding();
        headerView.hideNotificationCount();
        headerView.setNotificationCount(SharedPrefsUtils.getUnreadNotificationCount(SettingsActivity.this));

    }

    @Override
    public void onClick(final View view) {
        // Dispatches on the clicked view's id; ids with no matching case are ignored.
        switch (view.getId()) {


            case R.id.resetImage:
                String title = getResources().getString(R.string.reset);
                String message = getResources().getString(R.string.reset_message);
                // Passing this activity as the listener routes the user's yes or no to
                // onAlertOptionSelected, where the reset actually starts.
                Util.showAlertDialog(SettingsActivity.this, title, message, SettingsActivity.this);
                break;

            case R.id.btnLogout:
                // Logout is refused offline, because unsynced badges, achievements and game state
                // must reach the server before local data is cleared.
                if (Util.isNetworkAvailable(SettingsActivity.this)) {
                    UsageAnalyticsController usageAnalyticsController = new UsageAnalyticsController(SettingsActivity.this);
                    usageAnalyticsController.stopTrackingUser();
                    SharedPrefsUtils.setUserUsageSyncStatus(SettingsActivity.this, false);

                    if (SharedPrefsUtils.getUserUsageSyncStatus(SettingsActivity.this)) {


                    } else if (SharedPrefsUtils.getUserAnalyticsEligibleForSync(SettingsActivity.this)) {

                    }

                    // Badges are posted only while their sync flag is false; the outcome reaches
                    // onBadgeSync, which only logs it, so logout does not wait for it.
                    if (!SharedPrefsUtils.getBadgeSyncStatus(this)) {
                        Logs.printLog(TAG, "request for post badge sync to server");

                        BadgeAchievementUtil.postBadgeToServer(this, SettingsActivity.this);
                    } else {
                        Logs.printLog(TAG, "badge already synced");
                    }
                    if (!SharedPrefsUtils.getAchievementSyncStatus(this)) {
                        Logs.printLog(TAG, "request for AchievementSyncStatus sync to server");
                        SalesSync.getInstance().requestAchievementsSync();
                    } else {
                        Logs.printLog(TAG, "Achievement already synced");
                    }


                    // A false sync status means the local game has not been uploaded. putGame
                    // receives this activity, and onGameSyncCompleted closes this progress dialog.
                    // On success it continues to callIntent; on failure it leaves the user here
                    // with an error toast.
                    if (!SharedPrefsUtils.getSyncStatus(this)) {

                        String messageSyc = getResources().getString(R.string.syncing_game);
                        CommonDialog.showProgressDialog(this, messageSyc);

                        landingController.putGame(this);
                    } else {
                        // Game already synced, so logout can proceed at once.
                        callIntent();
                    }

                } else {
                    String myMessage = getString(R.string.go_online_to_logout);
                    Util.showToast(SettingsActivity.this, myMessage);
                }
                break;
        }

    }

    /**
     * Completes logout. It clears the landing launch flag and wipes user data through the
     * controller. It then opens LoginActivity as the root of a new task and finishes this screen.
     */
    private void callIntent() {
        SalesDefines.LANDING_LAUNCH_VARIABLE = false;
        Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
        // start login in a fresh task without animation
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // User data is cleared before LoginActivity is started, so the login screen never sees the
        // old session's data.
        settingsController.logoutAndClearData();
        // Together with FLAG_ACTIVITY_NO_ANIMATION, the zero transition makes the switch to login
        // instant.
        overridePendingTransition(0, 0);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResponseReceived(BaseDataModel object) {
        super.onResponseReceived(object);

        CommonDialog.dismissProgressDialog();
        // Setting the sync flag to false marks the freshly reset game as not yet uploaded before a
        // game sync is requested.
        SharedPrefsUtils.setSyncStatus(this, false);
        SalesSync.getInstance().requestSyncGame();
        Logs.printLog(TAG, "resetting game is successful launch game from home screen");
        // After a reset the user is sent to the landing screen, and finish removes settings from
        // the back stack.
        Util.launchLandingActivity(SettingsActivity.this);
        finish();


    }

    @Override
    public void onErrorReceived(String errorString, VolleyError error) {
        // Volley errors are only logged here; failures reported through onServerApiError are the
        // ones shown to the user.
        Logs.printError(TAG, TAG + "  onErrorReceived " + error);

    }

    @Override
    public void onAlertOptionSelected(boolean isPositiveButtonSelected) {
        // The progress dialog shown here is closed in onResponseReceived or onServerApiError.
        // Badges are reset before the game, and achievements are synced afterwards if still
        // pending.
        if (isPositiveButtonSelected) {
            String message = getString(R.string.reset_game);
            CommonDialog.showProgressDialog(SettingsActivity.this, message);
            settingsController.resetBadge();
            settingsController.resetGame();
            if (!SharedPrefsUtils.getAchievementSyncStatus(this)) {
                Logs.printLog(TAG, "request for AchievementSyncStatus sync to server on Reset ");
                SalesSync.getInstance().requestAchievementsSync();
            } else {
                Logs.printLog(TAG, "Achievement already synced");
            }

        } else {
            // Cancelling the confirmation leaves badges, game and dialogs untouched.
            Logs.printLog(TAG, " do nothing ");
        }

    }

    @Override
    public void onServerApiError(String serverError) {
        // A failed reset closes its progress dialog and is reported to the user with a toast.
        super.onServerApiError(serverError);
        CommonDialog.dismissProgressDialog();
        String error = getString(R.string.error_reset_game);
        Util.showToast(this, error);
    }


    @Override
    public void onGameSyncCompleted(boolean isGameSyncSuccessful) {
        // Both outcomes are logged at error level, with the success flag in the message.
        Logs.printError(TAG, TAG + "  onGameSyncCompleted   gameSyncSuccess ==  " + isGameSyncSuccessful);
        if (isGameSyncSuccessful) {

            // Success dismisses the sync dialog and finishes logout through callIntent.
            CommonDialog.dismissProgressDialog();
            callIntent();
        } else {
            // Failure dismisses the dialog and shows a toast. The user stays logged in and can tap
            // logout again to retry the upload.
            CommonDialog.dismissProgressDialog();
            Util.showToast(SettingsActivity.this, R.string.game_sync_error);

            Logs.printError(TAG, "onGameSyncCompleted   " + isGameSyncSuccessful);

        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        Logs.printLog(TAG, "onStop");
    }

    @Override
    public void onNotificationUpdate(int count) {
        Logs.printLog(TAG, "onNotificationUpdate");
        headerView.setNotificationCount(count);

    }


    @Override
    public void onBadgeSync(boolean status, String message) {
        Logs.printLog(TAG, "==  message == " + message);
        if (status) {
            Logs.printLog(TAG, "onBadgeSync  completed ");
        } else {
            Logs.printLog(TAG, "onBadgeSync  error ");
        }

    }
}
