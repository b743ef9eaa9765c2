package com.beltevex.rewards.adapter;

import android.view.View;

import com.beltevex.R;
import com.beltevex.application.util.Util;

class RedeemClickListener implements View.OnClickListener {
    final RewardsExperienceAdapter adapter;
    final int position;

    RedeemClickListener(RewardsExperienceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The required points arrive as a string, so a non-numeric value throws
        // NumberFormatException here.
        int pointRequired = Integer.parseInt(adapter.rewardExperiencesModel.get(position).getPointsRequired());
        // The check is greater or equal: with 100 points and 100 required, redeeming is allowed;
        // with fewer points the toast is shown.
        if (adapter.totalRewardPoint >= pointRequired) {
            adapter.getRewardsRedeem(adapter.rewardExperiencesModel.get(position).getId());
        } else {
            Util.showToast(adapter.context, adapter.context.getString(R.string.redeemable_points_less));
        }
    }
}
