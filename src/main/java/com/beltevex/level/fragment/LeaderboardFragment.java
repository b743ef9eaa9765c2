/*
 * Shows an avatar leaderboard built from a ParentUserLeaderboardModel passed in the fragment
 * arguments. onCreateView pulls the list out of the arguments and inflates the layout, and
 * onViewCreated then finds the views and fills them. A current user ranked below the top 10 is
 * taken out of the list and shown in a separate card. The rest of the list is sorted and handed to
 * LeaderBoardAdapter.
 */
package com.beltevex.level.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Logs;
import com.beltevex.landing.adapter.LeaderBoardAdapter;
import com.beltevex.level.model.ParentUserLeaderboardModel;
import com.beltevex.level.model.UserLeaderBoardModel;

import java.util.ArrayList;
import java.util.Collections;

public class LeaderboardFragment extends Fragment {
    private static final String TAG = LeaderboardFragment.class.getSimpleName();
    private FrameLayout swipeVIew;
    private BaseDataModel baseDataModel;
    private View cvWhiteLine;
    View currentUserBoard;
    ListView listView;
    ArrayList<UserLeaderBoardModel> leaderBoardList;

    public LeaderboardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if(getArguments()!=null){
            // The argument under "avatarLeaderboard" must be a ParentUserLeaderboardModel, or the
            // cast on the next line throws ClassCastException. Without arguments, leaderBoardList
            // stays null and no list is shown.
            baseDataModel = (BaseDataModel) getArguments().getSerializable("avatarLeaderboard");
            leaderBoardList = (ArrayList<UserLeaderBoardModel>)((ParentUserLeaderboardModel) baseDataModel).getUserLeaderboardList();
        }

        View view = inflater.inflate(R.layout.fragment_swip_down, container, false);

        return view;

    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps this fragment instance across configuration changes, so fields such as
        // leaderBoardList survive them.
        setRetainInstance(true);
        // initViews must run first, because setUiWithResponse uses the views it looks up.
        initViews(view);
        setUiWithResponse();
    }

    private void setUiWithResponse(){
        UserLeaderBoardModel userBoardModel = null;
        if(leaderBoardList!=null){
            for(UserLeaderBoardModel model: leaderBoardList){
                if(model.isIs_current_user()){
                    // users within the top 10 are already shown in the list
                    if(model.getRank()<=10) continue;
                    // Example: a current user at rank 15 shows the card and is recorded for
                    // removal; at rank 3 the user stays in the list and the card stays hidden.
                    currentUserBoard.setVisibility(View.VISIBLE);
                    cvWhiteLine.setVisibility(View.VISIBLE);
                    setRankUIForCurrentUser(model);
                    userBoardModel = model;
                }
            }
            // The list is copied so the removal and sort below leave the list held by the argument
            // model unchanged. When no current user was picked, remove is passed null.
            leaderBoardList = new ArrayList<>(leaderBoardList);
            leaderBoardList.remove(userBoardModel);
            // The ordering comes from UserLeaderBoardModel's own compareTo.
            Collections.sort(leaderBoardList);
            listView.setAdapter(new LeaderBoardAdapter(leaderBoardList,getContext()));
        }
    }

    private void setRankUIForCurrentUser(UserLeaderBoardModel model){
        Button challengeButton = currentUserBoard.findViewById(R.id.user_leaderboard_challenge);
        TextView nameTV = currentUserBoard.findViewById(R.id.user_leaderboard_name);
        TextView rankTV = currentUserBoard.findViewById(R.id.user_leaderboard_rank);
        TextView pointsTV = currentUserBoard.findViewById(R.id.user_leaderboard_points);
        TextView levelTV = currentUserBoard.findViewById(R.id.user_leaderboard_level);

        nameTV.setText(model.getName());
        rankTV.setText(String.valueOf(model.getRank()));
        pointsTV.setText(String.valueOf(model.getPoints()));
        levelTV.setText(model.getLevel_expert_name());
        // The challenge button is hidden on the current user's own card.
        challengeButton.setVisibility(View.GONE);
    }

    private void initViews(View view){
        currentUserBoard = view.findViewById(R.id.current_user_rank);
        currentUserBoard.setVisibility(View.GONE);

        cvWhiteLine = view.findViewById(R.id.cvWhiteLine);
        cvWhiteLine.setVisibility(View.GONE);

        listView = view.findViewById(R.id.leader_board_list);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logs.printLog(TAG, "onStop     ");
        // Dismisses the progress dialog through CommonDialog whenever the fragment stops.
        CommonDialog.dismissProgressDialog();
    }
}
