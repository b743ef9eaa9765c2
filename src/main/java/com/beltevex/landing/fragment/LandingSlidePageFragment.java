/*
 * Renders one page of the avatar slider and starts that avatar's game when the page is tapped.
 * Each time the page resumes, populateSlideViews reads the avatar for this page and its
 * leaderboard row from the local database and sets the lock, play and percentage views.
 * setAvatarChartData then draws the progress donut from the same data, so it must run second. A
 * tap either opens the arena for the saved avatar or runs a server chain: an optional game upload,
 * a game fetch, a leaderboard update, an optional badge upload, and a badge fetch. Only the badge
 * response opens the arena.
 */
package com.beltevex.landing.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.beltevex.R;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.arena.activity.ArenaActivity;
import com.beltevex.badgesachievements.interfaces.OnBadgeSync;
import com.beltevex.badgesachievements.model.ParentBadgesModel;
import com.beltevex.database.SalesDbManager;
import com.beltevex.game.ParentGameDataModel;
import com.beltevex.game.interfaces.OnRequestGameSync;
import com.beltevex.landing.controller.LandingController;
import com.beltevex.landing.model.AvatarDataModel;
import com.beltevex.landing.model.AvatarLevelModel;
import com.beltevex.landing.model.LeaderBoardDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LandingSlidePageFragment extends Fragment implements View.OnClickListener, OnResponseReceived, OnRequestGameSync, OnServerApiError, OnBadgeSync {
    /**
     * The argument key for the page number this fragment represents.
     */
    public static final String ARG_PAGE = "page";
    /**
     * The avatar data model list object
     */
    private ArrayList<AvatarDataModel> avatarArrayList;
    /**
     * The leaderboard data model object
     */
    private LeaderBoardDataModel leaderBoardDataModel = null;
    /**
     * Landing controller class object
     */
    private LandingController landingController;
    /**
     * The fragment's page number, set from the ARG_PAGE argument
     */
    private int mPageNumber;
    private Context context;
    private static final String TAG = LandingSlidePageFragment.class.getSimpleName();
    /**
     * Whether the avatar can be played and whether it is locked
     */
    private boolean isGameAllowed = false;
    /**
     * Set only by populateSlideViews. Read by getDataSetForChart and onClick to choose between
     * playing, the go-online message and the proficiency message.
     */
    private boolean isGameLocked = false;
    private SalesDbManager salesDbManager;
    private static final int AVATAR_CHART_DEFAULT_COLOR = Color.rgb(37, 46, 47);
    /**
     * Slice colors by entry index: the first color fills the earned share (entry 0), and the
     * default dark color fills the rest (entry 1).
     */
    private static final int[] AVATAR_CHART_COLORS = {Color.rgb(33, 190, 198), AVATAR_CHART_DEFAULT_COLOR};
    /**
     * view references
     */
    private RelativeLayout rlSlideInfoView;
    private ImageView ivAvatar, playIcon, lockIcon;
    private TextView tvAvatarPercentage, tvAvatarDescName;
    private PieChart avatarChart;
    private ViewGroup rootView;

    /**
     * The avatar id which is being accessed
     */
    private int avatarId;
    /**
     * Avatar profile map
     */
    private HashMap<Integer, Integer> avatarProfileMap;
    /**
     * Level statics map
     */
    private HashMap<Integer, AvatarLevelModel> avatarLevelMap;

    /**
     * A fragment instance is being returned by the function
     */
    public static LandingSlidePageFragment create(ArrayList<AvatarDataModel> avatarList, int page) {
        // The list and page number travel in the arguments Bundle, so onCreate can rebuild them
        // when the fragment is recreated. The "avatarList" key must match the one read in
        // onCreate.
        LandingSlidePageFragment fragment = new LandingSlidePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putParcelableArrayList("avatarList", avatarList);
        fragment.setArguments(args);
        return fragment;
    }

    public LandingSlidePageFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for database, preference, toast and dialog calls. These run in callbacks where
        // getActivity() may not be at hand.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        avatarArrayList = getArguments().getParcelableArrayList("avatarList");
        // The page number indexes avatarArrayList, so it must lie inside the list's bounds.
        mPageNumber = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // Inflate the slide page layout.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_screen_slide_page, container, false);
        // The controller receives this fragment as both its response listener and its error
        // listener. Every server reply comes back to onResponseReceived, onErrorReceived or
        // onServerApiError.
        salesDbManager = SalesDbManager.getInstance(context);
        landingController = new LandingController(getActivity(), this, this);
        initView();
        setRetainInstance(true);
        return rootView;
    }


    /**
     * This method is used to init the objects and variables
     */
    private void initView() {
        rlSlideInfoView = (RelativeLayout) rootView.findViewById(R.id.rlSlideInfoView);
        // The whole info area is the tap target, and onClick decides what a tap does from the
        // flags set at resume time.
        rlSlideInfoView.setOnClickListener(this);
        tvAvatarPercentage = (TextView) rootView.findViewById(R.id.tvAvatarPercentage);
        tvAvatarDescName = (TextView) rootView.findViewById(R.id.tvAvatarDescName);
        ivAvatar = (ImageView) rootView.findViewById(R.id.ivAvatar);
        playIcon = (ImageView) rootView.findViewById(R.id.avatar_play_icon);
        lockIcon = (ImageView) rootView.findViewById(R.id.avatar_lock_icon);
        avatarChart = (PieChart) rootView.findViewById(R.id.avatar_chart);
        customizeSkillsChart(avatarChart);
        // The profile map links an avatar code to an image resource. The level map links a level
        // number to the model that gives the name bar's drawable.
        avatarProfileMap = Util.createPerAvatarSliderProfile();
        avatarLevelMap = Util.createPerAvatarLevel();
        // Selecting the TextView lets a marquee-style ellipsized name scroll.
        tvAvatarDescName.setSelected(true);
    }

    /**
     * Returns the page number represented by this fragment object.
     */
    public int getPageNumber() {
        return mPageNumber;
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * populate slider views
         */
        populateSlideViews();
        setAvatarChartData();
    }

    /**
     * This method is used to customize the chart
     */
    private void customizeSkillsChart(PieChart thisSkillChart) {
        thisSkillChart.setDescription("");
        //since the chart is donut adding holes
        thisSkillChart.setHoleRadius(80f);
        thisSkillChart.setTransparentCircleRadius(80f);

        thisSkillChart.setDrawSliceText(false);
        //disabling touch events on the chart
        thisSkillChart.setTouchEnabled(false);
        thisSkillChart.setCenterTextSize(14f);
        thisSkillChart.setHoleColorTransparent(true);
        thisSkillChart.setNoDataText("");
        thisSkillChart.getLegend().setEnabled(false);
        thisSkillChart.setCenterTextColor(getResources().getColor(R.color.orange));
        thisSkillChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
        // Both axes animate for 1200 ms when data is first drawn.
        thisSkillChart.animateXY(1200, 1200);
    }

    /**
     * This method is used to set the avatar chart chart data
     */
    private void setAvatarChartData() {
        final PieDataSet dataSet = getDataSetForChart();
        // Both labels are empty strings. They line up with the entries at x-indexes 0 and 1, and
        // slice text is turned off, so nothing is shown.
        PieData pieData = new PieData(getLabelsListForChart(), dataSet);
        avatarChart.setData(pieData);
    }

    /**
     * This method used to get the labels list
     */
    private List<String> getLabelsListForChart() {
        List<String> labels = new ArrayList<>();
        labels.add("");
        labels.add("");
        return labels;
    }

    /**
     * This method used to get the data set for the chart
     */
    private PieDataSet getDataSetForChart() {
        List<Entry> entries = new ArrayList<>();
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(AVATAR_CHART_COLORS);
        dataSet.setDrawValues(false);
        // Finds which avatar owns the game whose id is stored under GAME_ID, so the page for that
        // avatar can show its percentage badge highlighted.
        int gameAvatar = salesDbManager.getAvatarIdFromGame(SharedPrefsUtils.getSharedPrefInt(context, "GAME_ID"));
        if (leaderBoardDataModel != null) {
            // This runs after populateSlideViews, so any unlocked avatar with leaderboard data
            // ends up playable.
            isGameAllowed = !isGameLocked;
            // With 45 points of 60, the percentage is 75, giving entries of 75 at index 0 and 25
            // at index 1. The earned slice is drawn in the first color and the rest in the dark
            // one.
            int percentage = calculatePercentage(leaderBoardDataModel.getPoints(), leaderBoardDataModel.getMaxPoints());
            entries.add(new Entry(percentage, 0));
            entries.add(new Entry(100 - percentage, 1));
            tvAvatarPercentage.setVisibility(View.VISIBLE);
            if (gameAvatar == avatarId) {
                tvAvatarPercentage.setBackgroundResource(R.drawable.avtar_circular_text_bg);
                tvAvatarPercentage.setTextColor(getResources().getColor(R.color.yellow));
            }

        } else {
            // With no leaderboard row, one full slice is drawn. setColor replaces both colors with
            // the dark default, so the ring shows as empty.
            entries.add(new Entry(100, 0));
            dataSet.setColor(AVATAR_CHART_DEFAULT_COLOR);
        }
        dataSet.notifyDataSetChanged();
        return dataSet;
    }

    /**
     * This method is used to populate the slider views.
     */
    private void populateSlideViews() {
        // Cleared first so a value from an earlier resume cannot carry over. Each branch below
        // then sets it again where play is possible.
        isGameAllowed = false;
        final AvatarDataModel thisAvatarModel = avatarArrayList.get(mPageNumber);
        avatarId = thisAvatarModel.getAvatarId();
        Log.d("LAnDING FRAGMENT", "AVATAR ID  " + avatarId);
        // A null result means this avatar has never been played locally. That chooses the play
        // icon branch here and the empty ring in the chart.
        leaderBoardDataModel = salesDbManager.getLeaderBoardByAvatarId(avatarId);
        tvAvatarDescName.setText(thisAvatarModel.getName());
        if (avatarProfileMap.containsKey(thisAvatarModel.getCode()))
            ivAvatar.setImageResource(avatarProfileMap.get(thisAvatarModel.getCode()));
        // A state of -1 marks a locked avatar. It shows the lock icon and the generic bar, and no
        // percentage is shown.
        if (thisAvatarModel.getState() == -1) {
            /**
             * the avatar is being locked--need not be populated and show lock
             */
            playIcon.setVisibility(View.GONE);
            lockIcon.setVisibility(View.VISIBLE);
            isGameLocked = true;
            isGameAllowed = false;
            tvAvatarDescName.setBackgroundResource(R.drawable.level_6_btn);
        } else {
            if (leaderBoardDataModel != null) {
                /**
                 * the avatar data is being available in db
                 */
                tvAvatarPercentage.setText(String.valueOf(calculatePercentage(leaderBoardDataModel.getPoints(), leaderBoardDataModel.getMaxPoints())) + getString(R.string.percentage_sign));
                // If the lookup fails, the exception's message is logged and the name bar keeps
                // its previous background. Level numbers missing from the map fall back to the
                // generic bar.
                try {
                    if (avatarLevelMap.containsKey(leaderBoardDataModel.getLevelNumber()))
                        tvAvatarDescName.setBackgroundResource(avatarLevelMap.get(leaderBoardDataModel.getLevelNumber()).getAvatarBarDrawable());
                    else
                        tvAvatarDescName.setBackgroundResource(R.drawable.level_6_btn);
                } catch (Exception ex) {
                    Logs.printLog(TAG, ex.getMessage());
                }
                playIcon.setVisibility(View.GONE);
                lockIcon.setVisibility(View.GONE);
            } else {
                tvAvatarDescName.setBackgroundResource(R.drawable.level_6_btn);
                // A never-played avatar can only be opened online, because its game must be
                // fetched from the server. The network is checked at resume time, not at tap time.
                isGameAllowed = Util.isNetworkAvailable(context) ? true : false;
                playIcon.setVisibility(View.VISIBLE);
                lockIcon.setVisibility(View.GONE);
                isGameLocked = false;
            }
        }
    }

    /**
     * Function to calculate the percentage from current points and max points
     */
    private int calculatePercentage(int userCurPoints, int userMaxPoints) {
        Logs.printLog(TAG, "calculatePercentage");
        try {
            float percentage = 0;
            // A zero or negative maximum leaves the percentage at 0 and avoids dividing by zero.
            // For example, 1 of 3 points rounds 33.3 down to 33.
            if (userMaxPoints > 0) {
                percentage = (float) userCurPoints / userMaxPoints;
            }
            int calulatedPercent = Math.round(percentage * 100);
            // Points above the maximum are capped. For example, 7 of 3 would give 233, so 100 is
            // returned.
            if (calulatedPercent > 100) {
                Logs.printLog(TAG, "calculatePercentage   percentage  >100");
                return 100;
            } else {
                return calulatedPercent;
            }

        } catch (Exception e) {
            Logs.printLog(TAG, e.getMessage());
        }
        return 0;
    }

    @Override
    public void onClick(android.view.View view) {
        if (isGameAllowed) {
            int avatarInPref = SharedPrefsUtils.getAvatarId(context);
            // Tapping the avatar already saved in preferences opens the arena at once. Any other
            // avatar needs its game from the server first.
            if (avatarInPref != avatarId) {
                if (Util.isNetworkAvailable(context)) {
                    // If the local game is already synced, the new avatar's game is fetched
                    // directly. Otherwise the local game is uploaded first, and
                    // onGameSyncCompleted starts the fetch when the upload succeeds.
                    if (SharedPrefsUtils.getSyncStatus(context)) {
                        CommonDialog.showProgressDialog(context, context.getResources().getString(R.string.fetching_game));
                        Logs.printLog(TAG, "requesting game from server");
                        landingController.getGame(avatarId);
                    } else {
                        CommonDialog.showProgressDialog(context, context.getResources().getString(R.string.syncing_game));
                        landingController.putGame(LandingSlidePageFragment.this);
                    }
                } else {
                    Util.showToast(context, Util.convertResourceToString(context, R.string.go_online));
                }
            } else {
                callLevelActivity(true);
            }
        } else if (!isGameLocked)
            Util.showToast(context, R.string.go_online);
        else
            Util.showToast(context, "Achieve minimum proficiency for other avatars first!!");

    }

    @Override
    public void onResponseReceived(BaseDataModel baseDataModel) {
        // Each response ends the current step's dialog. Later steps in the chain show their own.
        CommonDialog.dismissProgressDialog();
        Logs.printLog(TAG, "  onResponseReceived  baseDataModel  ==  " + String.valueOf(baseDataModel));
        if (baseDataModel == null) {
            //callback comes in two positions. one for game and other for badges.
        } else if (baseDataModel instanceof ParentGameDataModel) {
            try {
                // The game response updates the stored leaderboard values. A failure here is
                // logged and does not stop the badge step.
                landingController.updateLeaderBoardValues(baseDataModel);
            } catch (Exception ex) {
                Logs.printLog(TAG, "" + ex.getCause());
            }
            // Same pattern as the game step: fetch badges if they are synced; otherwise upload
            // them first, and onBadgeSync fetches after the upload.
            if (SharedPrefsUtils.getBadgeSyncStatus(context)) {
                Logs.printLog(TAG, "requesting badge from server");
                landingController.getBadge();
            } else {
                landingController.postBadgeToServer(this);
            }
            return;
        }
        if (baseDataModel == null) {
            Logs.printLog(TAG, "  onResponseReceived  check for response type");
        } else if (baseDataModel instanceof ParentBadgesModel) {
            Logs.printLog(TAG, "  onResponseReceived  ParentBadgesModel  ==  badge received success");
            // The badge response ends the chain. The arena opens with this page's avatar, not the
            // one saved earlier.
            callLevelActivity(false);
        } else {
            Logs.printLog(TAG, "  onResponseReceived  check for response type");
        }
    }

    @Override
    public void onErrorReceived(String errorMessage, VolleyError error) {
        Logs.printLog(TAG, "  onErrorReceived  errorMessage  ==  ");
        // The dialog is dismissed without any message to the user, so a failed request leaves the
        // user on the slider.
        CommonDialog.dismissProgressDialog();
    }

    /**
     * This method is used to launch the arena screen
     */
    private void callLevelActivity(boolean isSavedAvatar) {
        Logs.printLog(TAG, "  callLevelActivity  ==   ");
        String avatarName = avatarArrayList.get(mPageNumber).getName();
        int avatarId = 0;
        // true means the saved avatar is reused unchanged. false means this page's avatar becomes
        // the saved one. The name is always taken from this page.
        if (isSavedAvatar) {
            avatarId = SharedPrefsUtils.getAvatarId(context);
        } else {
            avatarId = avatarArrayList.get(mPageNumber).getAvatarId();
        }
        Intent levelActivityIntent = new Intent(context, ArenaActivity.class);
        // The id and name are written to preferences before the activity starts, so ArenaActivity
        // can read them as the current avatar.
        SharedPrefsUtils.setAvatarId(context, avatarId);
        SharedPrefsUtils.setAvatarName(context, avatarName);
        context.startActivity(levelActivityIntent);
    }

    @Override
    public void onGameSyncCompleted(boolean isSuccess) {
        if (isSuccess) {
            // After the local game upload succeeds, the same fetch runs as for a synced game,
            // under a new dialog message.
            CommonDialog.showProgressDialog(context, context.getResources().getString(R.string.loading_avatar));
            landingController.getGame(avatarId);
        } else {
            CommonDialog.dismissProgressDialog();
            Logs.printError(TAG, "onGameSyncCompleted   " + isSuccess);
        }
    }


    @Override
    public void onServerApiError(String errorMsg) {
        Logs.printError(TAG, " onServerApiError ");
        CommonDialog.dismissProgressDialog();
        // The callback may arrive after the fragment has left its activity, so the toast is shown
        // only while it is attached.
        if (getActivity() != null)
            Util.showToast(LandingSlidePageFragment.this.getActivity(), getActivity().getResources().getString(R.string.game_fetch_failed));
    }

    @Override
    public void onStop() {
        super.onStop();
        Logs.printLog(TAG, "onStop     ");
    }


    @Override
    public void onBadgeSync(boolean isSuccess, String message) {
        Logs.printLog(TAG, "==  message == " + message);
        if (isSuccess) {
            Logs.printLog(TAG, "onBadgeSync  requesting badge from server");
            // The badge upload succeeded, so the server copy is fetched next. Its response then
            // opens the arena through onResponseReceived.
            landingController.getBadge();
        } else {
            // The same attachment check as in onServerApiError applies. The game-fetch-failed
            // message is reused for badge failures.
            if (getActivity() != null)
                Util.showToast(LandingSlidePageFragment.this.getActivity(), getActivity().getResources().getString(R.string.game_fetch_failed));
            Logs.printLog(TAG, "onBadgeSync  error ");
        }
    }
}
