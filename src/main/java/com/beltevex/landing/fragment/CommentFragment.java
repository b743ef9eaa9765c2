/*
 * Shows a dialog with a text field and a submit button that sends the user's trimmed comment
 * through LandingController. onCreate takes the host activity as the context, and onCreateView
 * inflates the layout, wires the listeners and then builds the controller with this fragment as
 * its callback target. A tap on submit checks the text and network before posting. The controller
 * then reports back through onResponseReceived or onServerApiError, which show a toast and close
 * the dialog.
 */
package com.beltevex.landing.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.beltevex.R;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.model.CommonSuccessModel;
import com.beltevex.application.util.Util;
import com.beltevex.landing.controller.LandingController;

import org.json.JSONObject;

/**
 * This is the fragment for displaying the comments form
 */
public class CommentFragment extends DialogFragment
        implements View.OnTouchListener,
        View.OnClickListener,
        OnResponseReceived,
        OnServerApiError {

    private static final String TAG;

    /**
     * Host activity captured in onCreate and later used for toasts, the network check and building
     * the controller, so it is unset until onCreate runs.
     */
    private Context context;

    private LandingController landingController;

    private Button buttonSubmit;
    private EditText userComments;
    private RelativeLayout commentLayout;

    private Bundle bundle;

    static {
        TAG = CommentFragment.class.getSimpleName();
    }

    public CommentFragment() {
    }

    /**
     * An empty argument bundle is attached so that getArguments in onCreate returns that bundle
     * for the bundle field.
     */
    public static CommentFragment newInstance() {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bundle = getArguments();
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_comments, container, false);
        findViews(view);
        // Built after the views exist, with this fragment passed as both the response listener and
        // the server-error listener, so replies to postUserComments arrive in this class.
        landingController = new LandingController(context, this, this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Colour 0 is fully transparent, so the default dialog window background is replaced and
        // only the inflated layout's own drawing shows; getDialog is called here, once the dialog
        // has been created.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    private void findViews(View view) {
        buttonSubmit = (Button) view.findViewById(R.id.buttonSubmit);
        userComments = (EditText) view.findViewById(R.id.editTextComments);
        commentLayout = (RelativeLayout) view.findViewById(R.id.commentLayout);
        commentLayout.setOnTouchListener(this);
        buttonSubmit.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.commentLayout:
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the layout's normal touch handling still
        // runs.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (buttonSubmit == null) {
        } else {
            buttonSubmit = null;
        }
        if (userComments == null) {
        } else {
            userComments = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonSubmit:
                submitComment();
                break;
            default:
                break;
        }
    }

    private void submitComment() {
        // Trimming first means input of only spaces, such as "   ", becomes empty and is rejected
        // with the no-comment toast without building a request.
        if (userComments.getText().toString().trim().toString().isEmpty()) {
            Util.showToast(context, R.string.no_comment);
        } else if (userComments.getText().toString() != null) {
            String comment = userComments.getText().toString().trim().toString();
            // The JSON body is built before connectivity is checked, so when offline it is simply
            // dropped and only the network toast appears.
            JSONObject commentParams = landingController.getCommentJsonObject(comment);
            if (Util.isNetworkAvailable(context)) {
                landingController.postUserComments(commentParams);
            } else {
                Util.showToast(context, R.string.network_connection_issue);
            }
        } else {
            Util.showToast(context, R.string.no_comment);
        }
    }

    @Override
    public void onResponseReceived(BaseDataModel baseDataModel) {
        // Only a CommonSuccessModel counts as success; a null reply or any other model type leaves
        // the dialog open with no message.
        if (baseDataModel == null) {
        } else if (!(baseDataModel instanceof CommonSuccessModel)) {
        } else {
            Util.showToast(context, R.string.message_sent);
            dismiss();
        }
    }

    @Override
    public void onErrorReceived(String failureMessage, VolleyError volleyError) {
    }

    @Override
    public void onServerApiError(String errorMessage) {
        // A server-side failure also closes the dialog, after telling the user the message was not
        // sent.
        Util.showToast(context, R.string.message_not_sent);
        dismiss();
    }
}
