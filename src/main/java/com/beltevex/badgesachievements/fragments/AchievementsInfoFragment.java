/*
 * A page listing achievements from an AchievementParentDataModel passed in its arguments.
 * getInstance stores the model under ACHIEVEMENTS_FRAGMENT_DATA, and onCreateView reads it back
 * and gives it to an AchievementInfoAdapter. Keeping it in the arguments lets the framework
 * restore the page after the fragment is recreated.
 */
package com.beltevex.badgesachievements.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.beltevex.R;
import com.beltevex.application.config.SalesDefines;
import com.beltevex.badgesachievements.adapters.AchievementInfoAdapter;
import com.beltevex.badgesachievements.adapters.BadgesAndAchievementsAdapter;

/**
 * Achievements page: lists each achievement with its criterion and reward.
 */
public class AchievementsInfoFragment extends Fragment {

    public AchievementsInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Create the page through this method. With the bare constructor getArguments is null and
     * onCreateView throws.
     */
    public static AchievementsInfoFragment getInstance(BadgesAndAchievementsAdapter.AchievementParentDataModel achievementParentDataModel) {
        AchievementsInfoFragment fragment = new AchievementsInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(SalesDefines.IntentExtrasKeys.ACHIEVEMENTS_FRAGMENT_DATA, achievementParentDataModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_achievements_info_fragment, container, false);
        ListView achievementsInfoListView = (ListView) rootView.findViewById(R.id.achievementsInfoListView);
        // The cast must match the type stored by getInstance under the same key.
        BadgesAndAchievementsAdapter.AchievementParentDataModel achievementParentDataModel = (BadgesAndAchievementsAdapter.AchievementParentDataModel)
                getArguments().getSerializable(SalesDefines.IntentExtrasKeys.ACHIEVEMENTS_FRAGMENT_DATA);
        // getActivity supplies the context the adapter uses for the list rows.
        achievementsInfoListView.setAdapter(new AchievementInfoAdapter(getActivity(), achievementParentDataModel));
        return rootView;
    }
}
