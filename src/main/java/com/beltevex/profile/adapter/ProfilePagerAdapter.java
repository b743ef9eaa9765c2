/*
 * Supplies the three profile pages (profile, skills and achievements), each built from the one
 * ProfileDataModel passed in through setData. The model starts as null, so any fragment created
 * before setData is called receives null.
 */
package com.beltevex.profile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beltevex.profile.fragments.MyAchievementsFragment;
import com.beltevex.profile.fragments.MyProfileFragment;
import com.beltevex.profile.fragments.MySkillKnowledgeFragment;
import com.beltevex.profile.model.ProfileDataModel;

public class ProfilePagerAdapter extends FragmentStatePagerAdapter {

    private ProfileDataModel profileDataModel;

    private static final int MY_PROFILE_PAGE = 0;
    private static final int MY_SKILLS_PAGE  = 1;
    private static final int MY_ACHIEVEMENTS_PAGE = 2;
    private static final int MY_SCORES_PAGE  = 1;


    /**
     * The activity's arrow logic treats getCount()-1, which is 2, as the last page.
     */
    private static final int MY_PROFILE_TOTAL_PAGE_COUNT = 3;

    public ProfilePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(ProfileDataModel profileDataModel){
        this.profileDataModel = profileDataModel;
    }

    /**
     * Called when the pager needs a fresh fragment for index i, and any index outside 0..2 falls
     * back to the profile page.
     */
    @Override
    public Fragment getItem(int i) {
        Fragment fragmentToBeReturned;
        switch (i) {
            case MY_PROFILE_PAGE:
                // Each fragment gets the model at creation, so a later setData only reaches pages
                // whose fragments are built after that call.
                fragmentToBeReturned = MyProfileFragment.getInstance(profileDataModel);
                break;
            case MY_SKILLS_PAGE:
                fragmentToBeReturned = MySkillKnowledgeFragment.getInstance(profileDataModel);
                break;
            case MY_ACHIEVEMENTS_PAGE:
                fragmentToBeReturned = MyAchievementsFragment.getInstance(profileDataModel);
                break;
            default:
                fragmentToBeReturned = MyProfileFragment.getInstance(profileDataModel);
        }
        return fragmentToBeReturned;
    }

    @Override
    public int getCount() {
        return MY_PROFILE_TOTAL_PAGE_COUNT;
    }
}
