/*
 * Shows a dialog with a transparent window background and one OK view; touching that view calls a
 * controller, dismisses the dialog and finishes the hosting activity. onCreateView inflates the
 * layout and then looks up the OK view. It also registers this fragment as that view's touch
 * listener, so onTouch only receives touches from that view.
 */
package com.beltevex.challengeOpponent.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.challengeOpponent.controller.ChallengePopUpMessageDilaogFragmentController;

public class ChallengePopUpMessageDialogFragment extends DialogFragment implements View.OnTouchListener {
    private static final String TAG = ChallengePopUpMessageDialogFragment.class.getSimpleName();
    private TextView okButtonTextView;
    Context context;
    ChallengePopUpMessageDilaogFragmentController controller;

    public static ChallengePopUpMessageDialogFragment newInstance(Context context) {
        ChallengePopUpMessageDialogFragment fragment = new ChallengePopUpMessageDialogFragment();


        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_challenge_pop_up_message_dialog_fragment, null, false);
        findViews(view);
        return view;
    }

    private void findViews(View view) {
        okButtonTextView = (TextView) view.findViewById(R.id.okButtonlTextView);
        setOnClickListeners();
    }

    private void setOnClickListeners() {
        okButtonTextView.setOnTouchListener(this);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getDialog() is set by the time onViewCreated runs when the fragment is shown as a
        // dialog. A transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Returns true only for the OK view, which tells the framework the touch was consumed. A new
     * controller is created on every such touch instead of keeping the previous one.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean isEventHandled = false;
        switch (view.getId()) {

            case R.id.okButtonlTextView:
                isEventHandled = true;
                controller = new ChallengePopUpMessageDilaogFragmentController();
                controller.onOkButtonClicked();
                // The dialog is dismissed first and its host activity is finished afterwards, so
                // the dialog goes away before the activity that owns it.
                ChallengePopUpMessageDialogFragment.this.dismiss();
                getActivity().finish();
                break;
        }

        return isEventHandled;
    }

}
