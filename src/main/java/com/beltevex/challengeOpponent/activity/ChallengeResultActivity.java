/*
 * Fills a challenge screen's header (the two player names, optional badges, a challenge-type icon
 * and the skill set name) and puts one fragment into a shared container, driven by which
 * serialized models arrive in the launching intent's extras. onCreate reads the extras once, then
 * handles each non-null model in turn: it fills the header from that model and, only on a fresh
 * start, adds either the take-now-or-later fragment keyed by challenge id or the
 * progress-and-results fragment. Because each non-null model is handled independently, more than
 * one fragment can be added to the same container. Header slots are ordered by comparing the
 * stored username with the challenger's name, ignoring case.
 */
package com.beltevex.challengeOpponent.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.badgesachievements.rule.BadgeAchievementRule;
import com.beltevex.challengeOpponent.controller.ChallengeProgressAndResultsActivityController;
import com.beltevex.challengeOpponent.controller.ChallengeTakeNowOrLaterController;
import com.beltevex.challengeOpponent.fragment.ChallengeProgressAndResultsFragment;
import com.beltevex.challengeOpponent.fragment.ChallengeTakeNowOrLaterFragment;
import com.beltevex.challengeOpponent.model.CreatedChallengeResponseDataModel;
import com.beltevex.notification.model.ParentChallengeInfoModel;
import com.beltevex.notification.model.ParentChallengeResultModel;

public class ChallengeResultActivity extends BaseActivity {

	private TextView challengerName,challengedOpponentName,challengeProgressScreenSkillSetName;
	ChallengeProgressAndResultsActivityController challengeProgressAndResultsActivityController;
	private ImageView challengeProgressActivityHeaderIcon;
	/**
	 * Filled from the "challenge_type" extra and passed to setHeaderSection by the created and
	 * opponent-created paths; getString yields null when the key is absent, which setHeaderSection
	 * treats as turn-based.
	 */
	private String challengeType="";
	private ChallengeProgressAndResultsFragment challengeProgressAndResultsFragment;
	private ChallengeTakeNowOrLaterFragment takeNowOrLaterFragment;
	private Bundle bundle;
	private CreatedChallengeResponseDataModel createdChallengeResponseDataModel;
	private ParentChallengeResultModel challengeResultModel;
	private ParentChallengeInfoModel parentChallengeInfoModel;
	private ChallengeTakeNowOrLaterController progressController;
	/**
	 * Selects how a result model is shown: 0 means results, 1 means a challenge created by the
	 * opponent, and -1 closes the screen; it is overwritten by the extra in onCreate.
	 */
	private int challengeTypeFragmnet =-1;
	private ImageView badgeChallenger, badgeOpponent;
	private static final String TAG = ChallengeResultActivity.class
			.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_challenge_progress);
		
		// Created before any branch so cancelButton can always use it, even when the extras are
		// missing.
		challengeProgressAndResultsActivityController = new ChallengeProgressAndResultsActivityController();
		
		initView();

		// Without extras the activity stays open with an empty header and no fragment.
		bundle = getIntent().getExtras();

		if (bundle == null) {
			return;
		} else {
			challengeType = bundle.getString("challenge_type");
			createdChallengeResponseDataModel = (CreatedChallengeResponseDataModel) bundle
					.getSerializable("challenge_creator_model");
			challengeResultModel = (ParentChallengeResultModel) bundle
					.getSerializable("challengeResult");
			parentChallengeInfoModel = (ParentChallengeInfoModel) bundle
					.getSerializable("challengeInfo");
			// Bundle.getInt returns 0 when the key is missing, so a result model sent without this
			// extra takes the results branch rather than the -1 branch.
			challengeTypeFragmnet = bundle.getInt("CHALLENGE_FRAGMENT_TYPE");
			
			// Challenge Creation
			if (createdChallengeResponseDataModel == null) {
				// do nothing
			} else {

				// On recreation the FragmentManager restores fragments added earlier, so adding
				// again would stack a duplicate; the header is still refilled on every create
				// because it is rebuilt only from the models.
				if (savedInstanceState == null) {
					loadPlayNowOrTakeLaterFragment(createdChallengeResponseDataModel
							.getChallengeDataModel().getChallengeId());
				}
				setDataInViewsCorrespondingChallengeCreated();
			}

			if (parentChallengeInfoModel == null) {
				// do nothing
			} else {

				if (savedInstanceState == null) {
					loadPlayNowOrTakeLaterFragment(parentChallengeInfoModel
							.getChallengeInfoModel().getChallengeId());
				}
				setDataInViewsForUpdatedChallengeModel();
			}

			if (challengeResultModel == null) {
				// do nothing
			} else {
				// Example: extra 1 with a result model adds the take-now-or-later fragment for its
				// challenge id and fills names without badges; extra 0 adds the
				// progress-and-results fragment instead.
				if (challengeTypeFragmnet != -1) {
					if (challengeTypeFragmnet == 0) {
						setDataCoorrespondingToResultsDataModel(challengeResultModel);
						if (savedInstanceState == null) {
							loadChallengeProgressAndResultsFragment(challengeResultModel);
						}
					} else if (challengeTypeFragmnet == 1) {
						if (savedInstanceState == null) {
							loadPlayNowOrTakeLaterFragment(challengeResultModel
									.getChallengeResultModel().getChallengeId());
						}
						setDataInViewsCorrespondingToChallengeCreatedByOpponent(challengeResultModel);
					} else {
						// Any value other than -1, 0 or 1 leaves the header empty and adds no
						// fragment.
						return;
					}
				} else {
					// Closes the screen when the extra is explicitly -1.
					finish();
				}
			}
		}
	}

	/**
	 * set data in views corresponding to results
	 */
	private void setDataCoorrespondingToResultsDataModel(
			ParentChallengeResultModel challengeResultModel) {
		String currentUserName = SharedPrefsUtils
				.getUsername(ChallengeResultActivity.this);

		// Puts the current user in challengerName whenever the user is the challenger. Example:
		// user "ann", challenger "Ann", opponent "Bob" shows Ann then Bob; user "bob" with the
		// same model shows Bob in challengerName and Ann in challengedOpponentName.
		if (currentUserName
				.equalsIgnoreCase(challengeResultModel
						.getChallengeResultModel().getChallengerDataModel()
						.getName())) {
			challengerName.setText(challengeResultModel
					.getChallengeResultModel().getChallengerDataModel()
					.getName());
			challengedOpponentName.setText(challengeResultModel
					.getChallengeResultModel().getChallengedOpponentDataModel()
					.getName());
		} else {
			challengedOpponentName.setText(challengeResultModel
					.getChallengeResultModel().getChallengerDataModel()
					.getName());
			challengerName.setText(challengeResultModel
					.getChallengeResultModel().getChallengedOpponentDataModel()
					.getName());
		}

		// The icon comes from the result model's own challenge type, not from the challenge_type
		// extra.
		setHeaderSection(challengeResultModel.getChallengeResultModel()
				.getChallengeType());
		challengeProgressScreenSkillSetName.setText(challengeResultModel
				.getChallengeResultModel().getSkillSetDataModel().getName());
	}

	private void initView() {
		challengerName = (TextView) findViewById(R.id.challengerName);
		challengedOpponentName = (TextView) findViewById(R.id.challengedOpponentName);
		challengeProgressActivityHeaderIcon = (ImageView) findViewById(R.id.challengeProgressActivityHeaderIcon);
		challengeProgressScreenSkillSetName = (TextView) findViewById(R.id.challengeProgressScreenSkillSetName);
		badgeChallenger = (ImageView) findViewById(R.id.badgeChallenger);
		badgeOpponent = (ImageView) findViewById(R.id.badgeOpponent);

	}

	/**
	 * Unlike the other fillers, this also sets both badge views, and the opponent's name and badge
	 * come from getOpponentName and getBadges rather than getName and getBadge. When the names
	 * swap sides, the badges swap too, so each badge stays beside its player.
	 */
	private void setDataInViewsCorrespondingChallengeCreated() {
		String currentUserName = SharedPrefsUtils
				.getUsername(ChallengeResultActivity.this);

		// for challenger name
		if (currentUserName.equalsIgnoreCase(createdChallengeResponseDataModel
				.getChallengeDataModel().getChallengerDataModel().getName())) {

			challengerName
					.setText(createdChallengeResponseDataModel
							.getChallengeDataModel().getChallengerDataModel()
							.getName());

			challengedOpponentName.setText(createdChallengeResponseDataModel
					.getChallengeDataModel().getChallengedOpponentDataModel()
					.getOpponentName());

			// Badge rule used four times below: a null or empty badge string hides the view;
			// otherwise the badge rule maps it to a drawable id, and a result of -1 logs and hides
			// the view.
			if (createdChallengeResponseDataModel.getChallengeDataModel()
					.getChallengerDataModel().getBadge() == null) {
				badgeChallenger.setVisibility(View.GONE);

			} else if (createdChallengeResponseDataModel
					.getChallengeDataModel().getChallengerDataModel()
					.getBadge().length() != 0) {
				badgeChallenger.setVisibility(View.VISIBLE);
				int imageId = BadgeAchievementRule
						.getBadgeImageByBadgeString(createdChallengeResponseDataModel
								.getChallengeDataModel()
								.getChallengerDataModel().getBadge());
				if (imageId != -1) {
					badgeChallenger.setImageResource(imageId);
				} else {
					Logs.printLog(TAG, "imageId!=-1");
					badgeChallenger.setVisibility(View.GONE);
				}
			} else {
				badgeChallenger.setVisibility(View.GONE);
			}

			// Opponent Set badge

			if (createdChallengeResponseDataModel.getChallengeDataModel()
					.getChallengedOpponentDataModel().getBadges() == null) {
				badgeOpponent.setVisibility(View.GONE);
			} else if (createdChallengeResponseDataModel
					.getChallengeDataModel().getChallengedOpponentDataModel()
					.getBadges().length() != 0) {
				badgeOpponent.setVisibility(View.VISIBLE);
				int imageId = BadgeAchievementRule
						.getBadgeImageByBadgeString(createdChallengeResponseDataModel
								.getChallengeDataModel()
								.getChallengedOpponentDataModel().getBadges());
				if (imageId != -1) {
					badgeOpponent.setImageResource(imageId);
				} else {
					Logs.printLog(TAG, "imageId!=-1");
					badgeOpponent.setVisibility(View.GONE);
				}
			} else {
				badgeOpponent.setVisibility(View.GONE);
			}

		} else {
			// The current user is not the challenger, so the opponent's name and badge go to the
			// challenger-side views and the challenger's go to the opponent-side views.
			challengedOpponentName.setText(createdChallengeResponseDataModel
					.getChallengeDataModel().getChallengerDataModel().getName());

			challengerName.setText(createdChallengeResponseDataModel
					.getChallengeDataModel().getChallengedOpponentDataModel()
					.getOpponentName());

			
			if (createdChallengeResponseDataModel.getChallengeDataModel()
					.getChallengedOpponentDataModel().getBadges() == null) {
				badgeChallenger.setVisibility(View.GONE);

			} else if (createdChallengeResponseDataModel
					.getChallengeDataModel().getChallengedOpponentDataModel()
					.getBadges().length() != 0) {
				badgeChallenger.setVisibility(View.VISIBLE);
				int imageId = BadgeAchievementRule
						.getBadgeImageByBadgeString(createdChallengeResponseDataModel
								.getChallengeDataModel()
								.getChallengedOpponentDataModel().getBadges());
				if (imageId != -1) {
					badgeChallenger.setImageResource(imageId);
				} else {
					Logs.printLog(TAG, "imageId!=-1");
					badgeChallenger.setVisibility(View.GONE);
				}
			} else {
				badgeChallenger.setVisibility(View.GONE);
			}

			// Opponent Set badge

			if (createdChallengeResponseDataModel.getChallengeDataModel()
					.getChallengerDataModel().getBadge() == null) {
				badgeOpponent.setVisibility(View.GONE);
			} else if (createdChallengeResponseDataModel
					.getChallengeDataModel().getChallengerDataModel()
					.getBadge().length() != 0) {
				badgeOpponent.setVisibility(View.VISIBLE);
				int imageId = BadgeAchievementRule
						.getBadgeImageByBadgeString(createdChallengeResponseDataModel
								.getChallengeDataModel()
								.getChallengerDataModel().getBadge());
				if (imageId != -1) {
					badgeOpponent.setImageResource(imageId);
				} else {
					Logs.printLog(TAG, "imageId!=-1");
					badgeOpponent.setVisibility(View.GONE);
				}
			} else {
				badgeOpponent.setVisibility(View.GONE);
			}

		}

		// The icon here comes from the challenge_type extra rather than the model.
		setHeaderSection(challengeType);
		challengeProgressScreenSkillSetName
				.setText(createdChallengeResponseDataModel
						.getChallengeDataModel().getSkillSetDataModel()
						.getName());
	}

	/**
	 * Uses the same name swap as the results filler but leaves both badge views untouched, so they
	 * keep whatever visibility the layout gives them.
	 */
	private void setDataInViewsCorrespondingToChallengeCreatedByOpponent(
			ParentChallengeResultModel challengeResultModel) {
		String currentUserName = SharedPrefsUtils
				.getUsername(ChallengeResultActivity.this);

		if (currentUserName
				.equalsIgnoreCase(challengeResultModel
						.getChallengeResultModel().getChallengerDataModel()
						.getName())) {
			challengerName.setText(challengeResultModel
					.getChallengeResultModel().getChallengerDataModel()
					.getName());
			challengedOpponentName.setText(challengeResultModel
					.getChallengeResultModel().getChallengedOpponentDataModel()
					.getName());
		} else {
			challengerName.setText(challengeResultModel
					.getChallengeResultModel().getChallengedOpponentDataModel()
					.getName());
			challengedOpponentName.setText(challengeResultModel
					.getChallengeResultModel().getChallengerDataModel()
					.getName());
		}

		// Uses the challenge_type extra, so a missing extra gives the turn-based icon even though
		// the model is a result model.
		setHeaderSection(challengeType);

		challengeProgressScreenSkillSetName.setText(challengeResultModel
				.getChallengeResultModel().getSkillSetDataModel().getName());
	}

	/**
	 * Compares case-insensitively against the turn-based and time-based string resources. A null
	 * type falls back to the turn-based icon; a non-null type that matches neither leaves the icon
	 * as it was.
	 */
	private void setHeaderSection(String challengeType) {
		if (challengeType != null) {
			if (challengeType.equalsIgnoreCase(getResources().getString(
					R.string.str_challenge_turn_based_value))) {
				challengeProgressActivityHeaderIcon
						.setImageDrawable(getResources().getDrawable(
								R.drawable.turn_based_icon));
			} else if (challengeType.equalsIgnoreCase(getResources().getString(
					R.string.str_challenge_time_based_value))) {
				challengeProgressActivityHeaderIcon.setImageDrawable(getResources()
						.getDrawable(R.drawable.time_based_icon));
			}
		} else {
			challengeProgressActivityHeaderIcon
					.setImageDrawable(getResources().getDrawable(
							R.drawable.turn_based_icon));
		}
	}

	/**
	 * Fills names without comparing against the current user, so the challenger always appears in
	 * challengerName here and no badges are set.
	 */
	private void setDataInViewsForUpdatedChallengeModel() {
		challengerName.setText(parentChallengeInfoModel.getChallengeInfoModel()
				.getChallengerDataModel().getName());
		challengedOpponentName
				.setText(parentChallengeInfoModel.getChallengeInfoModel()
						.getChallengedOpponentDataModel().getOpponentName());
		setHeaderSection(parentChallengeInfoModel.getChallengeInfoModel()
				.getChallengeType());

		challengeProgressScreenSkillSetName.setText(parentChallengeInfoModel
				.getChallengeInfoModel().getSkillSetDataModel().getName());
	}

	/**
	 * Uses add, not replace, so anything already in fragmentContainerFrameLayout stays underneath;
	 * the transaction commits asynchronously.
	 */
	private void loadChallengeProgressAndResultsFragment(
			ParentChallengeResultModel challengeResultModel) {
		challengeProgressAndResultsFragment = ChallengeProgressAndResultsFragment
				.getInstance(challengeResultModel);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.fragmentContainerFrameLayout,
				challengeProgressAndResultsFragment);
		transaction.commit();
	}

	/**
	 * Stores the new fragment in takeNowOrLaterFragment, so a later call from another branch
	 * overwrites the reference while both fragments remain added.
	 */
	private void loadPlayNowOrTakeLaterFragment(int challengeId) {

		takeNowOrLaterFragment = ChallengeTakeNowOrLaterFragment
				.getInstance(challengeId);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.fragmentContainerFrameLayout,
				takeNowOrLaterFragment);
		transaction.commit();
	}

	/**
	 * Public and taking a View, matching the signature of a click handler set from a layout; only
	 * closeButton reacts, and closing is left to the controller.
	 */
	public void cancelButton(View v) {
		switch (v.getId()) {
		case R.id.closeButton:
			challengeProgressAndResultsActivityController
					.closeScreen(ChallengeResultActivity.this);
			break;

		default:
			break;
		}
	}
}
