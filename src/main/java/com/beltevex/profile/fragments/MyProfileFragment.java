/*
 * Shows the user's name, global leaderboard position and total points from the profile model
 * passed in the arguments under "profile_data". onViewCreated extracts the user details, binds the
 * three text views, then calls updateScreenData, which fills them only when the details are
 * present.
 */
package com.beltevex.profile.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.profile.model.ProfileDataModel;
import com.beltevex.profile.model.UserDetailsDataModel;

public class MyProfileFragment extends Fragment {

    private UserDetailsDataModel userDataModel;

    private TextView userNameText, globalLeaderText, totalXPText;

    public static MyProfileFragment getInstance(ProfileDataModel profileDataModel){
        MyProfileFragment myProfileFragment = new MyProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable("profile_data", profileDataModel);
        myProfileFragment.setArguments(args);

        return myProfileFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_profile_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null){
            ProfileDataModel profileDataModel = (ProfileDataModel) getArguments().getSerializable("profile_data");
            // userDataModel stays null when there are no arguments, which makes updateScreenData
            // skip filling the views.
            userDataModel = profileDataModel.getUserDetails();
        }
        userNameText = (TextView) view.findViewById(R.id.user_name);
        globalLeaderText = (TextView) view.findViewById(R.id.global_leader_text);
        totalXPText = (TextView) view.findViewById(R.id.total_xp_text);
        // The text views are bound above this call because setDataOnTextViews writes to them.
        updateScreenData();
    }

    protected void updateScreenData() {
        if (userDataModel == null){
            return;
        }
        setDataOnTextViews();
    }

    private void setDataOnTextViews() {
        userNameText.setText(userDataModel.getFullName());
        // A position of 5 becomes "5 " followed by the in_global_leaderboard string.
        globalLeaderText.setText(userDataModel.getGlobalLeaderboardPosition() + " " + getString(R.string.in_global_leaderboard));
        // Points of 120 give the total_xp string, then ": 120", then the xp string with no space
        // before it.
        totalXPText.setText(getString(R.string.total_xp) + ": " + userDataModel.getPoints() + getString(R.string.xp));
    }
}
