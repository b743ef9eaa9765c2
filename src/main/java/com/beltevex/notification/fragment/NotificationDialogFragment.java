/*
 * Shows a list of notifications in a dialog sized relative to the screen, fetching them each time
 * the fragment resumes. onResume calls callNotificationService, which shows a progress dialog and
 * asks NotificationController for every notification. The fragment registers itself with the
 * controller and handles results in onResponseReceived and the two error callbacks, each of which
 * closes the progress dialog. onResponseReceived picks its path by the model's runtime type: a
 * notification list is sorted and bound to the ListView, while challenge info or a challenge
 * result opens the matching activity and closes the dialog. Pausing, a touch on the close view, a
 * missing network and any error all dismiss the fragment.
 */
package com.beltevex.notification.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltevex.R;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.config.SalesDefines;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.ImageLoader;
import com.beltevex.application.util.Util;
import com.beltevex.challengeOpponent.activity.ChallengeAnotherOpponentActivity;
import com.beltevex.challengeOpponent.activity.ChallengeResultActivity;
import com.beltevex.notification.adapter.NotificationAdapter;
import com.beltevex.notification.controller.NotificationController;
import com.beltevex.notification.model.NotificationModel;
import com.beltevex.notification.model.ParentChallengeInfoModel;
import com.beltevex.notification.model.ParentChallengeResultModel;
import com.beltevex.notification.model.ParentNotificationModel;

import java.util.ArrayList;
import java.util.Collections;

public class NotificationDialogFragment extends DialogFragment implements View.OnTouchListener, OnServerApiError, OnResponseReceived {
    private static final String TAG = NotificationDialogFragment.class.getSimpleName();
    /**
     * Arguments bundle read in onCreate; when the fragment comes from newInstance it is an empty
     * Bundle.
     */
    private Bundle bundle;
    private ListView listViewNotification;
    private ImageLoader imageLoader;
    private ImageView closeNotification;
    private DisplayMetrics displayMetrics;
    private TextView notificationHeader;
    private NotificationController notificationController;
    /**
     * Activity captured in onCreate and used for toasts, the progress dialog, network checks,
     * string lookups and intents.
     */
    private Context context;

    public NotificationDialogFragment() {
// Required empty public constructor
    }

    /**
     * Builds the fragment with an empty argument bundle, so getArguments in onCreate returns a
     * non-null but empty Bundle.
     */
    public static NotificationDialogFragment newInstance() {
        NotificationDialogFragment fragment = new NotificationDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
// safety check
        if (getDialog() == null) {
            return;
        }

        // Runs in onStart because the dialog's window exists by then; setting the layout here
        // replaces the default dialog size.
        setDialogDimensions();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        context = getActivity();
        imageLoader = new ImageLoader(getActivity());
        // The fragment implements both OnServerApiError and OnResponseReceived and is passed in
        // twice, so the controller can reach it through either interface.
        notificationController = new NotificationController(getActivity(), this, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.layout_notification_message_activity, container, false);
        initViews(dialogView);

        return dialogView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background leaves only the inflated layout visible instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initViews(View dialogView) {
        listViewNotification = (ListView) dialogView.findViewById(R.id.listViewNotification);
        notificationHeader = (TextView) dialogView.findViewById(R.id.notificationHeader);
        closeNotification = (ImageView) dialogView.findViewById(R.id.closeNotification);
        // Only the close view gets this touch listener, and onTouch dismisses on the first touch
        // event it receives, whatever its action.
        closeNotification.setOnTouchListener(this);
        Util.setTypeFace(context, notificationHeader);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching in onResume reloads the list each time the fragment resumes; onPause dismisses
        // the dialog, so this normally runs once per showing.
        callNotificationService();
    }

    private void callNotificationService() {
        // Without a network the request is never made and no progress dialog is opened: the user
        // sees a toast and the dialog closes.
        if (Util.isNetworkAvailable(context)) {
            CommonDialog.showProgressDialog(context, getString(R.string.loading_notification));
            notificationController.getAllNotification();
        } else {
            Util.showToast(context, R.string.internet_connection_error);
            dismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both branches dismiss, so any view given this listener closes the dialog; returning
        // false leaves the event unconsumed.
        switch (v.getId()) {
            case R.id.closeNotification:
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the fragment's view references once it is destroyed, which populateUI guards
        // against with its null check.
        if (closeNotification != null) {
            closeNotification = null;
        }

        if (listViewNotification != null) {
            listViewNotification = null;
        }
    }

    @Override
    public void onResponseReceived(BaseDataModel responseModel) {
        // Closed before the type checks so every outcome starts without a spinner; the refetch
        // branch opens a new one through callNotificationService.
        CommonDialog.dismissProgressDialog();
        if (responseModel instanceof ParentNotificationModel) {
            setUIWithResponse((ParentNotificationModel) responseModel);
            return;
        }
        if (responseModel instanceof ParentChallengeInfoModel) {
            Intent intent = new Intent(context, ChallengeAnotherOpponentActivity.class);
            intent.putExtra("challengeInfo", responseModel);
            startActivity(intent);
            dismiss();
            return;
        }
        if (responseModel instanceof ParentChallengeResultModel) {
            Intent intent = new Intent(context, ChallengeResultActivity.class);
            intent.putExtra("CHALLENGE_FRAGMENT_TYPE", SalesDefines.CHALLENGE_TYPE);
            intent.putExtra("challengeResult", responseModel);
            context.startActivity(intent);
            dismiss();
            return;
        }
        // Any other non-null model type triggers a fresh fetch of the list; a null model ends with
        // a no-notification toast and dismissal.
        if (responseModel != null) {
            callNotificationService();
        } else {
            Util.showToast(context, context.getString(R.string.no_notification));
            dismiss();
        }
    }


    private void setUIWithResponse(ParentNotificationModel responseModel) {
        // The cast assumes getNotificationList returns an ArrayList; a null or empty list returns
        // early and leaves the ListView as it was, with the progress dialog already closed.
        ArrayList<NotificationModel> notificationList = new ArrayList<>();
        notificationList = (ArrayList<NotificationModel>) responseModel.getNotificationList();
        if (notificationList == null)
            return;
        if (notificationList.size() <= 0)
            return;

        populateUI(notificationList);
    }

    private void populateUI(ArrayList<NotificationModel> notificationModelArrayList) {
        // Sorts in place by NotificationModel's natural ordering, which Collections.sort requires
        // it to define by implementing Comparable.
        Collections.sort(notificationModelArrayList);
        // The fragment is also handed to the adapter as both of its listener arguments, as it is
        // to the controller.
        NotificationAdapter notificationAdapter = new NotificationAdapter(context, notificationModelArrayList, this, this);
        // The field is null if the response arrives after onDestroy has cleared it, in which case
        // the sorted list is not shown.
        if (listViewNotification == null)
            return;
        listViewNotification.setAdapter(notificationAdapter);
    }

    /**
     * Both error paths act the same way: a toast, the progress dialog closed, then the fragment
     * dismissed.
     */
    @Override
    public void onErrorReceived(String typeOfRequest, VolleyError error) {
        Util.showToast(context, context.getResources().getString(R.string.notification_receive_error));
        CommonDialog.dismissProgressDialog();
        dismiss();
    }

    @Override
    public void onServerApiError(String typeOFRequest) {
        Util.showToast(context, context.getResources().getString(R.string.notification_receive_error));
        CommonDialog.dismissProgressDialog();
        dismiss();
    }

    /**
     * Insets the window from the screen edges by two dimension resources; for example a 1080 x
     * 1920 px screen with notification_width 120 px and notification_height 400 px gives a 960 x
     * 1520 px dialog.
     */
    private void setDialogDimensions() {
        int dialogWidth = 0;
        int dialogHeight = 0;
        displayMetrics = Util.getMetrics(getActivity());
        int metricsWidth = displayMetrics.widthPixels;
        int metricsHeight = displayMetrics.heightPixels;
        dialogWidth = metricsWidth - getResources().getDimensionPixelSize(R.dimen.notification_width);
        dialogHeight = metricsHeight - getResources().getDimensionPixelSize(R.dimen.notification_height);
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here closes the dialog whenever the host is paused, so it is not shown again
        // when the host resumes.
        dismiss();
    }


}
