/*
 * Shows the current game's five level tiles and an avatar leaderboard, both refreshed on every
 * resume. onResume records a tracking start time if none is running, asks LevelController for the
 * leaderboard, whose reply onResponseReceived turns into a LeaderboardFragment, and runs
 * FetchGameAsync, whose result arrives in onGameLoad. onGameLoad stores the game, works out the
 * highest unlocked level and styles each tile through setLevelMappingModel, playedLevels and the
 * two tile helpers. Tapping a clickable tile starts LevelAsync, which reads the stored game by
 * position and opens ProvinceActivity through callProvinceScreen, so tile clicks depend on
 * onGameLoad having stored gameDataModel first.
 */
package com.beltevex.level.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.HeaderView;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.enums.ToastMessageEnum;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.ImageLoader;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.game.GameDataModel;
import com.beltevex.game.async.FetchGameAsync;
import com.beltevex.game.interfaces.OnGameLoad;
import com.beltevex.level.controller.LevelController;
import com.beltevex.level.fragment.LeaderboardFragment;
import com.beltevex.level.model.LevelDataModel;
import com.beltevex.level.model.LevelMappingModel;
import com.beltevex.province.activity.ProvinceActivity;

import java.util.ArrayList;

/**
 *----------------------------------------------------------------------------
 *   This activity is used to show the level list of the current game
 *   together with the avatar leaderboard.
 *
 *----------------------------------------------------------------------------
 */
public class LevelActivity extends BaseActivity implements View.OnClickListener, OnGameLoad {

    private static final String TAG = LevelActivity.class.getSimpleName();
    private TextView tvUpdatedTime, tvLeaderboardLabel, tvPlaceHolderParent;
    private RelativeLayout rlLevel1, rlLevel2, rlLevel3, rlLevel4, rlLevel5;
    private RelativeLayout rlDojoMap;
    private LevelAsync levelAsync;
    private LevelController levelController;
    private GameDataModel gameDataModel;
    private ImageLoader imageLoader;
    private ImageView infoImage;
    private HeaderView headerView;
    private View leaderBoardParent;
    private String avatarName;
    private Intent intent;
    private int gameId;
    private Bundle bundle;
    private RelativeLayout placeHolderParent;
    int currentLevelId = -1;
    /**
     * Stays -1 until onGameLoad fills it, either from LevelController or, when that returns -1,
     * from the first level's id.
     */
    int maxUnlockedLevelId = -1;
    LeaderboardFragment leaderBoardSwipeDown;
    private int avatarId;
    private int requestType = -1;
    /**
     * Passed into every LevelAsync and compared again in its doInBackground; both sides read this
     * same field, so the check passes unless the field changes between click and run.
     */
    private int levelRequestType = 0;

    FetchGameAsync fetchGameAsync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        intent = getIntent();
        // The game id comes from shared preferences, not from the intent; callProvinceScreen uses
        // it and forwards it as the "gameId" extra.
        gameId = SharedPrefsUtils.getSharedPrefInt(LevelActivity.this, "GAME_ID");
        avatarName = SharedPrefsUtils.getAvatarName(LevelActivity.this);
        // initView must run before any callback because later steps dereference the views it looks
        // up, such as placeHolderParent and rlDojoMap.
        initView();
        levelController = new LevelController(this, LevelActivity.this, this);
        imageLoader = new ImageLoader(LevelActivity.this);

        // From shared preference getting the avatar id
        avatarId = SharedPrefsUtils.getAvatarId(LevelActivity.this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // avatarId is already loaded in onCreate, so all three steps here use it; repeating them
        // on each resume restyles the tiles when returning from ProvinceActivity.
        startTrackingUser();
        callAvatarLeaderBoard();
        fetchGameAsync = new FetchGameAsync(LevelActivity.this, this, avatarId);
        fetchGameAsync.execute();

    }


    /**
     * start tracking user analytics tracking
     */
    private void startTrackingUser() {
        // Seconds since the epoch, taken before the guards so every branch sees the same moment.
        long startTime = System.currentTimeMillis() / 1000;
        // An avatarId of -1 skips tracking entirely.
        if (avatarId == -1) {
            return;
        }

        boolean isAlreadyTracking = SharedPrefsUtils.getUserAnalyticsAlreadyTracking(LevelActivity.this);
        // While the flag stays true the first stored start time is kept, so repeated resumes do
        // not move it forward.
        if (isAlreadyTracking) {
            return;
        } else {
            SharedPrefsUtils.setUserAnalyticsStartTime(LevelActivity.this, startTime);
            SharedPrefsUtils.setUserAnalyticsAlreadyTracking(LevelActivity.this, true);
        }
    }

    private void callAvatarLeaderBoard() {
        // Without a network the leaderboard header is hidden and no request or dialog is started;
        // with one, the dialog stays up until onResponseReceived or onErrorReceived dismisses it.
        if (Util.isNetworkAvailable(LevelActivity.this)) {
            CommonDialog.showProgressDialog(this,  getString(R.string.loading_leaderboard));
            levelController.getAvatarLeaderBoard(avatarId);
        } else {
            leaderBoardParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponseReceived(BaseDataModel responseDataModel) {
        super.onResponseReceived(responseDataModel);
        Logs.printLog(TAG, " onResponseReceived == level load leaderboard");
        // A null response builds no fragment and leaves the timestamp untouched, but the dialog is
        // still dismissed below.
        if (null != responseDataModel) {
            Bundle provinceData = new Bundle();
            leaderBoardSwipeDown = new LeaderboardFragment();
            provinceData.putSerializable("avatarLeaderboard", responseDataModel);
            leaderBoardSwipeDown.setArguments(provinceData);
            // replace swaps out any fragment already in rlDojoMap, so repeated resumes do not
            // stack leaderboards.
            getSupportFragmentManager().beginTransaction().replace(R.id.rlDojoMap, leaderBoardSwipeDown).commit();
            tvUpdatedTime.setText(Util.lastUpdatedTime(avatarName));
        }
        CommonDialog.dismissProgressDialog();
    }

    @Override
    public void onErrorReceived(String error, VolleyError volleyError) {
        super.onErrorReceived(error, volleyError);
        CommonDialog.dismissProgressDialog();
        Logs.printLog(TAG, " onErrorReceived == level ");
    }

    /**
     * Scans the whole game level list for entries whose id equals this mapping's id; index i is
     * used on both the level list and levelMappingModels, so the mapping list must be at least as
     * long as the level list.
     */
    private void playedLevels(GameDataModel gameDataModel, LevelMappingModel levelMappingModel, final int maxUnlockedLevelId, ArrayList<LevelMappingModel> levelMappingModels) {

        for (int i = 0; i < gameDataModel.getLevelList().size(); i++) {

            if (((LevelDataModel) gameDataModel.getLevelList().get(i)).getLevelId() == levelMappingModel.getLevelId()) {
                // Example: if the mapping at position i carries the highest unlocked id, its map
                // image is loaded as rlDojoMap's background.
                if (levelMappingModels.get(i).getLevelId()==maxUnlockedLevelId) {
                    imageLoader.displayImage(levelMappingModel.getMapImageResource(), rlDojoMap);
                }

                // level states 0, 1 and 2 are clickable, any other state is only shown
                if (((LevelDataModel) gameDataModel.getLevelList().get(i)).getLevelState() == 0) {
                    selectedLevel(levelMappingModel.getResourceId());
                } else if (((LevelDataModel) gameDataModel.getLevelList().get(i)).getLevelState() == 1) {
                    selectedLevel(levelMappingModel.getResourceId());
                } else if (((LevelDataModel) gameDataModel.getLevelList().get(i)).getLevelState() == 2) {
                    selectedLevel(levelMappingModel.getResourceId());
                } else {
                    // Any state other than 0, 1 or 2 falls here.
                    setAlpha(levelMappingModel.getResourceId());
                }
            }
        }
    }

    /**
     * Shows the tile with the plain note background and sets no click listener, so a tile only
     * responds if selectedLevel registered a listener on it earlier; an unknown id matches no case
     * and does nothing.
     */
    private void setAlpha(int levelResourceId) {
        switch (levelResourceId) {
            case R.id.rlLevel1:
                rlLevel1.setVisibility(View.VISIBLE);
                rlLevel1.setBackgroundResource(R.drawable.level_note_select);
                break;

            case R.id.rlLevel2:
                rlLevel2.setVisibility(View.VISIBLE);
                rlLevel2.setBackgroundResource(R.drawable.level_note_select);
                break;

            case R.id.rlLevel3:
                rlLevel3.setVisibility(View.VISIBLE);
                rlLevel3.setBackgroundResource(R.drawable.level_note_select);
                break;
            case R.id.rlLevel5:
                rlLevel5.setVisibility(View.VISIBLE);
                rlLevel5.setBackgroundResource(R.drawable.level_note_select);
                break;

            case R.id.rlLevel4:
                rlLevel4.setVisibility(View.VISIBLE);
                rlLevel4.setBackgroundResource(R.drawable.level_note_select);
                break;
        }
    }

    /**
     * Shows the tile with the arrow background and registers this activity as its listener, which
     * routes taps to onClick.
     */
    private void selectedLevel(int levelResourceId) {
        switch (levelResourceId) {
            case R.id.rlLevel1:
                rlLevel1.setVisibility(View.VISIBLE);
                rlLevel1.setBackgroundResource(R.drawable.level_note_select_arrow);
                rlLevel1.setOnClickListener(this);
                break;
            case R.id.rlLevel2:
                rlLevel2.setVisibility(View.VISIBLE);
                rlLevel2.setBackgroundResource(R.drawable.level_note_select_arrow);
                rlLevel2.setOnClickListener(this);
                break;
            case R.id.rlLevel3:
                rlLevel3.setVisibility(View.VISIBLE);
                rlLevel3.setBackgroundResource(R.drawable.level_note_select_arrow);
                rlLevel3.setOnClickListener(this);
                break;

            case R.id.rlLevel5:
                rlLevel5.setVisibility(View.VISIBLE);
                rlLevel5.setBackgroundResource(R.drawable.level_note_select_arrow);
                rlLevel5.setOnClickListener(this);
                break;

            case R.id.rlLevel4:
                rlLevel4.setVisibility(View.VISIBLE);
                rlLevel4.setBackgroundResource(R.drawable.level_note_select_arrow);
                rlLevel4.setOnClickListener(this);
                break;

        }

    }


    /**
     * With a null game only a log line is written; otherwise each mapping goes through
     * playedLevels, giving mappings times levels comparisons.
     */
    public void setLevelMappingModel(final GameDataModel gameDataModel, ArrayList<LevelMappingModel> levelMappingModelList, final int maxUnlockedLevelId) {
        if (gameDataModel != null) {
            Logs.printLog(TAG, " gameDataModel == not null ");
            for (int i = 0; i < levelMappingModelList.size(); i++) {
                LevelMappingModel levelMappingModel = levelMappingModelList.get(i);
                playedLevels(gameDataModel, levelMappingModel, maxUnlockedLevelId, levelMappingModelList);
            }
        } else {
            Logs.printLog(TAG, " gameDataModel ==  null ");
        }
    }

    @Override
    public void onClick(View view) {

        // Tiles map to zero-based positions in the game's level list, not to level ids: rlLevel1
        // is 0 through rlLevel5 is 4, whatever order the cases are written in.
        switch (view.getId()) {

            case R.id.infoImage:
                Util.showDialogFragment(LevelActivity.this, getString(R.string.select_level), true, false, ToastMessageEnum.RIGHT);
                break;

            case R.id.rlLevel1:
                // Example: tapping rlLevel1 starts a task with position 0, which looks up the
                // first level's id before opening the province screen.
                levelAsync = new LevelAsync(this, 0, levelRequestType);
                levelAsync.execute();
                break;

            case R.id.rlLevel2:

                levelAsync = new LevelAsync(this, 1, levelRequestType);
                levelAsync.execute();
                break;

            case R.id.rlLevel3:

                levelAsync = new LevelAsync(this, 2, levelRequestType);
                levelAsync.execute();
                break;

            case R.id.rlLevel5:

                levelAsync = new LevelAsync(this, 4, levelRequestType);
                levelAsync.execute();
                break;

            case R.id.rlLevel4:

                levelAsync = new LevelAsync(this, 3, levelRequestType);
                levelAsync.execute();
                break;

            default:
                break;
        }
    }

    /**
     * levelClickNumber is a level id, not a position; LevelAsync calls this after converting the
     * tapped position into that id.
     */
    private void callProvinceScreen(int levelClickNumber) {
        levelController.updateGameCurrentLevelId(gameId, levelClickNumber);
        Intent provinceScreen = new Intent(LevelActivity.this, ProvinceActivity.class);

        // The cast requires the game's level list to be an ArrayList of LevelDataModel.
        ArrayList<LevelDataModel> levels = (ArrayList<LevelDataModel>) gameDataModel.getLevelList();
        for (int j = 0; j < levels.size(); j++) {
            // Stores the position of the matching id: for ids 11, 12, 13 and a click on 12,
            // position 1 is saved; with duplicates the last match wins, and with no match the old
            // value stays.
            if (levels.get(j).getLevelId() == levelClickNumber) {
                SharedPrefsUtils.setLevelSelected(LevelActivity.this, j);
            }
        }
        SharedPrefsUtils.setLevelId(this, levelClickNumber);

        provinceScreen.putExtra("gameId", gameId);
        startActivity(provinceScreen);
        overridePendingTransition(0, 0);
    }

    /**
     * This method initialize the component used in this screen.
     */
    private void initView() {
        infoImage = (ImageView) findViewById(R.id.infoImage);
        rlDojoMap = (RelativeLayout) findViewById(R.id.rlDojoMap);
        rlLevel1 = (RelativeLayout) findViewById(R.id.rlLevel1);
        rlLevel2 = (RelativeLayout) findViewById(R.id.rlLevel2);
        rlLevel3 = (RelativeLayout) findViewById(R.id.rlLevel3);
        rlLevel4 = (RelativeLayout) findViewById(R.id.rlLevel4);
        rlLevel5 = (RelativeLayout) findViewById(R.id.rlLevel5);
        tvPlaceHolderParent = (TextView) findViewById(R.id.tvplaceHolderParent);
        placeHolderParent = (RelativeLayout) findViewById(R.id.placeHolderParent);
        tvUpdatedTime = (TextView) findViewById(R.id.tvUpdatedTime);
        tvLeaderboardLabel = (TextView) findViewById(R.id.tvLeaderboardLabel);
        leaderBoardParent = (View) findViewById(R.id.leader_board_header);
        // The placeholder shows and the map hides until onGameLoad swaps them once game data
        // arrives.
        placeHolderParent.setVisibility(View.VISIBLE);
        rlDojoMap.setVisibility(View.GONE);
        Util.setTypeFace(this, tvUpdatedTime);
        Util.setTypeFace(this, tvLeaderboardLabel);
        Util.setTypeFace(this, tvPlaceHolderParent);
        infoImage.setOnClickListener(this);
        tvUpdatedTime.setSelected(true);
        initHeader();
    }

    /**
     * This method used to initialize the header.
     */
    private void initHeader() {
        // Hides the header's dojo element and seeds its badge from the stored unread count;
        // onNotificationUpdate changes it later.
        headerView = (HeaderView) findViewById(R.id.view1);
        headerView.hideDojo();
        headerView.setNotificationCount(SharedPrefsUtils.getUnreadNotificationCount(this));
    }


    @Override
    public void onServerApiError(String error) {
        super.onServerApiError(error);

    }

    @Override
    public void onGameLoad(GameDataModel gameDataModel) {

        Logs.printLog(TAG, " level gameDataModel completed ");
        // The map replaces the placeholder before the null check, so even a failed load leaves the
        // placeholder hidden.
        placeHolderParent.setVisibility(View.GONE);
        rlDojoMap.setVisibility(View.VISIBLE);
        this.gameDataModel = new GameDataModel();
        this.gameDataModel = gameDataModel;

        if (this.gameDataModel != null) {
            // When no level is unlocked, the first level becomes the one whose map image is shown;
            // get(0) requires a non-empty level list.
            maxUnlockedLevelId = levelController.getMaxUnlockedLevel(this.gameDataModel);
            if (maxUnlockedLevelId == -1) {
                int assignFirstLevelId = ((LevelDataModel) this.gameDataModel.getLevelList().get(0)).getLevelId();
                Logs.printLog(TAG, " maxUnlockedLevelId ==  -1 assignFirstLevelId  ==  "
                        + assignFirstLevelId);
                maxUnlockedLevelId = assignFirstLevelId;
            } else {
                Logs.printLog(TAG, " maxUnlockedLevelId ==   " + maxUnlockedLevelId);
            }

            // The controller builds the tile mappings from the same game object, which
            // playedLevels then matches against its levels by id.
            ArrayList<LevelMappingModel> levelMappingModelList = levelController.setLevelMappingModelsList(this.gameDataModel);
            setLevelMappingModel(this.gameDataModel, levelMappingModelList, maxUnlockedLevelId);
        } else {
            Logs.printLog(TAG, " game data is not proper  ");
            Util.showToast(this, R.string.something_went_wrong);
        }

        // Dismisses whichever progress dialog is showing, including the leaderboard one started in
        // onResume.
        CommonDialog.dismissProgressDialog();

    }


    @Override
    protected void onStop() {

        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears backgrounds so the views stop referencing their drawables; the two text views are
        // also set to null.
        if (null != infoImage) {
            infoImage.setBackgroundDrawable(null);
        }

        if (null != rlDojoMap) {
            rlDojoMap.setBackgroundDrawable(null);
        }

        if (null != rlLevel1) {
            rlLevel1.setBackgroundDrawable(null);
        }

        if (null != rlLevel2) {
            rlLevel2.setBackgroundDrawable(null);
        }

        if (null != rlLevel3) {
            rlLevel3.setBackgroundDrawable(null);
        }

        if (null != rlLevel4) {
            rlLevel4.setBackgroundDrawable(null);
        }

        if (null != rlLevel5) {
            rlLevel5.setBackgroundDrawable(null);
        }

        if (null != tvUpdatedTime) {
            tvUpdatedTime.setBackgroundDrawable(null);
            tvUpdatedTime = null;
        }

        if (null != tvLeaderboardLabel) {
            tvLeaderboardLabel.setBackgroundDrawable(null);
            tvLeaderboardLabel = null;
        }

        if (null != leaderBoardParent) {
            leaderBoardParent.setBackgroundDrawable(null);
        }
    }

    @Override
    public void onNotificationUpdate(final int count) {
        Logs.printLog(TAG, "onNotificationUpdate");
        // headerView is set in initHeader, reached through onCreate, so this call expects the
        // activity to have been created.
        headerView.setNotificationCount(count);
    }

    /**
     * An inner class, so it reads the activity's gameDataModel and levelRequestType directly and
     * runs callProvinceScreen from doInBackground.
     */
    public class LevelAsync extends AsyncTask {
        private Context context;
        int requestType = -1;
        int levelIndex = -1;

        public LevelAsync(Context context, int clickedLevel, int requestType) {

            this.context = context;
            // clickedLevel is a zero-based position in the game's level list, as chosen in
            // onClick.
            this.levelIndex = clickedLevel;
            this.requestType = requestType;
        }

        @Override
        protected Object doInBackground(Object... params) {

            if (requestType == levelRequestType) {
                // The position must be below the level list's size, and gameDataModel must already
                // be set by onGameLoad.
                int levelNumber = ((LevelDataModel) gameDataModel.getLevelList().get(levelIndex)).getLevelId();
                callProvinceScreen(levelNumber);
            } else {
                Logs.printError(TAG, "check request type");
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog is shown before the background work and dismissed in
            // onPostExecute once it finishes.
            CommonDialog.showProgressDialog(context, context.getResources().getString(R.string.loading));
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            CommonDialog.dismissProgressDialog();
        }
    }
}
