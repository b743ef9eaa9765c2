/*
 * A full-screen dialog with a two-page ViewPager filled by BadgesAndAchievementsAdapter. It has a
 * badges tab, an achievements tab and a close label. All three use this fragment as listener, and
 * onClick tells them apart by view id. The tab labels are also used as the pager's page titles.
 */
package com.beltevex.badgesachievements.fragments;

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

import com.beltevex.R;
import com.beltevex.badgesachievements.adapters.BadgesAndAchievementsAdapter;

/**
 * Dialog with two pages, the badge criteria and the achievement criteria. The tabs above the pager
 * switch pages.
 */
public class BadgesAchievementsParentFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Kept as a field so onClick can switch pages.
     */
    private ViewPager badgesAchievementsViewPager;

    public BadgesAchievementsParentFragment() {
        // Required empty public constructor
    }

    /**
     * No arguments are set, since the pages build their own data through the adapter.
     */
    public static BadgesAchievementsParentFragment getInstance() {
        return new BadgesAchievementsParentFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, so there is no window to
        // size.
        if (getDialog() == null) {
            return;
        }
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.layout_badges_achievements_dialog, container, false);
        badgesAchievementsViewPager = (ViewPager) dialogView.findViewById(R.id.badgesAchievementsViewPager);
        TextView badgesTab = (TextView) dialogView.findViewById(R.id.badgesTab);
        TextView achievementsTab = (TextView) dialogView.findViewById(R.id.achievementsTab);
        TextView badgesAchievementsClose = (TextView) dialogView.findViewById(R.id.badgesAchievementsClose);
        badgesTab.setOnClickListener(this);
        achievementsTab.setOnClickListener(this);
        badgesAchievementsClose.setOnClickListener(this);

        // The child fragment manager ties the two pages to this dialog, so they go when it is
        // dismissed.
        BadgesAndAchievementsAdapter badgesAndAchievementsAdapter = new BadgesAndAchievementsAdapter(getActivity(), getChildFragmentManager());
        // The titles are read from the tab views so they match the labels. The order, badges then
        // achievements, must match pages 0 and 1 used in onClick.
        badgesAndAchievementsAdapter.setTitles(new String[]{badgesTab.getText().toString(), achievementsTab.getText().toString()});
        badgesAchievementsViewPager.setAdapter(badgesAndAchievementsAdapter);
        return dialogView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background lets only the layout's own background show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.badgesTab:
                badgesAchievementsViewPager.setCurrentItem(0);
                break;
            case R.id.achievementsTab:
                badgesAchievementsViewPager.setCurrentItem(1);
                break;
            // The close label lands here, as does any other view that uses this listener, and the
            // dialog closes.
            default:
                dismiss();
                break;
        }
    }
}
