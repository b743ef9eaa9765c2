/*
 * Fills a RecyclerView with opponents from a ParentOpponentDataModel; each row shows the name, an
 * optional badge and a tick on the chosen row. onCreateViewHolder inflates a row, and the holder
 * attaches its click handler. onBindViewHolder passes each position to setData, which picks the
 * badge through compareChoosenSkillSetForBadgeId and displayBadge. A click reports the holder's
 * last bound position to the listener and stores it in selectedPosition, which later binds read to
 * place the tick.
 */
package com.beltevex.challengeOpponent.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.badgesachievements.rule.BadgeAchievementRule;
import com.beltevex.challengeOpponent.interfaces.onOpponentClickListener;
import com.beltevex.challengeOpponent.model.OpponentBadgeData;
import com.beltevex.challengeOpponent.model.OpponentDataModel;
import com.beltevex.challengeOpponent.model.ParentOpponentDataModel;

public class ChooseOpponentRecyclerViewAdapter extends RecyclerView.Adapter<ChooseOpponentRecyclerViewAdapter.ChooseOpponentViewHolder>{

    private Context context;
    /**
     * Position of the last clicked row, or -1 before any click; setData compares each bound
     * position against it to show or hide the tick.
     */
    int selectedPosition = -1;
    /**
     * Each adapter keeps its own listener, given at construction.
     */
    onOpponentClickListener listener;
    //model
    private ParentOpponentDataModel parentOpponentDataModel;

    /**
     * Skill set id matched against each opponent's badges; at -1 no row shows a badge.
     */
    int skillSetIdForBadge = -1;

    public ChooseOpponentRecyclerViewAdapter(Context context,ParentOpponentDataModel parentOpponentDataModel,onOpponentClickListener listener,int skillSetidForBadge) {
        this.context = context;
        this.parentOpponentDataModel = parentOpponentDataModel;
        this.listener = listener;
        this.skillSetIdForBadge = skillSetidForBadge;
    }

    @Override
    public ChooseOpponentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_challenge_opponent_icon_custom_view,null,false);
        ChooseOpponentViewHolder chooseOpponentViewHolder = new ChooseOpponentViewHolder(itemView);
        return  chooseOpponentViewHolder;
    }
    /*****
     *  This class holds the views for the opponent list icons
     *
     */
    class ChooseOpponentViewHolder extends RecyclerView.ViewHolder {

        ImageView profilePicImageView;
        ImageView tickIconImageView;
        ImageView badgeImageView;
        TextView opponentNameTextView;
        /**
         * Position last bound into this holder, written by setData; the click handler reads it
         * because RecyclerView reuses the holder for other positions as the list scrolls.
         */
        int itemPosition = -1;

        public int getItemPosition() {
            return itemPosition;
        }

        public void setItemPosition(int itemPosition) {
            this.itemPosition = itemPosition;
        }


        //the constructor which is called from the onCreateViewHolder method takes view as parameter
        public ChooseOpponentViewHolder(View v)
        {
            super(v);

            initializeViews(v);
        }

        /***
         *  This method is used to initialize the view components for the adapter
         * @param v
         */
        private void initializeViews(View v) {

            profilePicImageView = (ImageView)v.findViewById(R.id.profilePicImageView);
            tickIconImageView = (ImageView)v.findViewById(R.id.profilePicTickIconImageView);
            badgeImageView = (ImageView)v.findViewById(R.id.badgeImageView);
            opponentNameTextView = (TextView)v.findViewById(R.id.opponentNameTextView);
            opponentNameTextView.setSelected(true);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before selectedPosition changes, so it still sees the
                    // previous selection; the skill-set adapter uses the opposite order.
                    listener.onOpponentClick(getItemPosition());
                    selectedPosition = getItemPosition();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(ChooseOpponentViewHolder holder, int position) {
        setData(holder,position);
    }
    /****
     *  This method is used to set the data to the views
     * @param position
     */
    private void setData(ChooseOpponentViewHolder holder, int position) {

        // Every view is reset on each bind, badge and tick included, because a recycled holder
        // still shows what its previous position set.
        holder.opponentNameTextView.setText(parentOpponentDataModel.getOpponentDataModels().get(position).getOpponentName());
        int badgeDrawableId = compareChoosenSkillSetForBadgeId(position);
        displayBadge(badgeDrawableId,holder);
        holder.setItemPosition(position);
        // The tick follows selectedPosition only at bind time; after row 3 is clicked, row 3 shows
        // it once rebound and other rows hide it when they rebind.
        if (position == selectedPosition)
        {
            holder.tickIconImageView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tickIconImageView.setVisibility(View.INVISIBLE);
        }
    }

    //this method checks whether the opponent at the given position has a badge for the selected skill set or not
    private int compareChoosenSkillSetForBadgeId(int position) {
        // -1 is the no-badge value displayBadge tests for; it stays -1 when no skill set is given,
        // the badge list is null, or nothing matches.
        int badgeDrawableId = -1;
        if (skillSetIdForBadge == -1) {
            //don't do anything
        } else {
            if (parentOpponentDataModel.getOpponentDataModels().get(position).getBadges() != null) {

                // The first badge whose skill set id matches wins; badges for skill sets 4, 7, 7
                // with skillSetIdForBadge 7 use the second entry's name.
                for (int index = 0; index < parentOpponentDataModel.getOpponentDataModels().get(position).getBadges().size(); index++) {
                    if (parentOpponentDataModel.getOpponentDataModels().get(position).getBadges().get(index).getSkillSetId() == skillSetIdForBadge) {
                        //display the badge
                        badgeDrawableId = BadgeAchievementRule.getBadgeImageByBadgeString(parentOpponentDataModel.getOpponentDataModels().get(position).getBadges().get(index).getBadgeName());
                        break;
                    }
                }
            } else {
                //don't do anything
            }
        }
        return badgeDrawableId;
    }

    /***
     *  This method is used to set the badge to the profile pic view
     */
    private void displayBadge(int badgeDrawableId,ChooseOpponentViewHolder holder) {

        // INVISIBLE rather than GONE keeps the badge slot's space in the row.
        if(badgeDrawableId!=-1)
        {
            holder.badgeImageView.setImageResource(badgeDrawableId);
            holder.badgeImageView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.badgeImageView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return parentOpponentDataModel.getOpponentDataModels().size();
    }
}
