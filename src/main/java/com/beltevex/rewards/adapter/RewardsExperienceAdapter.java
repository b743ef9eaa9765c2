/*
 * Binds rewards into list rows and runs the redeem request for one reward. getView fills each row
 * and sets the button's colour and click handler from the reward's redeemable flag.
 * getRewardsRedeem opens a progress dialog and sends the request through RewardsController, with
 * this adapter as both listeners. Each of the three callbacks closes that dialog and reports
 * exactly one outcome to OnRedeemCalled.
 */
package com.beltevex.rewards.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltevex.R;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.rewards.controller.RewardsController;
import com.beltevex.rewards.interfaces.OnRedeemCalled;
import com.beltevex.rewards.model.RedeemModel;
import com.beltevex.rewards.model.RewardExperiencesModel;

import java.util.List;

/**
 * Rewards and experiences that can be redeemed. A row's redeem button sends the redeem request
 * when the reward is redeemable; the result goes back to the screen through OnRedeemCalled.
 */
public class RewardsExperienceAdapter extends BaseAdapter implements OnResponseReceived, OnServerApiError {
    Activity context;
    /**
     * getCount, getItem, getItemId and getView read this list by position. The list is held as
     * given, not copied, so its owner must call notifyDataSetChanged after changing it.
     */
    List<RewardExperiencesModel> rewardExperiencesModel;
    int totalRewardPoint;
    private OnRedeemCalled onRedeemCalled;

    public RewardsExperienceAdapter(Activity context, List<RewardExperiencesModel> rewardExperiencesModel, int totalRewardPoint, OnRedeemCalled onRedeemCalled) {
        this.context = context;
        this.rewardExperiencesModel = rewardExperiencesModel;
        this.totalRewardPoint = totalRewardPoint;
        this.onRedeemCalled = onRedeemCalled;
    }

    @Override
    public int getCount() {
        return rewardExperiencesModel.size();
    }

    @Override
    public Object getItem(int position) {
        return rewardExperiencesModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the reward's own id, not its position, so two rewards with the same id get
        // equal row ids.
        return rewardExperiencesModel.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder vh;
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_reward_experience_row, parent, false);
            vh.tvDescription = (TextView) view.findViewById(R.id.tvRewardDescription);
            vh.tvPointsRequired = (TextView) view.findViewById(R.id.tvRewardPointsRequired);
            vh.btnRedeem = (Button) view.findViewById(R.id.btnRedeem);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        RewardExperiencesModel reward = rewardExperiencesModel.get(position);
        vh.tvDescription.setText(reward.getDescription());
        // The points are followed directly by the R.string.xp text, with no separator added here.
        vh.tvPointsRequired.setText(reward.getPointsRequired() + context.getString(R.string.xp));
        // Both branches set the background and the click listener, so a recycled row never keeps
        // the previous reward's colour or handler.
        if (reward.isRedeemable()) {
            vh.btnRedeem.setBackgroundResource(R.color.reward_redeemable);
            vh.btnRedeem.setOnClickListener(new RedeemClickListener(this, position));
        } else {
            vh.btnRedeem.setBackgroundResource(R.color.reward_not_redeemable);
            vh.btnRedeem.setOnClickListener(new NotRedeemableClickListener(this));
        }
        return view;
    }

    /**
     * The progress dialog opened here is closed in each of the three callbacks below, so any
     * reply, successful or not, ends the wait.
     */
    void getRewardsRedeem(int id) {
        CommonDialog.showProgressDialog(context, context.getString(R.string.please_wait));
        // A new controller is made for each call, with this adapter as both the response listener
        // and the error listener.
        new RewardsController(context, this, this).getRewardsRedeem(id);
    }

    @Override
    public void onResponseReceived(BaseDataModel baseDataModel) {
        CommonDialog.dismissProgressDialog();
        // Success needs both a RedeemModel and its success flag; any other model type is reported
        // as a failure.
        if (baseDataModel instanceof RedeemModel && ((RedeemModel) baseDataModel).isSuccess()) {
            onRedeemCalled.onRedeemSuccess();
        } else {
            onRedeemCalled.onRedeemFailure();
        }
    }

    /**
     * Network errors and server errors end the same way as an unsuccessful reply, and their
     * messages are not passed on.
     */
    @Override
    public void onErrorReceived(String errorMessage, VolleyError error) {
        CommonDialog.dismissProgressDialog();
        onRedeemCalled.onRedeemFailure();
    }

    @Override
    public void onServerApiError(String message) {
        CommonDialog.dismissProgressDialog();
        onRedeemCalled.onRedeemFailure();
    }

    static class ViewHolder {
        private TextView tvDescription;
        private TextView tvPointsRequired;
        private Button btnRedeem;
    }
}
