package com.beltevex.Leaderboard.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beltevex.Leaderboard.fragment.GlobalFragment;
import com.beltevex.Leaderboard.fragment.SkillFragment;
import com.beltevex.Leaderboard.model.ParentLeaderboardModel;
import com.beltevex.Leaderboard.model.ParentUserRoleModel;

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

/**
 * Two-page pager. Page 0 is the global leaderboard and page 1 the skill leaderboard; both get the
 * same two models.
 */
public class LeaderboardAdapter extends FragmentPagerAdapter {
    private static transient boolean[] $jacocoData;
    private Bundle bundle;
    private ParentLeaderboardModel parentLeaderboardModel;
    private ParentUserRoleModel parentUserRoleModel;
    private String[] titles;

    public LeaderboardAdapter(FragmentManager fragmentManager, ParentLeaderboardModel parentLeaderboardModel, ParentUserRoleModel parentUserRoleModel) {
        super(fragmentManager);
        boolean[] $jacocoInit = $jacocoInit();
        this.bundle = this.bundle;
        this.parentLeaderboardModel = parentLeaderboardModel;
        this.parentUserRoleModel = parentUserRoleModel;
        $jacocoInit[0] = true;
    }

    /**
     * Each page gets the models as Serializable arguments under "parentLeaderboardModel" and
     * "userRole", so the fragments must read the same keys. Positions other than 0 and 1 return
     * null; getCount of 2 keeps them out of reach.
     */
    public Fragment getItem(int i) {
        boolean[] $jacocoInit = $jacocoInit();
        Fragment fragment = null;
        if (i == 1) {
            $jacocoInit[1] = true;
            fragment = new SkillFragment();
            $jacocoInit[2] = true;
            Bundle bundle = new Bundle();
            $jacocoInit[3] = true;
            bundle.putSerializable("parentLeaderboardModel", this.parentLeaderboardModel);
            $jacocoInit[4] = true;
            bundle.putSerializable("userRole", this.parentUserRoleModel);
            $jacocoInit[5] = true;
            fragment.setArguments(bundle);
            $jacocoInit[6] = true;
        } else if (i != 0) {
            $jacocoInit[7] = true;
        } else {
            $jacocoInit[8] = true;
            fragment = new GlobalFragment();
            $jacocoInit[9] = true;
            Bundle bundle2 = new Bundle();
            $jacocoInit[10] = true;
            bundle2.putSerializable("parentLeaderboardModel", this.parentLeaderboardModel);
            $jacocoInit[11] = true;
            bundle2.putSerializable("userRole", this.parentUserRoleModel);
            $jacocoInit[12] = true;
            fragment.setArguments(bundle2);
            $jacocoInit[13] = true;
        }
        $jacocoInit[14] = true;
        return fragment;
    }

    /**
     * Must stay in step with the branches in getItem.
     */
    public int getCount() {
        $jacocoInit()[15] = true;
        return 2;
    }

    /**
     * setTitles must be called with at least getCount() entries before the pager asks for a title;
     * otherwise this throws.
     */
    public CharSequence getPageTitle(int i) {
        boolean[] $jacocoInit = $jacocoInit();
        String str = this.titles[i];
        $jacocoInit[16] = true;
        return str;
    }

    public void setTitles(String[] strArr) {
        boolean[] $jacocoInit = $jacocoInit();
        this.titles = strArr;
        $jacocoInit[17] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        zArr = Offline.getProbes(-6655113997768203196L, "com/beltevex/Leaderboard/adapter/LeaderboardAdapter", 18);
        $jacocoData = zArr;
        return zArr;
    }
}
