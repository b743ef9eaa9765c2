package com.beltevex.province.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beltevex.province.fragment.ProvinceSlidePageFragment;

/**
 * ProvinceSlidePagerAdapter.java
 * <p>
 * This class handles the View Pager Fragments
 */
public class ProvinceSlidePagerAdapter extends FragmentStatePagerAdapter {

    private int levelId;
    private Context context;

    public ProvinceSlidePagerAdapter(FragmentManager fm, int levelId, Context context) {
        super(fm);
        this.context = context;
        this.levelId = levelId;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page is created from the level and its position. FragmentStatePagerAdapter may
        // destroy and recreate pages, so no page state is kept here.
        return ProvinceSlidePageFragment.create(levelId, position, context);
    }

    /**
     * This method returns the number of pages to generate
     */
    @Override
    public int getCount() {
        // The page count is fixed at five for every level, so getItem only sees positions 0 to 4.
        return 5;
    }
}
