/*
 * Shows a screen for picking a different opponent for an existing challenge and sending that
 * challenge to them. onCreate builds the views, asks the controller for opponent data behind a
 * progress dialog, then fills the header, skill set name and pie chart from the serialized
 * "challengeInfo" extra. onResponseReceived dispatches on the model type. An opponent list fills
 * the custom view. An updated-challenge response triggers a fetch of the refreshed challenge, and
 * the refreshed challenge launches the progress screen. Tapping an opponent stores
 * opponentSelectedIndex and reveals the footer, and a footer click sends the request built from
 * challengeInfo and that index.
 */
package com.beltevex.challengeOpponent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.customview.CustomFontStyledTextView;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Util;
import com.beltevex.challengeOpponent.controller.ChooseAnotherOpponentController;
import com.beltevex.challengeOpponent.interfaces.onOpponentClickListener;
import com.beltevex.challengeOpponent.model.OpponentDataModel;
import com.beltevex.challengeOpponent.model.ParentOpponentDataModel;
import com.beltevex.challengeOpponent.model.UpdatedChallengeResponseDataModel;
import com.beltevex.challengeOpponent.views.ChooseOpponentCustomView;
import com.beltevex.notification.model.ParentChallengeInfoModel;

import java.util.ArrayList;

public class ChallengeAnotherOpponentActivity extends BaseActivity implements View.OnClickListener, onOpponentClickListener {
    Bundle bundle;
    private final String TAG = ChallengeAnotherOpponentActivity.class.getSimpleName();
    ParentOpponentDataModel parentOpponentDataModel;
    CustomFontStyledTextView questionsTimeFontStyledTextView;
    LinearLayout challengeFooterLayout;
    ChooseOpponentCustomView chooseAnotherOpponentCustomView;
    ChooseAnotherOpponentController chooseAnotherOpponentController;
    ImageView closeButton;
    TextView timeQUestionsLabel;
    private ParentChallengeInfoModel challengeInfo;
    private ImageView skillSetBadgeImageView, challengeHeaderIcon;
    private TextView skillSetNameTextView;
    private PieChart pieChart;
    String errorMessage;
    UpdatedChallengeResponseDataModel updatedChallengeResponseDataModelLocal;
    private CustomFontStyledTextView challengeScreenHeaderText;
    /**
     * -1 means no opponent is picked; onOpponentClick shows the footer only for another value, and
     * createAnotherChallenge uses this value as an index into the loaded opponent list.
     */
    int opponentSelectedIndex=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choose_another_opponent_activity);
        initViews();
        // The same activity instance is passed for all three constructor arguments.
        chooseAnotherOpponentController = new ChooseAnotherOpponentController(this, this, this);
        // The dialog is shown before the request and is dismissed either in the
        // ParentOpponentDataModel branch of onResponseReceived or in onServerApiError.
        CommonDialog.showProgressDialog(this, getResources().getString(R.string.str_fetching_opponents));
        chooseAnotherOpponentController.getOpponentData();
        bundle = getIntent().getExtras();
        if (bundle != null) {
            challengeInfo = new ParentChallengeInfoModel();
            // A missing extra or a null value leaves challengeInfo null, so the header preview is
            // skipped; later code still reads the challenge id from it.
            challengeInfo = (ParentChallengeInfoModel) bundle.getSerializable("challengeInfo");
            if (challengeInfo != null) {
                setPreviousSelectedData(challengeInfo);
            }
        }
        errorMessage = getResources().getString(R.string.skill_set_load_failed);
        setOnClickListeners();
    }

    /* To Set previously Selected data*/
    private void setPreviousSelectedData(ParentChallengeInfoModel parentChallengeInfoModel) {
        // Only the exact strings "Turn" and "Time" change the header: "Turn" shows the question
        // count and "Time" shows the time limit. Any other type keeps the layout's defaults, but
        // the skill set name and chart below are still set.
        if(parentChallengeInfoModel.getChallengeInfoModel().getChallengeType().equals("Turn")) {
            challengeHeaderIcon.setImageDrawable(getResources().getDrawable(R.drawable.turn_based_icon_heading));
            challengeScreenHeaderText.setText(getResources().getString(R.string.str_turn_based_challenge_header));
            timeQUestionsLabel.setText(String.valueOf(parentChallengeInfoModel.getChallengeInfoModel().getNoOfQuestions()));
            questionsTimeFontStyledTextView.setText(getResources().getString(R.string.str_challenge_number_of_questions));
        }
        else if(parentChallengeInfoModel.getChallengeInfoModel().getChallengeType().equals("Time")) {
            challengeHeaderIcon.setImageDrawable(getResources().getDrawable(R.drawable.time_based_icon_heading));
            challengeScreenHeaderText.setText(getResources().getString(R.string.str_time_based_challenge_header));
            timeQUestionsLabel.setText(String.valueOf(parentChallengeInfoModel.getChallengeInfoModel().getTimeLimit()));
            questionsTimeFontStyledTextView.setText(getResources().getString(R.string.str_challenge_time_duration));
        }
        skillSetNameTextView.setText(parentChallengeInfoModel.getChallengeInfoModel().getSkillSetDataModel().getName());
        setDataCorrespondingToPieChart();
    }

    /* Sets Pie Chart data in the view*/
    private void setDataCorrespondingToPieChart() {
        ArrayList<Entry> xVals = new ArrayList<Entry>();

        // The ratio is fixed at 0, so percentage is 0 and the two entries are 0 and 100, giving a
        // full second slice and "0%" in the centre; a ratio of 0.42 would give 42 and 58.
        float skillSetPercentage = 0f;
        int percentage = (int) (skillSetPercentage * 100);
        xVals.add(new Entry(percentage, 0));
        xVals.add(new Entry(100 - percentage, 1));
        PieDataSet dataSet = new PieDataSet(xVals, "");
        dataSet.setColors(Util.COLORFUL_PIE_COLORS);
        dataSet.setDrawValues(false);
        // These are two labels, one per entry index. Slice text and the legend are turned off, so
        // neither label is displayed.
        ArrayList<String> xvals = new ArrayList<>();
        xvals.add("JAN");
        xvals.add("fEB");
        PieData data = new PieData(xvals, dataSet);
        pieChart.setData(data);
        pieChart.setCenterText(percentage + "%");
        pieChart.setDescription("");
        // Hole and transparent circle share 75 percent, so the chart draws as a thin ring around
        // the centre text; touch is off, making it display-only.
        pieChart.setHoleRadius(75f);
        pieChart.setTransparentCircleRadius(75f);
        pieChart.setDrawSliceText(false);
        pieChart.setCenterTextSize(8);
        pieChart.setTouchEnabled(false);
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);
        pieChart.animateXY(1000, 1000);
    }

    /* sets the image corresponding to the skill set in the view*/
    private void setBadgeImageCorresponsdingToSkillSet(int total, int noOfCorrectAnswers) {
        // A total of zero or less returns before the division, which also avoids dividing by zero.
        if (total <= 0) {
            skillSetBadgeImageView.setVisibility(View.INVISIBLE);
        } else if (noOfCorrectAnswers > 0) {
            // The cast to float prevents integer division: 7 correct of 10 gives 70.0 and picks
            // the skilled badge, where 7 / 10 in ints would be 0.
            float percentage = ((float) noOfCorrectAnswers / total) * 100f;

            // Below 50 percent no branch matches, yet the view is still made visible with whatever
            // background it already had.
            if (percentage >= 50f && percentage < 60f) {
                skillSetBadgeImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_smart));
            } else if (percentage >= 60f && percentage < 80f) {
                skillSetBadgeImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_skilled));
            } else if (percentage >= 80f && percentage < 95f) {
                skillSetBadgeImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_expert));
            } else if (percentage >= 95f) {
                skillSetBadgeImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_genius));
            }
            skillSetBadgeImageView.setVisibility(View.VISIBLE);
        } else {
            skillSetBadgeImageView.setVisibility(View.INVISIBLE);
        }

    }

    /*method to initialize the views*/
    private void initViews() {
        questionsTimeFontStyledTextView = (CustomFontStyledTextView) findViewById(R.id.headerTextQuestionTime);
        timeQUestionsLabel = (TextView) findViewById(R.id.timequestionTextView);
        challengeFooterLayout = (LinearLayout) findViewById(R.id.challengeChooseAnotherFooterLayout);
        chooseAnotherOpponentCustomView = (ChooseOpponentCustomView) findViewById(R.id.chooseAnotherOpponentCustomView);
        closeButton = (ImageView) findViewById(R.id.closeButton);
        challengeHeaderIcon = (ImageView) findViewById(R.id.challengeHeaderIcon);
        challengeScreenHeaderText = (CustomFontStyledTextView) findViewById(R.id.challengeScreenHeaderText);
        skillSetNameTextView = (TextView) findViewById(R.id.skillSetNameTextView);
        skillSetBadgeImageView = (ImageView) findViewById(R.id.skillSetBadgeImageView);
        pieChart = (PieChart) findViewById(R.id.skillSetCircularView);
    }

    /*Function to set the on click listeners*/
    private void setOnClickListeners() {
        challengeFooterLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the footer is registered in setOnClickListeners, so it is the only id handled here.
        switch (v.getId()) {
            case R.id.challengeChooseAnotherFooterLayout:
                createAnotherChallenge();
                break;
        }
    }

    /**
     * Reacts only to the close button's id and leaves the closing itself to the controller.
     */
    public void cancelButton(View view){
        switch (view.getId()){
            case R.id.closeButton:
                chooseAnotherOpponentController.closeScreen(this);
                break;
        }
    }

    /*Function to call the network call when the user clicks on the button create another challenge*/
    private void createAnotherChallenge() {
        CommonDialog.showProgressDialog(this, getResources().getString(R.string.str_challenge_new_opponent));
        // Both the opponent list and a selection must exist: opponentSelectedIndex indexes the
        // list loaded in onResponseReceived, and the challenge id comes from challengeInfo.
        chooseAnotherOpponentController.challengeAnotherOpponent(challengeInfo.getChallengeInfoModel().getChallengeId(),((OpponentDataModel)parentOpponentDataModel.getOpponentDataModels().get(opponentSelectedIndex)).getOpponentId());
    }

    @Override
    public void onResponseReceived(BaseDataModel model) {
        super.onResponseReceived(model);
        // Three response types form one flow. The opponent list arrives first; after the challenge
        // request, an UpdatedChallengeResponseDataModel leads to a fetch of the refreshed
        // ParentChallengeInfoModel, which ends the flow.
        if (model instanceof ParentOpponentDataModel) {//opponent data
            parentOpponentDataModel = (ParentOpponentDataModel) model;
            CommonDialog.dismissProgressDialog();
            setOpponentDataInView();
        }else if (model instanceof UpdatedChallengeResponseDataModel) {//UpdatedChallengeResponseDataModel

            updatedChallengeResponseDataModelLocal = (UpdatedChallengeResponseDataModel) model;

            // The progress dialog opened in createAnotherChallenge stays up here and is dismissed
            // only when the refreshed challenge arrives.
            chooseAnotherOpponentController.getUpdatedChallengeModel(challengeInfo.getChallengeInfoModel().getChallengeId());
        }else if (model instanceof ParentChallengeInfoModel) {//ParentChallengeInfoModel

            CommonDialog.dismissProgressDialog();
            // The refreshed model replaces the intent's copy, so the progress screen receives the
            // updated challenge.
            challengeInfo = (ParentChallengeInfoModel) model;
            chooseAnotherOpponentController.launchChallengeProgressActivity(this,challengeInfo);

        }
    }

    /*set opponent data in the custom views*/
    private void setOpponentDataInView() {
        chooseAnotherOpponentCustomView.setDataInViews(parentOpponentDataModel,this);
    }

    @Override
    public void onServerApiError(String responseString) {
        super.onServerApiError(responseString);
        // The dialog is dismissed here because any of the pending requests may be the one that
        // failed; the alert then shows the server's text.
        CommonDialog.dismissProgressDialog();
        Util.showAlertDialogOK(this,getResources().getString(R.string.server_error),responseString,true);
    }

    @Override
    public void onOpponentClick(int opponentSelectedIndex) {
        // The index is stored before the footer check so that a footer click afterwards uses the
        // latest selection.
        this.opponentSelectedIndex = opponentSelectedIndex;
        if(this.opponentSelectedIndex!=-1){
            challengeFooterLayout.setVisibility(View.VISIBLE);
        }
        // Rebinding the adapter's rows lets the list redraw to match the new selection.
        chooseAnotherOpponentCustomView.adapter.notifyDataSetChanged();
    }
}
