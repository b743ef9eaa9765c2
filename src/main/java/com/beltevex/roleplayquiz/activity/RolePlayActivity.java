/*
 * Runs one role-play quiz session, showing one question and its options at a time. The role-play
 * and level ids come from the launching intent, and the role play with its questions is loaded
 * through RolePlayController. Picking an option through the adapter callback reveals Continue, or
 * Submit on the last question. Pressing either button starts RpAsync, which saves the answer and
 * score through updateScore and opens RolePlayRetrospectionActivity. The fields
 * currentQuestionIndex, selectedOptionIndex, optionList and currentQuestion link these steps, so
 * an option must be picked before a button is pressed. After a pause, onResume redraws the
 * question at currentQuestionIndex unless a submit has started.
 */
package com.beltevex.roleplayquiz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.HeaderView;
import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.sync.SalesSync;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.widgets.TopBannerDialog;
import com.beltevex.roleplayquiz.adapter.RolePlayOptionAdapter;
import com.beltevex.roleplayquiz.controller.RolePlayController;
import com.beltevex.roleplayquiz.interfaces.OnRpOptionSelected;
import com.beltevex.roleplayquiz.model.RolePlayDataModel;
import com.beltevex.roleplayquiz.model.RpOptionDataModel;
import com.beltevex.roleplayquiz.model.RpQuestionDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the option-selection callback for the option adapter and as the click listener for the
 * Submit and Continue buttons.
 */
public class RolePlayActivity extends BaseActivity implements OnRpOptionSelected, View.OnClickListener {

    private Intent intent;
    private int rolePlayId, levelId;
    /**
     * selectedOptionIndex stays -1 until onRpOptionSelected sets it. QUESTION_LIST_SIZE is cached
     * in onCreate and used for every last-question check.
     */
    private int selectedOptionIndex = -1, QUESTION_LIST_SIZE = 0;
    private TextView currentQuestionNumber, totalQuestion, scoreValue, scoreUnit, questionText;
    private ListView optionListView;
    private ImageView submitBtn, continueBtn;
    private ProgressBar progressBar;
    private RelativeLayout topContainer;
    private List<RpOptionDataModel> optionList;
    private List<RpQuestionDataModel> questionList;
    private RpQuestionDataModel currentQuestion;
    private RolePlayDataModel rolePlay;
    private int currentScoreValue = 0;
    private RolePlayOptionAdapter rolePlayOptionAdapter;
    private static final String TAG = RolePlayActivity.class.getSimpleName();
    private RolePlayController rolePlayController;
    private int currentQuestionIndex;
    private int maxScore;
    /**
     * Set in onPause and consumed in onResume, so a redraw happens only when returning from a
     * pause and not on the first resume after onCreate.
     */
    private boolean updateUi = false;
    private HeaderView headerView;
    //parameter 1 for submit request type  0 for continue request type
    int requestType = -1, submitRequestType = 1, continueRequestType = 0;
    /**
     * Filled from the IS_PLAY_AGAIN extra; when true, the controller's play-again score update
     * runs before the role play is loaded.
     */
    boolean isPlayAgain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_play);
        // Without extras, both ids stay 0 and isPlayAgain stays false.
        if (getIntent().getExtras() != null) {
            intent = getIntent();
            rolePlayId = intent.getExtras().getInt("rolePlayId");
            levelId = intent.getExtras().getInt("levelId");
            isPlayAgain = intent.getExtras().getBoolean("IS_PLAY_AGAIN");
            Logs.printLog(TAG, "current role play id  " + rolePlayId + "   /ncurrent level id  " + levelId);
        }
        // Must run before any controller call, because initViews is where rolePlayController is
        // created.
        initViews();
        if (isPlayAgain) {
            // Runs before getRolePlay, so the role play read on the next line is loaded after this
            // update.
            rolePlayController.updateScoreOnPlayAgain(rolePlayId, levelId);
        }

        rolePlay = rolePlayController.getRolePlay(rolePlayId);
        // maxScore is the divisor that updateSwordProgress uses to turn a score into a percentage.
        maxScore = rolePlay.getMaxScore();
        //get question list of current role play
        questionList = rolePlay.getRpQuestionList();
        // question list size
        QUESTION_LIST_SIZE = questionList.size();
        //current question index
        currentQuestionIndex = rolePlayController.getCurrentQuestion(questionList);
        totalQuestion.setText(String.valueOf(QUESTION_LIST_SIZE));
        // if current question index is found
        if (currentQuestionIndex != -1) {
            //update ui with index
            updateUi(currentQuestionIndex);
        } else {
            // no current question found
            //start with current question index =0;
            currentQuestionIndex = 0;
            updateUi(currentQuestionIndex);
        }


        /*set progress of vertical progress bar*/
        int currentRolePlayScore = rolePlay.getScore();

        // Shows the stored score of the role play as a percentage on the vertical progress bar.
        updateSwordProgress(currentRolePlayScore);
        //check for eligibility of achievement consistent
        boolean isShowBanner = rolePlayController.checkForEligibilityConsistentAchievement();
        // The banner is shown only when the controller reports eligibility, and it stays for 10000
        // ms.
        if (!isShowBanner) return;
        //if present day is day of the consistent achievement then show banner
        TopBannerDialog.createBannerDialog(getResources().getString(R.string.str_achievement_unlocked), "Consistent",
                "Logs in 20 days in a row and plays the game", getResources().getString(R.string.str_achievement_you_got) +
                        " 50 XP", R.drawable.achievement_consistent, TopBannerDialog.BannerType.BANNER_ACHIEVEMENT).
                showBanner(RolePlayActivity.this, 10000L);
    }

    /**
     * update vertical progress bar on the bases of score
     *
     * @param currentRolePlayScore
     */
    private void updateSwordProgress(int currentRolePlayScore) {
        // Scales the score to 0–100 with integer division. For example, score 30 with maxScore 120
        // gives 30*100/120 = 25, and score 50 with maxScore 120 gives 41. A maxScore of zero or
        // less gives 0.
        Logs.printError(TAG, "updateSwordProgress  ==    currentRolePlayScore  ==   " + currentRolePlayScore);
        int progress = 0;                          //scaled to 100
        try {
            if (maxScore > 0) {
                progress = currentRolePlayScore * 100 / maxScore;
            } else {
                progress = 0;
            }
        } catch (ArithmeticException e) {
            try {
                // On an arithmetic error an ErrorException is built with this activity, caught
                // immediately, its stack trace printed, and progress left at 0.
                throw new ErrorException(this);
            } catch (ErrorException e1) {
                e1.printStackTrace();
                progress = 0;
            }
        }
        progressBar.setProgress(progress);
        Logs.printError(TAG, "progress  ==   " + progress);
    }


    /*update UI*/
    private void updateUi(int currentQuestionIndex) {
        // A valid index replaces currentQuestion with the list element. An index of -1 is only
        // logged, so the previously shown question stays in currentQuestion.
        if (currentQuestionIndex != -1) {
            currentQuestion = new RpQuestionDataModel();
            currentQuestion = questionList.get(currentQuestionIndex);
        } else {
            Logs.printError(TAG, "invalid currentQuestionIndex =   " + currentQuestionIndex);
        }

        // An index at or past the end requests finish(). That only closes the screen after this
        // method returns, so the lines below still run.
        if (!(currentQuestionIndex < QUESTION_LIST_SIZE)) {
            finish();
            Logs.printError(TAG, "invalid currentQuestionIndex =   " + currentQuestionIndex);
        }

        // score of the current RolePlay
        currentScoreValue = rolePlayController.getRolePlay(rolePlayId).getScore();
        scoreValue.setText(String.valueOf(currentScoreValue));
        // The stored index is zero-based, while the displayed question number starts at 1.
        currentQuestionNumber.setText(String.valueOf(currentQuestionIndex + 1));
        questionText.setText(currentQuestion.getQuestionText());
        // The question is marked PLAYING every time it is drawn, including redraws from onResume.
        rolePlayController.updateRpQuestionState(currentQuestion.getQuestionId(), StateEnums.getValue(StateEnums.PLAYING));

        // if starting the questions
        if (currentQuestionIndex == 0) {
            // update state of the current role play to "PLAYING"
            rolePlayController.updateRolePlayState(rolePlayId, StateEnums.getValue(StateEnums.PLAYING));
        }

        optionList = new ArrayList<>();
        // Options are fetched by question id. A null or empty result returns early, leaving the
        // previous adapter and its options on the list view.
        optionList = rolePlayController.getRpOptionList(currentQuestion.getQuestionId());
        if (optionList == null) return;
        if (!(optionList.size() > 0)) return;
        // A new adapter is built on every draw, so onRpOptionSelected refers to whichever adapter
        // was created last.
        rolePlayOptionAdapter = new RolePlayOptionAdapter(this, this, optionList);
        optionListView.setAdapter(rolePlayOptionAdapter);
    }

    /*initialize all ui views and model classes*/
    private void initViews() {
        Drawable customDrawable;
        customDrawable = getResources().getDrawable(R.drawable.customprogress);
        topContainer = (RelativeLayout) findViewById(R.id.topContainer);
        currentQuestionNumber = (TextView) findViewById(R.id.currentQuesValue);
        totalQuestion = (TextView) findViewById(R.id.totalQuesValue);
        scoreValue = (TextView) findViewById(R.id.scoreValue);
        scoreUnit = (TextView) findViewById(R.id.scoreUnit);
        questionText = (TextView) findViewById(R.id.question);
        optionListView = (ListView) findViewById(R.id.optionListView);
        submitBtn = (ImageView) findViewById(R.id.submitBtn);
        // Both buttons start hidden and appear only after an option is picked in
        // onRpOptionSelected.
        submitBtn.setVisibility(View.GONE);
        continueBtn = (ImageView) findViewById(R.id.continueBtn);
        progressBar = (ProgressBar) findViewById(R.id.sword_progress);
        progressBar.setProgressDrawable(customDrawable);
        continueBtn.setVisibility(View.GONE);
        submitBtn.setOnClickListener(this);
        continueBtn.setOnClickListener(this);
        initHeader();
        // These empty objects are placeholders; onCreate replaces rolePlay and questionList with
        // the loaded data.
        rolePlay = new RolePlayDataModel();
        rolePlayController = new RolePlayController(this);
        questionList = new ArrayList<>();
    }

    /**
     * The unread count is read once from shared preferences here, and onNotificationUpdate changes
     * it later.
     */
    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        headerView.showAvatar();
        headerView.showDojo();
        headerView.showLanding();
        headerView.showNotification();
        headerView.showNotification();
        //pass unread notification count
        headerView.setNotificationCount(SharedPrefsUtils.getUnreadNotificationCount(this));
    }

    /**
     * call back from option adapter ..
     *
     * @param selectedOptionIndex index of selected option
     */
    @Override
    public void onRpOptionSelected(int selectedOptionIndex) {
        // Stores the pick for updateScore and RpAsync. The logged points are (int)(basePoints *
        // multiplier): for example, base 10 with multiplier 1.5 gives 15, and 0.3 with base 10
        // truncates 3.0 to 3.
        this.selectedOptionIndex = selectedOptionIndex;
        Logs.printLog(TAG, "selected option response   " + RolePlayActivity.this.optionList.get(selectedOptionIndex).getOptionResponse() +
                "you will get points ==  " + ((int) (currentQuestion.getQuestionBasePoints() * RolePlayActivity.this.optionList.get(selectedOptionIndex).getOptionMultiplier())));

        // On the last question Submit is shown instead of Continue. With 5 questions, that happens
        // at index 4.
        if (currentQuestionIndex == (QUESTION_LIST_SIZE - 1)) {
            continueBtn.setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
        } else {
            continueBtn.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.GONE);
        }
        // Refreshes the list so the adapter can redraw the chosen option.
        rolePlayOptionAdapter.notifyDataSetChanged();
    }

    /**
     * Listener on buttons.
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Submit hides itself and disables the option list, so the answer cannot change while it
        // is saved. Continue only hides itself. Each press creates a new task and stores it in
        // rpAsync, which onResume inspects.
        switch (view.getId()) {

            case R.id.submitBtn:
                submitBtn.setVisibility(View.GONE);
                optionListView.setEnabled(false);
                rpAsync = new RpAsync(RolePlayActivity.this, submitRequestType);
                rpAsync.execute();
                break;

            case R.id.continueBtn:
                continueBtn.setVisibility(View.GONE);
                rpAsync = new RpAsync(RolePlayActivity.this, continueRequestType);
                rpAsync.execute();
                break;

        }
    }

    /**
     * Holds the most recently started task; its requestType decides whether onResume redraws.
     */
    RpAsync rpAsync;

    /**
     * AsyncTask is called to forward action .
     */
    public class RpAsync extends AsyncTask {
        private Context context;
        /**
         * Has the same name as the outer requestType field. onResume reads this task-level value
         * through rpAsync.
         */
        private int requestType;

        public RpAsync(Context context, int requestType) {
            this.context = context;
            this.requestType = requestType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommonDialog.showProgressDialog(context, context.getResources().getString(R.string.loading));
        }

        @Override
        protected Object doInBackground(Object[] params) {

            // Compared against the outer constants: 0 for Continue and 1 for Submit.
            if (requestType == continueRequestType) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /**
                         * Save the process in the database when user press continue button.
                         */
                        updateScore(false);

                        // updateScore has to run before this increment, because it reads the
                        // answered question at currentQuestionIndex. The increment makes the later
                        // onResume draw the next question.
                        if (currentQuestionIndex < questionList.size()) {
                            currentQuestionIndex++;

                        }

                        Intent intent = new Intent(RolePlayActivity.this, RolePlayRetrospectionActivity.class);
                        //Pass selected option text
                        intent.putExtra("response", RolePlayActivity.this.optionList.get(selectedOptionIndex).getOptionResponse());
                        intent.putExtra("rolePlayProgress", RolePlayActivity.this.optionList.get(selectedOptionIndex).getProgressPercentage());

                        // The continue path sends -1 as rolePlayId, while the submit path sends
                        // the real id, so the retrospection screen receives different ids for the
                        // two cases.
                        intent.putExtra("rolePlayId", -1);
                        intent.putExtra("levelId", RolePlayActivity.this.levelId);
                        // Passing 0, 0 requests no transition animation for the screen change.
                        RolePlayActivity.this.overridePendingTransition(0, 0);
                        startActivity(intent);
                    }
                });
            } else if (requestType == submitRequestType) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        /**
                         * Save the final answer and show the retrospection screen
                         * when user press submit button.
                         */

                        updateScore(true);

                        Intent intent = new Intent(RolePlayActivity.this, RolePlayRetrospectionActivity.class);
                        // SINGLE_TOP and NO_ANIMATION are set only on the submit intent.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        //Pass selected option text
                        intent.putExtra("response", RolePlayActivity.this.optionList.get(selectedOptionIndex).getOptionResponse());
                        intent.putExtra("rolePlayProgress", RolePlayActivity.this.optionList.get(selectedOptionIndex).getProgressPercentage());
                        intent.putExtra("rolePlayId", RolePlayActivity.this.rolePlayId);
                        intent.putExtra("levelId", RolePlayActivity.this.levelId);


                        RolePlayActivity.this.overridePendingTransition(0, 0);
                        startActivity(intent);
                    }
                });
            } else {
                // Any other request type is only logged, and nothing is saved.
                Logs.printError(TAG, "check request type");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            CommonDialog.dismissProgressDialog();
        }
    }

    /*this method is used to update score and question state*/
    private void updateScore(boolean isSynchMode) {
        // Marks the question ALREADY_PLAYED. It then records the answered option id from the
        // question's own option list at selectedOptionIndex, while the points come from optionList
        // at that same index. For example, base 20 with multiplier 0.5 adds 10, so a displayed
        // score of 40 becomes 50 before the controller stores it.
        rolePlayController.updateRpQuestionState(currentQuestion.getQuestionId(), StateEnums.getValue(StateEnums.ALREADY_PLAYED));
        //id of answered option
        int answeredOptionId = questionList.get(currentQuestionIndex).getRpOptionList().get(selectedOptionIndex).getOptionId();
        rolePlayController.updateQuestionAnsweredOptionId(rolePlayId, questionList.get(currentQuestionIndex).getQuestionId(), answeredOptionId);
        int pointsToUpdate = ((int) (currentQuestion.getQuestionBasePoints() * RolePlayActivity.this.optionList.get(selectedOptionIndex).getOptionMultiplier()));
        scoreValue.setText(String.valueOf(currentScoreValue + pointsToUpdate));
        rolePlayController.updateScore(pointsToUpdate, rolePlayId, levelId, isSynchMode);
        //if current role play question completes
        if (currentQuestionIndex == QUESTION_LIST_SIZE - 1) {
            rolePlayController.updateRolePlayState(rolePlayId, StateEnums.getValue(StateEnums.ALREADY_PLAYED));
            SharedPrefsUtils.setSyncStatus(this, false);
            // if game question completes call for sync
            SalesSync.getInstance().requestSyncGame();
        }
        // Redraws the progress bar from the score stored after this update, not from the on-screen
        // total.
        updateSwordProgress(rolePlayController.getRolePlay(rolePlayId).getScore());
    }

    /*override method of activity life cycle*/
    @Override
    protected void onPause() {
        super.onPause();
        // Setting the flag here lets onResume redraw after the retrospection screen returns.
        updateUi = true;
        Logs.printLog(TAG, "onPause     ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logs.printLog(TAG, "onResume     ");
        if (!updateUi) return;
        updateUi = false;
        // Once the final answer is submitted the answered question is not drawn again.
        if (rpAsync != null && rpAsync.requestType == submitRequestType) return;
        //update ui
        updateUi(currentQuestionIndex);
    }


    @Override
    protected void onStop() {
        super.onStop();
        Logs.printLog(TAG, "onStop     ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the view fields; headerView and the data fields are left as they
        // are.
        if (topContainer != null) topContainer = null;
        if (currentQuestionNumber != null) currentQuestionNumber = null;
        if (totalQuestion != null) totalQuestion = null;
        if (scoreValue != null) scoreValue = null;
        if (scoreUnit != null) scoreUnit = null;
        if (questionText != null) questionText = null;
        if (optionListView != null) optionListView = null;
        if (submitBtn != null) submitBtn = null;
        if (continueBtn != null) continueBtn = null;
        if (progressBar != null) progressBar = null;
    }


    /**
     * update the notification count and listener using this method
     *
     * @param notificationCount present count
     */
    @Override
    public void onNotificationUpdate(int notificationCount) {
        Logs.printLog(TAG, "onNotificationUpdate");
        // Pushes the new unread count to the header that initHeader set up.
        headerView.setNotificationCount(notificationCount);
    }

}
