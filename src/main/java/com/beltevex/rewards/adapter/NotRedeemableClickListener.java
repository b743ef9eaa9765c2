/*
 * Click handler for rewards that can't be redeemed: each click shows the not-redeemable toast,
 * using the owning adapter's context.
 */
package com.beltevex.rewards.adapter;

import android.view.View;

import com.beltevex.R;
import com.beltevex.application.util.Util;

class NotRedeemableClickListener implements View.OnClickListener {
    final RewardsExperienceAdapter adapter;

    NotRedeemableClickListener(RewardsExperienceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Util.showToast(adapter.context, adapter.context.getString(R.string.not_redeemable));
    }
}
