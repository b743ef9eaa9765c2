/*
 * Runs a challenge quiz screen: it loads a challenge, then shows its questions one at a time,
 * starting at the question the controller reports as next. The challenge comes from an intent
 * extra, or, when launched from a notification, from the local record or from the server. Each
 * answer is recorded through ChallengeQuizController. The last answer, or expiry of the timer in a
 * "Time" challenge, marks the KQS as played and uploads the score, or queues it in shared
 * preferences when offline. Server replies arrive in onResponseReceived: the score-update reply
 * triggers a results request, and the results reply opens ChallengeResultActivity. Fields such as
 * kqsId, currentQuestionIndex, optionList, selectedOptionIndex and isCorrect are shared state that
 * initializeScreen, onOptionSelected and updateScore must fill in that order.
 */
package com.beltevex.challenegquiz.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.HeaderView;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.SalesDefines;
import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.interfaces.OnAlertOptionSelected;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.requesthandler.RequestDispatcher;
import com.beltevex.application.sync.SalesSync;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.challenegquiz.adapter.ChallengeQuizOptionAdapter;
import com.beltevex.challenegquiz.controller.ChallengeQuizController;
import com.beltevex.challenegquiz.interfaces.OnTimerStopped;
import com.beltevex.challenegquiz.model.ChallengeDataModel;
import com.beltevex.challenegquiz.model.ChallengeIntermediateDataModel;
import com.beltevex.challenegquiz.model.ChallengeKqsDataModel;
import com.beltevex.challenegquiz.model.ChallengeQuestionDataModel;
import com.beltevex.challenegquiz.model.ChallengeQuestionOptionDataModel;
import com.beltevex.challenegquiz.model.ParentChallengeDataModel;
import com.beltevex.challenegquiz.view.TimerCountDown;
import com.beltevex.challengeOpponent.activity.ChallengeResultActivity;
import com.beltevex.challengeOpponent.model.UpdatedChallengeResponseDataModel;
import com.beltevex.knowledgequiz.interfaces.OnKqOptionSelected;
import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;
import com.beltevex.notification.model.ParentChallengeResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * this activity provides challenge quiz functionality
 */
public class ChallengeQuizActivity extends BaseActivity implements OnKqOptionSelected, View.OnClickListener, OnServerApiError, OnResponseReceived, OnTimerStopped, OnAlertOptionSelected {

    /**
     * Prefix for every log line written by this activity.
     */
    private static final String TAG = ChallengeQuizActivity.class.getSimpleName();
    private Intent intent;
    private HeaderView headerView;

    private LinearLayout levelParent;
    private TextView currentQuestionNumber, totalQuestion;
    private TextView scoreValue, scoreUnit;
    private TextView questionText;
    private ImageView tapForAnswer;
    private ListView optionListView;
    private ImageView thumbnail;

    private TextView challengeTextView, challengeQuestionsProgressTextView;
    private RelativeLayout topContainer;

    private TextView isCorrectText;

    private ImageView submitBtn, continueBtn, timerImageView;
    private ImageView correctAnimIV, incorrectAnimIv;
    private AnimationDrawable animationDrawable;

    private ChallengeQuestionDataModel currentQuestion;
    private ChallengeQuizOptionAdapter challengeQuizOptionAdapter;
    private ChallengeQuizController challengeQuizController;
    private UpdatedChallengeResponseDataModel updatedChallengeResponseDataModel;

    private List<ChallengeQuestionOptionDataModel> optionList;
    private List<ChallengeQuestionDataModel> challengeQuestionDataModelList;

    /**
     * Set by onOptionSelected and read later by updateScore, updateAnimation and the timer-expiry
     * path, so it always reflects the most recent selection.
     */
    private boolean isCorrect = false;

    private int currentQuestionIndex;
    /**
     * Filled in initializeScreen and used to detect the last question (index == size - 1), which
     * shows the submit button instead of continue.
     */
    private int QUESTION_LIST_SIZE = 0;
    private int kqsId;
    /**
     * Stays -1 until onOptionSelected runs; updateScore indexes optionList with it, and the
     * continue and submit buttons only become visible after a selection.
     */
    private int selectedOptionIndex = -1;
    private int currentScoreValue = 0;
    /**
     * True means a call to onFinish is a real timeout and closes the challenge; onStop clears it
     * first so that onFinish instead saves the time left.
     */
    private boolean isTimeElapsed = true;
    /**
     * Time left, saved in onFinish during onStop and used by onRestart to start a fresh timer.
     */
    private long remainingMillis;
    /**
     * Posts the delayed load of the next question; its pending callbacks are removed in onDestroy.
     */
    private final Handler uiHandler = new Handler();
    RequestDispatcher requestDispatcher;
    private ChallengeIntermediateDataModel challengeIntermediateDataModel;
    private ParentChallengeResultModel parentChallengeResultModel;
    private ChallengeIntermediateDataModel challengeIntermediateDataModelFromDB;
    private ChallengeKqsDataModel challengeKqsDataModel;
    private ChallengeIntermediateDataModel challengeIntermediateDataModelFromTakeNowFragment;
    TimerCountDown timerCountDown;
    private KnowledgeQuizDataModel knowledgeQuiz;
    /**
     * Stays -1 unless the activity was started from a notification carrying a challengeId extra.
     */
    int challengeIdFromNotification = -1;

    /**
     * Starts with an empty model so the ParentChallengeDataModel branch of onResponseReceived can
     * fill it with setters when the challenge is fetched from the server.
     */
    public ChallengeQuizActivity() {
        challengeIntermediateDataModel = new ChallengeIntermediateDataModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        initViews();
        requestDispatcher = RequestDispatcher.getInstance();
        challengeQuizController = new ChallengeQuizController(this,this,this);
        // With no extras nothing is loaded, and the screen keeps only the state set by initViews.
        if (getIntent().getExtras() == null){
            return;
        }
        intent = getIntent();
        // Notification path: the challenge is looked up locally by id and copied field by field
        // into an intermediate model.
        if (intent.getExtras().getBoolean("IS_CALLED_FROM_NOTIFICATION")){
            challengeIdFromNotification = intent.getExtras().getInt("challengeId");
            Logs.printLog(TAG,"challengeIdFromNotification ==  "+ challengeIdFromNotification);
            ChallengeDataModel challengeDataModel = new ChallengeDataModel();
            challengeDataModel = challengeQuizController.getChallengeByChallengeID(challengeIdFromNotification);
            if (challengeDataModel != null){
                challengeKqsDataModel = new ChallengeKqsDataModel();
                // The KQS record is looked up by the local row id, not by the challenge id.
                challengeKqsDataModel = challengeQuizController.getChallengeKQDATA(challengeDataModel.getId());
                challengeIntermediateDataModelFromDB = new ChallengeIntermediateDataModel();
                challengeIntermediateDataModelFromDB.setMaxPoints(challengeDataModel.getMaxPoints());
                challengeIntermediateDataModelFromDB.setChallengeId(challengeDataModel.getChallengeId());
                challengeIntermediateDataModelFromDB.setId(challengeDataModel.getId());
                challengeIntermediateDataModelFromDB.setChallengeType(challengeDataModel.getChallengeType());
                challengeIntermediateDataModelFromDB.setNoOfQuestions(challengeDataModel.getNoOfQuestions());
                challengeIntermediateDataModelFromDB.setSkillSetId(challengeDataModel.getSkillSetId());
                challengeIntermediateDataModelFromDB.setTimeLimit(challengeDataModel.getTimeLimit());
                challengeIntermediateDataModelFromDB.setPoints(challengeDataModel.getPoints());
                challengeIntermediateDataModelFromDB.setTimeRemaining(challengeDataModel.getTimeRemaining());
                if (challengeKqsDataModel != null){
                    challengeIntermediateDataModelFromDB.setKqsId(challengeKqsDataModel.getId());
                }
            }
            // This model is non-null only when the local lookup found the challenge; otherwise the
            // server fetch below is used, and its reply is handled in onResponseReceived.
            if (challengeIntermediateDataModelFromDB != null){
                challengeIntermediateDataModel = challengeIntermediateDataModelFromDB;
                initializeScreen();
            } else {
                // challenge not stored locally, fetch it from server
                challengeQuizController.fetchChallenge(challengeIdFromNotification);
                // This progress dialog is dismissed in onResponseReceived once the
                // ParentChallengeDataModel reply has been handled.
                CommonDialog
                        .showProgressDialog(this,
                                getResources().getString(R.string.str_challenge_fetch));
            }
        } else {
            // Non-notification path: the caller passes a serialized intermediate model; without
            // one the activity stays blank.
            challengeIntermediateDataModelFromTakeNowFragment = (ChallengeIntermediateDataModel) intent.getExtras().getSerializable("CHALLENGE_QUIZ_INTERMEDIATE_MODEL");
            if (challengeIntermediateDataModelFromTakeNowFragment == null){
                return;
            } else {
                challengeIntermediateDataModel = challengeIntermediateDataModelFromTakeNowFragment;
                initializeScreen();
            }
        }
    }

    /**
     * this method initialize UI components
     */
    public void initializeScreen() {

        // set timer for time based challenges
        if (challengeIntermediateDataModel == null){
            // do nothing
        } else if (!challengeIntermediateDataModel.getChallengeType().equalsIgnoreCase("Time")) {
            // do nothing
        } else {
            // Only "Time" challenges, matched case-insensitively, show and run a timer.
            timerImageView.setVisibility(View.VISIBLE);
            // Times are held in seconds and turned into milliseconds. For example, 45 seconds
            // remaining gives a 45000 ms timer ticking every 1000 ms; with nothing remaining, a
            // timeLimit of 120 gives 120000 ms.
            if (challengeIntermediateDataModel.getTimeRemaining() >= 1L) {
                timerCountDown = new TimerCountDown(challengeIntermediateDataModel.getTimeRemaining() * 1000L, 1000L, challengeQuestionsProgressTextView,this);
            } else {
                timerCountDown = new TimerCountDown(challengeIntermediateDataModel.getTimeLimit() * 1000, 1000L, challengeQuestionsProgressTextView,this);
            }
            // The timer writes its countdown into the progress text view and reports back to this
            // activity through OnTimerStopped.
            timerCountDown.start();
        }

        // The notification path has already loaded the KQS data; the other paths look it up here
        // by the kqsId stored in the intermediate model.
        if(challengeKqsDataModel != null){
            //do nothing
        }else{
            challengeKqsDataModel = challengeQuizController.getKQsData(challengeIntermediateDataModel.getKqsId());
        }
        // Without KQS data there are no questions to show, so the activity closes.
        if (challengeKqsDataModel == null){
            finish();
            return;
        }else{
            kqsId = challengeKqsDataModel.getId();
            challengeQuestionDataModelList = challengeKqsDataModel.getChallengeQuestionDataModelList();
        }
        // The controller picks the index of the question to show from the list; -1 is handled
        // below as every question having been played.
        currentQuestionIndex = challengeQuizController.getCurrentQuestion(challengeQuestionDataModelList);
        QUESTION_LIST_SIZE = challengeQuestionDataModelList.size();
        totalQuestion.setText(String.valueOf(QUESTION_LIST_SIZE));
        // A valid index shows that question; -1 shows a toast and closes the screen.
        if (currentQuestionIndex != -1) {
            updateUI(currentQuestionIndex);
        } else {
            Util.showToast(this, getString(R.string.challenge_quiz_already_played));
            finish();
            Logs.printError(TAG, "all questions for kqs ID    " + kqsId + "  has been played ");
            Logs.printError(TAG, "stop this flow from province activity     ");
        }
    }

    /**
     * this method initialize/provide reference to UI component
     */
    private void initViews() {
        // Hides the level section, the thumbnail, the tap hint, the result text and both action
        // buttons, which appear only after an option is picked. It also shows the challenge label
        // and progress text.
        topContainer = (RelativeLayout) findViewById(R.id.topContainer);
        levelParent = (LinearLayout) findViewById(R.id.levelParent);
        levelParent.setVisibility(View.GONE);
        challengeTextView = (TextView) findViewById(R.id.challengeTextView);
        challengeTextView.setVisibility(View.VISIBLE);
        challengeQuestionsProgressTextView = (TextView) findViewById(R.id.challengeQuestionsProgressTextView);
        challengeQuestionsProgressTextView.setVisibility(View.VISIBLE);
        currentQuestionNumber = (TextView) findViewById(R.id.currentQuesValue);
        totalQuestion = (TextView) findViewById(R.id.totalQuesValue);
        isCorrectText = (TextView) findViewById(R.id.isCorrectText);
        Util.setTypeFace(this, isCorrectText);
        scoreValue = (TextView) findViewById(R.id.scoreValue);
        scoreUnit = (TextView) findViewById(R.id.scoreUnit);
        questionText = (TextView) findViewById(R.id.question);
        tapForAnswer = (ImageView) findViewById(R.id.tapForAnswer);
        tapForAnswer.setVisibility(View.GONE);
        thumbnail = (ImageView) findViewById(R.id.thumbnail);
        optionListView = (ListView) findViewById(R.id.optionListView);

        submitBtn = (ImageView) findViewById(R.id.submitBtn);
        timerImageView = (ImageView) findViewById(R.id.timerImageView);
        submitBtn.setVisibility(View.GONE);
        continueBtn = (ImageView) findViewById(R.id.continueBtn);
        correctAnimIV = (ImageView) findViewById(R.id.quiz_correct_animation);
        incorrectAnimIv = (ImageView) findViewById(R.id.quiz_incorrect_animation);
        continueBtn.setVisibility(View.GONE);
        isCorrectText.setVisibility(View.GONE);
        submitBtn.setOnClickListener(this);
        continueBtn.setOnClickListener(this);
        tapForAnswer.setOnClickListener(this);
        thumbnail.setVisibility(View.GONE);
        initHeader();

    }

    /**
     * The notification badge starts from the unread count stored in shared preferences, and
     * onNotificationUpdate refreshes it later.
     */
    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        headerView.showAvatar();
        headerView.hideDojo();
        headerView.showLanding();
        headerView.showNotification();
        headerView.setNotificationCount(SharedPrefsUtils.getUnreadNotificationCount(this));
    }

    /**
     * Called by the option adapter when an option is picked; the choice can still change until a
     * button is pressed.
     */
    @Override
    public void onOptionSelected(boolean isCorrect, int selectedIndex) {
        this.isCorrect = isCorrect;
        this.selectedOptionIndex = selectedIndex;
        Logs.printLog(TAG, "selected option ID ===      " + optionList.get(selectedIndex).getId());
        // With 5 questions, indexes 0 to 3 show continue and index 4 shows submit, which ends the
        // quiz.
        if (currentQuestionIndex == QUESTION_LIST_SIZE - 1) {
            continueBtn.setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
        } else {
            continueBtn.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.GONE);
        }
        // Redraws the option rows after a selection.
        challengeQuizOptionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        // Clicks on tapForAnswer match no case and do nothing.
        switch (v.getId()) {
            case R.id.submitBtn:
                submitBtn.setVisibility(View.GONE);
                // The list is disabled so the answer cannot change once it is being scored;
                // updateUI enables it again.
                optionListView.setEnabled(false);
                // calling update score function here.
                updateScore(true);
                break;

            case R.id.continueBtn:
                continueBtn.setVisibility(View.GONE);
                optionListView.setEnabled(false);
                // calling update score function here.
                updateScore(false);
                // The index only moves forward while it is below the list size.
                if (currentQuestionIndex >= challengeQuestionDataModelList.size()) {
                    //DO NOTHING
                } else {
                    currentQuestionIndex++;
                }
                // The delay leaves the correct or incorrect text and the animation on screen
                // before the next question replaces them.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateUI(currentQuestionIndex);
                    }
                }, SalesDefines.WAIT_TIME_BEFORE_NEXT_QUESTION);

                break;
        }
    }

    /**
     * this method update UI with question index
     *
     * @param currentQuestionIndex
     */
    private void updateUI(int currentQuestionIndex) {

        // Resets the result text and enables the list for the new question.
        isCorrectText.setVisibility(View.GONE);
        optionListView.setEnabled(true);
        // For -1 only an error is logged, and currentQuestion keeps the previous question.
        if (currentQuestionIndex != -1) {
            currentQuestion = new ChallengeQuestionDataModel();
            currentQuestion = challengeQuestionDataModelList.get(currentQuestionIndex);
        } else {
            Logs.printError(TAG, "invalid currentQuestionIndex =   " + currentQuestionIndex);
        }
        
        currentQuestionNumber.setText(String.valueOf(currentQuestionIndex + 1));
        // The score shown is read back from the controller for this KQS, so it reflects the stored
        // score and not a running sum kept in memory.
        currentScoreValue = challengeQuizController.getChallengeKQScore(kqsId);
        scoreValue.setText(String.valueOf(currentScoreValue));
        questionText.setText(currentQuestion.getText());
        // For "Turn" challenges the progress view shows a count such as "3/10"; for "Time"
        // challenges the same view shows the timer.
        if (!challengeIntermediateDataModel.getChallengeType().equalsIgnoreCase("Turn")) {
            // do nothing
        } else {
            challengeQuestionsProgressTextView.setText(currentQuestionNumber.getText() + "/" + totalQuestion.getText());
            challengeQuestionsProgressTextView.setVisibility(View.VISIBLE);
        }
        //updating data model as playing question
        challengeQuizController.updateChallengeKqQuestionState(currentQuestion.getId(), StateEnums.getValue(StateEnums.PLAYING), 0);
        // The first question also moves the whole KQS into the PLAYING state.
        if (currentQuestionIndex == 0) {
            challengeQuizController.updateChallengeKnowledgeQuizState(kqsId, StateEnums.getValue(StateEnums.PLAYING));
        }

        optionList = new ArrayList<>();
        optionList = challengeQuizController.getChallengeKQQuestionOptionsList(currentQuestion.getId());
        // When no options come back, the list view keeps whatever adapter it had before.
        if (optionList == null) {
            return;
        } else if (optionList.size() <= 0) {
            return;
        } else {
            // This activity acts as both the context and the selection listener for the adapter.
            challengeQuizOptionAdapter = new ChallengeQuizOptionAdapter(this, this, optionList);
            optionListView.setAdapter(challengeQuizOptionAdapter);
        }
    }

    /**
     * Handles a timeout: it records the open question with its correctness flag, adds 0 points,
     * marks the KQS as played and uploads. Unlike updateScore, it stores no answered option and
     * does no network check before the upload.
     */
    private void updateScoreCorresponsdingToTimeBasedChallenge(boolean isSubmitted) {
        //store the current question state along with whether the selected option was correct
        challengeQuizController.updateChallengeKqQuestionState(currentQuestion.getId(), StateEnums.getValue(StateEnums.PLAYING), isCorrect ? 0 : 1);
        //update kqs status to already played and update old and new points, total points count, before and after level and milestone details
        //in kqsDatamodel and updating kqs state
        scoreValue.setText(String.valueOf(currentScoreValue));
        challengeQuizController.updateScore(challengeQuizController.getKQsData(kqsId), 0.0F,  kqsId, isSubmitted);
        challengeQuizController.updateChallengeKnowledgeQuizState(kqsId, StateEnums.getValue(StateEnums.ALREADY_PLAYED));
        // The false flag records that challenge data is waiting to be synced.
        SharedPrefsUtils.setChallengeSyncStatus(this, false);
        CommonDialog.showProgressDialog(
                this,
                getResources().getString(R.string.str_challenge_synced_to_server));
        // The reply comes back to onResponseReceived as an UpdatedChallengeResponseDataModel.
        challengeQuizController.putUpdateChallengeScore(kqsId, challengeQuizController.mapChallengeIntermediateDataModelToChallengeDataModel(challengeIntermediateDataModel));
    }

    /**
     * this method update score
     *
     * @param isSubmitted
     */
    private void updateScore(boolean isSubmitted) {
        // update state to already played
        //update score if submitted option was correct.
        challengeQuizController.updateChallengeKqQuestionState(currentQuestion.getId(), StateEnums.getValue(StateEnums.ALREADY_PLAYED), isCorrect ? 0 : 1);

        //updating option id as answered option
        int selectedOptionID = optionList.get(selectedOptionIndex).getId();
        // Stores the id of the picked option against the question, using selectedOptionIndex from
        // onOptionSelected.
        challengeQuizController.updateChallengeQuestionAnsweredOptionId(kqsId, currentQuestion.getId(), selectedOptionID);

        isCorrectText.setVisibility(View.VISIBLE);
        // A correct answer earns the question's qPoints, and a wrong one earns nothing.
        float pointsToUpdate = 0.0f;
        //showing correct or incorrect after option selection
        if (isCorrect) {
            isCorrectText.setText(getResources().getString(R.string.correct));
            pointsToUpdate = currentQuestion.getqPoints();
        } else {
            isCorrectText.setText(getResources().getString(R.string.incorrect));
        }
        // The correct or incorrect animation plays only when the animation preference is on.
        if (!SharedPrefsUtils.getAnimationStatus(this)) {
            // no need to perform aniamtion.
        } else {
            updateAnimation();
        }
        // Adding an int and a float gives a float, so a stored score of 20 plus qPoints 5 is shown
        // as "25.0".
        scoreValue.setText(String.valueOf(currentScoreValue + pointsToUpdate));
        //update kqs status to already played and update old and new points, total points count, before and after level and milestone details in kqsDatamodel and updating kqs state
        challengeQuizController.updateScore(challengeQuizController.getKQsData(kqsId), pointsToUpdate, kqsId, isSubmitted);
        // Only the last question ends the challenge and triggers the upload.
        if (currentQuestionIndex == QUESTION_LIST_SIZE - 1) {
            challengeQuizController.updateChallengeKnowledgeQuizState(kqsId, StateEnums.getValue(StateEnums.ALREADY_PLAYED));
            SharedPrefsUtils.setChallengeSyncStatus(this, false);
            // When online, the score is uploaded now. When offline, an alert is shown, and its
            // callback onAlertOptionSelected queues the challenge.
            if (Util.isNetworkAvailable(this)) {
                CommonDialog.showProgressDialog(
                        this,
                        getResources().getString(R.string.str_challenge_synced_to_server));
                challengeQuizController.putUpdateChallengeScore(kqsId, challengeQuizController.mapChallengeIntermediateDataModelToChallengeDataModel(challengeIntermediateDataModel));
            } else {
                Util.showAlertDialog(this, "", getResources().getString(R.string.str_offline_sync), this);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A timer exists only for "Time" challenges; onStop cancelled it, so a new one is built
        // from the saved remainingMillis.
        if (timerCountDown == null) {
            return;
        }
        // Re-arms the flag so that the next onFinish is treated as a real timeout again.
        isTimeElapsed = true;
        timerCountDown = new TimerCountDown(remainingMillis, 1000L, challengeQuestionsProgressTextView, this);
        timerCountDown.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onServerApiError(String errorMessage) {
        super.onServerApiError(errorMessage);
        Logs.printError(TAG, errorMessage);
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (timerCountDown == null){
            return;
        }
        // The flag is cleared before the timer stops, so that onFinish during this stop saves the
        // remaining time instead of ending the challenge.
        isTimeElapsed = false;
        timerCountDown.cancel();
        timerCountDown.onFinish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending next-question callback so updateUI cannot run after the activity is
        // destroyed.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Each view field is set to null after super.onDestroy.
        if (topContainer == null) {
        } else {
            topContainer = null;
        }
        if (currentQuestionNumber == null) {
        } else {
            currentQuestionNumber = null;
        }
        if (totalQuestion == null) {
        } else {
            totalQuestion = null;
        }
        if (isCorrectText == null) {
        } else {
            isCorrectText = null;
        }
        if (scoreValue == null) {
        } else {
            scoreValue = null;
        }
        if (scoreUnit == null) {
        } else {
            scoreUnit = null;
        }
        if (questionText == null) {
        } else {
            questionText = null;
        }
        if (tapForAnswer == null) {
        } else {
            tapForAnswer = null;
        }
        if (optionListView == null) {
        } else {
            optionListView = null;
        }
        if (continueBtn == null) {
        } else {
            continueBtn = null;
        }
        if (correctAnimIV == null) {
        } else {
            correctAnimIV = null;
        }
        if (incorrectAnimIv == null) {
        } else {
            incorrectAnimIv = null;
        }
    }

    @Override
    public void onAlertOptionSelected(boolean isOk) {
        // Queues the finished challenge for later sync: it appends to the list stored under
        // "Offline_challenges_key", saves it, opens the landing screen and asks SalesSync to sync.
        // Each call appends a new entry without checking for duplicates, and isOk is not read.
        challengeIntermediateDataModel.setKqsId(kqsId);
        List<ChallengeIntermediateDataModel> challengeIntermediateDataModelArrayList = SharedPrefsUtils.getChallengeObjects(this, "Offline_challenges_key");
        if (challengeIntermediateDataModelArrayList != null) {
            challengeIntermediateDataModelArrayList.add(challengeIntermediateDataModel);
        } else {
            challengeIntermediateDataModelArrayList = new ArrayList<ChallengeIntermediateDataModel>();
            challengeIntermediateDataModelArrayList.add(challengeIntermediateDataModel);
        }
        Logs.printLog(TAG, "Model list size:" + challengeIntermediateDataModelArrayList.size());
        SharedPrefsUtils.saveSharedPreferencesChallengeObjects(this, challengeIntermediateDataModelArrayList, "Offline_challenges_key");
        Util.launchLandingActivity(this);
        SalesSync.getInstance().requestChallengeSync();
    }

    /**
     * Keeps the header badge in step with the count the base activity reports.
     */
    @Override
    public void onNotificationUpdate(int count) {
        Logs.printLog(TAG, "onNotificationUpdate");
        headerView.setNotificationCount(count);
    }

    /**
     * Handles three reply types in turn: the score-update reply leads to a results request, the
     * results reply opens the results screen, and the fetched challenge starts the quiz. A null
     * reply returns early, and any other type is ignored.
     */
    @Override
    public void onResponseReceived(BaseDataModel baseDataModel) {
        super.onResponseReceived(baseDataModel);
        if (baseDataModel == null) {
            return;
        } else if (baseDataModel instanceof UpdatedChallengeResponseDataModel) {
            updatedChallengeResponseDataModel = (UpdatedChallengeResponseDataModel) baseDataModel;
            // The sync progress dialog stays open until the results reply arrives.
            challengeQuizController.getChallengeResultsObject(challengeIntermediateDataModel.getChallengeId());
            return;
        }
        if (baseDataModel == null) {
            return;
        } else if (baseDataModel instanceof ParentChallengeResultModel) {
            parentChallengeResultModel = (ParentChallengeResultModel) baseDataModel;
            if (this.parentChallengeResultModel == null) {
                return;
            }
            // Closes this screen before opening the results, so going back does not return to a
            // finished quiz.
            CommonDialog.dismissProgressDialog();
            finish();
            navigateToChallengeResultsActivity(this.parentChallengeResultModel);
            return;
        }
        if (baseDataModel == null) {
            return;
        } else if (baseDataModel instanceof ParentChallengeDataModel) {
            /** FROM notification flow, need to stitch/create a new object intermediate object from the data which came from server.*/
            challengeIntermediateDataModel.setChallengeId(((ParentChallengeDataModel) baseDataModel).getChallengeDataModel().getChallengeId());
            challengeIntermediateDataModel.setId(((ParentChallengeDataModel) baseDataModel).getChallengeDataModel().getId());
            challengeIntermediateDataModel.setSkillSetId(((ParentChallengeDataModel) baseDataModel).getChallengeDataModel().getSkillSetId());
            challengeIntermediateDataModel.setChallengeType(((ParentChallengeDataModel) baseDataModel).getChallengeDataModel().getChallengeType());
            challengeIntermediateDataModel.setMaxPoints(((ParentChallengeDataModel) baseDataModel).getChallengeDataModel().getMaxPoints());
            challengeIntermediateDataModel.setNoOfQuestions(((ParentChallengeDataModel) baseDataModel).getChallengeDataModel().getNoOfQuestions());
            challengeIntermediateDataModel.setTimeLimit(((ParentChallengeDataModel) baseDataModel).getChallengeDataModel().getTimeLimit());
            challengeIntermediateDataModel.setPoints(((ParentChallengeDataModel) baseDataModel).getChallengeDataModel().getPoints());
            // On this path challengeKqsDataModel is still null, so initializeScreen loads the
            // questions by this kqsId.
            challengeIntermediateDataModel.setKqsId(((ParentChallengeDataModel) baseDataModel).getChallengeDataModel().getChallengeKQSDataModel().getId());
            initializeScreen();
            CommonDialog.dismissProgressDialog();
            return;
        } 
    }

    /**
     * Opens the results screen with fragment type 0, clearing activities above it if it is already
     * on the stack.
     */
    private void navigateToChallengeResultsActivity(ParentChallengeResultModel parentChallengeResultModel) {
        Intent challengeResultsIntent = new Intent(this, ChallengeResultActivity.class);
        challengeResultsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        challengeResultsIntent.putExtra("CHALLENGE_FRAGMENT_TYPE", 0);
        challengeResultsIntent.putExtra("challengeResult", parentChallengeResultModel);
        startActivity(challengeResultsIntent);
    }


    /**
     * Has two callers. A real timeout (flag true) ends and uploads the challenge. A stop (flag
     * false) saves the remaining time, both in milliseconds and in seconds through integer
     * division, so 37500 ms is stored as 37.
     */
    @Override
    public void onFinish(long millisUntilFinished) {
        Logs.printLog(TAG, "On finish called : " + isTimeElapsed + "---" + millisUntilFinished);
        if (isTimeElapsed) {
            updateScoreCorresponsdingToTimeBasedChallenge(false);
        } else {
            remainingMillis = millisUntilFinished;
            challengeQuizController.setRemainingTimeForChallenge(challengeIntermediateDataModel.getChallengeId(), millisUntilFinished / 1000L);
        }
    }

    /**
     * Frees the previous animation's resources first. It then loads the correct or incorrect
     * drawable as a background, casts it to AnimationDrawable and starts it, showing only the
     * matching view.
     */
    private void updateAnimation() {
        if (animationDrawable == null) {
            // fresh object creation.
        } else {
            Util.clearAnimationResources(animationDrawable);
        }
        if (isCorrect) {
            correctAnimIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.quiz_correct_animation));
            animationDrawable = (AnimationDrawable) correctAnimIV.getBackground();
            correctAnimIV.setVisibility(View.VISIBLE);
            incorrectAnimIv.setVisibility(View.GONE);
        } else {
            incorrectAnimIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.quiz_incorrect_animation));
            animationDrawable = (AnimationDrawable) incorrectAnimIv.getBackground();
            correctAnimIV.setVisibility(View.GONE);
            incorrectAnimIv.setVisibility(View.VISIBLE);
        }
        animationDrawable.start();
    }

    /**
     * Any request error is shown as a toast and closes the screen.
     */
    @Override
    public void onErrorReceived(String reason, VolleyError error) {
        Logs.printError(TAG,TAG + "  onErrorReceived " + error);
        Util.showToast(this,reason);
        finish();
    }
}
