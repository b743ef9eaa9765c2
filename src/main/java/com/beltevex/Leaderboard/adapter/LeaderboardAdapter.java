/*
 * Supplies the two pages of the leaderboard pager: page 0 is a GlobalFragment and page 1 is a
 * SkillFragment. Each page gets the same leaderboard and user-role models in its arguments bundle,
 * under "parentLeaderboardModel" and "userRole". Page titles come from an array passed to
 * setTitles, which must be called before the pager asks for any title.
 */
package com.beltevex.Leaderboard.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beltevex.Leaderboard.fragment.GlobalFragment;
import com.beltevex.Leaderboard.fragment.SkillFragment;
import com.beltevex.Leaderboard.model.ParentLeaderboardModel;
import com.beltevex.Leaderboard.model.ParentUserRoleModel;

public class LeaderboardAdapter extends FragmentPagerAdapter {
    private Bundle bundle;
    private ParentLeaderboardModel parentLeaderboardModel;
    private ParentUserRoleModel parentUserRoleModel;
    private String[] titles;

    public LeaderboardAdapter(FragmentManager fragmentManager, ParentLeaderboardModel parentLeaderboardModel, ParentUserRoleModel parentUserRoleModel) {
        super(fragmentManager);
        this.parentLeaderboardModel = parentLeaderboardModel;
        this.parentUserRoleModel = parentUserRoleModel;
    }

    /**
     * Positions other than 0 and 1 fall through and return null; getCount reports 2, so the pager
     * asks only for these two.
     */
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 1) {
            fragment = new SkillFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("parentLeaderboardModel", this.parentLeaderboardModel);
            bundle.putSerializable("userRole", this.parentUserRoleModel);
            fragment.setArguments(bundle);
        } else if (position != 0) {
        } else {
            fragment = new GlobalFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("parentLeaderboardModel", this.parentLeaderboardModel);
            bundle2.putSerializable("userRole", this.parentUserRoleModel);
            fragment.setArguments(bundle2);
        }
        return fragment;
    }

    public int getCount() {
        return 2;
    }

    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so it must hold at least two titles.
        return this.titles[position];
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }
}
