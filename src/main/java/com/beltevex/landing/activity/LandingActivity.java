/*
 * Shows the avatars in a swipeable pager with animated left and right arrows, an error layout with
 * a retry button, and shortcuts to the instruction screen and comments. On each resume it shows a
 * progress dialog. When the network is available, it starts several background tasks that each ask
 * the landing controller for one kind of data, and counts them in requestCount. Each response or
 * error callback lowers that count, and only the callback that brings it to zero rebuilds the
 * pager through setUiWithResponse. Offline, the pager is built at once from the controller's
 * current list. Swipes and arrow clicks share selectedAvatarIndex, which also decides which arrows
 * are shown.
 */
package com.beltevex.landing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.HeaderView;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.SalesDefines;
import com.beltevex.application.config.enums.ToastMessageEnum;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.sync.SalesSync;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.instruction.activity.InstructionSetActivity;
import com.beltevex.landing.adapter.LandingSlidePagerAdapter;
import com.beltevex.landing.controller.LandingController;
import com.beltevex.landing.fragment.CommentFragment;
import com.beltevex.landing.model.AvatarDataModel;
import com.beltevex.usageAnalytics.controller.controller.UsageAnalyticsController;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

/**
 * LandingActivity which will display the list which has all the avatar.
 * This will display avatar and arrows to switch between avatars.
 * Also user can open the instruction screen.
 * Show the user a one-time welcome message.
 */
public class LandingActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager landingViewPagerAvatar;

    private ImageView ivLeftArrow;

    private ImageView ivRightArrow;

    /**
     * Index of the avatar page on screen. Arrow clicks, the page-change listener and updateArrows
     * all use it, and setUiWithResponse falls back to it when the controller returns no page.
     */
    private int selectedAvatarIndex = 0;

    private Animation animateArrowLeft;

    private Animation animateArrowRight;

    private static final String TAG = LandingActivity.class.getSimpleName();

    private ArrayList<AvatarDataModel> avatarArrayList;

    private LandingController landingController;

    private HeaderView headerView;

    private LandingSlidePagerAdapter landingPagerAdapter;

    private int requestType = 0;

    /**
     * Codes passed to LandingAsync to choose which controller call it makes. populateData starts
     * tasks only for the avatar, leaderboard, topic, badge and achievement codes.
     */
    private int avatarRequestType = 1;
    private int leaderBoardRequestType = 2;
    private int topicRequestType = 3;
    private int gameRequestType = 4;
    private int badgeRequestType = 5;
    private int achievementRequestType = 6;
    private boolean isTopicLoaded = false;
    private LandingAsync landingAsync;

    private RelativeLayout rlErrorParent;
    private ImageView ivRetry;
    // Number of requests still waiting for a response; the UI is refreshed when it drops to zero
    private int requestCount;
    private ImageView imageViewTutorial;
    private RelativeLayout userComments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_landing);
        initView();
        // Each new activity starts with no pending requests, and populateData raises the count
        // once for every task it starts.
        requestCount=0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When usage tracking is already running, it is stopped, the usage sync status is cleared
        // and SalesSync is asked for a usage sync before the landing data is loaded.
        if (!SharedPrefsUtils.getUserAnalyticsAlreadyTracking(this)) {
        } else {
            UsageAnalyticsController analyticsController = new UsageAnalyticsController(this);
            analyticsController.stopTrackingUser();
            SharedPrefsUtils.setUserUsageSyncStatus(this, false);
            SalesSync.getInstance().requestUserUsageSync();
        }
        // This dialog stays up until setUiWithResponse or the avatar failure path in
        // onServerApiError dismisses it.
        CommonDialog.showProgressDialog(this,getResources().getString(R.string.loading));

         // Offline, no tasks are started and requestCount is left unchanged, so the pager is built
         // straight away from whatever avatar list the controller already holds.
         if (Util.isNetworkAvailable(this)) {
             populateData();
             return;
         }
        setUiWithResponse();
    }

    /**
     * Counts each task just before executing it. On a first run with badges not yet fetched and
     * the launch flag false, 3 + 1 + 1 = 5 tasks are counted; once both flags are set, only 3 are
     * counted.
     */
    private void populateData() {
        landingAsync = new LandingAsync(LandingActivity.this, avatarRequestType);
        requestCount++;
        landingAsync.execute();

        landingAsync = new LandingAsync(LandingActivity.this, leaderBoardRequestType);
        requestCount++;
        landingAsync.execute();

        landingAsync = new LandingAsync(LandingActivity.this, topicRequestType);
        requestCount++;
        landingAsync.execute();

        // The badge preference is set to true before its task starts, so later calls, retries
        // included, skip the badge request whatever that first request returned.
        if (SharedPrefsUtils.getBadgeFetchStatus(this)) {
        } else {
            SharedPrefsUtils.setBadgeFetchStatus(this, true);
            landingAsync = new LandingAsync(LandingActivity.this, badgeRequestType);
            requestCount++;
            landingAsync.execute();
        }

        // The achievements request is guarded by a static flag in SalesDefines. It is set true
        // here, so while it stays true no later resume repeats the request.
        if (SalesDefines.LANDING_LAUNCH_VARIABLE) {
        } else {
            Logs.printLog(TAG, "Calling the on create of landing" + SalesDefines.LANDING_LAUNCH_VARIABLE);
            SalesDefines.LANDING_LAUNCH_VARIABLE = true;
            landingAsync = new LandingAsync(LandingActivity.this, achievementRequestType);
            requestCount++;
            landingAsync.execute();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewTutorial:
                Intent i = new Intent(this, InstructionSetActivity.class);
                // Passes the boolean extra instructionScreenFromSettings as true to the
                // instruction screen.
                i.putExtra("instructionScreenFromSettings", true);
                startActivity(i);
                break;

            case R.id.userComments:
                // Either branch only shows a toast: a not-available message when online, a
                // connection error when offline.
                if (Util.isNetworkAvailable(this)) {
                    Util.showToast(this, "Comments feature is not available");
                } else {
                    Util.showToast(this, R.string.internet_connection_error);
                }

                break;
            case R.id.ivRetry:
                // Retry starts the requests again. When the badge and launch flags are already
                // set, only the avatar, leaderboard and topic tasks are added to requestCount.
                populateData();
                break;

            case R.id.ivLeftArrow:
                // The index is lowered before the check, and the pager moves only when the new
                // index is zero or more.
                selectedAvatarIndex--;
                if (selectedAvatarIndex < 0) {
                    break;
                }
                landingViewPagerAvatar.setCurrentItem(selectedAvatarIndex);
                break;

            case R.id.ivRightArrow:
                // Example with three avatars: on page 1 the index becomes 2, 2 < 3, and the pager
                // moves to the last page. On page 2 the index becomes 3, the check fails and only
                // an error is logged.
                selectedAvatarIndex++;
                if (avatarArrayList != null && selectedAvatarIndex < avatarArrayList.size()) {
                    landingViewPagerAvatar.setCurrentItem(selectedAvatarIndex);
                    break;
                }
                Logs.printError(TAG, "avatarArrayList  is null or size zero");
                break;
        }
    }

    /**
     * Builds the pager from the controller's avatar list. It runs once all counted requests have
     * answered, or directly from onResume when offline.
     */
    public void setUiWithResponse() {
        Logs.printLog(TAG, "setUiWithResponse  ");
        avatarArrayList = (ArrayList<AvatarDataModel>) landingController.getAvatarList();

        // A null list drops to the end of the method. There, as for an empty list, the pager is
        // hidden, the error layout with its retry button is shown and the progress dialog is
        // dismissed.
        if (null == avatarArrayList) {

        } else if (avatarArrayList.size() > 0) {
            Logs.printLog(TAG, "avatarArrayList.size() ==    " + avatarArrayList.size());

            landingViewPagerAvatar.setVisibility(View.VISIBLE);
            rlErrorParent.setVisibility(View.GONE);

            updateArrows(selectedAvatarIndex, avatarArrayList.size());
            // The controller may choose a page from the list. A result of -1 means it chose none,
            // and the pager then opens on selectedAvatarIndex.
            int avatarChangeIndex = landingController.getAvatarIndex(avatarArrayList);

            // A new adapter is built on every call, so each refresh shows the latest list fetched
            // from the controller.
            landingPagerAdapter = new LandingSlidePagerAdapter(getSupportFragmentManager(), avatarArrayList, this);
            landingViewPagerAvatar.setAdapter(landingPagerAdapter);

            if (avatarChangeIndex != -1) {
                landingViewPagerAvatar.setCurrentItem(avatarChangeIndex);
            } else {
                landingViewPagerAvatar.setCurrentItem(selectedAvatarIndex);
            }

            // The preference is set before the dialog is shown, so the welcome message appears
            // only once.
            if (!SharedPrefsUtils.getWelcomeMessage(this)) {
                SharedPrefsUtils.setWelcomeMessage(this, true);
                Util.showDialogFragment(this, Util.convertResourceToString(this, R.string.landing_message), true,false, ToastMessageEnum.RIGHT);
            }

            CommonDialog.dismissProgressDialog();
            return;
        }

        landingViewPagerAvatar.setVisibility(View.GONE);
        rlErrorParent.setVisibility(View.VISIBLE);
        CommonDialog.dismissProgressDialog();

    }

    @Override
    public void onServerApiError(String errorMessage) {
        super.onServerApiError(errorMessage);
        // Server errors count as answered requests in the same way as successful responses.
        requestCount--;

        // When requestType holds the avatar code, the screen closes with a failure toast instead
        // of waiting for the other requests.
        if (requestType == avatarRequestType) {
            Util.showToast(this, getString(R.string.fetching_avatar_failed));
            CommonDialog.dismissProgressDialog();
            finish();

        } else {
            Logs.printError(TAG, "some thing went wrong " + errorMessage);

            if (requestCount!=0){
                return;
            }

            setUiWithResponse();
        }
    }

    @Override
    public void onResponseReceived(BaseDataModel baseDataModel) {
        super.onResponseReceived(baseDataModel);
        Logs.printLog(TAG, "onResponseReceived == " + baseDataModel.toString());
        // Only the callback that brings the count to zero refreshes the UI. For example, with 3
        // pending, the first two return here and the third builds the pager.
        requestCount--;

        if (requestCount!=0){
            return;
        }

        setUiWithResponse();
    }

    @Override
    public void onErrorReceived(String errorMessage, VolleyError error) {
        Logs.printError(TAG, "  onErrorReceived   " + error);
        Logs.printError(TAG, "  errorMessage   " + errorMessage);

        // These branches only log which kind of request failed, and all of them continue to the
        // shared count handling below.
        if (requestType == avatarRequestType) {
            Logs.printLog(TAG, "onErrorReceived  avatarRequestType   " + requestType);

        } else if (requestType == leaderBoardRequestType) {
            Logs.printLog(TAG, "onErrorReceived  leaderBoardRequestType   " + requestType);

        } else if (requestType == topicRequestType) {
            Logs.printLog(TAG, "onErrorReceived  topicRequestType   " + requestType);

        } else if (requestType == badgeRequestType) {
            Logs.printLog(TAG, "onErrorReceived  badgeRequestType   " + requestType);

        } else if (requestType == gameRequestType) {
            Logs.printLog(TAG, "onErrorReceived  gameRequestType   " + requestType);
        } else {
            Logs.printLog(TAG, "onErrorReceived  check request type   " + requestType);
        }

        // Network errors also count as answered, so one failed request does not keep the pager
        // from being built once the rest are done.
        requestCount--;
        if (requestCount!=0){
            return;
        }

        setUiWithResponse();
    }

    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.view1);

        headerView.hideDojo();
        headerView.hideLanding();
        headerView.hideDojo();
        // The header shows the unread count stored in preferences until onNotificationUpdate
        // supplies a new one.
        headerView.setNotificationCount(SharedPrefsUtils.getUnreadNotificationCount(this));
    }

    private void initView() {
        landingViewPagerAvatar = (ViewPager) findViewById(R.id.vpAvatar);

        landingViewPagerAvatar.setHorizontalFadingEdgeEnabled(true);

        ivLeftArrow = (ImageView) findViewById(R.id.ivLeftArrow);
        ivRightArrow = (ImageView) findViewById(R.id.ivRightArrow);

        rlErrorParent = (RelativeLayout) findViewById(R.id.errorParent);
        ivRetry = (ImageView) findViewById(R.id.ivRetry);
        imageViewTutorial = (ImageView) findViewById(R.id.imageViewTutorial);
        userComments = (RelativeLayout) findViewById(R.id.userComments);

        initHeader();

        // The controller is created once per activity and shared by every LandingAsync and by
        // setUiWithResponse.
        landingController = new LandingController(this, this, this);

        animateArrowLeft = AnimationUtils.loadAnimation(this, R.anim.arrow_anim_left);
        animateArrowRight = AnimationUtils.loadAnimation(this, R.anim.arrow_anim_right);
        setClickListeners();
        // Asking the parent not to intercept lets horizontal swipes reach the pager. Returning
        // false leaves the event to the pager's own handling.
        landingViewPagerAvatar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        landingViewPagerAvatar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This runs on every scroll step, so the parent stays out of the way for the whole
                // drag.
                landingViewPagerAvatar.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeping the index in step with swipes makes later arrow clicks continue from the
                // page that is visible.
                selectedAvatarIndex = position;
                int avatarCount = avatarArrayList.size();
                updateArrows(position, avatarCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    /**
     * The left arrow is hidden on the first page, the right arrow on the last, and both are shown
     * otherwise. With four avatars: index 0 shows right only, 3 shows left only, and 1 or 2 show
     * both. Each visible arrow runs its animation.
     */
    private void updateArrows(int selectedAvatarIndex, int avatarCount) {
        if (selectedAvatarIndex == 0) {
            ivLeftArrow.setVisibility(View.GONE);
            stopLeftAnimationLeft();
            ivRightArrow.setVisibility(View.VISIBLE);
            startAnimationsRight();

        } else if (selectedAvatarIndex == (avatarCount - 1)) {
            ivLeftArrow.setVisibility(View.VISIBLE);
            startAnimationsLeft();
            stopLeftAnimationRight();
            ivRightArrow.setVisibility(View.GONE);

        } else {
            ivLeftArrow.setVisibility(View.VISIBLE);
            ivRightArrow.setVisibility(View.VISIBLE);
            startAnimationsLeft();
            startAnimationsRight();
        }
    }

    private void startAnimationsLeft() {
        ivLeftArrow.startAnimation(animateArrowLeft);
    }

    private void startAnimationsRight() {
        ivRightArrow.startAnimation(animateArrowRight);
    }

    private void stopLeftAnimationLeft() {
        ivLeftArrow.clearAnimation();
    }

    private void stopLeftAnimationRight() {
        ivRightArrow.clearAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the backgrounds releases the drawables these views hold when the activity ends.
        // The null checks cover views that were never assigned.
        if (null == landingViewPagerAvatar) {

        } else {

            landingViewPagerAvatar.setBackgroundDrawable(null);

        }

        if (null == ivLeftArrow) {

        } else {
            ivLeftArrow.setBackgroundDrawable(null);
        }

        if (null == ivRightArrow) {

        } else {

            ivRightArrow.setBackgroundDrawable(null);
        }
        if (imageViewTutorial == null) {

        } else {

            imageViewTutorial.setBackgroundDrawable(null);
        }
    }

    private void setClickListeners() {
        ivRightArrow.setOnClickListener(this);
        ivLeftArrow.setOnClickListener(this);
        imageViewTutorial.setOnClickListener(this);
        ivRetry.setOnClickListener(this);
        userComments.setOnClickListener(this);
    }

    /**
     * Runs one controller call, chosen by requestType, on a background thread. onPostExecute only
     * logs, so refreshing the UI is left to the response and error callbacks.
     */
    public  class LandingAsync extends AsyncTask {
        /**
         * Each task keeps its own request code, set by the constructor and separate from the
         * activity's requestType field.
         */
        int requestType = -1;
        private Context context;

        public LandingAsync(Context context, int requestType) {
            this.context = context;
            this.requestType = requestType;
        }

        @Override
        protected Object doInBackground(Object[] params) {

            if (requestType == avatarRequestType) {
                landingController.getAvatar();

            } else if (requestType == leaderBoardRequestType) {
                landingController.getLeaderBoard();

            } else if (requestType == topicRequestType) {
                landingController.getTopic();

            } else if (requestType == badgeRequestType) {

                landingController.getBadge();

            } else if (requestType == achievementRequestType) {
                landingController.getAchievementsInfo();

            } else if (requestType == gameRequestType) {
                landingController.getGame(1);
            } else {
                Logs.printError(TAG, "check request type");

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Every task shows the progress dialog again on the UI thread before its background
            // call starts.
            CommonDialog.showProgressDialog(context,context.getResources().getString(R.string.loading));
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            Logs.printLog(TAG, "  ==  onPostExecute  == ");

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onNotificationUpdate(int count) {
        Logs.printLog(TAG, "onNotificationUpdate");
        // The XP points are reread from preferences whenever the notification count changes.
        headerView.setNotificationCount(count);
        headerView.setXpPoints(SharedPrefsUtils.getXpPoints(LandingActivity.this));
    }

  /**
   * Opens CommentFragment as a dialog through a new fragment transaction, tagged
   * "commentFragment".
   */
  private void showCommentView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        DialogFragment commentFragment = CommentFragment.newInstance();
        commentFragment.show(ft, "commentFragment");
    }
}
