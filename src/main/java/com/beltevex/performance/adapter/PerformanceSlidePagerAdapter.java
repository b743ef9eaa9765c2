package com.beltevex.performance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beltevex.performance.fragment.PerformanceGameScoreFragment;

/**
 * Fixed two-page pager of the performance screen; PerformanceActivity moves its arrows for pages
 * 0 and 1. Both pages show the game score charts.
 */
public class PerformanceSlidePagerAdapter extends FragmentStatePagerAdapter {

    private static final int PERFORMANCE_TOTAL_PAGE_COUNT = 2;

    public PerformanceSlidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return PerformanceGameScoreFragment.newInstance();
    }

    @Override
    public int getCount() {
        return PERFORMANCE_TOTAL_PAGE_COUNT;
    }
}
