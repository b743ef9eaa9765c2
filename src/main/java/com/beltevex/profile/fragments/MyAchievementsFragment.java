/*
 * Shows a user's achievements as a vertical list, or a no-data message when there are none.
 * getInstance packs the profile model into the arguments under "profile_data". onViewCreated first
 * looks up the views, then reads that model back and hands its achievement list to
 * updateRecyclerData, which chooses between the message and a list adapter.
 */
package com.beltevex.profile.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.util.Util;
import com.beltevex.profile.adapter.AchievementsRecyclerAdapter;
import com.beltevex.profile.model.AchievementModel;
import com.beltevex.profile.model.ProfileDataModel;

import java.util.List;

public class MyAchievementsFragment extends Fragment {

    private TextView noDataText;

    private RecyclerView achievementsRecycler;

    /**
     * The whole model is stored as a Serializable in the arguments, so the fragment can rebuild it
     * from them after being recreated.
     */
    public static MyAchievementsFragment getInstance(ProfileDataModel profileDataModel){
        MyAchievementsFragment myAchievementsFragment = new MyAchievementsFragment();
        Bundle args = new Bundle();
        args.putSerializable("profile_data", profileDataModel);
        myAchievementsFragment.setArguments(args);

        return myAchievementsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_achievements_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before updateRecyclerData, which writes to noDataText and
        // achievementsRecycler.
        initializeViews(view);
        // Without arguments nothing is filled in, and the no-data text keeps the visibility set in
        // the layout.
        if (getArguments() != null){
            ProfileDataModel profileDataModel = (ProfileDataModel) getArguments().getSerializable("profile_data");
            updateRecyclerData(profileDataModel.getAchievements());
        }
    }

    private void updateRecyclerData(List<AchievementModel> achievementsList) {
        // A null list and an empty list both show the no-data text. Only a list with at least one
        // item gets an adapter; for example, three achievements give three rows.
        if (achievementsList == null){
            noDataText.setVisibility(View.VISIBLE);
        } else if (achievementsList.size() > 0){
            noDataText.setVisibility(View.GONE);
            achievementsRecycler.setAdapter(new AchievementsRecyclerAdapter(getActivity(), achievementsList));
        } else {
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    private void initializeViews(View view) {
        TextView achievementText = (TextView) view.findViewById(R.id.achievement_text);
        Util.setTypeFace(getActivity(), achievementText);
        noDataText = (TextView) view.findViewById(R.id.no_data_text);
        achievementsRecycler = (RecyclerView) view.findViewById(R.id.achievementsRecycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        achievementsRecycler.setLayoutManager(linearLayoutManager);
    }

}
