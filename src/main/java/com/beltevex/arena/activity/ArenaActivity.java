/*
 * Loads the current avatar's game record on a background task each time the screen resumes, then
 * fills the arena level list and the progress panel from it. onCreate builds the views with a
 * loading placeholder showing, and onResume starts an ArenaAsync. Its background step stores the
 * result in the shared gameDataModel field, and its post-execute step swaps the placeholder for
 * the content and runs updateUi only when that record is non-null. onPause cancels an unfinished
 * task and closes the progress dialog. Every lookup goes through the single ArenaController
 * created in initViews.
 */
package com.beltevex.arena.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.HeaderView;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.arena.controller.ArenaController;
import com.beltevex.arena.views.ArenaLevelsView;
import com.beltevex.arena.views.ArenaProgressView;
import com.beltevex.badgesachievements.rule.BadgeAchievementRule;
import com.beltevex.game.GameDataModel;
import com.beltevex.landing.model.AvatarDataModel;
import com.beltevex.landing.model.LeaderBoardDataModel;
import com.beltevex.level.model.LevelDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity will render arena reesources
 */
public class ArenaActivity extends BaseActivity {

    private static final String TAG = ArenaActivity.class.getSimpleName();
    private ArenaProgressView arenaProgressView;
    private ArenaLevelsView arenaLevelsView;
    private RelativeLayout parentActivityArena, mainContentParent, loadingParent;
    private ArenaController arenaController;
    private HeaderView headerView;
    private AvatarDataModel avatarDataModel;
    private ArenaAsync arenaAsync;
    /**
     * Request code passed to every ArenaAsync and compared in doInBackground; because onResume
     * always passes this same value, the game-loading branch is the one taken.
     */
    private int gameRequestType = 1;
    /**
     * Written on the background thread in doInBackground and read on the UI thread from
     * onPostExecute onward; stays null until the first load finishes.
     */
    private GameDataModel gameDataModel = null;
    /**
     * Set from the controller's result; -1 means no unlocked level was found.
     */
    private int maxUnlockedLevelId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arena);
        initViews();
        startTrackingUser();
        Logs.printLog(TAG, "on create called");
    }


    @Override
    protected void onResume() {
        super.onResume();
        Logs.printLog(TAG, "on resume called");
        // A fresh task is built on each resume because an AsyncTask instance can be executed only
        // once, so coming back to the screen reloads the game record.
        arenaAsync = new ArenaAsync(ArenaActivity.this,gameRequestType);
        arenaAsync.execute();
    }

    /**
     * Called only after onPostExecute has checked gameDataModel for null, which
     * updateArenaProgressValues relies on because it reads the model without its own check.
     */
    private void updateUi() {
        updateArenaValues();
        updateArenaProgressValues();
    }

    /**
     * This method will help to log out user data started count
     */
    private void startTrackingUser(){
        // Whole seconds since the epoch, used as the tracking start time.
        long endTime = System.currentTimeMillis() / 1000;
        // Tracking starts only when an avatar id is stored; while the already-tracking flag is
        // set, later calls leave the saved start time unchanged.
        if (SharedPrefsUtils.getAvatarId(ArenaActivity.this) != -1){
            boolean analyticsAlreadyRunning = SharedPrefsUtils.getUserAnalyticsAlreadyTracking(ArenaActivity.this);
            if (!analyticsAlreadyRunning){
                SharedPrefsUtils.setUserAnalyticsStartTime(ArenaActivity.this, endTime);
                SharedPrefsUtils.setUserAnalyticsAlreadyTracking(ArenaActivity.this, true);
            }

        }
    }

    /**
     * this method will update arena level value
     */
    private void updateArenaValues() {
        if(gameDataModel != null){
            // The level list is copied into a new ArrayList, so the controller and the view work
            // on that copy rather than on the list object the model returns.
            List<LevelDataModel> levelList = gameDataModel.getLevelList() == null ? null : new ArrayList<LevelDataModel>(gameDataModel.getLevelList());
            if(levelList == null){
                Logs.printError(TAG, "levelList == null check server values");
            }else{
                if(levelList.size()>0){
                    maxUnlockedLevelId = arenaController.getMaxUnlockedLevel(levelList);
                    // When the controller reports no unlocked level, neither the level name nor
                    // the level view is updated.
                    if(maxUnlockedLevelId == -1){
                        return;
                    }
                    updateLevelName(maxUnlockedLevelId, levelList);
                    arenaLevelsView.updateUi(levelList, maxUnlockedLevelId);
                }else{
                    Logs.printError(TAG, "levelList == null check server values");
                }
            }
        }else{
            Logs.printError(TAG, "gameDataModel == null check server values");
        }
    }

    /**
     * Update max unlocked level name
     * @param maxUnlockedLevelId
     * @param levelList
     */
    private void updateLevelName(int maxUnlockedLevelId, List<LevelDataModel> levelList) {
        // Looks up the level whose id matches the highest unlocked one and shows its name in the
        // progress view.
        LevelDataModel levelDataModel = arenaController.getLevel(levelList, maxUnlockedLevelId);
        arenaProgressView.setLevelName(levelDataModel.getName());
    }

    /**
     * this method will update progress values
     */
    private void updateArenaProgressValues() {
        int avatarId= gameDataModel.getAvatarId();
        Logs.printLog(TAG,"avatar id from game == "+avatarId);
        // An avatar id of -1 skips the skill name and badge, but the score update below still runs
        // with that id.
        if(avatarId != -1){
            avatarDataModel = arenaController.getAvatarInfo(avatarId);
            if(avatarDataModel != null){
                updateSkillName(avatarDataModel);


                int badgeByAvatarId = arenaController.getBadgeByAvatarId(avatarDataModel.getAvatarId());
                int badgeImageIdByCode = BadgeAchievementRule.getBadgeImageIdByCode(badgeByAvatarId);
                // A badge image id of -1 means the badge code has no image. INVISIBLE hides the
                // badge while keeping its layout space.
                if (badgeImageIdByCode != -1) {
                    arenaProgressView.setBadgeVisibility(View.VISIBLE);
                    arenaProgressView.setBadgeImage(badgeImageIdByCode);
                } else {
                    arenaProgressView.setBadgeVisibility(View.INVISIBLE);
                }
            }
        }
        // Runs whether or not the avatar lookup succeeded.
        updateScoreAndProgress(avatarId);

    }

    /**
     * this method will help updateuible and score calculation also
     */
    private void updateScoreAndProgress(int avatarId) {
        int skillPoints=0;
        int maxSkillPoints=0;
        int skillPercentage=0;
        skillPoints=gameDataModel.getPoints();
        // Current points are shown before the leaderboard checks, so they appear even when the
        // progress bar is left unchanged.
        arenaProgressView.setSkillSetCurrentPoints(skillPoints);
        LeaderBoardDataModel leaderBoard = new LeaderBoardDataModel();
        leaderBoard=arenaController.getLeaderBoard(avatarId);
        if(leaderBoard == null){
            return;
        }
        maxSkillPoints=leaderBoard.getMaxPoints();
        // A zero maximum would divide by zero, so the bar keeps its previous value.
        if(maxSkillPoints==0){
            return;
        }
        // For example, 45 points out of a 60 maximum gives 0.75 × 100 = 75. The cast truncates, so
        // 2 out of 3 gives 66. Scores above the maximum, such as 90 out of 60 giving 150, are
        // clamped to 100 below.
        skillPercentage = (int) (((float)skillPoints / maxSkillPoints) * 100);
        if(skillPercentage>100){
            skillPercentage = 100;
        }
        arenaProgressView.setSkillProgressBar(skillPercentage);
    }


    /**
     * this method will update skill set name
     * @param avatarDataModel avatar whose name is shown as skill set name
     */
    private void updateSkillName(AvatarDataModel avatarDataModel) {
        arenaProgressView.setSkillSetName(avatarDataModel.getName());

    }

    private void initViews(){
        avatarDataModel = new AvatarDataModel();
        arenaController = new ArenaController(ArenaActivity.this);
        parentActivityArena = (RelativeLayout) findViewById(R.id.activity_arena);
        arenaProgressView = (ArenaProgressView) findViewById(R.id.parentArenaProgressView);
        arenaLevelsView = (ArenaLevelsView) findViewById(R.id.parentArenaLevelsView);
        mainContentParent = (RelativeLayout)findViewById(R.id.mainContentParent);
        loadingParent = (RelativeLayout)findViewById(R.id.placeHolderParent);

        // The content stays hidden behind the placeholder until the background load reports back
        // in onPostExecute.
        mainContentParent.setVisibility(View.GONE);
        loadingParent.setVisibility(View.VISIBLE);

        initHeader();

        // Logs each touch position and returns false, so the touch is not consumed and still
        // reaches the other handlers.
        parentActivityArena.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                Logs.printLog(TAG, "x == "+x);
                Logs.printLog(TAG, "y == "+y);
                return false;
            }
        });
    }

    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        headerView.hideDojo();
    }

    @Override
    public void onNotificationUpdate(int count) {
        Logs.printLog(TAG,"onNotificationUpdate");
        // Forwards the pending notification count to the header badge.
        headerView.setNotificationCount(count);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logs.printLog(TAG, "onPause");
        // Only a task that is still pending or running is cancelled. A cancelled AsyncTask never
        // runs onPostExecute, so the progress dialog it would have closed is dismissed here
        // instead.
        if (arenaAsync != null && arenaAsync.getStatus() != AsyncTask.Status.FINISHED) {
            arenaAsync.cancel(true);
            CommonDialog.dismissProgressDialog();
        }
    }

    /**
     * An inner, raw AsyncTask that writes the outer activity's gameDataModel and updates its views
     * directly.
     */
    public class ArenaAsync extends AsyncTask{
        private Context context;
        int requestType = -1;
        public ArenaAsync(Context applicationContext, int requestType) {
            super();
            this.context = applicationContext;
            this.requestType = requestType;
        }

        @Override
        protected Object doInBackground(Object... params) {
            // Any other request code only logs an error, and onPostExecute then sees a null game.
            if(requestType == gameRequestType){
                gameDataModel = arenaController.getGameByAvatarId(SharedPrefsUtils.getAvatarId(context));
                if(gameDataModel != null){
                    Logs.printLog(TAG,"game fetch complete from db game id ==  "+gameDataModel.getGameId());
                }else{
                    Logs.printError(TAG,"game fetch from db is null");
                }
            }else{
                Logs.printError(TAG,"check request type");
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work, so the dialog is visible for the
            // whole load.
            CommonDialog.showProgressDialog(context,context.getResources().getString(R.string.loading));
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The placeholder is swapped for the content even when no game was loaded, leaving the
            // views with their layout defaults.
            loadingParent.setVisibility(View.GONE);
            mainContentParent.setVisibility(View.VISIBLE);
            if(gameDataModel != null){
                updateUi();
            }else{
                Logs.printError(TAG,"server values are not coming for game");
            }
            CommonDialog.dismissProgressDialog();
        }
    }
}
