/*
 * A full-screen dialog that requests the leaderboard and the user roles together through
 * LeaderboardController, then fills its ViewPager with a LeaderboardAdapter built from both
 * replies. onCreate builds the controller with this fragment as both the reply listener and the
 * server-error listener, so the controller exists before onViewCreated sends the two requests.
 * onResponseReceived stores each model by its class and counts replies, and it builds the pages
 * only on the second reply. A Volley failure, a server error or no network closes the dialog and
 * its progress indicator.
 */
package com.beltevex.Leaderboard.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltevex.Leaderboard.adapter.LeaderboardAdapter;
import com.beltevex.Leaderboard.controller.LeaderboardController;
import com.beltevex.Leaderboard.model.ParentLeaderboardModel;
import com.beltevex.Leaderboard.model.ParentUserRoleModel;
import com.beltevex.R;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Util;

/**
 * Leaderboard dialog opened from the header. It fetches the leaderboard and the roles, then shows
 * the global and skill pages. Errors close it.
 */
public class LeaderboardFragment extends DialogFragment implements View.OnClickListener, OnResponseReceived, OnServerApiError {
    private static final String TAG = LeaderboardFragment.class.getSimpleName();
    private Context context;
    private ViewPager leaderboardViewPager;
    private TextView leaderboardClose;
    private LeaderboardController leaderboardController;
    private ParentLeaderboardModel parentLeaderboardModel;
    private ParentUserRoleModel parentUserRoleModel;
    /**
     * Replies received since the requests were sent. It is reset to 0 before sending, and the
     * pages are built only once it reaches 2.
     */
    private int responseCount;

    public LeaderboardFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty; nothing is read back from it.
     */
    public static LeaderboardFragment newInstance() {
        LeaderboardFragment fragment = new LeaderboardFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity, used for the controller, the toasts and the progress dialog.
        context = getActivity();
        // Passing this fragment twice routes every outcome of both requests back here: success and
        // Volley errors through OnResponseReceived, and server errors through OnServerApiError.
        leaderboardController = new LeaderboardController(context, this, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and then there is no
        // window to size.
        if (getDialog() == null) {
            return;
        }
        // This runs in onStart because the dialog window exists by then, so the size can be set to
        // full screen here.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.layout_leaderboard_dialog, container, false);
        leaderboardViewPager = (ViewPager) dialogView.findViewById(R.id.leaderboardViewPager);
        leaderboardClose = (TextView) dialogView.findViewById(R.id.leaderboardClose);
        // onClick dismisses on any click, so the close label needs no id check.
        leaderboardClose.setOnClickListener(this);
        return dialogView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background lets only the layout's own background show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Util.isNetworkAvailable(context)) {
            // The progress dialog stays up until the second reply arrives or an error callback
            // dismisses it.
            CommonDialog.showProgressDialog(context, getString(R.string.loading_leaderboard));
            // Both replies come back to onResponseReceived, in either order.
            responseCount = 0;
            leaderboardController.getLeaderboard();
            leaderboardController.getUserRoles();
        } else {
            Util.showToast(context, R.string.internet_connection_error);
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onResponseReceived(BaseDataModel responseModel) {
        // Replies are told apart by model class, not by arrival order. So leaderboard then roles,
        // or roles then leaderboard, ends in the same state.
        if (responseModel instanceof ParentLeaderboardModel) {
            parentLeaderboardModel = (ParentLeaderboardModel) responseModel;
        } else if (responseModel instanceof ParentUserRoleModel) {
            parentUserRoleModel = (ParentUserRoleModel) responseModel;
        }
        // Every reply is counted, including one of neither type. With the first reply the count is
        // 1 and the method returns. With the second it is 2 and the code goes on.
        responseCount++;
        if (responseCount < 2) {
            return;
        }
        // The progress dialog is closed before the isAdded check, so it does not stay on screen
        // when the dialog has already gone.
        CommonDialog.dismissProgressDialog();
        // A dialog closed or rotated away while loading has nothing left to show or close.
        if (!isAdded()) {
            return;
        }
        // The roles only feed the filter; the pages cannot show without the leaderboard.
        if (parentLeaderboardModel == null) {
            Util.showToast(context, R.string.leaderboard_load_failed);
            dismiss();
            return;
        }
        // The roles model is passed as it stands and may be null. Only the leaderboard model is
        // checked above.
        LeaderboardAdapter leaderboardAdapter = new LeaderboardAdapter(getChildFragmentManager(), parentLeaderboardModel, parentUserRoleModel);
        // The page titles come from a string array resource in page order.
        leaderboardAdapter.setTitles(getResources().getStringArray(R.array.leaderboard_titles));
        leaderboardViewPager.setAdapter(leaderboardAdapter);
    }

    @Override
    public void onErrorReceived(String typeOfRequest, VolleyError error) {
        // A failed request closes the dialog without a toast. A late reply to the other request
        // still arrives at onResponseReceived and stops at the isAdded check.
        CommonDialog.dismissProgressDialog();
        dismiss();
    }

    @Override
    public void onServerApiError(String errorMessage) {
        // The server's message is not shown. The user sees the fixed load-failed text.
        Util.showToast(context, R.string.leaderboard_load_failed);
        CommonDialog.dismissProgressDialog();
        dismiss();
    }
}
