package com.beltevex.application;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.beltevex.R;
import com.beltevex.application.util.ImageLoader;
import com.beltevex.application.util.Util;
import com.beltevex.notification.controller.NotificationController;
import com.beltevex.notification.fragment.NotificationDialogFragment;

/**
 * Shows one bitmap in a dialog with a transparent background, sized from the screen metrics.
 * newInstance stores the bitmap in the fragment arguments, onCreate reads it back, onCreateView
 * inflates the layout and attaches the touch listener, and onResume puts the bitmap into the image
 * view. Any touch on the image dismisses the dialog, and so does pausing, so the dialog never
 * outlives its screen going to the background.
 */
public class LargeImageFragment extends DialogFragment implements View.OnTouchListener {

    private static final String TAG = NotificationDialogFragment.class.getSimpleName();
    private NotificationController notificationController;
    private Context context;
    private Bundle bundle;
    private ImageLoader imageLoader;
    private DisplayMetrics displayMetrics;
    private TextView notificationHeader;
    private Bitmap bitmap;
    private ListView listViewNotification;
    private ImageView closeNotification;
    private ImageView  imageParent;

    public LargeImageFragment() {
    }

    /**
     * The bitmap travels as a Parcelable argument, so the framework gives it back if it recreates
     * the fragment.
     */
    public static LargeImageFragment newInstance(Bitmap bitmap) {
        LargeImageFragment largeImageFragment = new LargeImageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("BITMAP", bitmap);
        largeImageFragment.setArguments(bundle);
        return largeImageFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and then there is no
        // window to size.
        if (getDialog() == null) {
            return;
        }
        setDialogDimensions();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        context = getActivity();
        // Without arguments the bitmap stays null, and onResume then clears the image view.
        if (bundle == null) {

        } else {
            bitmap = bundle.getParcelable("BITMAP");
        }
        imageLoader = new ImageLoader(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_large_image, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background leaves only the layout's own drawing visible around the
        // image.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initViews(View view) {
        imageParent = (ImageView) view.findViewById(R.id.imageParent);

        imageParent.setOnTouchListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bitmap is set on every resume, after onCreateView has created imageParent.
        imageParent.setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both branches dismiss, so any touch event on the listened view, normally the first
        // ACTION_DOWN, closes the dialog. Returning false leaves the event unconsumed.
        switch (v.getId()) {
            case R.id.imageParent:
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
        // Drops the reference to the view when the fragment is destroyed.
        if (imageParent == null) {
        } else {
            imageParent = null;
        }
    }

    private void setDialogDimensions() {
        displayMetrics = Util.getMetrics(getActivity());
        // Each side is the screen size minus a margin from resources: on a screen 1920 px wide
        // with a 200 px margin, the window is 1720 px wide.
        int width = displayMetrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.notification_width);
        int height = displayMetrics.heightPixels - getResources().getDimensionPixelSize(R.dimen.notification_height);
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public void onPause() {
        // Dismissing on pause means the dialog is not shown again when the user comes back to the
        // screen.
        super.onPause();
        dismiss();
    }
}
