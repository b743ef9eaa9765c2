/*
 * Runs one knowledge quiz, one question at a time. onCreate reads the quiz id, level and unlock
 * percentage from the launching intent, builds the views and a QuizController. onResume then loads
 * the quiz's questions and chooses the starting index before updateUI draws the question. The
 * option adapter calls back through onOptionSelected, which stores the chosen index and whether it
 * is correct. Continue or Submit then passes that state to updateScore, which records the answer
 * and score through the controller. Continue moves to the next question, while Submit on the last
 * question returns to the quiz dashboard.
 */
package com.beltevex.knowledgequiz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.HeaderView;
import com.beltevex.application.LargeImageFragment;
import com.beltevex.application.config.SalesDefines;
import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.pdfviewer.activity.PdfViewerActivity;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.sync.SalesSync;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.application.widgets.TopBannerDialog;
import com.beltevex.knowledgequiz.adapter.QuizOptionAdapter;
import com.beltevex.knowledgequiz.controller.QuizController;
import com.beltevex.knowledgequiz.interfaces.OnKqOptionSelected;
import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;
import com.beltevex.knowledgequiz.model.KqOptionDataModel;
import com.beltevex.knowledgequiz.model.KqQuestionDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for the option rows (passed to QuizOptionAdapter) and for the submit,
 * continue, answer-link and thumbnail clicks.
 */
public class QuizActivity extends BaseActivity implements OnKqOptionSelected, View.OnClickListener
{
	private static final String TAG = QuizActivity.class.getSimpleName();
	private HeaderView headerView;
	private RelativeLayout topContainer;
	private TextView levelValue, currentQuestionNumber, totalQuestion, isCorrectText, scoreValue, scoreUnit,
			questionText;
	private ImageView tapForAnswer, thumbnail, submitBtn, continueBtn;
	private ListView optionListView;
	
	private QuizOptionAdapter quizOptionAdapter;
	
	private KnowledgeQuizDataModel knowledgeQuiz;
	private KqQuestionDataModel currentQuestion;
	private List<KqQuestionDataModel> questionList;
	private List<KqOptionDataModel> optionList;
	
	private boolean isCorrect = false;
	/**
	 * QUESTION_LIST_SIZE is set in onResume from the loaded quiz, and selectedOptionIndex stays -1
	 * until the adapter reports a choice.
	 */
	private int QUESTION_LIST_SIZE = 0, currentQuestionIndex, selectedOptionIndex = -1, currentScoreValue = 0, levelId;
	private float rpsUnlockPercentage;
	private int kqsId;
	private String levelName;
	private QuizController quizController;
	private Intent intent;
	private ScoreAsync scoreAsync;
	/**
	 * submitRequestType (1) and continueRequestType (0) are the two values ScoreAsync compares its
	 * request type against.
	 */
	int requestType = -1;
	int submitRequestType = 1;
	int continueRequestType = 0;
	private ImageView correctAnimIV, incorrectAnimIv;
	private AnimationDrawable animationDrawable;
	/**
	 * Becomes true only from the intent extra on a fresh start, and onResume clears it after
	 * resetting the quiz.
	 */
	boolean isPlayAgain = false;
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);
		initViews();
		
		if (getIntent().getExtras() != null)
		{
			intent = getIntent();
			rpsUnlockPercentage = intent.getExtras().getFloat("rpsUnlockPercentage");
			kqsId = intent.getExtras().getInt("kqsId");
			levelId = intent.getExtras().getInt("levelId");
			levelName = intent.getExtras().getString("levelName");
			// Requiring a null savedInstanceState means an activity recreated after a
			// configuration change does not restart the quiz from question one.
			isPlayAgain = savedInstanceState == null && intent.getExtras().getBoolean("IS_PLAY_AGAIN");
			Logs.printLog(TAG, "kqsId  1 " + kqsId);
			Logs.printLog(TAG, "levelId 1  " + levelId);
			Logs.printLog(TAG, "rpsUnlockPercentage 1   " + rpsUnlockPercentage);
			
			if (levelName != null)
			{
				levelValue.setText(levelName);
			}
			
			Logs.printLog(TAG, "current knowledge quiz id  " + kqsId + "/ncurrent level id  " + levelId + "-- rps unlokc " + rpsUnlockPercentage);
		}
		
		// quizController must already exist here, which is why initViews, where it is constructed,
		// runs first.
		boolean isEligiblefor = quizController.checkForEligibilityConsistentAchievement();
		if (isEligiblefor)
		{
			// The banner stays up for 10000 ms.
			TopBannerDialog.createBannerDialog(getResources().getString(R.string.str_achievement_unlocked), "Consistent", "Logs in 20 days in a row and plays the game",
					getResources().getString(R.string.str_achievement_you_got) + " 50 XP", R.drawable.achievement_consistent, TopBannerDialog.BannerType.BANNER_ACHIEVEMENT).showBanner(this, 10000L);
		}
	}
	
	private void initViews()
	{
		topContainer = (RelativeLayout) findViewById(R.id.topContainer);
		levelValue = (TextView) findViewById(R.id.levelValue);
		currentQuestionNumber = (TextView) findViewById(R.id.currentQuesValue);
		totalQuestion = (TextView) findViewById(R.id.totalQuesValue);
		isCorrectText = (TextView) findViewById(R.id.isCorrectText);
		Util.setTypeFace(this, isCorrectText);
		scoreValue = (TextView) findViewById(R.id.scoreValue);
		scoreUnit = (TextView) findViewById(R.id.scoreUnit);
		questionText = (TextView) findViewById(R.id.question);
		tapForAnswer = (ImageView) findViewById(R.id.tapForAnswer);
		thumbnail = (ImageView) findViewById(R.id.thumbnail);
		optionListView = (ListView) findViewById(R.id.optionListView);
		submitBtn = (ImageView) findViewById(R.id.submitBtn);
		// Both action buttons and the result text start hidden until an option is chosen or an
		// answer is recorded.
		submitBtn.setVisibility(View.GONE);
		continueBtn = (ImageView) findViewById(R.id.continueBtn);
		correctAnimIV = (ImageView) findViewById(R.id.quiz_correct_animation);
		incorrectAnimIv = (ImageView) findViewById(R.id.quiz_incorrect_animation);
		continueBtn.setVisibility(View.GONE);
		isCorrectText.setVisibility(View.GONE);
		submitBtn.setOnClickListener(this);
		continueBtn.setOnClickListener(this);
		tapForAnswer.setOnClickListener(this);
		thumbnail.setOnClickListener(this);
		
		initHeader();
		knowledgeQuiz = new KnowledgeQuizDataModel();
		// Created here rather than in onResume because onCreate's eligibility check needs it
		// before the quiz is loaded.
		quizController = new QuizController(this);
	}
	
	private void initHeader()
	{
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerView.showAvatar();
		headerView.showDojo();
		headerView.showLanding();
		headerView.showNotification();
		headerView.setNotificationCount(SharedPrefsUtils.getUnreadNotificationCount(this));
	}
	
	/**
	 * Picks which button to show from the question's position. With 5 questions, index 4 equals 5
	 * - 1, so Submit appears. Any earlier index shows Continue.
	 */
	@Override
	public void onOptionSelected(boolean isCorrect, int selectedOptionIndex)
	{
		this.isCorrect = isCorrect;
		this.selectedOptionIndex = selectedOptionIndex;
		// selectedOptionIndex indexes optionList, the list updateUI loaded for the current
		// question.
		Logs.printLog(TAG, "selected option ID ===      " + optionList.get(selectedOptionIndex).getOptionId());
		// checking if current question is last question and logic for displaying submit button
		if (currentQuestionIndex == QUESTION_LIST_SIZE - 1)
		{
			continueBtn.setVisibility(View.GONE);
			submitBtn.setVisibility(View.VISIBLE);
		}
		else
		{
			continueBtn.setVisibility(View.VISIBLE);
			submitBtn.setVisibility(View.GONE);
		}
		// Redraws the option rows after the selection is stored.
		quizOptionAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Hands the quiz id, level id and unlock percentage back to the dashboard. SINGLE_TOP lets an
	 * existing dashboard on top of the stack be reused, and finish removes this screen from the
	 * back stack.
	 */
	private void callQuizDashboard()
	{
		Intent intent = new Intent(QuizActivity.this, QuizDashboardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtra("kqsId", kqsId);
		intent.putExtra("levelId", levelId);
		intent.putExtra("rpsUnlockPercentage", rpsUnlockPercentage);
		Logs.printLog(TAG, "kqsId  2 " + kqsId);
		Logs.printLog(TAG, "levelId 2  " + levelId);
		Logs.printLog(TAG, "rpsUnlockPercentage 2   " + rpsUnlockPercentage);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tapForAnswer:
			{
				// Opens the PDF viewer on the current question's knowledge nugget URL.
				Intent intent = new Intent(QuizActivity.this, PdfViewerActivity.class);
				Logs.printLog(TAG, "KNOWLEDGE_NUGGET_URL  ==   " + currentQuestion.getKnowledgeNuggetUrl());
				intent.putExtra("knowledgeNuggetUrl", currentQuestion.getKnowledgeNuggetUrl());
				startActivity(intent);
			}
				break;
			case R.id.thumbnail:
			{
				showLargerImage(bitmap);
			}
				break;
			case R.id.submitBtn:
			{
				// Hiding the button and disabling the list keeps the answer from being changed or
				// recorded twice. Recording uses isSubmitted true, and the dashboard opens one
				// second later so the result text and animation stay visible.
				submitBtn.setVisibility(View.GONE);
				optionListView.setEnabled(false); // disabling optionlistview when answer is submitted
				updateScore(true);
				new Handler().postDelayed(new Runnable()
				{
					
					@Override
					public void run()
					{
						callQuizDashboard();
					}
				}, 1000);
			}
				break;
			case R.id.continueBtn:
			{
				// Records the answer with isSubmitted false, advances the index by one, and draws
				// the next question after SalesDefines.WAIT_TIME_BEFORE_NEXT_QUESTION.
				continueBtn.setVisibility(View.GONE);
				optionListView.setEnabled(false);
				
				updateScore(false);
				if (currentQuestionIndex < questionList.size())
				{
					currentQuestionIndex++;
				}
				new Handler().postDelayed(new Runnable()
				{
					
					@Override
					public void run()
					{
						// onDestroy sets the view fields to null, so this check skips redrawing
						// when the screen was destroyed during the delay.
						if (isCorrectText != null)
						{
							updateUI(currentQuestionIndex);
						}
					}
				}, SalesDefines.WAIT_TIME_BEFORE_NEXT_QUESTION);
			}
			break;
		}
	}
	
	/**
	 * Shows questionList[index]. The question number is index + 1, so index 0 shows "1". The score
	 * is re-read from the stored quiz. The answer link pulses only when the controller reports an
	 * answer URL. Re-enabling the list undoes the disable done by Continue.
	 */
	private void updateUI(int index)
	{
		isCorrectText.setVisibility(View.GONE);
		optionListView.setEnabled(true);
		if (index != -1)
		{
			currentQuestion = new KqQuestionDataModel();
			currentQuestion = questionList.get(index);
		}
		else
		{
			Logs.printError(TAG, "invalid currentQuestionIndex =   " + index);
		}
		currentQuestionNumber.setText(String.valueOf(index + 1));
		// Taking the score from the stored quiz keeps the display in line with the persisted total
		// rather than a local counter.
		currentScoreValue = quizController.getKnowledgeQuiz(kqsId).getScore();
		scoreValue.setText(String.valueOf(currentScoreValue));
		questionText.setText(currentQuestion.getQuestionText());
		if (quizController.isAnswerUrlAvalilable(questionList.get(index)))
		{
			tapForAnswer.setVisibility(View.VISIBLE);
			tapForAnswer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.logo_pumping));
		}
		else
		{
			tapForAnswer.setVisibility(View.INVISIBLE);
		}
		showImageIfAny(index);
		// Updating quiz question table for current question as playing
		quizController.updateKqQuestionState(kqsId, currentQuestion.getQuestionId(), StateEnums.getValue(StateEnums.PLAYING));
		// Updating KG quiz table as playing
		if (index == 0)
		{
			// On a play-again run the quiz state is left unchanged here; otherwise the first
			// question marks the whole quiz as playing.
			if (isPlayAgain)
			{
			
			}
			else
			{
				quizController.updateKnowledgeQuizState(kqsId, StateEnums.getValue(StateEnums.PLAYING));
			}
		}
		optionList = new ArrayList<KqOptionDataModel>();
		optionList = quizController.getKqOptionList(currentQuestion.getQuestionId());
		// The adapter is replaced only when options exist. A null or empty list leaves the
		// previous rows in place.
		if (optionList != null && optionList.size() > 0)
		{
			quizOptionAdapter = new QuizOptionAdapter(this, this, optionList);
			optionListView.setAdapter(quizOptionAdapter);
		}
	}
	
	/**
	 * Uses INVISIBLE rather than GONE so the thumbnail keeps its space in the layout. The decoded
	 * bitmap is kept in a field for the enlarged view on tap.
	 */
	private void showImageIfAny(int index)
	{
		if (quizController.isImageUrlAvailable(questionList.get(index)))
		{
			bitmap = Util.getImage(this, questionList.get(index).getLocalImagePath());
			// If decoding fails, the thumbnail is hidden.
			if (bitmap != null)
			{
				thumbnail.setVisibility(View.VISIBLE);
				thumbnail.setImageBitmap(bitmap);
			}
			else
			{
				thumbnail.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			thumbnail.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Marks the question as already played and stores the chosen option id. Points equal the
	 * question's qPoints when correct, else 0. Because pointsScored is a float, a stored 30 plus
	 * 10 points displays as "40.0". The controller persists the score and is told whether this was
	 * the final submit.
	 */
	private void updateScore(boolean isSubmitted)
	{
		quizController.updateKqQuestionState(kqsId, currentQuestion.getQuestionId(), StateEnums.getValue(StateEnums.ALREADY_PLAYED));
		// Looks up selectedOptionIndex in the question's own option list, so it relies on that
		// list having the same order as optionList shown by the adapter.
		int optionId = currentQuestion.getKqOptionList().get(selectedOptionIndex).getOptionId();
		quizController.updateQuestionAnsweredOptionId(kqsId, currentQuestion.getQuestionId(), optionId);
		isCorrectText.setVisibility(View.VISIBLE);
		float pointsScored = 0;
		if (isCorrect)
		{
			isCorrectText.setText(getResources().getString(R.string.correct));
			pointsScored = currentQuestion.getqPoints();
		}
		else
		{
			isCorrectText.setText(getResources().getString(R.string.incorrect));
		}
		// The correct or incorrect animation plays only when animations are enabled in shared
		// preferences.
		if (SharedPrefsUtils.getAnimationStatus(this))
		{
			updateAnimation();
		}
		scoreValue.setText(String.valueOf(currentScoreValue + pointsScored));
		quizController.updateScore(quizController.getKnowledgeQuiz(kqsId), pointsScored, kqsId, levelId, isSubmitted);
		
		// checking if game has been played or not
		if (currentQuestionIndex == QUESTION_LIST_SIZE - 1)
		{
			quizController.updateKnowledgeQuizState(kqsId, StateEnums.getValue(StateEnums.ALREADY_PLAYED));
			SharedPrefsUtils.setSyncStatus(this, false);
			SalesSync.getInstance().requestSyncGame();
		}
	}
	
	/**
	 * Frees the previous animation's resources before loading the new one. It then shows only the
	 * view matching isCorrect and starts its frame animation.
	 */
	private void updateAnimation()
	{
		if (animationDrawable == null)
		{
		}
		else
		{
			Util.clearAnimationResources(animationDrawable);
		}
		if (isCorrect)
		{
			correctAnimIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.quiz_correct_animation));
			animationDrawable = (AnimationDrawable) correctAnimIV.getBackground();
			correctAnimIV.setVisibility(View.VISIBLE);
			incorrectAnimIv.setVisibility(View.GONE);
		}
		else
		{
			incorrectAnimIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.quiz_incorrect_animation));
			animationDrawable = (AnimationDrawable) incorrectAnimIv.getBackground();
			correctAnimIV.setVisibility(View.GONE);
			incorrectAnimIv.setVisibility(View.VISIBLE);
		}
		animationDrawable.start();
	}
	
	/**
	 * Reloads the quiz every time the screen resumes. A play-again run starts at index 0 and
	 * resets the level score through the controller. Otherwise the controller picks the question
	 * to resume at, and a result of -1 falls back to the first question.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		knowledgeQuiz = quizController.getKnowledgeQuiz(kqsId);
		questionList = knowledgeQuiz.getKqQuestionList();
		// Must be set before updateUI or onOptionSelected compare the index against the last
		// position.
		QUESTION_LIST_SIZE = questionList.size();
		if(isPlayAgain)
		{
			currentQuestionIndex = 0;
			quizController.updateScoreOnPlayAgain(levelId, kqsId);
			isPlayAgain = false;
		} else {
			currentQuestionIndex = quizController.getCurrentQuestion(questionList);
		}
		totalQuestion.setText(String.valueOf(QUESTION_LIST_SIZE));
		Logs.printError(TAG, "   currentQuestionIndex   1    " + currentQuestionIndex);
		if (currentQuestionIndex != -1)
		{
			updateUI(currentQuestionIndex);
		}
		else
		{
			currentQuestionIndex = 0; // initial question
			updateUI(currentQuestionIndex);
		}
	}
	
	/**
	 * Logs the API error code after the base class has handled it.
	 */
	@Override
	public void onServerApiError(String apierrorCode)
	{
		super.onServerApiError(apierrorCode);
		Logs.printError(TAG, apierrorCode);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
		// Each view field is set to null here. The delayed Continue runnable tests isCorrectText
		// to detect this.
		super.onDestroy();
		if (topContainer == null)
		{
		}
		else
		{
			topContainer = null;
		}
		if (levelValue == null)
		{
		}
		else
		{
			levelValue = null;
		}
		if (currentQuestionNumber == null)
		{
		}
		else
		{
			currentQuestionNumber = null;
		}
		if (totalQuestion == null)
		{
		}
		else
		{
			totalQuestion = null;
		}
		if (isCorrectText == null)
		{
		}
		else
		{
			isCorrectText = null;
		}
		if (scoreValue == null)
		{
		}
		else
		{
			scoreValue = null;
		}
		if (scoreUnit == null)
		{
		}
		else
		{
			scoreUnit = null;
		}
		if (questionText == null)
		{
		}
		else
		{
			questionText = null;
		}
		if (tapForAnswer == null)
		{
		}
		else
		{
			tapForAnswer = null;
		}
		if (optionListView == null)
		{
		}
		else
		{
			optionListView = null;
		}
		if (continueBtn == null)
		{
		}
		else
		{
			continueBtn = null;
		}
		if (correctAnimIV == null)
		{
		}
		else
		{
			correctAnimIV = null;
		}
		if (incorrectAnimIv == null)
		{
		}
		else
		{
			incorrectAnimIv = null;
		}
	}
	
	@Override
	public void onNotificationUpdate(int count)
	{
		Logs.printLog(TAG, "onNotificationUpdate");
		headerView.setNotificationCount(count);
	}
	
	/**
	 * Shows the current question image in a dialog fragment. The bitmap goes both to newInstance
	 * and into the arguments under "BITMAP".
	 */
	private void showLargerImage(Bitmap bitmap)
	{
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		DialogFragment dialogFragment = LargeImageFragment.newInstance(bitmap);
		Bundle bundle = new Bundle();
		bundle.putParcelable("BITMAP", bitmap);
		dialogFragment.setArguments(bundle);
		dialogFragment.show(ft, "LARGE_IMAGE_FRAGMENT");
	}
	
	/**
	 * Shows a progress dialog, then posts either the continue or the submit flow to the UI thread
	 * according to the request type given at construction. Each flow records the score and sleeps
	 * 500 ms on the UI thread before moving on.
	 */
	public class ScoreAsync extends AsyncTask
	{
		private Context context;
		private int requestType;
		
		public ScoreAsync(Context context, int rType)
		{
			this.context = context;
			this.requestType = rType;
		}
		
		@Override
		protected Object doInBackground(Object... params)
		{
			// Compares against the activity's continueRequestType (0). Any value other than 0 or 1
			// only logs an error.
			if (requestType == continueRequestType)
			{
				runOnUiThread(new Runnable()
				{
					
					@Override
					public void run()
					{
						updateScore(false);
						try
						{
							// Any exception still leads to updateUI, so the next question is drawn
							// even if the pause fails.
							if (currentQuestionIndex < questionList.size())
							{
								currentQuestionIndex++;
							}
							Thread.sleep(500);
							updateUI(currentQuestionIndex);
						}
						catch (InterruptedException e)
						{
							Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
							updateUI(currentQuestionIndex);
						}
						catch (Exception e)
						{
							Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
							updateUI(currentQuestionIndex);
						}
					}
				});
			}
			else if (requestType == submitRequestType)
			{
				runOnUiThread(new Runnable()
				{
					
					@Override
					public void run()
					{
						updateScore(true);
						try
						{
							Thread.sleep(500);
							// Any exception in this path still returns to the dashboard.
							callQuizDashboard();
						}
						catch (InterruptedException e)
						{
							Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
							callQuizDashboard();
						}
						catch (Exception e)
						{
							Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
							callQuizDashboard();
						}
					}
				});
			}
			else
			{
				Logs.printError(TAG, "check request type");
			}
			return null;
		}
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			CommonDialog.showProgressDialog(context, context.getResources().getString(R.string.loading));
		}
		
		@Override
		protected void onPostExecute(Object obj)
		{
			super.onPostExecute(obj);
			// Runs after doInBackground returns, which can be before the posted UI work has
			// finished.
			CommonDialog.dismissProgressDialog();
		}
	}
}
