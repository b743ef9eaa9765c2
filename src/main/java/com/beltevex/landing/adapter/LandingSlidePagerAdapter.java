/*
 * Gives a ViewPager one LandingSlidePageFragment per avatar, each built from the whole list plus
 * its position.
 */
package com.beltevex.landing.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beltevex.landing.fragment.LandingSlidePageFragment;
import com.beltevex.landing.model.AvatarDataModel;

import java.util.ArrayList;

public class LandingSlidePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<AvatarDataModel> avatarArrayList;
    private Context context;

    public LandingSlidePagerAdapter(FragmentManager fm, ArrayList<AvatarDataModel> avatarArrayList, Context context) {
        super(fm);
        this.avatarArrayList = avatarArrayList;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return LandingSlidePageFragment.create(avatarArrayList, position);
    }

    @Override
    public int getCount() {
        // Page count follows the list size, so changes to this same list instance show up after
        // notifyDataSetChanged.
        return avatarArrayList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged
        // instead of keeping existing fragments.
        return POSITION_NONE;
    }
}
