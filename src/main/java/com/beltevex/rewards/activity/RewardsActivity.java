/*
 * Sets up the rewards screen: it inflates the layout, puts a RewardChartFragment into the frame
 * container, and configures the shared header. The header view is looked up in onCreate and kept
 * in headerView, which onNotificationUpdate later uses to show the notification count.
 */
package com.beltevex.rewards.activity;

import android.os.Bundle;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.HeaderView;
import com.beltevex.rewards.fragment.RewardChartFragment;

public class RewardsActivity extends BaseActivity {

    HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);
        // On re-creation the fragment manager restores the chart fragment itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame, new RewardChartFragment()).commit();
        }
        initView();
    }

    private void initView() {
        initHeader();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header);
        headerView.showAvatar();
        headerView.hideDojo();
        headerView.showLanding();
        headerView.hideMenu();
    }

    @Override
    public void onServerApiError(String error) {
        super.onServerApiError(error);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onNotificationUpdate(int count) {
        headerView.setNotificationCount(count);
    }

}
