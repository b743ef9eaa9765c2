/*
 * A page listing badges from a BadgesParentDataModel passed in its arguments. getInstance stores
 * the model under BADGES_FRAGMENT_DATA, and onCreateView reads it back and gives it to a
 * BadgeInfoAdapter. Keeping it in the arguments lets the framework restore the page after the
 * fragment is recreated.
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
import com.beltevex.badgesachievements.adapters.BadgeInfoAdapter;
import com.beltevex.badgesachievements.adapters.BadgesAndAchievementsAdapter;

/**
 * Badges page: lists each badge with the accuracy that earns it.
 */
public class BadgesInfoFragment extends Fragment {

    public BadgesInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Create the page through this method. With the bare constructor getArguments is null and
     * onCreateView throws.
     */
    public static BadgesInfoFragment getInstance(BadgesAndAchievementsAdapter.BadgesParentDataModel badgesParentDataModel) {
        BadgesInfoFragment fragment = new BadgesInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(SalesDefines.IntentExtrasKeys.BADGES_FRAGMENT_DATA, badgesParentDataModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_badges_info_fragment, container, false);
        ListView badgesInfoListView = (ListView) rootView.findViewById(R.id.badgesInfoListView);
        // The cast must match the type stored by getInstance under the same key.
        BadgesAndAchievementsAdapter.BadgesParentDataModel badgesParentDataModel = (BadgesAndAchievementsAdapter.BadgesParentDataModel)
                getArguments().getSerializable(SalesDefines.IntentExtrasKeys.BADGES_FRAGMENT_DATA);
        // getActivity supplies the context the adapter uses for the list rows.
        badgesInfoListView.setAdapter(new BadgeInfoAdapter(getActivity(), badgesParentDataModel));
        return rootView;
    }
}
