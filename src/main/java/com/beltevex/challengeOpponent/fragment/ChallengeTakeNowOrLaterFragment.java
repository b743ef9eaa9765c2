/*
 * Shows two choices for a challenge whose id arrives in the fragment arguments. "Take now" fetches
 * the challenge through a controller and then opens the quiz activity. "Take later" asks the
 * controller to close the screen. Both choices need a network connection; without one they only
 * show a toast. The controller is given this fragment, which implements the response and error
 * interfaces, so the fetch started in onClick ends in onResponseReceived, onErrorReceived or
 * onServerApiError. The error callbacks and a ParentChallengeDataModel response dismiss the
 * progress dialog shown at the start.
 */
package com.beltevex.challengeOpponent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.beltevex.R;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.challenegquiz.activity.ChallengeQuizActivity;
import com.beltevex.challenegquiz.model.ChallengeIntermediateDataModel;
import com.beltevex.challenegquiz.model.ParentChallengeDataModel;
import com.beltevex.challengeOpponent.controller.ChallengeTakeNowOrLaterController;

public class ChallengeTakeNowOrLaterFragment extends Fragment implements View.OnClickListener, OnResponseReceived, OnServerApiError {
    Bundle bundle = null;
    /**
     * Stays -1 when the fragment is created without arguments, because onCreate then returns
     * before reading an id.
     */
    int challengeId = -1;
    private static final String TAG = ChallengeTakeNowOrLaterFragment.class.getSimpleName();
    View view;
    private ChallengeTakeNowOrLaterController takeNowOrLaterController;

    LinearLayout challengeTakeNowLinearLayout;
    LinearLayout challengeTakeLaterLinearLayout;

    /**
     * The id is stored under "challengeId", the same key onCreate reads back. Fragment arguments
     * survive fragment recreation, unlike constructor parameters.
     */
    public static ChallengeTakeNowOrLaterFragment getInstance(int challengeId) {
        ChallengeTakeNowOrLaterFragment fragment = new ChallengeTakeNowOrLaterFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("challengeId", challengeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller is built before the arguments check, so it exists even when no id was
        // supplied.
        takeNowOrLaterController = new ChallengeTakeNowOrLaterController(getActivity(), ChallengeTakeNowOrLaterFragment.this, this);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        } else {
            challengeId = bundle.getInt("challengeId");
            // Marks play-now as activated for this id as soon as the screen is created; both click
            // handlers set the same flag again.
            SharedPrefsUtils.setPlayNowActivated(getActivity(), true, challengeId);


        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_take_now_later, null, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        challengeTakeNowLinearLayout = (LinearLayout) view.findViewById(R.id.challengeTakeNowLinearLayout);
        challengeTakeLaterLinearLayout = (LinearLayout) view.findViewById(R.id.challengeTakeLaterLinearLayout);
        setOnCLickListeners();
    }

    private void setOnCLickListeners() {
        challengeTakeLaterLinearLayout.setOnClickListener(this);
        challengeTakeNowLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.challengeTakeNowLinearLayout:
                // Connectivity is checked before the flag is set and the progress dialog is shown,
                // so an offline tap leaves no dialog waiting for a response.
                if (Util.isNetworkAvailable(getActivity())) {
                    SharedPrefsUtils.setPlayNowActivated(getActivity(), true, challengeId);
                    CommonDialog.showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.str_challenge_fetch));
                    // The result arrives later through onResponseReceived or one of the two error
                    // callbacks.
                    takeNowOrLaterController.takeChallengeNow(challengeId);
                } else {
                    Util.showToast(getActivity(), getResources().getString(R.string.str_online_message));
                }
                break;
            case R.id.challengeTakeLaterLinearLayout:
                if (Util.isNetworkAvailable(getActivity())) {
                    SharedPrefsUtils.setPlayNowActivated(getActivity(), true, challengeId);
                    takeNowOrLaterController.closeScreen(getActivity());
                } else {
                    Util.showToast(getActivity(), getResources().getString(R.string.str_online_message));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseReceived(BaseDataModel dataModel) {
        // Null responses, and any type other than ParentChallengeDataModel, are ignored.
        if (dataModel == null) {
            return;
        }
        if (dataModel instanceof ParentChallengeDataModel) {
            CommonDialog.dismissProgressDialog();
            // A screen left while the fetch ran has no activity to open the quiz from.
            if (!isAdded()) {
                return;
            }
            Intent intent = new Intent(getActivity(), ChallengeQuizActivity.class);
            // Copies the fields the quiz needs from the nested challenge model into one
            // intermediate model. The KQS id is read through getChallengeKQSDataModel(), so that
            // nested model must be present.
            ChallengeIntermediateDataModel requiredParamModel = new ChallengeIntermediateDataModel();
            requiredParamModel.setChallengeId(((ParentChallengeDataModel) dataModel).getChallengeDataModel().getChallengeId());
            requiredParamModel.setId(((ParentChallengeDataModel) dataModel).getChallengeDataModel().getId());
            requiredParamModel.setSkillSetId(((ParentChallengeDataModel) dataModel).getChallengeDataModel().getSkillSetId());
            requiredParamModel.setChallengeType(((ParentChallengeDataModel) dataModel).getChallengeDataModel().getChallengeType());
            requiredParamModel.setMaxPoints(((ParentChallengeDataModel) dataModel).getChallengeDataModel().getMaxPoints());
            requiredParamModel.setNoOfQuestions(((ParentChallengeDataModel) dataModel).getChallengeDataModel().getNoOfQuestions());
            requiredParamModel.setTimeLimit(((ParentChallengeDataModel) dataModel).getChallengeDataModel().getTimeLimit());
            requiredParamModel.setPoints(((ParentChallengeDataModel) dataModel).getChallengeDataModel().getPoints());
            requiredParamModel.setKqsId(((ParentChallengeDataModel) dataModel).getChallengeDataModel().getChallengeKQSDataModel().getId());
            intent.putExtra("CHALLENGE_QUIZ_INTERMEDIATE_MODEL", requiredParamModel);
            // Tells the quiz activity it was started from this screen and not from a notification.
            intent.putExtra("IS_CALLED_FROM_NOTIFICATION", false);
            startActivity(intent);
            // Finishing the host removes this screen, so Back from the quiz does not return to it.
            getActivity().finish();
        }
    }

    @Override
    public void onErrorReceived(String errorMessage, VolleyError error) {

        // Only logs; a network-level error shows nothing to the user, unlike onServerApiError.
        Logs.printLog(TAG, "  onErrorReceived  errorMessage  ==  ");
        CommonDialog.dismissProgressDialog();
    }

    @Override
    public void onServerApiError(String errorMessage) {

        CommonDialog.dismissProgressDialog();
        // The progress dialog is dismissed even when the fragment is detached. The alert needs an
        // attached fragment for getActivity() and getResources().
        if (isAdded()) {
            Util.showAlertDialogOK(getActivity(), getResources().getString(R.string.server_error), errorMessage, true);
        }
    }
}
