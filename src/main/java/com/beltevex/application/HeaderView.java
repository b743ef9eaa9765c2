package com.beltevex.application;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.util.SharedPrefsUtils;

/**
 * Toolbar widget that inflates its layout into itself and gives screens show and hide switches for
 * each header icon. At construction it fills the XP label and the unread notification count from
 * shared preferences. After that, the values change only through setXpPoints and
 * setNotificationCount. Visibility and values are separate: the show and hide methods never change
 * text, and the setters never change visibility.
 */
public class HeaderView extends LinearLayout {

    private Context context;

    private ImageView ivDojo, ivTemple, ivBadges, ivLeaderboard, ivLanding, ivNotification, ivAvatar, ivMenu,ivChallenge;
    private TextView tvNotificationCount, tvXpPoints;
    private RelativeLayout rlNotification;

    /**
     * The layout is attached to this view (attachToRoot true), so its children become children of
     * this one. initView has to run after the inflate, because findViewById only finds those
     * children once they exist.
     */
    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.toolbar_layout, this, true);
        this.context = context;
        initView();
    }

    private void initView() {
        ivDojo = (ImageView) findViewById(R.id.ivDojo);
        ivTemple = (ImageView) findViewById(R.id.ivTemple);
        ivBadges = (ImageView) findViewById(R.id.ivBadges);
        ivLeaderboard = (ImageView) findViewById(R.id.ivLeaderboard);
        ivLanding = (ImageView) findViewById(R.id.ivLanding);
        ivNotification = (ImageView) findViewById(R.id.ivNotification);
        ivAvatar = (ImageView) findViewById(R.id.ivAvatar);
        ivMenu = (ImageView) findViewById(R.id.ivMenu);
        ivChallenge = (ImageView)findViewById(R.id.ivChallenge);
        tvNotificationCount = (TextView) findViewById(R.id.tvNotificationCount);
        rlNotification = (RelativeLayout) findViewById(R.id.rlNotification);
        tvXpPoints = (TextView) findViewById(R.id.tvXpPoints);
        // Selected state is set so the label can scroll as a marquee if its layout uses that
        // ellipsize mode.
        tvXpPoints.setSelected(true);

        // A stored -1 means no XP value is known yet, so a placeholder is shown. Otherwise the
        // number is joined to "XP" with no space, so 250 shows as "250XP".
        if (SharedPrefsUtils.getXpPoints(context) == -1) {
            tvXpPoints.setText("updating..");
        } else {
            tvXpPoints.setText(String.valueOf(SharedPrefsUtils.getXpPoints(context)) + "XP");
        }
        // The stored count is shown as it is, with 0 showing as "0"; the badge stays visible until
        // hideNotificationCount is called.
        tvNotificationCount.setText(String.valueOf(SharedPrefsUtils.getUnreadNotificationCount(context)));
    }

    /**
     * Views built in code have no XML attributes, so this passes null to the inflating
     * constructor.
     */
    public HeaderView(Context context) {
        this(context, null);
    }

    /**
     * GONE, not INVISIBLE, so the hidden icon gives up its space and the other header items close
     * the gap.
     */
    public void hideDojo() {
        ivDojo.setVisibility(GONE);
    }

    public void hideTemple() {
        ivTemple.setVisibility(GONE);
    }

    public void hideBadges() {
        ivBadges.setVisibility(GONE);
    }

    public void hideLeaderboard() {
        ivLeaderboard.setVisibility(GONE);
    }

    public void hideLanding() {
        ivLanding.setVisibility(GONE);
    }

    public void hideNotification() {
        ivNotification.setVisibility(GONE);
    }

    public void hideAvatar() {
        ivAvatar.setVisibility(GONE);
    }

    public void hideMenu() {
        ivMenu.setVisibility(GONE);
    }

    /**
     * Hides the whole badge container, not only the number, so the badge background disappears as
     * well.
     */
    public void hideNotificationCount() {
        rlNotification.setVisibility(GONE);
    }

    public void hideChallengeView()  {
        ivChallenge.setVisibility(GONE);
    }
    public void showDojo() {
        ivDojo.setVisibility(VISIBLE);
    }

    public void showTemple() {
        ivTemple.setVisibility(VISIBLE);
    }

    public void showBadges() {
        ivBadges.setVisibility(VISIBLE);
    }

    public void showLeaderboard() {
        ivLeaderboard.setVisibility(VISIBLE);
    }

    public void showLanding() {
        ivLanding.setVisibility(VISIBLE);
    }

    public void showNotification() {
        ivNotification.setVisibility(VISIBLE);
    }

    public void showAvatar() {
        ivAvatar.setVisibility(VISIBLE);
    }

    public void showChallengeView() {
        ivChallenge.setVisibility(VISIBLE);
    }
    public void showNotificationCount() {
        rlNotification.setVisibility(VISIBLE);
    }

    /**
     * Only makes the label visible; its text is set by initView or setXpPoints.
     */
    public void setXP() {
        tvXpPoints.setVisibility(VISIBLE);
    }

    public void setNotificationCount(int count) {
        tvNotificationCount.setText(String.valueOf(count));
    }

    /**
     * Uses the same "XP" suffix as initView but skips the -1 check, so -1 here shows "-1XP"
     * instead of the placeholder.
     */
    public void setXpPoints(int XpPoints) {
        tvXpPoints.setText(String.valueOf(XpPoints) + "XP");
    }
}
