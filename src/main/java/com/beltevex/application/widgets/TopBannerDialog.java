/*
 * A banner dialog pinned to the top of the screen. createBannerDialog packs the texts, the image
 * resource and the banner type into the arguments, and onCreateView reads them back by the same
 * keys. onStart turns the window into a full-width, non-modal, undimmed strip. showBanner shows
 * the dialog and posts a delayed dismissal that calls the activity back, so that activity must
 * implement TopBannerDialogCallBackInterface.
 */
package com.beltevex.application.widgets;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevex.R;

/**
 * Banner at the top of the screen that announces a badge or an achievement. It stays for the
 * given time, then closes itself and calls the activity's bannerDismissCallBack. Touches and keys
 * outside it still reach the screen below.
 */
public class TopBannerDialog extends DialogFragment {
    private static final String TAG = TopBannerDialog.class.getSimpleName();

    public enum BannerType {
        BANNER_BADGE, BANNER_ACHIEVEMENT
    }

    public TopBannerDialog() {
    }

    /**
     * The argument keys are string literals repeated in onCreateView. Renaming a key on one side
     * alone leaves that field empty. bannerType is stored as a Serializable enum.
     */
    public static TopBannerDialog createBannerDialog(String header, String title, String description, String reward,
                                                     int drawableResId, BannerType bannerType) {
        TopBannerDialog topBannerDialog = new TopBannerDialog();
        Bundle args = new Bundle();
        args.putString("header", header);
        args.putString("title", title);
        args.putString("description", description);
        args.putString("reward", reward);
        args.putInt("drawableResId", drawableResId);
        args.putSerializable("bannerType", bannerType);
        topBannerDialog.setArguments(args);
        return topBannerDialog;
    }

    /**
     * Shows the banner on the activity for durationMs milliseconds.
     */
    public void showBanner(final FragmentActivity activity, long durationMs) {
        show(activity.getSupportFragmentManager(), TAG);
        // new Handler() binds to the calling thread's looper, so showBanner must run on the main
        // thread. The runnable fires after durationMs, for example 3000 for three seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped when the activity has gone in the meantime, since the banner went with
                // it.
                if (isAdded()) {
                    // dismissAllowingStateLoss avoids an exception if the activity saved its state
                    // meanwhile. The callback that follows casts the activity and throws
                    // ClassCastException if it lacks the interface.
                    dismissAllowingStateLoss();
                    ((TopBannerDialogCallBackInterface) activity).bannerDismissCallBack();
                }
            }
        }, durationMs);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, so the window holds only the banner layout.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_top_banner, container, false);
        Bundle bundle = getArguments();
        // Any type other than BANNER_BADGE, including a missing one, gets the achievement
        // background.
        view.setBackgroundResource(bundle.getSerializable("bannerType") == BannerType.BANNER_BADGE
                ? R.color.banner_badge_background : R.color.banner_achievement_background);
        ((TextView) view.findViewById(R.id.tvBannerHeader)).setText(bundle.getString("header"));
        ((TextView) view.findViewById(R.id.tvBannerTitle)).setText(bundle.getString("title"));
        ((TextView) view.findViewById(R.id.tvBannerDescription)).setText(bundle.getString("description"));
        ((TextView) view.findViewById(R.id.tvBannerReward)).setText(bundle.getString("reward"));
        ((ImageView) view.findViewById(R.id.ivBannerImage)).setImageResource(bundle.getInt("drawableResId"));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width, but only as tall as the banner content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);
        // Without these flags the banner window would take touches and keys for its whole
        // duration.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Removes the default dimming of the screen behind the dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
