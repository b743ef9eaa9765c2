/*
 * Binds skill leaderboard entries to list rows that show rank, name, total XP and an optional
 * badge, and opens the profile screen when a row is tapped. getView inflates a row only when no
 * recycled view is offered. It caches the row's child views, plus the badge view's visibility and
 * drawable as inflated, in a ViewHolder kept as the view's tag, and it rebinds every field on each
 * call. The list given to the constructor is kept by reference, so count and items follow later
 * changes to that list.
 */
package com.beltevex.Leaderboard.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevex.Leaderboard.model.SkillRankLeaderboardModel;
import com.beltevex.R;
import com.beltevex.badgesachievements.rule.BadgeAchievementRule;
import com.beltevex.profile.activity.ProfileActivity;

import java.util.ArrayList;

public class SkillFragmentAdapter extends BaseAdapter {

    /**
     * Backs every row; getCount, getItem, getView and the click handler all index into it by
     * adapter position.
     */
    private ArrayList<SkillRankLeaderboardModel> skillLeaderboardList;
    /**
     * Used only to start the profile activity from row clicks.
     */
    private Context context;

    public SkillFragmentAdapter(Context context, ArrayList<SkillRankLeaderboardModel> skillLeaderboardList) {
        this.context = context;
        this.skillLeaderboardList = skillLeaderboardList;
    }

    @Override
    public int getCount() {
        return skillLeaderboardList.size();
    }

    @Override
    public Object getItem(int position) {
        return skillLeaderboardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id refers to a different entry once the list
        // changes.
        return position;
    }

    /**
     * All rows share one view type, so a recycled convertView may come back for any position.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder holder;
        // Row data is bound on every call, so a recycled view shows the row for this position.
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            v = mInflater.inflate(R.layout.skill_leaderboard_fragment, parent, false);
            holder = new ViewHolder();
            initViews(holder, v);
            // Set once at inflation; the selected state stays with the view when it is recycled
            // for other rows.
            holder.textViewName.setSelected(true);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // The rank shown is the entry's own position value, not the adapter position, so it does
        // not depend on row order.
        holder.textViewRank.setText(String.valueOf(skillLeaderboardList.get(position).getPosition()));
        holder.textViewName.setText(skillLeaderboardList.get(position).getName());
        // For an entry with 1200 points the text reads "Total XP: 1200".
        holder.textViewXpPoints.setText("Total XP: " +String.valueOf(skillLeaderboardList.get(position).getPoints()));
        // The badge image is set only when the badges string is non-null and non-empty.
        // Otherwise the view gets back the visibility and image its layout gives it.
        if (skillLeaderboardList.get(position).getBadges() != null
                && !skillLeaderboardList.get(position).getBadges().isEmpty()) {
            holder.imageViewBadgeAchieved.setVisibility(View.VISIBLE);
            holder.imageViewBadgeAchieved.setImageResource(BadgeAchievementRule.getBadgeImageByBadgeString(skillLeaderboardList.get(position).getBadges()));
        } else {
            holder.imageViewBadgeAchieved.setVisibility(holder.badgeLayoutVisibility);
            holder.imageViewBadgeAchieved.setImageDrawable(holder.badgeLayoutDrawable);
        }

        // A new listener replaces the previous one on every bind, so a recycled row never opens
        // the profile of the entry it showed before.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProfileActivity.class);
                // The list is read when the row is tapped, not when it is bound, and the name is
                // passed under the "user" key.
                intent.putExtra("user", skillLeaderboardList.get(position).getName());
                context.startActivity(intent);
            }
        });
        return v;
    }


    /**
     * Must run on a freshly inflated row before any binding, because the badge visibility and
     * drawable recorded here are what the else branch in getView restores for entries without
     * badges.
     */
    private void initViews(ViewHolder holder, View v) {
        holder.imageViewBadge = (ImageView) v.findViewById(R.id.imageViewBadge);
        holder.imageViewSkill = (ImageView) v.findViewById(R.id.imageViewSkill);
        holder.textViewRank = (TextView) v.findViewById(R.id.textViewRank);
        holder.itemLayout = (LinearLayout) v.findViewById(R.id.itemLayout);
        holder.textViewName = (TextView) v.findViewById(R.id.textViewName);
        holder.textViewXpPoints = (TextView) v.findViewById(R.id.textViewXpPoints);
        holder.imageViewBadgeAchieved = (ImageView) v.findViewById(R.id.imageViewBadges);
        holder.badgeLayoutVisibility = holder.imageViewBadgeAchieved.getVisibility();
        holder.badgeLayoutDrawable = holder.imageViewBadgeAchieved.getDrawable();

    }

    /**
     * Caches one row's views so that recycled rows skip the findViewById lookups.
     */
    public static class ViewHolder {
        LinearLayout itemLayout;
        ImageView imageViewBadge;
        ImageView imageViewSkill;
        TextView textViewRank;
        TextView textViewName;
        TextView textViewXpPoints;
        ImageView imageViewBadgeAchieved;
        /**
         * Badge visibility and drawable as inflated, used to reset a recycled row whose entry has
         * no badges.
         */
        int badgeLayoutVisibility;
        Drawable badgeLayoutDrawable;
    }
}
