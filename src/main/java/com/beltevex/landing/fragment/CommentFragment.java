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

import org.jacoco.agent.rt.internal_b0d6a23.Offline;
import org.json.JSONObject;

/**
 * This is the fragment for displaying the comments form
 */
public class CommentFragment extends DialogFragment
        implements View.OnTouchListener,
        View.OnClickListener,
        OnResponseReceived,
        OnServerApiError {

    private static transient boolean[] $jacocoData = null;

    private static final String TAG;

    private Context context;

    private LandingController landingController;

    private Button buttonSubmit;
    private EditText userComments;
    private RelativeLayout commentLayout;

    private Bundle bundle;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        TAG = CommentFragment.class.getSimpleName();
        $jacocoInit[49] = true;
    }

    public CommentFragment() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * The empty arguments Bundle means getArguments() in onCreate returns non-null for instances
     * made here.
     */
    public static CommentFragment newInstance() {
        boolean[] $jacocoInit = $jacocoInit();
        CommentFragment fragment = new CommentFragment();
        $jacocoInit[1] = true;
        Bundle args = new Bundle();
        $jacocoInit[2] = true;
        fragment.setArguments(args);
        $jacocoInit[3] = true;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        boolean[] $jacocoInit = $jacocoInit();
        super.onCreate(savedInstanceState);
        $jacocoInit[4] = true;
        this.bundle = getArguments();
        $jacocoInit[5] = true;
        // Toasts and the controller use this activity context, so it is captured before
        // onCreateView runs.
        context = getActivity();
        $jacocoInit[6] = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        boolean[] $jacocoInit = $jacocoInit();
        View view = inflater.inflate(R.layout.layout_comments, container, false);
        $jacocoInit[7] = true;
        findViews(view);
        $jacocoInit[8] = true;
        // The controller is created after the views are bound and reports both responses and
        // server errors back to this fragment.
        landingController = new LandingController(context, this, this);
        $jacocoInit[9] = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        boolean[] $jacocoInit = $jacocoInit();
        super.onViewCreated(view, savedInstanceState);
        if (bundle == null) {
            $jacocoInit[10] = true;
        } else {
            $jacocoInit[11] = true;
        }
        // ColorDrawable(0) is fully transparent, so the dialog window adds no background of its
        // own around the inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        $jacocoInit[12] = true;
    }

    private void findViews(View view) {
        boolean[] $jacocoInit = $jacocoInit();
        buttonSubmit = (Button) view.findViewById(R.id.buttonSubmit);
        $jacocoInit[13] = true;
        userComments = (EditText) view.findViewById(R.id.editTextComments);
        $jacocoInit[14] = true;
        commentLayout = (RelativeLayout) view.findViewById(R.id.commentLayout);
        $jacocoInit[15] = true;
        commentLayout.setOnTouchListener(this);
        $jacocoInit[16] = true;
        buttonSubmit.setOnClickListener(this);
        $jacocoInit[17] = true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean[] $jacocoInit = $jacocoInit();
        switch (view.getId()) {
            case R.id.commentLayout:
                $jacocoInit[19] = true;
                break;
            default:
                $jacocoInit[18] = true;
                break;
        }
        $jacocoInit[20] = true;
        // Returning false leaves the touch unconsumed, so it still reaches child views and default
        // handling.
        return false;
    }

    @Override
    public void onDestroy() {
        boolean[] $jacocoInit = $jacocoInit();
        super.onDestroy();
        // References to the views are dropped when the fragment is destroyed.
        if (buttonSubmit == null) {
            $jacocoInit[21] = true;
        } else {
            buttonSubmit = null;
            $jacocoInit[22] = true;
        }
        if (userComments == null) {
            $jacocoInit[23] = true;
        } else {
            userComments = null;
            $jacocoInit[24] = true;
        }
        $jacocoInit[25] = true;
    }

    @Override
    public void onClick(View view) {
        boolean[] $jacocoInit = $jacocoInit();
        switch (view.getId()) {
            case R.id.buttonSubmit:
                submitComment();
                $jacocoInit[27] = true;
                break;
            default:
                $jacocoInit[26] = true;
                break;
        }
        $jacocoInit[28] = true;
    }

    /**
     * Whitespace-only input counts as empty, so it shows the no-comment toast and sends nothing.
     * The text sent is trimmed, so "  hi " is posted as "hi".
     */
    private void submitComment() {
        boolean[] $jacocoInit = $jacocoInit();
        if (userComments.getText().toString().trim().toString().isEmpty()) {
            $jacocoInit[29] = true;
            Util.showToast(context, R.string.no_comment);
            $jacocoInit[38] = true;
        } else if (userComments.getText().toString() != null) {
            $jacocoInit[31] = true;
            String comment = userComments.getText().toString().trim().toString();
            $jacocoInit[32] = true;
            JSONObject seatsParams = landingController.getCommentJsonObject(comment);
            $jacocoInit[33] = true;
            // When offline, only a toast is shown and the dialog stays open, so the typed comment
            // is kept for another try.
            if (Util.isNetworkAvailable(context)) {
                $jacocoInit[34] = true;
                landingController.postUserComments(seatsParams);
                $jacocoInit[35] = true;
            } else {
                Util.showToast(context, R.string.network_connection_issue);
                $jacocoInit[36] = true;
            }
            $jacocoInit[37] = true;
        } else {
            $jacocoInit[30] = true;
            Util.showToast(context, R.string.no_comment);
            $jacocoInit[38] = true;
        }
        $jacocoInit[39] = true;
    }

    /**
     * Only a CommonSuccessModel confirms and closes the dialog. A null or any other model leaves
     * it open with no message.
     */
    @Override
    public void onResponseReceived(BaseDataModel baseDataModel) {
        boolean[] $jacocoInit = $jacocoInit();
        if (baseDataModel == null) {
            $jacocoInit[40] = true;
        } else if (!(baseDataModel instanceof CommonSuccessModel)) {
            $jacocoInit[41] = true;
        } else {
            $jacocoInit[42] = true;
            Util.showToast(context, R.string.message_sent);
            $jacocoInit[43] = true;
            dismiss();
            $jacocoInit[44] = true;
        }
        $jacocoInit[45] = true;
    }

    @Override
    public void onErrorReceived(String failureMessage, VolleyError volleyError) {
        $jacocoInit()[46] = true;
    }

    /**
     * A server API error reports failure and closes the dialog, so the typed comment is lost.
     */
    @Override
    public void onServerApiError(String errorMessage) {
        boolean[] $jacocoInit = $jacocoInit();
        Util.showToast(context, R.string.message_not_sent);
        $jacocoInit[47] = true;
        dismiss();
        $jacocoInit[48] = true;
    }

    /**
     * The coverage probe array is shared by all instances and fetched once, on first use, with 50
     * slots. Every probe index in this class must stay below 50.
     */
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(-5214044228075525332L, "com/beltevex/landing/fragment/CommentFragment", 50);
            $jacocoData = probes;
        }
        return probes;
    }
}
