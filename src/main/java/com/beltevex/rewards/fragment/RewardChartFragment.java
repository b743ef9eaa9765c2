/*
 * Shows a user's reward points as a pie chart, with their total points and how many they can still
 * redeem. Data is requested on every resume, and the reply reaches onResponseReceived, which fills
 * the views through setUiWithResponse. That method also stores the redeemable balance in a field,
 * which the redeem button then passes to RewardsExperienceFragment as an argument. The controller
 * is built in initViews, which runs from onViewCreated, so it already exists when onResume first
 * uses it.
 */
package com.beltevex.rewards.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.PieChart;
import com.beltevex.R;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Util;
import com.beltevex.rewards.controller.RewardsController;
import com.beltevex.rewards.model.RewardChartModel;

public class RewardChartFragment extends Fragment implements OnResponseReceived, OnServerApiError, View.OnClickListener {

    private static final String TAG = RewardChartFragment.class.getSimpleName();

    private PieChart pieChart;
    private TextView noData;

    private TextView totalPoints, totalRedeemPoints;
    private Button rewardRedeem;

    /**
     * Stays 0 until a chart response arrives, so a tap on the redeem button before then passes 0
     * on.
     */
    private int totalRedeemablePoints =0;
    private RewardsController rewardsController;

    public RewardChartFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_points, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    private void initViews(View view) {
        pieChart = view.findViewById(R.id.pie_chart);
        noData = view.findViewById(R.id.no_value);
        // Starts with the chart shown and the empty-state text hidden; setUiWithResponse swaps
        // them when a response arrives.
        pieChart.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);

        totalPoints = view.findViewById(R.id.totalPoints);
        totalRedeemPoints = view.findViewById(R.id.totalRedeemPoints);
        rewardRedeem = view.findViewById(R.id.rewards_n_peformace_btn);
        // The fragment is passed as both the response listener and the server-error listener, so
        // both replies come back to the callbacks below.
        rewardsController = new RewardsController(getActivity(), this, this);

        rewardRedeem.setOnClickListener(this);
    }

    @Override
    public void onResponseReceived(BaseDataModel baseDataModel) {
        CommonDialog.dismissProgressDialog();
        // A null reply only closes the dialog and leaves the views as they are. Models of any
        // other type are ignored in the same way.
        if (baseDataModel == null) {
            return;
        }
        if (baseDataModel instanceof RewardChartModel) {
            setUiWithResponse((RewardChartModel) baseDataModel);
        }
    }

    @Override
    public void onErrorReceived(String errorMessage, VolleyError error) {
        // This callback only closes the dialog, with no message. onServerApiError also shows a
        // toast.
        CommonDialog.dismissProgressDialog();
    }

    private void setUiWithResponse(RewardChartModel rewardChartModel) {
        // The chart is drawn only if at least one of the three game totals is non-zero. Otherwise
        // the empty-state text replaces it. The totals below are filled in either way.
        if (rewardChartModel.getGameKqPoints() == 0 && rewardChartModel.getGameRoleplayPoints() == 0 && rewardChartModel
                .getGameChallengePoints() == 0) {
            pieChart.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            pieChart.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            rewardsController.setPieChart(rewardChartModel,pieChart);
        }

        // Example: a total of 500 with 200 redeemed gives 300. A total of 200 with 200 redeemed
        // gives 0, which shows the text message instead of a number.
        totalRedeemablePoints = rewardChartModel.getAllGameTotalPoints() - rewardChartModel.getTotalRedeemed();

        totalPoints.setText(String.valueOf(rewardChartModel.getAllGameTotalPoints()));
        if (totalRedeemablePoints > 0) {
            totalRedeemPoints.setText(String.valueOf(totalRedeemablePoints));
        } else {
            totalRedeemPoints.setText("No points to Redeem");
        }
    }

    @Override
    public void onServerApiError(String message) {
        Util.showToast(getActivity(), getActivity().getResources().getString(R.string.fetching_rewards));
        CommonDialog.dismissProgressDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, including a return from the redeem screen, so the
        // chart and the balance are refreshed each time.
        if (Util.isNetworkAvailable(getContext())) {
            CommonDialog.showProgressDialog(getContext(), getString(R.string.loading));
            rewardsController.getRewardPieChartData();
        } else {
            Util.showToast(getActivity(), R.string.internet_connection_error);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rewards_n_peformace_btn:
                Bundle bundle = new Bundle();
                // RewardsExperienceFragment reads this balance under the same key in its
                // onViewCreated.
                bundle.putInt("TOTAL_REDEEMABLE_POINTS", totalRedeemablePoints);
                RewardsExperienceFragment rewardsNPerformanceFragment = new RewardsExperienceFragment();
                rewardsNPerformanceFragment.setArguments(bundle);
                    // replace() takes this fragment off screen under the new one, and the back-stack
                    // entry lets Back return to the chart, which resumes and reloads its data.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, rewardsNPerformanceFragment).addToBackStack("reward").commit();
                break;
        }
    }
}
