/*
 * Shows a two-page ViewPager of performance fragments with animated arrow buttons that step
 * between page 0 and page 1. onCreate loads both arrow animations, then initView wires the header,
 * the arrows and the page listener, then initValues attaches the adapter. That order matters
 * because the animations and the pager field must exist before they are used. Each page change
 * keeps one arrow visible and animating and the other hidden and still. The header's notification
 * count comes from shared preferences at start and from onNotificationUpdate afterwards.
 */
package com.beltevex.performance.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.HeaderView;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.performance.adapter.PerformanceSlidePagerAdapter;

public class PerformanceActivity extends BaseActivity implements View.OnClickListener {

    PerformanceSlidePagerAdapter adapter;
    HeaderView headerView;
    private ViewPager performanceViewPager;
    private ImageView ivLeftArrow, ivRightArrow;
    private Animation animateArrowRight, animateArrowLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance);
        // Animations are loaded before initView because initView starts the right arrow animation
        // at once.
        animateArrowLeft = AnimationUtils.loadAnimation(this, R.anim.arrow_anim_left);
        animateArrowRight = AnimationUtils.loadAnimation(this, R.anim.arrow_anim_right);
        initView();
        initValues();
    }

    /**
     * Initializes the adapter and set to view pager with fragment
     */
    private void initValues() {
        // This must run after initView, which assigns performanceViewPager; the reverse order
        // would call setAdapter on a null field.
        adapter = new PerformanceSlidePagerAdapter(getSupportFragmentManager());
        performanceViewPager.setAdapter(adapter);
        performanceViewPager.setCurrentItem(0);
    }

    /**
     * Initializes the layout of activity
     */
    private void initView() {
        initHeader();
        ivLeftArrow = (ImageView) findViewById(R.id.leftArrow);
        ivRightArrow = (ImageView) findViewById(R.id.rightArrow);
        ivLeftArrow.setOnClickListener(PerformanceActivity.this);
        ivRightArrow.setOnClickListener(PerformanceActivity.this);
        // The start state matches page 0: there is no page to the left, so only the right arrow
        // shows and pulses.
        ivLeftArrow.setVisibility(View.GONE);
        ivRightArrow.setVisibility(View.VISIBLE);
        startAnimationsRight();
        stopLeftAnimationLeft();
        performanceViewPager = (ViewPager) findViewById(R.id.performanceViewPagerAdapter);
        performanceViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 fall to default and leave the arrows as they were,
                // so the arrow logic covers only two pages.
                switch (position) {
                    case 0:
                        ivLeftArrow.setVisibility(View.GONE);
                        ivRightArrow.setVisibility(View.VISIBLE);
                        startAnimationsRight();
                        stopLeftAnimationLeft();
                        break;

                    case 1:
                        ivLeftArrow.setVisibility(View.VISIBLE);
                        ivRightArrow.setVisibility(View.GONE);
                        // Selecting page 1, for example by swiping from page 0, hides the right
                        // arrow and animates the left one, mirroring case 0.
                        startAnimationsLeft();
                        stopLeftAnimationRight();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Initializaing header of the activity
     */
    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header);
        headerView.showAvatar();
        headerView.hideDojo();
        headerView.showLanding();
        headerView.hideNotificationCount();
        headerView.hideMenu();
        headerView.hideTemple();
        // Seeds the count from the stored unread notifications; onNotificationUpdate replaces it
        // as new counts arrive.
        headerView.setNotificationCount(SharedPrefsUtils.getUnreadNotificationCount(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightArrow:
                // A tap only moves the pager; the arrow visibility and animations then change in
                // onPageSelected, so taps and swipes share one path.
                performanceViewPager.setCurrentItem(1);
                break;
            case R.id.leftArrow:
                performanceViewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onServerApiError(String API_ID) {
        super.onServerApiError(API_ID);
    }

    /**
     * Animating Left Arrow
     */
    private void startAnimationsLeft() {
        ivLeftArrow.startAnimation(animateArrowLeft);
    }

    /**
     * Animating right Arrow
     */
    private void startAnimationsRight() {
        ivRightArrow.startAnimation(animateArrowRight);
    }

    /**
     * Stops the left arrow animation
     */
    private void stopLeftAnimationLeft() {
        // clearAnimation stops the pulsing so that the arrow that was just hidden keeps no running
        // animation.
        ivLeftArrow.clearAnimation();
    }

    /**
     * Stops the right arrow animation
     */
    private void stopLeftAnimationRight() {
        ivRightArrow.clearAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the arrow backgrounds and references on destroy; the null checks skip either view
        // if it is already null.
        if (ivLeftArrow == null) {

        } else {
            ivLeftArrow.setBackgroundDrawable(null);
            ivLeftArrow = null;
        }
        if (ivRightArrow == null) {

        } else {
            ivRightArrow.setBackgroundDrawable(null);
            ivRightArrow = null;
        }
    }

    @Override
    public void onNotificationUpdate(int count) {
        // Called with the latest unread count; headerView is assigned during onCreate, so this
        // relies on onCreate having run first.
        headerView.setNotificationCount(count);
    }
}
