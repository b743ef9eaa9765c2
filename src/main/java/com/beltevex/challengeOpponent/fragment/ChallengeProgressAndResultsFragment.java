/*
 * Shows the result of a two-player challenge from the current user's side and reacts to the
 * outcome. getInstance stores the result model in the fragment arguments, and onCreate reads it
 * back. Once the view exists, the fields are bound and filled, and the stored username decides
 * whether the challenger or the opponent is shown as self. Which waiting texts are visible depends
 * on which answer counts are present and on the winner id. A decided win or loss animates the
 * score views so the winning side ends with both scores summed, and a win also advances a locally
 * stored achievement counter that may show an unlock banner and request a sync.
 */
package com.beltevex.challengeOpponent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.customview.CustomFontStyledTextView;
import com.beltevex.application.sync.SalesSync;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.widgets.TopBannerDialog;
import com.beltevex.badgesachievements.controller.BadgesAchievementCommonController;
import com.beltevex.badgesachievements.model.AchievementsModel;
import com.beltevex.challengeOpponent.views.ChallengeResultsCustomCellView;
import com.beltevex.notification.model.ParentChallengeResultModel;

import java.util.ArrayList;

/**
 * Meant to be created through getInstance. Without arguments the model stays null, and
 * setDataInViews leaves every view as inflated.
 */
public class ChallengeProgressAndResultsFragment extends Fragment {

    private final static String TAG = ChallengeProgressAndResultsFragment.class.getSimpleName();

    /**
     * Argument key used by getInstance to write the serialized result model and by onCreate to
     * read it back.
     */
    private static final String bundleKey = "parentChallengeResultsModel";
    /**
     * Holds the root returned by onCreateView. initViews instead works on the view handed to
     * onViewCreated.
     */
    View view;
    TextView opponentPointsTextView, myPointsTextView,
            waitForChallengeTextView, challengeResultsMessengerText;
    CustomFontStyledTextView winLooseTextView;
    /**
     * Set only in onCreate from the arguments. It is null when the fragment has no arguments, and
     * then setDataInViews changes nothing.
     */
    ParentChallengeResultModel parentChallengeResultModel;
    LinearLayout leftSideParentLinearLayout, rightSideParentLinearLayout;
    /**
     * Built in code by initViews rather than inflated. The self pair goes into the left column and
     * the opponent pair into the right column.
     */
    ChallengeResultsCustomCellView selfCorrectCustomView, selfInCorrectCustomView,
            opponentCorrectCustomView, opponentInCorrectCustomView;
    /**
     * A new controller is created on each achievement check instead of being kept across calls.
     */
    private BadgesAchievementCommonController badgesAchievementCommonController;
    Bundle bundle;
    /**
     * The framework needs a public no-argument constructor to re-create the fragment. Data arrives
     * only through the arguments set by getInstance.
     */
    public ChallengeProgressAndResultsFragment() {

    }

    /**
     * The model goes into the arguments bundle rather than a field, so onCreate finds it again
     * when the framework re-creates the fragment with the same arguments. The model therefore has
     * to be Serializable.
     */
    public static ChallengeProgressAndResultsFragment getInstance(ParentChallengeResultModel parentChallengeResultModel) {
        ChallengeProgressAndResultsFragment challengeProgressAndResultsFragment = new ChallengeProgressAndResultsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(bundleKey, parentChallengeResultModel);
        challengeProgressAndResultsFragment.setArguments(bundle);
        return challengeProgressAndResultsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read on every creation, and a missing bundle leaves the model null.
        bundle = getArguments();
        if (bundle != null) {
            parentChallengeResultModel = (ParentChallengeResultModel) bundle.getSerializable(bundleKey);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.layout_fragment_progress_results, null, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until the view hierarchy exists so the ids below can be looked up.
        initViews(view);
    }

    private void initViews(View view) {
        myPointsTextView = (TextView) view.findViewById(R.id.myPointsTextView);
        opponentPointsTextView = (TextView) view.findViewById(R.id.opponentPointsTextView);
        leftSideParentLinearLayout = (LinearLayout) view.findViewById(R.id.leftSideParentLinearLayout);
        rightSideParentLinearLayout = (LinearLayout) view.findViewById(R.id.rightSideParentLinearLayout);
        waitForChallengeTextView = (TextView) view.findViewById(R.id.waitForChallengeTextView);
        winLooseTextView = (CustomFontStyledTextView) view.findViewById(R.id.winLooseTextView);
        challengeResultsMessengerText = (TextView) view.findViewById(R.id.challengeResultsMessengerText);

        //initialise four custom views
        selfCorrectCustomView = new ChallengeResultsCustomCellView(getActivity());
        selfInCorrectCustomView = new ChallengeResultsCustomCellView(getActivity());
        opponentCorrectCustomView = new ChallengeResultsCustomCellView(getActivity());
        opponentInCorrectCustomView = new ChallengeResultsCustomCellView(getActivity());
        // Filling runs only after every field above is bound, because setDataInViews writes to all
        // of them.
        setDataInViews();
    }

    /**
     * Places challenger and opponent in the self (left) and opponent (right) columns by comparing
     * the stored username, ignoring case, with each name. The challenger name is tried first. A
     * missing answer count shows as "?" and a missing score as "--XP", so a score of 40 shows
     * "40XP". If the username matches neither name, the cells are still added but receive no data,
     * and the points texts keep their layout text.
     */
    private void setDataInViews() {
        if (parentChallengeResultModel != null) {
            // The current user is the challenger, so challenger numbers go to the self cells and
            // myPointsTextView.
            if (SharedPrefsUtils.getUsername(getActivity()).equalsIgnoreCase(parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getName())) {
                selfCorrectCustomView.setDataInViews(getActivity().getResources().getString(R.string.str_correct), parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getCorrect_answers() != null ? "" +
                        parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getCorrect_answers() : "?");

                selfInCorrectCustomView.setDataInViews(getActivity().getResources().getString(R.string.str_incorrect), parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getWrong_answers() != null ? "" +
                        parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getWrong_answers() : "?");

                opponentCorrectCustomView.setDataInViews(getActivity().getResources().getString(R.string.str_correct), parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getCorrect_answers() != null ? "" +
                        parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getCorrect_answers() : "?");

                opponentInCorrectCustomView.setDataInViews(getActivity().getResources().getString(R.string.str_incorrect), parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getWrong_answers() != null ? "" +
                        parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getWrong_answers() : "?");

                myPointsTextView.setText(parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getScore() != null ? "" + parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getScore() + "XP" : "--XP");

                opponentPointsTextView.setText((parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getScore() != null ? "" + parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getScore() + "XP" : "--XP"));
            } else if (SharedPrefsUtils.getUsername(getActivity()).equalsIgnoreCase(parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getName())) {
                //set data for self as per challenge opponent scores
                selfCorrectCustomView.setDataInViews(getActivity().getResources().getString(R.string.str_correct), parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getCorrect_answers() != null ? "" +
                        parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getCorrect_answers() : "?");

                selfInCorrectCustomView.setDataInViews(getActivity().getResources().getString(R.string.str_incorrect), parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getWrong_answers() != null ? "" +
                        parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getWrong_answers() : "?");

                //set data for opponent as per challenge self scores
                opponentCorrectCustomView.setDataInViews(getActivity().getResources().getString(R.string.str_correct), parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getCorrect_answers() != null ? "" +
                        parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getCorrect_answers() : "?");

                opponentInCorrectCustomView.setDataInViews(getActivity().getResources().getString(R.string.str_incorrect), parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getWrong_answers() != null ? "" +
                        parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getWrong_answers() : "?");

                myPointsTextView.setText((parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getScore() != null ? "" + parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getScore() + "XP" : "--XP"));

                opponentPointsTextView.setText((parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getScore() != null ? "" + parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getScore() + "XP" : "--XP"));

            }

            // Indexes 1 and 2 place the cells after the first child of each column.
            // ViewGroup.addView throws IndexOutOfBoundsException when the index exceeds the child
            // count, so each column layout must already hold at least one child.
            leftSideParentLinearLayout.addView(selfCorrectCustomView, 1);
            leftSideParentLinearLayout.addView(selfInCorrectCustomView, 2);
            rightSideParentLinearLayout.addView(opponentCorrectCustomView, 1);
            rightSideParentLinearLayout.addView(opponentInCorrectCustomView, 2);

            // A null winner id means no winner is recorded. The result is then computed here only
            // when both sides have a correct-answer count. When a winner id is set,
            // setWinnerOrLooserOrDraw runs whatever the counts are.
            if (parentChallengeResultModel.getChallengeResultModel().getWinnerId() == null) {
                //wait for opponent to complete the challenge
                if (parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getCorrect_answers() == null) {
                    // The challenger has not submitted answers yet.
                    challengeResultsMessengerText.setVisibility(View.VISIBLE);
                } else if (parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getCorrect_answers() != null){
                    challengeResultsMessengerText.setVisibility(View.GONE);
                    // Both counts are present, so the result text and the animation are produced
                    // even without a winner id.
                    setWinnerOrLooserOrDraw();
                } else {
                    // Only the challenger has submitted so far.
                    challengeResultsMessengerText.setVisibility(View.VISIBLE);
                }
            } else {
                setWinnerOrLooserOrDraw();
                challengeResultsMessengerText.setVisibility(View.GONE);

            }

            // The wait text uses the same presence checks on the correct-answer counts but ignores
            // the winner id. It stays visible until both counts are present. If both are present
            // and either is negative, its visibility is not touched here.
            if (parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getCorrect_answers() == null) {
                //show wait for opponent to submit scores
                waitForChallengeTextView.setVisibility(View.VISIBLE);
            } else if (parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getCorrect_answers() != null) {
                //both users submitted scores
                if (parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getCorrect_answers() < 0) {

                } else if (parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getCorrect_answers() < 0) {

                } else {
                    // Both counts are present and neither is negative, for example 7 and 5.
                    waitForChallengeTextView.setVisibility(View.GONE);
                }
            } else {
                waitForChallengeTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the win, lose or draw text for the current user. A win and a loss each also start the
     * score animation. If only one score is present, or the username matches neither name, the
     * text is left unchanged.
     */
    public void setWinnerOrLooserOrDraw() {
        // The conditional counts two null scores as a draw and otherwise compares with equals. For
        // example, 30 against 30 is a draw, with no animation and no colour change. A null
        // challenger score with a present opponent score is not equal, so it falls through to the
        // next branch.
        if (parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getScore() == null
                ? parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getScore() == null
                : parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getScore().equals(parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getScore())) {
            winLooseTextView.setText(getActivity().getResources().getString(R.string.str_challenge_drawn));
        } else if (parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getScore() == null
                || parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getScore() == null) {
            // Exactly one score is missing, so neither side can be compared and the text is left
            // unchanged.
        } else if (parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getName().equalsIgnoreCase(SharedPrefsUtils.getUsername(getActivity()))) {
            // From the challenger's side, 40 against 25 is a win: the text turns orange and the
            // opponent points view animates. A lower score is a loss. Equal scores never get here
            // because the draw branch has already handled them.
            if (parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getScore() > parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getScore()) {
                winLooseTextView.setText(getActivity().getResources().getString(R.string.str_you_won));
                winLooseTextView.setTextColor(getActivity().getResources().getColor(R.color.orange));
                updateScores(true);
                // Achievements are counted only on a win, never on a loss or a draw.
                checkForTimeAndTurnBasedAchievement(parentChallengeResultModel.getChallengeResultModel().getChallengeType());
            } else {
                winLooseTextView.setText(getActivity().getResources().getString(R.string.str_you_loose));
                updateScores(false);
            }
        } else if (parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getName().equalsIgnoreCase(SharedPrefsUtils.getUsername(getActivity()))) {
            // Mirrors the comparison for the opponent's side: the current user wins when the
            // challenger's score is lower, for example 25 against 40.
            if (parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getScore() < parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getScore()) {
                winLooseTextView.setText(getActivity().getResources().getString(R.string.str_you_won));
                checkForTimeAndTurnBasedAchievement(parentChallengeResultModel.getChallengeResultModel().getChallengeType());
                winLooseTextView.setTextColor(getActivity().getResources().getColor(R.color.orange));
                updateScores(true);
            } else {
                winLooseTextView.setText(getActivity().getResources().getString(R.string.str_you_loose));
                updateScores(false);
            }
        }
    }

    /**
     * Counts a win toward achievement 4 when the challenge type is "Time" and achievement 3 when
     * it is "Turn", ignoring case; any other type changes nothing. A missing record, or one
     * already unlocked, is replaced by a new record with a count of 1 out of 20. Otherwise the
     * count goes up by one, and the record unlocks when the count equals the required count. Each
     * write path sets the achievement sync status to false.
     */
    private void checkForTimeAndTurnBasedAchievement(String challengeType) {
        badgesAchievementCommonController = new BadgesAchievementCommonController(getActivity());
        if (challengeType.equalsIgnoreCase("Time")) {
            AchievementsModel timeModel = badgesAchievementCommonController.getAchievementByAchievementId(4);
            // Set only when this win reaches the required count. A newly inserted record starts at
            // 1 of 20, so it cannot unlock on insert.
            boolean achiveCompleted = false;
            // a new record is inserted when none exists or the stored one is already unlocked
            if (timeModel == null || timeModel.isState()) {
                timeModel = new AchievementsModel();
                timeModel.setActivityCount(1);
                timeModel.setId(4);
                timeModel.setState(false);
                timeModel.setRequiredActivityCount(20);
                timeModel.setTitle("Time Hymn");
                timeModel.setDescription("Win a total of 20 Time based Challenge");
                timeModel.setRewardXP(75);
                timeModel.setLastUpdatedTS("");
                ArrayList<AchievementsModel> achievementsModels = new ArrayList<AchievementsModel>();
                achievementsModels.add(timeModel);
                // The new record is passed as a one-element list, which is the form
                // insertAchievementModel takes.
                badgesAchievementCommonController.insertAchievementModel(achievementsModels);
                SharedPrefsUtils.setAchievementSyncStatus(getActivity(), false);
            } else {
                timeModel.setActivityCount(timeModel.getActivityCount() + 1);
                SharedPrefsUtils.setAchievementSyncStatus(getActivity(), false);
                // Uses exact equality. With 20 required, the win that takes the count from 19 to
                // 20 sets state to true. The next win then finds an unlocked record and starts a
                // new one at 1 through the branch above.
                if (timeModel.getActivityCount() == timeModel.getRequiredActivityCount()) {
                    timeModel.setState(true);
                    achiveCompleted = true;
                    timeModel.setRequiredActivityCount(timeModel.getRequiredActivityCount());
                    timeModel.setTitle(timeModel.getTitle());
                    timeModel.setDescription(timeModel.getDescription());
                    timeModel.setRewardXP(timeModel.getRewardXP());
                    timeModel.setLastUpdatedTS("");
                } else {
                    timeModel.setState(false);
                    timeModel.setRequiredActivityCount(timeModel.getRequiredActivityCount());
                    timeModel.setTitle(timeModel.getTitle());
                    timeModel.setDescription(timeModel.getDescription());
                    timeModel.setRewardXP(timeModel.getRewardXP());
                    timeModel.setLastUpdatedTS("");
                }
                // The record is written back whether or not it unlocked, so the new count is
                // always stored.
                badgesAchievementCommonController.updateAchievementByAchievementId(timeModel);
            }

            // On unlock, a sync is requested and a banner shows the stored title, description and
            // reward. The reward line is the reward XP followed by a literal " XP".
            if (achiveCompleted) {
                SharedPrefsUtils.setAchievementSyncStatus(getActivity(), false);
                SalesSync.getInstance().requestAchievementsSync();
                TopBannerDialog achievementCompleted = TopBannerDialog.createBannerDialog(getResources().getString(R.string.str_achievement_unlocked),
                        timeModel.getTitle(), timeModel.getDescription(),
                        getResources().getString(R.string.str_achievement_you_got) + " " + timeModel.getRewardXP() + " XP",
                        R.drawable.achievement_timehymn, TopBannerDialog.BannerType.BANNER_ACHIEVEMENT);

                achievementCompleted.showBanner(getActivity(), 10000L);
            }
        } else if (challengeType.equalsIgnoreCase("Turn")) {
            // Same flow as the Time branch, with id 3, a reward of 50 and its own title. On update
            // it changes only the count and the state.
            AchievementsModel turnModel = badgesAchievementCommonController.getAchievementByAchievementId(3);
            boolean achiveCompleted = false;

            // a new record is inserted when none exists or the stored one is already unlocked
            if (turnModel == null || turnModel.isState()) {
                turnModel = new AchievementsModel();
                turnModel.setActivityCount(1);
                turnModel.setState(false);
                turnModel.setId(3);
                turnModel.setRequiredActivityCount(20);
                turnModel.setTitle("Defeater");
                turnModel.setDescription("Win a total of 20 Turn based Challenge");
                turnModel.setRewardXP(50);
                turnModel.setLastUpdatedTS("");
                ArrayList<AchievementsModel> achievementsModels = new ArrayList<AchievementsModel>();
                achievementsModels.add(turnModel);
                badgesAchievementCommonController.insertAchievementModel(achievementsModels);
                SharedPrefsUtils.setAchievementSyncStatus(getActivity(), false);

            } else {
                turnModel.setActivityCount(turnModel.getActivityCount() + 1);
                SharedPrefsUtils.setAchievementSyncStatus(getActivity(), false);

                // Same exact-equality unlock rule as the Time branch: the win that brings the
                // count to the required number unlocks the record.
                if (turnModel.getActivityCount() == turnModel.getRequiredActivityCount()) {
                    turnModel.setState(true);
                    achiveCompleted = true;
                } else {
                    turnModel.setState(false);
                }
                badgesAchievementCommonController.updateAchievementByAchievementId(turnModel);
            }

            // Unlike the Time branch, the banner is shown before the sync request, and the XP
            // suffix comes from a string resource.
            if (achiveCompleted) {
                TopBannerDialog achievementCompleted = TopBannerDialog.createBannerDialog(getResources().getString(R.string.str_achievement_unlocked),
                        turnModel.getTitle(), turnModel.getDescription(),
                        getResources().getString(R.string.str_achievement_you_got) + " " + turnModel.getRewardXP() + " " + getResources().getString(R.string.str_XP_text_view),
                        R.drawable.achievement_defeater, TopBannerDialog.BannerType.BANNER_ACHIEVEMENT);

                achievementCompleted.showBanner(getActivity(), 10000L);
                SharedPrefsUtils.setAchievementSyncStatus(getActivity(), false);
                SalesSync.getInstance().requestAchievementsSync();
            }
        }

    }
    
    /**
     * update scores on winning and losing
     *
     * @param challengeWon true if the user won the challenge
     */
    public void updateScores(final boolean challengeWon) {
        // runOnUiThread runs the Runnable immediately when already on the UI thread, which is the
        // case for calls that start in onViewCreated, and posts it otherwise. Either way the views
        // are changed on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyAnimation(challengeWon);
            }
        });
    }


    /**
     * apply animation on self and opponent score views
     *
     * @param challengeWon boolean
     */
    private void applyAnimation(final boolean challengeWon) {
        // A win animates the opponent's points view with the left animation, and a loss animates
        // the user's own view with the right animation. In both cases the text change waits for
        // onAnimationEnd, so the numbers change only after the motion finishes.
        if (challengeWon) {
            Animation downWardAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.dump_item_left_anim);
            opponentPointsTextView.startAnimation(downWardAnimation);

            // The listener is set in the same UI-thread pass as startAnimation, so it is in place
            // before the animation runs on a frame and its end is still reported.
            downWardAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    updateScoreAfterAnimation(challengeWon);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {
            Animation downWardAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.dump_item_right_anim);
            myPointsTextView.startAnimation(downWardAnimation);

            downWardAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    updateScoreAfterAnimation(challengeWon);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * updating views scores after animation
     */
    public void updateScoreAfterAnimation(boolean challengeWon) {
        // Gives the winning side the sum of both scores and the losing side zero. For example,
        // scores of 40 and 25 show "65XP" on the user's side and "0" plus the XP text on the
        // opponent's side for a win. The sum is the same whichever side is the challenger, so no
        // name check is needed. Within this class, this runs only after the win and loss branches,
        // where both scores are non-null for the unboxing addition.
        if (challengeWon) {
            myPointsTextView.setText(String.valueOf(parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getScore() + parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getScore()) + "XP");
            // The zero side uses the str_XP_text_view resource, while the summed side uses a
            // literal "XP".
            opponentPointsTextView.setText("0" + getActivity().getResources().getString(R.string.str_XP_text_view));
        } else {
            opponentPointsTextView.setText(String.valueOf(parentChallengeResultModel.getChallengeResultModel().getChallengerDataModel().getScore() + parentChallengeResultModel.getChallengeResultModel().getChallengedOpponentDataModel().getScore()) + "XP");
            myPointsTextView.setText("0" + getActivity().getResources().getString(R.string.str_XP_text_view));
        }
    }
}
