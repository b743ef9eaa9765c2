/*
 * Gives every screen that extends it a shared base: a fullscreen landscape window, phone-call
 * tracking, audio focus, a binding to the background music service and the notification service,
 * and handling for header clicks. onCreate sets up the window, registers the call-state listener
 * and requests audio focus. onStart registers a user-present receiver, binds the music service
 * unless a call is in progress, and binds the notification service. When the music service
 * connects, the bound flag is set, and then onMusicServiceConnected picks a theme from the
 * concrete activity type and the saved sound setting. onStop and onDestroy undo these steps in
 * reverse, and onResume and onPause register and unregister the unread-count receiver.
 */
package com.beltevex.application;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltevex.Leaderboard.fragment.LeaderboardFragment;
import com.beltevex.R;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.enums.MusicEnums;
import com.beltevex.application.interfaces.OnBackgroundMusicServiceConnctedListener;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.service.BackgroundMusicService;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.application.widgets.TopBannerDialogCallBackInterface;
import com.beltevex.arena.activity.ArenaActivity;
import com.beltevex.badgesachievements.fragments.BadgesAchievementsParentFragment;
import com.beltevex.challenegquiz.activity.ChallengeQuizActivity;
import com.beltevex.flashquiz.activity.FlashQuizActivity;
import com.beltevex.instruction.activity.InstructionSetActivity;
import com.beltevex.knowledgequiz.activity.QuizActivity;
import com.beltevex.knowledgequiz.activity.QuizDashboardActivity;
import com.beltevex.landing.activity.LandingActivity;
import com.beltevex.level.activity.LevelActivity;
import com.beltevex.notification.fragment.NotificationDialogFragment;
import com.beltevex.notification.interfaces.OnNotificationCountUpdate;
import com.beltevex.notification.service.NotificationService;
import com.beltevex.profile.activity.ProfileActivity;
import com.beltevex.province.activity.ProvinceActivity;
import com.beltevex.roleplayquiz.activity.RolePlayActivity;
import com.beltevex.roleplayquiz.activity.RolePlayDashboardActivity;
import com.beltevex.roleplayquiz.activity.RolePlayRetrospectionActivity;
import com.beltevex.settings.activity.SettingsActivity;
import com.beltevex.topics.activity.TopicActivity;

/**
 * Implements several callback interfaces. The network callbacks here only log, and the
 * notification-count and banner hooks are empty, so a subclass that needs them overrides them.
 */
public class BaseActivity extends AppCompatActivity implements OnResponseReceived, OnServerApiError,
        OnBackgroundMusicServiceConnctedListener, AudioManager.OnAudioFocusChangeListener, OnNotificationCountUpdate, TopBannerDialogCallBackInterface {
    static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Null until the first successful bind. Every use is guarded by isBoundToMusicService, not by
     * a null check.
     */
    protected BackgroundMusicService backgroundMusicService;
    /**
     * Bound in startNotificationService on each onStart and unbound only in onDestroy.
     */
    public ServiceConnection notificationServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // cast the IBinder and get the NotificationService instance
            NotificationService.MyBinder binder = (NotificationService.MyBinder) service;
            notificationService = binder.getService();
            // Passes this activity to the service on every connect.
            notificationService.setActivity(BaseActivity.this);

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Android calls this only when the connection is lost unexpectedly, not after
            // unbindService.
            notificationService = null;
        }
    };
    /**
     * True from onServiceConnected until unBindMusicService or an unexpected disconnect. It gates
     * every call on backgroundMusicService.
     */
    protected boolean isBoundToMusicService;
    private BaseController baseController;
    private BroadcastReceiver mReceiver;
    private AudioManager mAudioManager;
    private UserPresentBroadcastReceiver userPresentBroadcastReceiver;
    /**
     * Set by phoneStateListener and read in onStart, which skips binding the music service while a
     * call rings or is active.
     */
    boolean isCallReceived;
    private PopupWindow menuPopupWindow;
    private View layout;
    private ServiceConnection mBackGroundMusicServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            BackgroundMusicService.BackGroundMusicServiceBinder musicBinder = (BackgroundMusicService.BackGroundMusicServiceBinder) binder;
            backgroundMusicService = musicBinder.getBackGroundMusicService();
            // Set before the callback because onMusicServiceConnected does nothing unless this
            // flag is true.
            isBoundToMusicService = true;
            onMusicServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Only the flag is cleared; the stale backgroundMusicService reference stays, and the
            // flag guards keep it from being used.
            isBoundToMusicService = false;
        }
    };

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {


        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            // Both ringing and off-hook count as a call; only idle clears the flag.
            if (state == TelephonyManager.CALL_STATE_RINGING) {

                isCallReceived = true;
                //Incoming call is ringing
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                isCallReceived = false;
                //No call activity
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                isCallReceived = true;
                //A call is dialing, active or on hold
            }

            super.onCallStateChanged(state, incomingNumber);
        }
    };
    private NotificationService notificationService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Orientation is requested before super.onCreate so the window is created in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        super.onCreate(savedInstanceState);

        baseController = new BaseController(BaseActivity.this);

        // Hide the title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hide the status bar
        Window window = this.getWindow();
        // Fullscreen flag hides the status bar for every subclass.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TelephonyManager mgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            // Paired with the LISTEN_NONE call in onDestroy, so the listener lives as long as the
            // activity.
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus changes are then delivered to onAudioFocusChange. Focus is given up in onDestroy.
        mAudioManager.requestAudioFocus(this, mAudioManager.STREAM_MUSIC, mAudioManager.AUDIOFOCUS_GAIN);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is built on each resume and unregistered in onPause, so count updates
        // only arrive while the screen is in front.
        IntentFilter filter = new IntentFilter("android.intent.action.updateCount");
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                Logs.printError(TAG, "in broadcast receiver");
                // The count comes from shared preferences, not from the intent, so the sender must
                // store it there before broadcasting.
                onNotificationUpdate(SharedPrefsUtils.getUnreadNotificationCount(context));
            }
        };
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must match the registerReceiver in onResume; the receiver field is replaced on the next
        // resume.
        unregisterReceiver(mReceiver);
    }

    /**
     * Dispatches on the clicked view's id. Ids not listed fall through the switch and do nothing.
     */
    public void onHeaderClicks(View view) {

        switch (view.getId()) {

            case R.id.ivLanding: // user clicks on Landing image in header
                Util.launchLandingActivity(this);
                break;

            case R.id.ivTemple: // user clicks on Temple image in header
                Intent intent3 = new Intent(this, TopicActivity.class);

                startActivity(intent3);
                break;

            case R.id.ivDojo: // user clicks on Dojo  image in header
                intent3 = new Intent(this, ArenaActivity.class);
                // CLEAR_TOP means that if ArenaActivity is already in the task, the activities
                // above it are finished instead of a second copy being stacked.
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent3);
                break;

            case R.id.ivChallenge: // user clicks on "Challenge"  in header
                // Both branches only show a toast; the network check just picks which message is
                // shown.
                if (Util.isNetworkAvailable(this)) {

                    Util.showToast(this, "Challenge feature is not available");

                } else {
                    Util.showToast(this, R.string.internet_connection_error);
                }
                break;

            case R.id.tvNotificationCount: // user clicks on Notification image in header
                Util.showToast(this, "Notifications feature is not available");
                break;


            case R.id.ivBadges: // user clicks on "userAchievemnt "  in header

                showBadgesAndAchievementsDialog();
                break;

            case R.id.ivLeaderboard: // user clicks on Leaderboard  in header
                showLeaderboard(view);
                break;
            case R.id.ivMenu: // user clicks on menu icon
                showPopup(view);
                break;

            case R.id.ivAvatar: // user clicks on Avatar in header
                Intent intent = new Intent(this, ProfileActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * show(transaction, tag) adds and commits the dialog fragment in one step.
     */
    private void showBadgesAndAchievementsDialog() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BadgesAchievementsParentFragment userBadgesFragment = BadgesAchievementsParentFragment.getInstance();
        userBadgesFragment.show(transaction, "badgesAchievementsFragment");

    }

    private void showLeaderboard(View view) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        LeaderboardFragment leaderboardFragment = LeaderboardFragment.newInstance();
        // Same pattern as the badges dialog, under its own tag.
        leaderboardFragment.show(transaction, "leaderboardFragment");

    }

    /**
     * Inflates a fresh menu on each call. The window is kept in menuPopupWindow so onStop can
     * dismiss it.
     */
    private void showPopup(View view) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        layout = layoutInflater.inflate(R.layout.menu_popup, null);

        menuPopupWindow = new PopupWindow(
                layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A background drawable is set so that touches outside the popup are delivered and can
        // dismiss it on older Android versions.
        menuPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Converts 46 dp to pixels for the vertical offset. For example, at a density of 2.0 this
        // gives 92 px below the top edge, with the popup pinned to the end side.
        int height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 46,
                getResources().getDisplayMetrics());
        menuPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.END, 0, height);

        menuPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes only outside touches. Returning false for everything else lets the
                // popup's own buttons get their clicks.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    menuPopupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        ImageView ivRewards = (ImageView) layout.findViewById(R.id.rewards);
        ImageView settings = (ImageView) layout.findViewById(R.id.settings);

        // set listener on rewards button
        ivRewards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isNetworkAvailable(BaseActivity.this)) {
                    Util.showToast(BaseActivity.this, "Reward feature is not available.");
                } else {
                    Util.showToast(BaseActivity.this, R.string.internet_connection_error);
                }
            }
        });
        // set listener on settings button
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing and nulling here stops a popup from outliving the visible activity; the next
        // menu click builds a new one.
        if (menuPopupWindow == null) {
            // do nothing
        } else {
            menuPopupWindow.dismiss();
            menuPopupWindow = null;
        }
        // Only logs which screen stopped; it has no other effect.
        if (this instanceof InstructionSetActivity) {
            Logs.printLog(TAG, TAG + " BaseActivity onstop InstructionSetActivity");
        } else if (this instanceof LandingActivity) {
            Logs.printLog(TAG, TAG + " BaseActivity onstop LandingActivity");
        } else if (this instanceof ProvinceActivity) {
            Logs.printLog(TAG, TAG + " BaseActivity onstop ProvinceActivity");
        } else if (this instanceof LevelActivity) {
            Logs.printLog(TAG, TAG + " BaseActivity onstop LevelActivity");
        } else if (this instanceof ArenaActivity) {
            Logs.printLog(TAG, TAG + " BaseActivity onstop ArenaActivity");
        } else {
            Logs.printLog(TAG, TAG + " BaseActivity onstop ");

        }
        // Music is unbound on every stop and rebound in onStart, so playback follows the visible
        // activity.
        unBindMusicService();
        if (userPresentBroadcastReceiver == null) {
            //do nothing
        } else {
            // Paired with the registration in onStart. The field is not cleared, but onStart
            // replaces it with a new receiver.
            unregisterReceiver(userPresentBroadcastReceiver);
        }
    }

    @Override
    public void onResponseReceived(BaseDataModel baseModel) {
        Logs.printLog(TAG, TAG + "  onResponseReceived");

    }

    @Override
    public void onErrorReceived(String tag, VolleyError error) {
        Logs.printError(TAG, TAG + "  onErrorReceived " + error);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unbinding here is harmless to repeat, because unBindMusicService checks the flag and the
        // later onStop then does nothing.
        unBindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TelephonyManager mgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            // LISTEN_NONE removes the listener registered in onCreate.
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        mAudioManager.abandonAudioFocus(this);
        // unbindService throws IllegalArgumentException when the connection is not bound, which is
        // why the call is wrapped.
        try {
            if (notificationServiceConnection != null) {
                unbindService(notificationServiceConnection);
            }
        } catch (Exception e) {
            // service was not bound
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logs.printLog(TAG, TAG + "  onstart ");
        // A new receiver is created on each start to match the unregister in onStop.
        userPresentBroadcastReceiver = new UserPresentBroadcastReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(userPresentBroadcastReceiver, filter);
        // During a call, music is not bound here. The user-present receiver can bind it later,
        // once the device is unlocked.
        if (isCallReceived) {
            // do nothing
        } else {
            bindMusicService();
        }
        startNotificationService();

    }

    /**
     * Expects the clicked view to be the count TextView; any other view type makes the cast throw.
     * It also resets the stored unread count to 0.
     */
    public void showNotificationFragment(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        NotificationDialogFragment notificationDialogFragment = NotificationDialogFragment.newInstance();
        notificationDialogFragment.show(transaction, "notiticationDialog");
        SharedPrefsUtils.setUnreadNotificationCount(this, 0);
        ((TextView) view).setText(String.valueOf(0));
    }

    @Override
    public void onServerApiError(String errorMessage) {
        Logs.printError(TAG, " onServerApiError " + errorMessage);
    }


    /**
     * The flag check makes repeat calls from onBackPressed and onStop safe, and any exception from
     * unbinding is only logged.
     */
    private void unBindMusicService() {
        try {
            if (mBackGroundMusicServiceConnection != null) {
                if (isBoundToMusicService) {
                    unbindService(mBackGroundMusicServiceConnection);
                    isBoundToMusicService = false;
                }
            }
        } catch (Exception e) {
            Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
        }
    }

    /**
     * With sound on, each quiz-type screen switches to QUIZ_THEME through changeMusicType and
     * every other screen starts BACKGROUND_THEME. The return then skips the stop branch below.
     */
    @Override
    public void onMusicServiceConnected() {
        if (isBoundToMusicService) {

            if (SharedPrefsUtils.getSoundStatus(this)) {
                if (this instanceof QuizActivity) {
                    //change music type according to activity
                    backgroundMusicService.changeMusicType(MusicEnums.QUIZ_THEME);
                } else if (this instanceof QuizDashboardActivity) {
                    backgroundMusicService.changeMusicType(MusicEnums.QUIZ_THEME);
                } else if (this instanceof RolePlayActivity) {
                    backgroundMusicService.changeMusicType(MusicEnums.QUIZ_THEME);
                } else if (this instanceof RolePlayDashboardActivity) {
                    backgroundMusicService.changeMusicType(MusicEnums.QUIZ_THEME);
                } else if (this instanceof RolePlayRetrospectionActivity) {
                    backgroundMusicService.changeMusicType(MusicEnums.QUIZ_THEME);
                } else if (this instanceof FlashQuizActivity) {
                    backgroundMusicService.changeMusicType(MusicEnums.QUIZ_THEME);
                } else if (this instanceof ChallengeQuizActivity) {
                    backgroundMusicService.changeMusicType(MusicEnums.QUIZ_THEME);
                } else {
                    backgroundMusicService.startPlayingMusic(MusicEnums.BACKGROUND_THEME);
                }
                return;
            }
        }
        // Reached only when the service is not bound or sound is turned off. In the bound case,
        // music is sent STOP.
        if (isBoundToMusicService) {
            if (SharedPrefsUtils.getSoundStatus(this)) {
                //do nothing
            } else {
                backgroundMusicService.changeMusicType(MusicEnums.STOP);
            }
        }
    }

    // this call back is used for phone call and all which can change music while being used
    @Override
    public void onAudioFocusChange(int focusChange) {

        // Focus loss constants are negative: LOSS is -1, LOSS_TRANSIENT is -2 and
        // LOSS_TRANSIENT_CAN_DUCK is -3. So a ducking request such as -3 also stops music here,
        // and any positive gain value resumes it.
        if (focusChange <= 0) {
            //LOSS -> PAUSE
            if (isBoundToMusicService) {
                if (SharedPrefsUtils.getSoundStatus(this)) {
                    // Only touches the service when the user has sound on, so a user who turned
                    // sound off never has music resumed by a focus gain.
                    backgroundMusicService.stopPlayingMusic();
                } else {
                    //do nothing
                }
            }
        } else {
            // GAIN -> PLAY
            if (isBoundToMusicService) {
                if (SharedPrefsUtils.getSoundStatus(this)) {
                    backgroundMusicService.resumePlayingMusic();
                } else {
                    //do nothing
                }
            }
        }
    }

    /**
     * Called by the unread-count receiver registered in onResume; empty here.
     */
    @Override
    public void onNotificationUpdate(int count) {

    }

    /**
     * Empty implementation of the banner callback.
     */
    @Override
    public void bannerDismissCallBack() {

    }


    /**
     * make service connection
     */
    private void bindMusicService() {
        try {

            Intent playerIntent = new Intent(this, BackgroundMusicService.class);
            // BIND_AUTO_CREATE creates the service if needed. The result arrives asynchronously in
            // mBackGroundMusicServiceConnection, which then sets the flag and picks the music.
            bindService(playerIntent, mBackGroundMusicServiceConnection, Context.BIND_AUTO_CREATE);

        } catch (Exception e) {
            Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
        }
    }

    /**
     * Registered only for ACTION_USER_PRESENT in onStart, it rebinds music once the user unlocks
     * the device.
     */
    public class UserPresentBroadcastReceiver extends BroadcastReceiver {

        public UserPresentBroadcastReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {

                // Binds only when not already bound, for example after onStart skipped binding
                // because a call was in progress.
                if (isBoundToMusicService) {

                } else {
                    bindMusicService();
                }
            } else if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
            }
        }
    }

    /**
     * Binds rather than starts the service; BIND_AUTO_CREATE keeps it alive while this connection
     * is bound.
     */
    private void startNotificationService() {
        Intent intent = new Intent(this, NotificationService.class);
        // The connection is a public field, so it is checked for null before binding.
        if (notificationServiceConnection == null) {
            // cancel this process
        } else {
            bindService(intent, notificationServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }


}
