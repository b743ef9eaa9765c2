/*
 * Shows a text message inside a speech-bubble layout as a dialog fragment, with an optional avatar
 * image and an optional master image. newInstance packs the message, the two visibility flags and
 * a bubble type index into the fragment arguments, and onCreate reads them back. onCreateView
 * inflates the layout and binds its views, then onViewCreated applies the arguments to those
 * views. Touching the text, the master image, the bubble holder or the root layout dismisses the
 * dialog. onDestroy drops the view references.
 */
package com.beltevex.application.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.config.enums.ToastMessageEnum;
import com.beltevex.application.util.ImageLoader;

public class TextMessageDialogFragment extends DialogFragment implements View.OnTouchListener {
    private static final String TAG = TextMessageDialogFragment.class.getSimpleName();
    private Bundle bundle;
    private TextView bubbleSpeechTextView;
    private ImageView masterProvinceImageView, avatarImageView;
    private LinearLayout bubbleMessageHolderLinearLayout;
    private ImageLoader imageLoader;
    private RelativeLayout parent;

    public TextMessageDialogFragment() {
    }

    /**
     * The bubble type is used as an index into ToastMessageEnum.values(), so it must lie between 0
     * and the constant count minus one. Otherwise toggleVisibilityOfAvatar throws an index
     * exception.
     */
    public static TextMessageDialogFragment newInstance(String toastMessage, boolean isMasterVisible,
                                                        boolean isAvatarVisible,
                                                        int toastMessageBubbleType) {

        TextMessageDialogFragment textMessageDialogFragment = new TextMessageDialogFragment();

        Bundle args = new Bundle();
        args.putString("toastMessage", toastMessage);
        args.putBoolean("isMasterVisible", isMasterVisible);
        args.putBoolean("isAvatarVisible", isAvatarVisible);
        args.putInt("toastMessageBubbleType", toastMessageBubbleType);

        textMessageDialogFragment.setArguments(args);
        return textMessageDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the fragment was built with the empty constructor and no arguments. In
        // that case onViewCreated leaves the layout exactly as inflated.
        bundle = getArguments();
        imageLoader = new ImageLoader(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the dialog attaches the returned view itself.
        View view = inflater.inflate(R.layout.layout_text_message_activity, container, false);

        findViews(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (bundle != null) {

            toggleVisibilityOfAvatar(bundle);

            bubbleSpeechTextView.setText(bundle.getString("toastMessage"));
        }

        // Replaces the dialog window's own background with a transparent one, so only the layout's
        // drawn content shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void toggleVisibilityOfAvatar(Bundle bundle) {

        if (bundle != null) {
            // A true flag leaves the avatar as the layout defines it. A false flag sets it to
            // GONE, so it takes up no space.
            if (bundle.getBoolean("isAvatarVisible")) {
                //nothing
            } else {
                avatarImageView.setVisibility(View.GONE);
            }

            if (bundle.getBoolean("isMasterVisible")) {
                //nothing
            } else {
                masterProvinceImageView.setVisibility(View.GONE);
            }

            // Looks the type up by position, then compares numeric values below. For example,
            // argument 1 picks speech_bubble, argument 0 picks speech_bubble_left, and any other
            // valid index gets the centred toast background. An index whose constant has the same
            // numeric value as index 1 or index 0 takes that branch instead.
            ToastMessageEnum tme = ToastMessageEnum.values()[bundle.getInt("toastMessageBubbleType")];

            if (tme.getNumericValue() == ToastMessageEnum.values()[1].getNumericValue()) {
                imageLoader.displayImage(R.drawable.speech_bubble, bubbleMessageHolderLinearLayout);
            } else if (tme.getNumericValue() == ToastMessageEnum.values()[0].getNumericValue()) {
                imageLoader.displayImage(R.drawable.speech_bubble_left, bubbleMessageHolderLinearLayout);
            } else {
                imageLoader.displayImage(R.drawable.layout_bg_center_toast_message, bubbleMessageHolderLinearLayout);
            }
        }
    }

    private void findViews(View view) {
        bubbleSpeechTextView = (TextView) view.findViewById(R.id.buubleMessageTextView);
        masterProvinceImageView = (ImageView) view.findViewById(R.id.masterProvinceImageView);
        avatarImageView = (ImageView) view.findViewById(R.id.avatarImageView);
        bubbleMessageHolderLinearLayout = (LinearLayout) view.findViewById(R.id.bubbleMessageHolderLinearLayout);
        parent = (RelativeLayout) view.findViewById(R.id.parent);

        // The avatar image gets no listener of its own. The other four views all route to onTouch.
        parent.setOnTouchListener(this);
        bubbleSpeechTextView.setOnTouchListener(this);
        masterProvinceImageView.setOnTouchListener(this);
        bubbleMessageHolderLinearLayout.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Dismisses on any touch action, including the first ACTION_DOWN, so a single tap closes
        // the dialog. Returning false leaves the event unconsumed for the view's own handling.
        switch (v.getId()) {
            case R.id.parent:
            case R.id.buubleMessageTextView:
            case R.id.masterProvinceImageView:
            case R.id.bubbleMessageHolderLinearLayout:
                dismiss();
                break;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (bubbleSpeechTextView != null) {
            bubbleSpeechTextView = null;
        }

        if (masterProvinceImageView != null) {
            masterProvinceImageView = null;
        }

        if (avatarImageView != null) {
            avatarImageView = null;
        }

        if (bubbleMessageHolderLinearLayout != null) {
            // Clears the holder's background drawable before the reference is dropped.
            bubbleMessageHolderLinearLayout.setBackgroundDrawable(null);
            bubbleMessageHolderLinearLayout = null;
        }
    }
}
