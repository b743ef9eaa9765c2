/*
 * Builds a new challenge in two stages: it loads the skill sets and then the opponent list, and
 * afterwards sends the user's selections to the server. onCreate shows a progress dialog and
 * requests the skill sets. onResponseReceived then moves the flow on according to the type of each
 * model that arrives. Skill sets trigger the opponent request. Opponents close the dialog and add
 * the selection fragment, which holds the chosen indexes. A footer click turns those indexes into
 * a ChallengeCreatorDataModel and posts it. The created-challenge response lowers the stored key
 * count and passes control to the results screen.
 */
package com.beltevex.challengeOpponent.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.customview.CustomFontStyledTextView;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.challengeOpponent.controller.ChallengeCreationController;
import com.beltevex.challengeOpponent.fragment.CreateChallengeFragment;
import com.beltevex.challengeOpponent.model.ChallengeCreatorDataModel;
import com.beltevex.challengeOpponent.model.CreatedChallengeResponseDataModel;
import com.beltevex.challengeOpponent.model.OpponentDataModel;
import com.beltevex.challengeOpponent.model.ParentOpponentDataModel;
import com.beltevex.challengeOpponent.model.ParentSkillDataModel;
import com.beltevex.challengeOpponent.model.SkillAndOpponentDataModel;
import com.beltevex.challengeOpponent.model.SkillSetDataModel;

public class ChallengeCreationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView challengeHeaderIcon;
    private CustomFontStyledTextView challengeHeaderTextView;
    LinearLayout startChallengeLayout;

    Bundle bundle;
    ChallengeCreationController challengeCreationController;
    /**
     * Set from the first response; its skill set list is what createChallengeObject indexes with
     * skillSetSelectedIndex.
     */
    ParentSkillDataModel parentSkillDataModelLocal;
    ParentOpponentDataModel parentOpponentDataModel;
    CreatedChallengeResponseDataModel createdChallengeResponseDataModel;
    /**
     * Holds both lists for the fragment. It is created when the skill sets arrive and is completed
     * when the opponents arrive, so it exists before the opponent response uses it.
     */
    SkillAndOpponentDataModel skillAndOpponentDataModel;
    String errorMessage = null;

    /**
     * Assigned only in addFragmentToView, after both lists have loaded; createChallengeObject
     * reads its selection indexes and option arrays.
     */
    CreateChallengeFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_challenge_screen);

        challengeCreationController = new ChallengeCreationController(this, this, this);
        // The dialog stays up across both loading requests. It is dismissed once opponents arrive
        // or when onServerApiError runs.
        CommonDialog.showProgressDialog(this, getResources().getString(R.string.loading_challenge));
        challengeCreationController.getSkillSetData();
        // initViews sets the footer to INVISIBLE, which hides it but keeps its space in the
        // layout.
        initViews();

        // The "challenge_type" extra is read again when the fragment is built, when the request is
        // built and when the results screen is opened.
        bundle = getIntent().getExtras();
        if (bundle != null)
        {
            setDatainViews();
        }
        errorMessage = getResources().getString(R.string.skill_set_load_failed);
        setOnClickListeners();
    }

    private void setOnClickListeners() {
        startChallengeLayout.setOnClickListener(this);
    }

    private void setDatainViews() {
        // The extra is compared with the resource values for turn-based and time-based; any other
        // value leaves the header as the layout defines it.
        if(bundle.getString("challenge_type").equals(getResources().getString(R.string.str_challenge_turn_based_value)))
        {
            challengeHeaderIcon.setImageDrawable(getResources().getDrawable(R.drawable.turn_based_icon_heading));
            challengeHeaderTextView.setText(getResources().getString(R.string.str_turn_based_challenge_header));
        }
        else if (bundle.getString("challenge_type").equals(getResources().getString(R.string.str_challenge_time_based_value)))
        {
            challengeHeaderIcon.setImageDrawable(getResources().getDrawable(R.drawable.time_based_icon_heading));
            challengeHeaderTextView.setText(getResources().getString(R.string.str_time_based_challenge_header));
        }


    }

    private void initViews() {
        challengeHeaderIcon = (ImageView) findViewById(R.id.challengeHeaderIcon);
        challengeHeaderTextView = (CustomFontStyledTextView) findViewById(R.id.challengeScreenHeaderText);
        startChallengeLayout = (LinearLayout) findViewById(R.id.challengeFooterLayout);
        startChallengeLayout.setVisibility(View.INVISIBLE);
    }




    @Override
    public void onResponseReceived(BaseDataModel dataModelObj) {
        super.onResponseReceived(dataModelObj);
        if (dataModelObj == null) {
            return;
        }
        if (dataModelObj instanceof ParentSkillDataModel) {
            parentSkillDataModelLocal = (ParentSkillDataModel) dataModelObj;
            skillAndOpponentDataModel = new SkillAndOpponentDataModel();
            skillAndOpponentDataModel.setParentSkillDataModel(parentSkillDataModelLocal);
            errorMessage = getResources().getString(R.string.str_choose_opponent);
            // The opponent request goes out only after the skill sets are stored, which keeps the
            // two loads in a fixed order.
            challengeCreationController.getOpponentData();
            return;
        }
        if (dataModelObj == null) {
            return;
        }
        if (dataModelObj instanceof ParentOpponentDataModel) {
            parentOpponentDataModel = (ParentOpponentDataModel) dataModelObj;
            skillAndOpponentDataModel.setParentOpponentDataModel(parentOpponentDataModel);
            CommonDialog.dismissProgressDialog();
            // The fragment is shown only once both lists are present in skillAndOpponentDataModel.
            addFragmentToView();
            return;
        }
        if (dataModelObj == null) {
            return;
        }
        if (dataModelObj instanceof CreatedChallengeResponseDataModel) {
            createdChallengeResponseDataModel = (CreatedChallengeResponseDataModel) dataModelObj;
            //Spend one challenge key, then open the results screen
            int challengeKeys = SharedPrefsUtils.getChallengeKeys(this);
            // This is a read-modify-write of the stored count: for example 3 stored keys become 2.
            challengeKeys--;
            SharedPrefsUtils.setChallengeKeys(this, challengeKeys);
            CommonDialog.dismissProgressDialog();
            // The same challenge type that chose the header is passed on with the server's
            // response model.
            challengeCreationController.createResultsActivity(createdChallengeResponseDataModel, bundle.getString("challenge_type"));

        }

    }

    private void addFragmentToView() {
        // Replaces whatever the container holds, such as the fragment restored after a rotation.
        fragment = CreateChallengeFragment.getInstance(bundle.getString("challenge_type"),skillAndOpponentDataModel);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();


        fragmentTransaction.replace(R.id.startChallengeFrameLayout, fragment);
        // Commits straight away, so the fragment's fields become readable once the transaction has
        // run.
        fragmentTransaction.commit();
    }

    @Override
    public void onServerApiError(String errorMessage) {
        super.onServerApiError(errorMessage);
        CommonDialog.dismissProgressDialog();
        // Whichever request was pending, its progress dialog is dismissed before the alert shows
        // the message the callback received.
        Util.showAlertDialogOK(ChallengeCreationActivity.this, getResources().getString(R.string.server_error), errorMessage, true);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.challengeFooterLayout:
                createChallengeObject();
                break;
        }
    }

    public void createChallengeObject() {

        // Nothing is sent until an opponent, a skill set and a question/time option are all selected
        if(fragment.opponentSelectedIndex == -1)
        {

        }
        else if(fragment.skillSetSelectedIndex == -1)
        {

        }
        else if(fragment.questionTimeSelectorIndex == -1)
        {

        }
        else {
            ChallengeCreatorDataModel challengeCreatorDataModel = new ChallengeCreatorDataModel();

            challengeCreatorDataModel.setChallenge_type(this.bundle.getString("challenge_type"));
            // Replaces the opponent model with the static one held by CreateChallengeFragment, so
            // opponentSelectedIndex is resolved against that list.
            skillAndOpponentDataModel.setParentOpponentDataModel(CreateChallengeFragment.parentOpponentDataModel);
            // The index selects the list entry: for example opponentSelectedIndex 2 takes the
            // third opponent's id.
            challengeCreatorDataModel.setOpponentId(((OpponentDataModel) skillAndOpponentDataModel.getParentOpponentDataModel().getOpponentDataModels().get(fragment.opponentSelectedIndex)).getOpponentId());
            challengeCreatorDataModel.setSkillSetId(((SkillSetDataModel) skillAndOpponentDataModel.getParentSkillDataModel().getSkillSetsList().get(fragment.skillSetSelectedIndex)).getId());
            // "Turn" is matched ignoring case. For example, index 1 takes questionArray[1] as the
            // question count for a turn-based challenge and timeArray[1] as the time limit
            // otherwise.
            if (challengeCreatorDataModel.getChallenge_type().equalsIgnoreCase("Turn"))
                challengeCreatorDataModel.setNo_of_questions(fragment.questionArray[fragment.questionTimeSelectorIndex]);
            else
                challengeCreatorDataModel.setTime_limit(fragment.timeArray[fragment.questionTimeSelectorIndex]);


            // When offline only a toast appears; no request is sent, and the fragment keeps its
            // selections so the user can retry.
            if (Util.isNetworkAvailable(ChallengeCreationActivity.this)) {
                CommonDialog.showProgressDialog(ChallengeCreationActivity.this, getResources().getString(R.string.str_challenge_creation));
                errorMessage = getResources().getString(R.string.str_challenge_craetion_error);
                challengeCreationController.postCreateChallenge(challengeCreatorDataModel);
            } else {
                Util.showToast(ChallengeCreationActivity.this, getResources().getString(R.string.str_online_message));
            }
        }
    }

}
