/*
 * Feeds a ListView of global leaderboard entries, where each row shows a rank, a name, a total XP
 * line and a nested layout that CustomPlaceholderView builds from that entry's achievement list.
 * getView inflates and fills a row only when no recycled view is passed in. It relies on the
 * scheme of one view type per position, so a recycled row already holds the right data. Tapping a
 * row starts ProfileActivity with the entry's name under the "user" extra.
 */
package com.beltevex.Leaderboard.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltevex.Leaderboard.model.GlobalLeaderboardModel;
import com.beltevex.Leaderboard.views.CustomPlaceholderView;
import com.beltevex.R;
import com.beltevex.profile.activity.ProfileActivity;

import java.util.ArrayList;

public class GlobalFragmentAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is stored as is, not copied, and getCount, getItem, getView and the click
     * listener all index into it directly.
     */
    private ArrayList<GlobalLeaderboardModel> globalLeaderboardList;

    public GlobalFragmentAdapter(Context context, ArrayList<GlobalLeaderboardModel> globalLeaderboardList) {
        this.context = context;
        this.globalLeaderboardList = globalLeaderboardList;
    }

    public int getCount() {
        return this.globalLeaderboardList.size();
    }

    public Object getItem(int position) {
        return this.globalLeaderboardList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    // Every position has its own view type, so a row view is only reused for the same position.
    public int getViewTypeCount() {
        // Math.max keeps the count at 1 or more, since ListView rejects a view type count below 1
        // even when the list is empty; with 5 entries this returns 5.
        return Math.max(1, getCount());
    }

    public int getItemViewType(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        View rowView;
        ViewHolder viewHolder;
        // Content is bound only here, when a new row is inflated. Because of the per-position view
        // types, a recycled view can only come from the same position, so its texts and
        // placeholder layout are already correct.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            rowView = inflater.inflate(R.layout.global_leaderboard_item, viewGroup, false);
            ViewHolder newHolder = new ViewHolder();
            initViews(rowView, newHolder);
            newHolder.textViewName.setSelected(true);
            CustomPlaceholderView customPlaceholderView = new CustomPlaceholderView(this.context, this.globalLeaderboardList.get(position).getAchievementLeaderboardModelList());
            // The placeholder layout is added only when the row is created, so a reused row never
            // gets a second copy of it.
            newHolder.customRelativeLayout.addView(customPlaceholderView.prepareLayout());
            newHolder.textViewRank.setText(String.valueOf(this.globalLeaderboardList.get(position).getPosition()));
            newHolder.textViewName.setText(this.globalLeaderboardList.get(position).getName());
            // An entry with 1200 points shows "Total XP: 1200".
            newHolder.textViewXpPoints.setText("Total XP: " + String.valueOf(this.globalLeaderboardList.get(position).getPoints()));
            rowView.setTag(newHolder);
            viewHolder = newHolder;
        } else {
            viewHolder = (ViewHolder) view.getTag();
            rowView = view;
        }
        // The listener is set again on every call and reads the name at this call's position.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(GlobalFragmentAdapter.this.context, ProfileActivity.class);
                intent.putExtra("user", GlobalFragmentAdapter.this.globalLeaderboardList.get(position).getName());
                GlobalFragmentAdapter.this.context.startActivity(intent);
            }
        });
        return rowView;
    }

    /**
     * Looks up each child view once, so getView can reach them through the holder without
     * searching the row's view tree again.
     */
    private void initViews(View view, ViewHolder viewHolder) {
        viewHolder.imageViewBadge = (ImageView) view.findViewById(R.id.imageViewBadge);
        viewHolder.imageViewSkill = (ImageView) view.findViewById(R.id.imageViewSkill);
        viewHolder.textViewRank = (TextView) view.findViewById(R.id.textViewRank);
        viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.itemLayout);
        viewHolder.textViewName = (TextView) view.findViewById(R.id.textViewName);
        viewHolder.textViewXpPoints = (TextView) view.findViewById(R.id.textViewXpPoints);
        viewHolder.customRelativeLayout = (RelativeLayout) view.findViewById(R.id.customRelativeLayout);
    }

    /**
     * Holds the cached child views of one row and is stored as that row's tag.
     */
    public static class ViewHolder {
        RelativeLayout customRelativeLayout;
        ImageView imageViewBadge;
        ImageView imageViewSkill;
        LinearLayout itemLayout;
        TextView textViewName;
        TextView textViewRank;
        TextView textViewXpPoints;

        public ViewHolder() {
        }
    }
}
