/*
 * Runs a flash quiz one question at a time, keeping each question's progress and answers through
 * FlashQuizController. onCreate reads the "flashId" extra and loads the stored quiz; if it has no
 * question set, FlashQuizAsync asks the controller to fetch it, and the result comes back through
 * onResponseReceived into initializeScreen. updateUI shows a question and its options, the option
 * adapter calls onOptionSelected, and onClick records the answer through updateScore and moves on.
 * After the last question the quiz is marked played and is either posted at once or, offline,
 * queued in shared preferences for a later sync.
 */
package com.beltevex.flashquiz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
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
import com.beltevex.application.sync.SalesSync;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.application.widgets.TopBannerDialog;
import com.beltevex.database.SalesDbManager;
import com.beltevex.flashquiz.adapter.FlashQuizOptionAdapter;
import com.beltevex.flashquiz.controller.FlashQuizController;
import com.beltevex.flashquiz.model.FlashQuizDataModel;
import com.beltevex.flashquiz.model.FlashQuizKqsDataModel;
import com.beltevex.flashquiz.model.FlashQuizQuestionDataModel;
import com.beltevex.flashquiz.model.FlashQuizQuestionOptionDataModel;
import com.beltevex.flashquiz.model.ParentFlashQuizDataModel;
import com.beltevex.flashquiz.model.UpdatedFlashQuizDataModel;
import com.beltevex.knowledgequiz.interfaces.OnKqOptionSelected;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the option listener for the adapter, the click listener for the buttons, and the
 * listener for the controller's server responses, errors and the offline alert. The shared fields
 * currentQuestionIndex, currentQuestion and isCorrect connect these callbacks to each other.
 */
public class FlashQuizActivity extends BaseActivity implements OnKqOptionSelected, View.OnClickListener, OnServerApiError, OnResponseReceived, OnAlertOptionSelected {

    private static final String TAG = FlashQuizActivity.class.getSimpleName();
    private RelativeLayout topContainer;
    private TextView currentQuestionNumber, totalQuestion;
    private TextView questionText, isCorrectText, scoreValue, scoreUnit;
    private ImageView tapForAnswer, submitBtn, continueBtn;
    private ListView optionListView;
    private FlashQuizKqsDataModel flashQuizKqsDataModel;
    private List<FlashQuizQuestionDataModel> questionList;
    private List<FlashQuizQuestionOptionDataModel> optionList;
    private int currentQuestionIndex;
    private FlashQuizQuestionDataModel currentQuestion;
    private FlashQuizOptionAdapter flashQuizOptionAdapter;
    private FlashQuizDataModel flashQuiz;
    private HeaderView headerView;
    private TextView challengeTextView;
    private LinearLayout levelParent;
    private TextView challengeQuestionsProgressTextView;
    private Intent intent;
    /**
     * Stays -1 only when there are no extras. Bundle.getInt returns 0 for a missing key, so a
     * missing "flashId" gives 0, not -1.
     */
    private int flashQuizId = -1;
    /**
     * Comes from the loaded model's own id and is used only to mark the whole quiz played at the
     * end. flashQuizId is used for the PLAYING state and for posting.
     */
    private int flashQuizIdForUpdatingKqsState = -1;
    /**
     * Holds the correctness of the last option reported by the adapter. It is not reset between
     * questions, and updateScore and updateAnimation read it when the answer is recorded.
     */
    private boolean isCorrect = false;
    /**
     * Set in initializeScreen and compared with currentQuestionIndex to find the last question.
     * With 5 questions, the last one is index 4.
     */
    private int QUESTION_LIST_SIZE = 0;
    private AnimationDrawable animationDrawable;
    private ImageView incorrectAnimIv, correctAnimIV;
    /**
     * Value 0, passed to FlashQuizAsync and compared in doInBackground to choose the fetch
     * request.
     */
    int fetchFlashQuizRequestType = 0;
    private FlashQuizAsync flashQuizAsync;
    private FlashQuizController flashQuizController;
    /**
     * Runs the delayed next-question step on the main thread. onDestroy clears it so that updateUI
     * cannot run after the views are nulled.
     */
    private final Handler uiHandler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        flashQuizController = new FlashQuizController(this, this, this);
        initViews();
        intent = getIntent();
        // Without extras there is no quiz id, so the screen stays as initViews left it.
        if (intent == null || intent == null || intent.getExtras() == null)
            return;
        flashQuizId = intent.getExtras().getInt("flashId");
        if (flashQuizId != -1) {
            flashQuiz = new FlashQuizDataModel();
            // Reads the stored quiz by id and replaces the empty model made on the line above.
            flashQuiz = flashQuizController.getFlashQuizData(flashQuizId);
            if (flashQuiz != null) {
                flashQuizIdForUpdatingKqsState = flashQuiz.getId();
                flashQuizKqsDataModel = flashQuiz.getFlashQuizKQSDataModel();
            }
            // Also covers a null flashQuiz, since flashQuizKqsDataModel then keeps its null value.
            // In either case the quiz is requested from the server in the background.
            if (flashQuizKqsDataModel == null) {
                Logs.printError(TAG, "network call");
                flashQuizAsync = new FlashQuizAsync(this, fetchFlashQuizRequestType);
                flashQuizAsync.execute();
            } else {
                initializeScreen(flashQuizKqsDataModel);
            }
        } else
            Logs.printError(TAG, "FLASH QUIZ ID = -1");
    }

    /**
     * Hides the level, score, progress, thumbnail, tap-for-answer, submit, continue and result
     * views, so at first only the header, question and option list show. tapForAnswer is hidden
     * and onClick has no branch for it, so its listener never acts.
     */
    private void initViews() {
        topContainer = (RelativeLayout) findViewById(R.id.topContainer);
        levelParent = (LinearLayout) findViewById(R.id.levelParent);
        levelParent.setVisibility(View.GONE);
        findViewById(R.id.scoreParent).setVisibility(View.GONE);
        challengeTextView = (TextView) findViewById(R.id.challengeTextView);
        challengeTextView.setText("FLASH QUIZ");
        challengeTextView.setVisibility(View.VISIBLE);
        challengeQuestionsProgressTextView = (TextView) findViewById(R.id.challengeQuestionsProgressTextView);
        challengeQuestionsProgressTextView.setVisibility(View.GONE);
        currentQuestionNumber = (TextView) findViewById(R.id.currentQuesValue);
        totalQuestion = (TextView) findViewById(R.id.totalQuesValue);
        isCorrectText = (TextView) findViewById(R.id.isCorrectText);
        Util.setTypeFace(this, isCorrectText);
        scoreValue = (TextView) findViewById(R.id.scoreValue);
        scoreValue.setVisibility(View.GONE);
        scoreUnit = (TextView) findViewById(R.id.scoreUnit);
        questionText = (TextView) findViewById(R.id.question);
        tapForAnswer = (ImageView) findViewById(R.id.tapForAnswer);
        optionListView = (ListView) findViewById(R.id.optionListView);
        submitBtn = (ImageView) findViewById(R.id.submitBtn);
        correctAnimIV = (ImageView) findViewById(R.id.quiz_correct_animation);
        incorrectAnimIv = (ImageView) findViewById(R.id.quiz_incorrect_animation);
        submitBtn.setVisibility(View.GONE);
        continueBtn = (ImageView) findViewById(R.id.continueBtn);
        continueBtn.setVisibility(View.GONE);
        isCorrectText.setVisibility(View.GONE);
        submitBtn.setOnClickListener(this);
        continueBtn.setOnClickListener(this);
        tapForAnswer.setOnClickListener(this);
        findViewById(R.id.thumbnail).setVisibility(View.GONE);
        findViewById(R.id.tapForAnswer).setVisibility(View.GONE);
        initHeader();
    }


    /**
     * Sets up the header's avatar, landing and notification items and shows the unread
     * notification count from shared preferences.
     */
    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        headerView.showAvatar();
        headerView.hideDojo();
        headerView.showLanding();
        headerView.showNotification();
        headerView.setNotificationCount(SharedPrefsUtils.getUnreadNotificationCount(this));
    }

    @Override
    public void onServerApiError(String apiErrorMessage) {
        super.onServerApiError(apiErrorMessage);
        CommonDialog.dismissProgressDialog();
        Logs.printLog(TAG, "onServerApiError");
        Util.showToast(this, apiErrorMessage);

    }

    @Override
    public void onResponseReceived(BaseDataModel baseDataModel) {
        super.onResponseReceived(baseDataModel);
        // A fetched quiz: its id is kept for the end-of-quiz state update before the question set
        // is shown.
        if (baseDataModel instanceof ParentFlashQuizDataModel) {
            CommonDialog.dismissProgressDialog();
            Logs.printLog(TAG, "onResponseReceived");
            ParentFlashQuizDataModel parentFlashQuizDataModel = (ParentFlashQuizDataModel) baseDataModel;
            flashQuiz = parentFlashQuizDataModel.getFlashQuizDataModel();
            flashQuizIdForUpdatingKqsState = flashQuiz.getId();
            initializeScreen(parentFlashQuizDataModel.getFlashQuizDataModel().getFlashQuizKQSDataModel());

        } else if (baseDataModel instanceof UpdatedFlashQuizDataModel) {
            CommonDialog.dismissProgressDialog();
            TopBannerDialog.createBannerDialog(getResources().getString(R.string.str_flash_quiz_title),
                    getResources().getString(R.string.str_flash_quiz_description_text),
                    getResources().getString(R.string.str_flash_quiz_reward_points) + " (" + flashQuiz.getMaxPoints() + ") XP", "",
                    R.drawable.flash_quiz_icon, TopBannerDialog.BannerType.BANNER_BADGE).showBanner(FlashQuizActivity.this, 10 * 1000L);
        }
    }


    /**
     * The controller picks the index of the question to resume from, so a quiz left partway
     * continues there. The total shown is always the full list size, including questions already
     * played.
     */
    public void initializeScreen(FlashQuizKqsDataModel flashQuizKqsDataModel) {
        questionList = flashQuizKqsDataModel.getFlashQuizQuestionDataModelList();
        QUESTION_LIST_SIZE = questionList.size();
        currentQuestionIndex = flashQuizController.getCurrentQuestion(questionList);
        totalQuestion.setText(String.valueOf(QUESTION_LIST_SIZE));
        if (currentQuestionIndex != -1) {
            updateUI(currentQuestionIndex);
        } else {
            // every question of this flash quiz has already been played
            Util.showToast(this, getString(R.string.invalid_knowledge_quiz_state));
            // Ends the activity at once, since updateUI would have no question to show.
            finish();
            Logs.printError(TAG, "all questions for flash kqs ID    " + flashQuizId + "  has been played ");
            Logs.printError(TAG, "stop this flow from notification popup     ");
        }
    }


    @Override
    public void onClick(View view) {
        // Continue hides itself and disables the list so the answer cannot change, records the
        // answer, then shows the next question after WAIT_TIME_BEFORE_NEXT_QUESTION. Submit
        // appears only on the last question and records the answer without moving on.
        switch (view.getId()) {
            case R.id.continueBtn:
                continueBtn.setVisibility(View.GONE);
                optionListView.setEnabled(false);
                updateScore(false);
                // The index goes up only while it is below the list size. With 5 questions
                // Continue is offered only at indices 0 to 3, so the index reaches at most 4.
                if (currentQuestionIndex >= questionList.size()) {

                } else {
                    ++currentQuestionIndex;
                }
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateUI(currentQuestionIndex);
                    }
                }, SalesDefines.WAIT_TIME_BEFORE_NEXT_QUESTION);
                break;
            case R.id.submitBtn:
                submitBtn.setVisibility(View.GONE);
                optionListView.setEnabled(false);
                updateScore(true);
                break;
        }
    }

    /**
     * Re-enables the option list, sets currentQuestion, and shows the number counting from 1, so
     * index 2 shows "3". It marks the question PLAYING, and marks the whole quiz PLAYING only at
     * index 0.
     */
    private void updateUI(int currentQuestionIndex) {
        isCorrectText.setVisibility(View.GONE);
        optionListView.setEnabled(true);
        if (currentQuestionIndex != -1) {
            currentQuestion = new FlashQuizQuestionDataModel();
            currentQuestion = questionList.get(currentQuestionIndex);
        } else {
            Logs.printError(TAG, "invalid currentQuestionIndex =   " + currentQuestionIndex);
        }
        currentQuestionNumber.setText(String.valueOf(currentQuestionIndex + 1));
        questionText.setText(currentQuestion.getText());
        flashQuizController.updateFlashQuizKqQuestionState(currentQuestion.getId(), StateEnums.getValue(StateEnums.PLAYING));
        if (currentQuestionIndex == 0)
            flashQuizController.updateFlashQuizKqsState(flashQuizId, StateEnums.getValue(StateEnums.PLAYING));
        optionList = new ArrayList<FlashQuizQuestionOptionDataModel>();
        optionList = flashQuizController.getFlashQuizKQQuestionOptionsList(currentQuestion.getId());
        // When a question has no options, the previous adapter stays on the list.
        if (optionList != null && optionList.size() > 0) {
            // The activity is passed as the selection listener, so choosing an option calls
            // onOptionSelected.
            flashQuizOptionAdapter = new FlashQuizOptionAdapter(this, this, optionList);
            optionListView.setAdapter(flashQuizOptionAdapter);
        }
    }


    /**
     * Marks the question ALREADY_PLAYED and stores its answer state, then runs the animation only
     * if it is enabled in shared preferences. On the last question it also ends the quiz.
     */
    private void updateScore(boolean isSubmited) {
        flashQuizController.updateFlashQuizKqQuestionState(currentQuestion.getId(), StateEnums.getValue(StateEnums.ALREADY_PLAYED));
        isCorrectText.setVisibility(View.VISIBLE);
        // answer state: 0 = correct, 1 = incorrect
        if (this.isCorrect) {
            isCorrectText.setText(getResources().getString(R.string.correct));
            flashQuizController.updateFlashQuizKqQuestionAnswerState(currentQuestion.getId(), 0);
        } else {
            isCorrectText.setText(getResources().getString(R.string.incorrect));
            flashQuizController.updateFlashQuizKqQuestionAnswerState(currentQuestion.getId(), 1);
        }
        if (SharedPrefsUtils.getAnimationStatus(this)) {
            updateAnimation();
        }
        // With 5 questions this is true at index 4, the only index where Submit is shown.
        if (currentQuestionIndex == QUESTION_LIST_SIZE - 1) {
            flashQuizController.updateFlashQuizKqsState(flashQuizIdForUpdatingKqsState, StateEnums.getValue(StateEnums.ALREADY_PLAYED));
            // Clears the flash quiz sync flag before posting. The flag is cleared whether or not a
            // network is available.
            SharedPrefsUtils.setFlashQuizSyncStatus(FlashQuizActivity.this, false);
            if (Util.isNetworkAvailable(this)) {
                CommonDialog.showProgressDialog(FlashQuizActivity.this, getResources().getString(R.string.str_flash_quiz_sync_messgae));
                flashQuizController.postFlashQuiz(flashQuizId);
            } else {
                // The activity is the alert's callback, so onAlertOptionSelected queues the quiz
                // for a later sync.
                Util.showAlertDialog(FlashQuizActivity.this, getResources().getString(R.string.str_flash_quiz_title), getResources().getString(R.string.str_offline_flash_sync), this);
            }
        }
    }

    @Override
    public void onAlertOptionSelected(boolean isOkSelected) {
        List modelList = SharedPrefsUtils.getFlashQuizObjects(this, "OFFLINE_FLASH_QUIZES_KEY");
        FlashQuizDataModel quizDataModel = SalesDbManager.getInstance(this).getFlashQuizByFlashQuizId(flashQuizId);
        if(modelList != null) {
            modelList.add(quizDataModel);
        } else {
            modelList = new ArrayList<>();
            modelList.add(quizDataModel);
        }
        Logs.printLog(TAG, "Model list size:"+modelList.size());
        SharedPrefsUtils.saveSharedPreferencesFlashQuizObjects(this, modelList, "OFFLINE_FLASH_QUIZES_KEY");
        Util.launchLandingActivity(this);
        SalesSync.getInstance().requestFlashQuizSync();
    }

    @Override
    public void onOptionSelected(boolean isCorrect, int selectedOption) {
        this.isCorrect = isCorrect;
        if (currentQuestionIndex == QUESTION_LIST_SIZE - 1) {
            continueBtn.setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
        } else {
            continueBtn.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.GONE);
        }
        // Redraws the option rows so the adapter can show the new selection.
        flashQuizOptionAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        // Pending posts are removed first, so a queued updateUI never runs against the nulled
        // views.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        topContainer = null;
        currentQuestionNumber = null;
        totalQuestion = null;
        isCorrectText = null;
        scoreValue = null;
        scoreUnit = null;
        questionText = null;
        tapForAnswer = null;
        optionListView = null;
        continueBtn = null;
        correctAnimIV = null;
        incorrectAnimIv = null;
    }

    @Override
    public void bannerDismissCallBack() {
        super.bannerDismissCallBack();
        Logs.printLog(TAG, "Imside the bannerDismissCallBack");
        Util.launchLandingActivity(this);


    }

    /**
     * Releases the previous animation through Util.clearAnimationResources, sets the matching
     * frame drawable as the view's background, and casts that background to AnimationDrawable
     * before starting it. Only one of the correct and incorrect views is left visible.
     */
    private void updateAnimation() {
        if (null != animationDrawable) {
            Util.clearAnimationResources(animationDrawable);
        }

        if (this.isCorrect) {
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

    @Override
    public void onErrorReceived(String tag, VolleyError error) {
        Logs.printError(TAG, TAG + "  onErrorReceived " + error);
        Util.showToast(this, tag);
        finish();
    }


    /**
     * An inner class, so it reads the activity's flashQuizId and flashQuizController. onPreExecute
     * shows the progress dialog on the main thread, and doInBackground only starts the
     * controller's fetch. The dialog is dismissed in onResponseReceived or onServerApiError.
     */
    public class FlashQuizAsync extends AsyncTask {
        private Context context;
        private int requestType;

        public FlashQuizAsync(Context context, int requestType) {
            this.context = context;
            this.requestType = requestType;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Only the fetch request type, 0, does any work. Any other type returns null without
            // doing anything.
            if (requestType == fetchFlashQuizRequestType) {
                flashQuizController.getFlashQuiz(flashQuizId);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommonDialog.showProgressDialog(context, context.getResources().getString(R.string.str_flash_quiz_fetching_gmae));
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

        }
    }


}
