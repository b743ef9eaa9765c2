/*
 * Shows the result screen after a knowledge quiz set: the score, pass or fail text against the
 * unlock percentage, the list of answered questions, and the peer accuracy with ranking. onCreate
 * reads the set, level and threshold from the launching intent and the avatar id from shared
 * preferences. initView then binds the views, scores the quiz record fetched from the controller,
 * fills the question list and requests peer accuracy on a separate thread. The server reply comes
 * back through onResponseReceived. Each of the three buttons starts one QuizDashboardAsync whose
 * request type picks the next step: the topic screen, a replay of the same set, or just closing.
 */
package com.beltevex.knowledgequiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.application.widgets.TopBannerDialog;
import com.beltevex.arena.activity.ArenaActivity;
import com.beltevex.knowledgequiz.adapter.QuizAttemptAdapter;
import com.beltevex.knowledgequiz.controller.QuizDashboardController;
import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;
import com.beltevex.knowledgequiz.model.KqQuestionDataModel;
import com.beltevex.knowledgequiz.model.PeerAccuracyModel;
import com.beltevex.province.controller.ProvinceController;
import com.beltevex.topics.activity.TopicActivity;

import java.util.List;

public class QuizDashboardActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = QuizDashboardActivity.class.getSimpleName();

	private TextView tvDashboardHeader, tvDashboardQuizText, tvDashboardPercentage,
			tvPeerAccuracy, tvYouScored, tvNewPosition;

	private ProgressBar pbYouScored, pbPeerAccuracy, pbDashboardPercentage;
	private ImageView ivAvatarPic;

	private Button btnContinue, btnPlayAgn, btnKnowledgeTemple;
	private ListView lvQuesAns;
	/**
	 * Questions of the current set, fetched by kqsId and shown through QuizAttemptAdapter.
	 */
	private List<KqQuestionDataModel> kqQuestionDataModelList;
	private QuizDashboardController quizDashboardController;
	private KnowledgeQuizDataModel knowledgeQuizDataModel;

	private ProvinceController provinceController;
	/**
	 * Defaults hold when the launching intent has no extras: set 1, score 0, and -1 for level and
	 * avatar, which makes getPeerAccuracy skip the request.
	 */
	private int kqsId = 1, kqsScore = 0, levelId = -1, avatarId = -1;
	/**
	 * continueRequestType 0, kqRequestType 1 and playAgainRequestType 2 tell QuizDashboardAsync
	 * what to do next; kqsMaxScore comes from the quiz record and is the divisor for the
	 * percentage.
	 */
	private int gameId, requestType = -1, continueRequestType = 0, kqRequestType = 1,
			playAgainRequestType = 2,kqsMaxScore;
	private Intent intent;
	/**
	 * Set by the first handled click and never reset afterwards, so every later click returns
	 * early in onClick.
	 */
	private QuizDashboardAsync quizDashboardAsync;
	/**
	 * Percentage the score must reach to take the pass text; it stays 0 when no extras are passed.
	 */
	private float rpsUnlockPercentage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_dashboard);
		quizDashboardController = new QuizDashboardController(this, this, this);

		gameId = SharedPrefsUtils.getSharedPrefInt(this, "GAME_ID");
		provinceController = new ProvinceController(this);

		// A bundle missing a key yields 0 for ints and floats, so with extras present but no
		// levelId the level is 0 rather than -1.
		if (getIntent().getExtras() != null) {

			intent = getIntent();
			kqsId = intent.getExtras().getInt("kqsId");
			levelId = intent.getExtras().getInt("levelId");
			rpsUnlockPercentage = intent.getExtras().getFloat("rpsUnlockPercentage");
			// The avatar id is read only inside this branch, so without extras it stays -1 and no
			// peer request is sent.
			avatarId = SharedPrefsUtils.getAvatarId(QuizDashboardActivity.this);

			Logs.printLog(TAG, "kqsId  3 " + kqsId);
			Logs.printLog(TAG, "levelId 3  " + levelId);
			Logs.printLog(TAG, "rpsUnlockPercentage 3  " + rpsUnlockPercentage);
			Logs.printLog(TAG, "avatarId  3 " + avatarId);
		}

		initView();
	}

	private void initView() {

		tvDashboardHeader = findViewById(R.id.tvDashboardHeader);
		tvDashboardQuizText = findViewById(R.id.tvDashboardQuizText);
		ivAvatarPic = findViewById(R.id.ivAvatarPic);
		tvDashboardPercentage = findViewById(R.id.tvDashboardPercentage);
		tvPeerAccuracy = findViewById(R.id.tvPeerAccuracy);
		tvYouScored = findViewById(R.id.tvYouScored);
		tvNewPosition = findViewById(R.id.tvNewPosition);

		pbYouScored = findViewById(R.id.pbYouScored);
		pbPeerAccuracy = findViewById(R.id.pbPeerAccuracy);
		pbDashboardPercentage = findViewById(R.id.pbDashboardPercentage);

		btnContinue = findViewById(R.id.btnContinue);
		btnPlayAgn = findViewById(R.id.btnPlayAgn);
		btnKnowledgeTemple = findViewById(R.id.btnKnowledgeTemple);

		lvQuesAns = findViewById(R.id.lvQuesAns);

		btnContinue.setOnClickListener(this);
		btnPlayAgn.setOnClickListener(this);
		btnKnowledgeTemple.setOnClickListener(this);

		quizDashboardController.getNewQuizKqsId(levelId);

		// The score is filled before the list. finish() only schedules closing, so when the record
		// is missing or its max score is 0 the question list and peer request below still run.
		populateDashboardScore();
		getQuestionPlayedList();

		// The peer request runs off the main thread; getPeerAccuracy checks the network first, and
		// its result arrives through onResponseReceived.
		new Thread(new Runnable() {
			@Override
			public void run() {
				getPeerAccuracy();
			}
		}).start();


	}

	// Asks the server for the peer accuracy and position once online with a level and an avatar.
	private void getPeerAccuracy() {
		if (Util.isNetworkAvailable(QuizDashboardActivity.this)) {
			if (levelId > -1) {
				if (avatarId > -1) {
					quizDashboardController.getPeerAccuracy(levelId, avatarId);
				}
			}
		}
	}

	@Override
	public void onResponseReceived(BaseDataModel baseDataModel) {
		super.onResponseReceived(baseDataModel);
		CommonDialog.dismissProgressDialog();
		Logs.printError(TAG, "onResponseReceived");

		if (baseDataModel != null) {
			if (baseDataModel instanceof PeerAccuracyModel) {
				Logs.printError(TAG, "PeerAccuracyModel onResponseReceived");
				populatePeerAccuracy((PeerAccuracyModel) baseDataModel);
			}
		}
	}


	/**
	 * The accuracy text is shown as is and also parsed with Integer.valueOf for the bar, so "72"
	 * fills the bar to 72 while "72.5" throws NumberFormatException. The catch then logs it, after
	 * the text was set but before the ranking is written.
	 */
	private void populatePeerAccuracy(PeerAccuracyModel peerAccuracyModel) {
		if (peerAccuracyModel != null) {
			try {
				tvPeerAccuracy.setText(peerAccuracyModel.getPeerAccuracy());
				pbPeerAccuracy.setProgress(Integer.valueOf(peerAccuracyModel.getPeerAccuracy()));
				tvNewPosition.setText(String.valueOf(peerAccuracyModel.getRanking()));
			} catch (Exception ex) {
                Logs.printError(TAG, "populatePeerAccuracy  exception " + ex.getCause()+"  cause                  "+ex.getMessage());
			}
		}
	}

	private void getQuestionPlayedList() {
		kqQuestionDataModelList = quizDashboardController.getKqQuestionList(kqsId);
		QuizAttemptAdapter quizScrollableAdapter = new QuizAttemptAdapter(this, kqQuestionDataModelList);
		lvQuesAns.setAdapter(quizScrollableAdapter);
	}

	/**
	 * Loads the quiz record for kqsId and fills the header, message, percentage, score and both
	 * score bars, then runs the badge and achievement checks. A missing record or a max score of 0
	 * shows a toast and closes the screen.
	 */
	private void populateDashboardScore() {
		try {
			knowledgeQuizDataModel = quizDashboardController.getKnowledgeQuiz(kqsId);

			if (knowledgeQuizDataModel != null) {
				kqsScore = knowledgeQuizDataModel.getScore();
				kqsMaxScore = knowledgeQuizDataModel.getMaxScore();

				if (kqsMaxScore!=0) {

					// Integer division truncates: a score of 7 out of 9 gives 700 / 9 = 77, which
					// is the shown percentage and the progress of both bars.
					int percentageScore = ((kqsScore * 100)/kqsMaxScore);

					// The exact percentage is compared as a float. With a 77.5 threshold, 7 of 9
					// (77.8) takes the pass branch. With no extras the threshold is 0, so any
					// non-negative score takes the pass branch.
					if ((kqsScore * 100f) / kqsMaxScore < rpsUnlockPercentage) {
						tvDashboardHeader.setText(Util.getKqsDashboardWinStatus(false));

						String txtQuestAttempData = Util.getKqsDashboardText(false);

						// The #s# placeholder in the fail text is replaced by the threshold with a
						// percent sign, so 77.5 becomes "77.5%".
						String gameText = txtQuestAttempData.replace("#s#", String.valueOf(rpsUnlockPercentage) + "%");
						tvDashboardQuizText.setText(gameText);
					} else {

						tvDashboardHeader.setText(Util.getKqsDashboardWinStatus(true));
						tvDashboardQuizText.setText(Util.getKqsDashboardText(true));
					}
					tvDashboardPercentage.setText(String.valueOf(percentageScore) + getResources().getString(R.string.percentage_sign));
					tvYouScored.setText(String.valueOf(kqsScore));
					pbYouScored.setProgress(percentageScore);
					pbDashboardPercentage.setProgress(percentageScore);

					Logs.printLog(TAG,"  == checkforBadgeBanner == ");
					// The badge banner check runs before the two achievement checks, on every
					// successful scoring.
					quizDashboardController.checkForBadgeBanner(this);
					// The perfectionist check receives the truncated percentage; a true result
					// shows a banner for 15000 ms, that is 15 seconds.
					boolean flag = quizDashboardController.checkForPerfectionistAchievement(percentageScore);

					if(flag)
					{
						TopBannerDialog topBannerDialog=
								TopBannerDialog.createBannerDialog(getResources().getString(R.string.str_achievement_unlocked),
										"Perfectionist",
										"Answering one full test right and getting 5 tests in a row",
										getResources().getString(R.string.str_achievement_you_got)+" 200 XP",
										R.drawable.achievement_perfectionist,
										TopBannerDialog.BannerType.BANNER_ACHIEVEMENT);
						topBannerDialog.showBanner(this,15000L);

					}
				 // The same flag is reused for the champion check, which takes no arguments and
				 // shows its own 15-second banner.
				 flag = quizDashboardController.checkForChampionAchievementsEligibility();

					if(flag)
					{
						TopBannerDialog topBannerDialog=
								TopBannerDialog.createBannerDialog(getResources().getString(R.string.str_achievement_unlocked),
										"Champion",
										"Achieve 75% accuracy in each skill set",
										getResources().getString(R.string.str_achievement_you_got)+" 250 XP",
										R.drawable.achievement_champion,
										TopBannerDialog.BannerType.BANNER_ACHIEVEMENT);
						topBannerDialog.showBanner(this,15000L);

					}

				} else {
					Util.showToast(this, R.string.max_score_0);
					finish();
				}
			} else {
				Util.showToast(this, R.string.kqs_not_available);
				finish();
			}
		} catch (Exception e) {
			// Any failure while scoring is turned into an ErrorException built with this activity,
			// thrown and caught at once, so only its stack trace is printed.
			try {
				throw new ErrorException(this);
			} catch (ErrorException errorException) {
				errorException.printStackTrace();
			}
		}
	}



	@SuppressWarnings("static-access")
	@Override
	public void onClick(View v) {
		// A click starts a new task only when no task has been started yet.
		if (quizDashboardAsync != null) {
			return;
		}
		// Each button maps to one request type; the task then decides what happens next.
		switch (v.getId()) {
			case R.id.btnContinue:
				quizDashboardAsync = new QuizDashboardAsync(QuizDashboardActivity.this, continueRequestType);
				quizDashboardAsync.execute();
				break;

			case R.id.btnPlayAgn:
				quizDashboardAsync = new QuizDashboardAsync(QuizDashboardActivity.this, playAgainRequestType);
				quizDashboardAsync.execute();
				break;

			case R.id.btnKnowledgeTemple:
				quizDashboardAsync = new QuizDashboardAsync(QuizDashboardActivity.this, kqRequestType);
				quizDashboardAsync.execute();
				break;


			default: {
				break;
			}
		}
	}

	/**
	 * Runs inside the task's doInBackground. With a set id it reopens QuizActivity on the same
	 * set, level and threshold, marked as a replay; with kqsId -1 it shows a toast and opens
	 * ArenaActivity. Either way this screen finishes.
	 */
	private void callQuizActivityNewQuiz() {

		if (kqsId != -1) {
			Intent intent = new Intent(QuizDashboardActivity.this, QuizActivity.class);
			intent.putExtra("kqsId", kqsId);
			intent.putExtra("levelId", levelId);
			intent.putExtra("rpsUnlockPercentage", rpsUnlockPercentage);
			intent.putExtra("IS_PLAY_AGAIN", true);
			startActivity(intent);
			finish();
		} else {
			// The toast is posted to the UI thread because this method runs on the task's
			// background thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Util.showToast(QuizDashboardActivity.this, R.string.attempt_over);
				}
			});
			Intent intent = new Intent(QuizDashboardActivity.this, ArenaActivity.class);
			startActivity(intent);
			// Passing 0 for both animations opens the arena with no transition.
			overridePendingTransition(0, 0);
			finish();
		}
	}

	/**
	 * Holds one request type; all the work is in doInBackground, which starts the next screen or
	 * finishes this one.
	 */
	public class QuizDashboardAsync extends AsyncTask {
		private Context context;
		int requestType = -1;

		public QuizDashboardAsync(Context context, int requestType) {
			this.context = context;
			this.requestType = requestType;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// Type 1 opens the topic screen and finishes this one.
			if (requestType == kqRequestType) {
				Intent intent = new Intent(QuizDashboardActivity.this, TopicActivity.class);
				startActivity(intent);
				finish();
			}


			if (requestType == playAgainRequestType) {
				callQuizActivityNewQuiz();
			}

			// Type 0 only finishes this screen; types 1 and 2 reach the else branch and log "check
			// request type".
			if (requestType == continueRequestType) {
				finish();
			} else {
				Logs.printError(TAG, "check request type");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object o) {
			super.onPostExecute(o);
		}
	}

	// Back navigation is disabled on this screen.
	@Override
	public void onBackPressed() {
	}


	@Override
	public void onServerApiError(String apiName) {
		super.onServerApiError(apiName);
		Logs.printError(TAG, "    onServerApiError         " + apiName);
	}


	@Override
	public void onErrorReceived(String errorMessage, VolleyError volleyError) {
		super.onErrorReceived(errorMessage, volleyError);
		Logs.printError(TAG, " onErrorReceived    " + errorMessage);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tvDashboardHeader == null) {
		} else {
			tvDashboardHeader = null;
		}
		if (tvDashboardQuizText == null) {
		} else {
			tvDashboardQuizText = null;
		}
		if (ivAvatarPic == null) {
		} else {
			ivAvatarPic = null;
		}
		if (tvDashboardPercentage == null) {
		} else {
			tvDashboardPercentage = null;
		}
		if (tvPeerAccuracy == null) {
		} else {
			tvPeerAccuracy = null;
		}
		if (tvYouScored == null) {
		} else {
			tvYouScored = null;
		}

		if (tvNewPosition == null) {
		} else {
			tvNewPosition = null;
		}

		if (pbYouScored == null) {
		} else {
			pbYouScored = null;
		}
		if (pbPeerAccuracy == null) {
		} else {
			pbPeerAccuracy = null;
		}

		if (pbDashboardPercentage == null) {
		} else {
			pbDashboardPercentage = null;
		}
		if (btnContinue == null) {
		} else {
			btnContinue = null;
		}
		if (btnPlayAgn == null) {
		} else {
			btnPlayAgn = null;
		}

		if (btnKnowledgeTemple == null) {
		} else {
			btnKnowledgeTemple = null;
		}
		if (lvQuesAns == null) {
		} else {
			lvQuesAns = null;
		}
	}
}
