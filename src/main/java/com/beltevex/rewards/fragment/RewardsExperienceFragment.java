/*
 * Lists the rewards a user can redeem their points on, then reloads the list after each redeem
 * attempt. The redeemable balance comes in once through the fragment arguments and goes to the
 * list adapter. The adapter reports back through onRedeemSuccess or onRedeemFailure, and both call
 * getRewards again. If a reply has no usable data, the fragment pops itself off the back stack and
 * returns to the previous screen. On a request error, it closes the whole activity.
 */
package com.beltevex.rewards.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltevex.R;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.Util;
import com.beltevex.rewards.adapter.RewardsExperienceAdapter;
import com.beltevex.rewards.controller.RewardsController;
import com.beltevex.rewards.interfaces.OnRedeemCalled;
import com.beltevex.rewards.model.ParentRewardsExperiencesModel;
import com.beltevex.rewards.model.RewardExperiencesModel;

import java.util.List;

public class RewardsExperienceFragment extends Fragment implements OnResponseReceived, OnServerApiError, OnRedeemCalled {

    private static final String TAG = RewardsExperienceFragment.class.getSimpleName();
    private ListView rewardListView;
    private TextView textViewRefreshing;

    private RewardsController rewardsController;
    /**
     * This is read from the arguments only once, in onViewCreated. Every reload passes the same
     * value to the adapter.
     */
    private int totalRedeemablePoints =0;
    private Context context;

    public RewardsExperienceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rewards_nperformance, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the bundle has no entry under this key, getInt gives 0, the same as the field's
            // default.
            totalRedeemablePoints = bundle.getInt("TOTAL_REDEEMABLE_POINTS");
        }
        initViews(view);
        getRewards();
    }

    private void initViews(View view) {
        rewardListView = view.findViewById(R.id.lvReward);
        textViewRefreshing = view.findViewById(R.id.textViewRefreshing);
    }

    private void getRewards() {
        // A new controller is built on each load, including the reloads after a redeem attempt.
        rewardsController = new RewardsController(getActivity(), this, this);
        // The list stays hidden behind the refreshing text until a non-empty list arrives. When
        // offline, it stays in this state and the screen is not popped.
        rewardListView.setVisibility(View.GONE);
        textViewRefreshing.setVisibility(View.VISIBLE);
        if (Util.isNetworkAvailable(getContext())) {
            CommonDialog.showProgressDialog(getContext(), getString(R.string.loading));
            rewardsController.getRewardAndExperiences();
        } else {
            Util.showToast(getActivity(), R.string.internet_connection_error);
        }
    }

    @Override
    public void onResponseReceived(BaseDataModel baseDataModel) {
        CommonDialog.dismissProgressDialog();
        // A null reply fails the instanceof check, so it takes the same path as a wrong model
        // type: a toast, then the fragment is popped.
        if (baseDataModel instanceof ParentRewardsExperiencesModel) {
            setUIWithResponse((ParentRewardsExperiencesModel) baseDataModel);
        }else {
            Util.showToast(context, context.getString(R.string.redeem_data_not_found));
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onErrorReceived(String errorMessage, VolleyError error) {
        Logs.printError(TAG, "error");
        CommonDialog.dismissProgressDialog();
        Util.showToast(getActivity(), getActivity().getResources().getString(R.string.fetching_rewards));
        // A request error ends the entire activity, not just this fragment. A server API error
        // only shows a toast and keeps the screen open.
        getActivity().finish();
    }

    private void setUIWithResponse(ParentRewardsExperiencesModel parentRewardsExperiencesModel) {
        List<RewardExperiencesModel> list = parentRewardsExperiencesModel.getRewardExperiencesList();
        // A null list and an empty list get the same treatment: a toast, then a return to the
        // previous screen.
        if(list == null){
            Util.showToast(context, context.getString(R.string.redeem_data_not_found));
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
      if(list.size()>0) {
          rewardListView.setVisibility(View.VISIBLE);
          textViewRefreshing.setVisibility(View.GONE);
          // The fragment passes itself as the redeem listener, so the adapter's outcome comes back
          // to onRedeemSuccess or onRedeemFailure.
          RewardsExperienceAdapter rewardPointsAdapter = new RewardsExperienceAdapter(getActivity(), list ,totalRedeemablePoints, this);
          rewardListView.setAdapter(rewardPointsAdapter);
          rewardPointsAdapter.notifyDataSetChanged();
      }else {
          Util.showToast(context, context.getString(R.string.redeem_data_not_found));
          getActivity().getSupportFragmentManager().popBackStack();
      }

    }

    @Override
    public void onServerApiError(String message) {
        CommonDialog.dismissProgressDialog();
        Util.showToast(getActivity(), getActivity().getResources().getString(R.string.fetching_rewards));
    }

    @Override
    public void onStop() {
        super.onStop();
        Logs.printLog(TAG, "onStop     ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRedeemSuccess() {
        // Reloads the list so it reflects the redeem that just succeeded.
        getRewards();
    }

    @Override
    public void onRedeemFailure() {
        Util.showToast(context, context.getString(R.string.not_redeemed));
        // The list is fetched again even though the redeem failed.
        getRewards();
    }
}
