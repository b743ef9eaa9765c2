/*
 * Fills a RecyclerView with skill sets from a ParentSkillDataModel; each row shows a pie chart of
 * the score as a percentage of its maximum, the name, an optional badge and a tick on the chosen
 * row. onBindViewHolder hands each position to setData, which draws the chart with
 * setDataForPieChart, maps the badge name to a drawable and shows or hides it through
 * displayBadge. A click stores the holder's last bound position in selectedPosition and then
 * passes it to the listener. selectBadgeOnPercentageBasis separately picks a badge from an
 * opponents-beaten ratio.
 */
package com.beltevex.challengeOpponent.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.beltevex.R;
import com.beltevex.application.util.Util;
import com.beltevex.badgesachievements.rule.BadgeAchievementRule;
import com.beltevex.challengeOpponent.interfaces.onSkillSetClickListener;
import com.beltevex.challengeOpponent.model.ParentSkillDataModel;
import com.beltevex.challengeOpponent.model.SkillSetDataModel;

import java.util.ArrayList;

public class SelectSkillSetRecyclerViewAdapter extends RecyclerView.Adapter<SelectSkillSetRecyclerViewAdapter.SkillSetViewHolder>{

    private Context context;
    /**
     * Last clicked position, or -1 before any click; setData compares it to decide which row shows
     * its tick.
     */
    int selectedPosition = -1;
    /**
     * Public, and held by this adapter instance only.
     */
    public onSkillSetClickListener listener;
    //model
    private ParentSkillDataModel parentSkillDataModel;

    public SelectSkillSetRecyclerViewAdapter(Context context,ParentSkillDataModel parentSkillDataModel,onSkillSetClickListener listener) {
        this.context = context;
        this.parentSkillDataModel = parentSkillDataModel;
        this.listener = listener;
    }

    @Override
    public SkillSetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_challenge_skill_set_icon_custom_view,null,false);
        SkillSetViewHolder skillSetViewHolder = new SkillSetViewHolder(itemView);
        return  skillSetViewHolder;
    }
    /*****
     *  This class holds the views for skill set list for icons
     *
     */
    class SkillSetViewHolder extends RecyclerView.ViewHolder {

        PieChart pieChart;
        ImageView tickIconImageView;
        ImageView badgeImageView;
        TextView skillSetNameTextView;
        /**
         * Position last bound into this holder, set by setData; the click handler reports it
         * because recycled holders move between positions.
         */
        int itemPosition = -1;
        public int getItemPosition() {
            return itemPosition;
        }

        public void setItemPosition(int itemPosition) {
            this.itemPosition = itemPosition;
        }

        //the constructor which is called from the onCreateViewHolder method takes view as parameter
        public SkillSetViewHolder(View v)
        {
            super(v);

            initializeViews(v);
        }

        /***
         *  This method is used to initialize the view components for the adapter
         * @param v
         */
        private void initializeViews(View v) {
            pieChart = (PieChart)v.findViewById(R.id.skillSetCircularView);
            tickIconImageView = (ImageView)v.findViewById(R.id.skillSetTickIconImageView);
            badgeImageView = (ImageView)v.findViewById(R.id.skillSetBadgeImageView);
            skillSetNameTextView = (TextView)v.findViewById(R.id.skillSetNameTextView);
            skillSetNameTextView.setSelected(true);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedPosition is updated before the listener runs, so the listener
                    // already sees the new selection.
                    selectedPosition = getItemPosition();
                    listener.onSkillSetClicked(getItemPosition());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(SkillSetViewHolder holder, int position) {
        setData(holder,position);
    }
    /****
     *  This method is used to set the data to the views
     * @param position
     */
    private void setData(SkillSetViewHolder holder, int position) {
        setDataForPieChart(holder,parentSkillDataModel,position);
        int badgeDrawableId;
        // A null badge name means no badge, mapped to -1, the value displayBadge hides.
        if(parentSkillDataModel.getSkillSetsList().get(position).getBadgeName() != null){
            badgeDrawableId = BadgeAchievementRule.getBadgeImageByBadgeString(parentSkillDataModel.getSkillSetsList().get(position).getBadgeName());
        }else{
            badgeDrawableId = -1;
        }
        displayBadge(badgeDrawableId,holder);
        holder.skillSetNameTextView.setText(parentSkillDataModel.getSkillSetsList().get(position).getName());
        holder.setItemPosition(position);
        // The tick reflects selectedPosition only when a row is bound, so a click reaches the
        // screen once the affected rows bind again.
        if (position == selectedPosition)
        {
            holder.tickIconImageView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tickIconImageView.setVisibility(View.INVISIBLE);
        }
    }

    /***
     *  This method is used to set the badge to the skill set badge view
     */
    private void displayBadge(int badgeDrawableId,SkillSetViewHolder holder) {
        // Both branches set visibility because the holder may come from a row that had a badge;
        // INVISIBLE keeps the slot's space.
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
        return parentSkillDataModel.getSkillSetsList().size();
    }

    /**
     * This method will choose the badges on the basis of performance
     * @param totalOpponentsCount total number of opponents
     * @param opponentsBeaten number of opponents beaten
     * @param holder viewholder
     */
    public void selectBadgeOnPercentageBasis(int totalOpponentsCount, int opponentsBeaten,SkillSetViewHolder holder){

        // A zero or negative total hides the badge and returns before the division.
        if(totalOpponentsCount<=0){
            holder.badgeImageView.setVisibility(View.INVISIBLE);
            return;
        }
        if (opponentsBeaten>0){
            // For example, 3 beaten of 5 gives 60, in the 60 to under 80 band, showing
            // badge_skilled, while 2 of 5 gives 40 and hides the badge; 50 to under 60 is smart,
            // 80 to under 95 expert, 95 and up genius.
            float percentage = ((float)opponentsBeaten/(float)totalOpponentsCount) * 100;
            if(percentage >= 50 && percentage < 60){
                // These branches set the drawable as the view's background, not through
                // setImageResource as displayBadge does.
                holder.badgeImageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.badge_smart));
                holder.badgeImageView.setVisibility(View.VISIBLE);
            } else if(percentage >= 60 && percentage < 80){
                holder.badgeImageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.badge_skilled));
                holder.badgeImageView.setVisibility(View.VISIBLE);
            } else if(percentage >= 80 && percentage < 95){
                holder.badgeImageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.badge_expert));
                holder.badgeImageView.setVisibility(View.VISIBLE);
            } else if(percentage >= 95){
                holder.badgeImageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.badge_genius));
                holder.badgeImageView.setVisibility(View.VISIBLE);
            } else {
                holder.badgeImageView.setVisibility(View.INVISIBLE);
            }
        }
        else {
            // Zero or negative opponentsBeaten hides the badge, as do percentages below 50.
            holder.badgeImageView.setVisibility(View.INVISIBLE);
        }
    }

    public void setDataForPieChart(SkillSetViewHolder holder, ParentSkillDataModel parentSkillDataModel,int position){
        ArrayList<Entry> valsComp1 = new ArrayList<Entry>();
        // The int cast truncates, so a score of 2 out of 3 gives 66.6 and then 66, leaving 34 for
        // the second slice. The division is in float, so a maximum of 0 gives Infinity or NaN
        // before the cast instead of throwing.
        int currentCount = (int)(((float)parentSkillDataModel.getSkillSetsList().get(position).getOverallScore()/parentSkillDataModel.getSkillSetsList().get(position).getMaxOverallScore())*100);
        Entry c1e1 = new Entry(currentCount, 0); // Jan
        valsComp1.add(c1e1);
        // The second slice fills the rest, so the two slices sum to 100 and the first slice's
        // share equals currentCount.
        int nonPopulatedCount = 100 - currentCount;
        Entry c1e2 = new Entry(nonPopulatedCount, 1); // Feb
        valsComp1.add(c1e2);

        PieDataSet setComp1 = new PieDataSet(valsComp1, "");

        setComp1.setColors(Util.COLORFUL_PIE_COLORS);
        // Slice values are not drawn; the percentage appears only as centre text.
        setComp1.setDrawValues(false);

        // One x label per entry; slice text is disabled below, so neither label is drawn.
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("JAN");
        xVals.add("fEB");


        PieData pieData = new PieData(xVals,setComp1);
        holder.pieChart.setData(pieData);
        holder.pieChart.setCenterText(currentCount+"%");
        holder.pieChart.setDescription("");
        // Equal hole and transparent-circle radii of 75 draw the chart as a thin ring around the
        // centre text.
        holder.pieChart.setHoleRadius(75.0f);
        holder.pieChart.setTransparentCircleRadius(75.0f);
        holder.pieChart.setDrawSliceText(false);
        holder.pieChart.setCenterTextSize(8.0f);
        // With touch disabled, the chart does not rotate or highlight on taps.
        holder.pieChart.setTouchEnabled(false);
        holder.pieChart.getLegend().setEnabled(false);
        // Each bind restarts a one-second animation, so a row animates again whenever it is
        // rebound during scrolling.
        holder.pieChart.animateXY(1000, 1000);

    }
}
