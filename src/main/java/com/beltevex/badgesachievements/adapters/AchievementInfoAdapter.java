/*
 * Supplies achievement rows to a list view from a parent data model. The adapter keeps no copy of
 * the data: count, items and row contents are all read from the model's getModelList on each call.
 * getView inflates a new row only when no recycled row is offered. For a new row it builds a view
 * holder, finds the row's views once and stores the holder in the row's tag. For a recycled row it
 * takes the holder from the tag and only rebinds the data.
 */
package com.beltevex.badgesachievements.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevex.R;

public class AchievementInfoAdapter extends BaseAdapter{
	
	private Context context;
	
	/**
	 * Package-private reference held for the adapter's life; every count, item and row read goes
	 * through its getModelList.
	 */
	BadgesAndAchievementsAdapter.AchievementParentDataModel achievementParentDataModel;
	
	public AchievementInfoAdapter(Context context, BadgesAndAchievementsAdapter.AchievementParentDataModel achievementParentDataModel) {
		super();
		this.context = context;
		this.achievementParentDataModel = achievementParentDataModel;
	}

	@Override
	public int getCount() {
		return achievementParentDataModel.getModelList().size();
	}

	@Override
	public Object getItem(int position) {
		return achievementParentDataModel.getModelList().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a slot in the list rather than a
		// particular achievement.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no recycled row to reuse, so one is built.
		if(convertView == null) {
			// The row is inflated without a parent and not attached; the list attaches it once
			// getView returns it.
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_achievements_info_row, null, false);
			AchievementInfoViewHolder achievementInfoViewHolder = new AchievementInfoViewHolder();
			//init the views
			initViews(achievementInfoViewHolder, convertView);
			//set the data
			setData(achievementInfoViewHolder, position);
			
			convertView.setTag(achievementInfoViewHolder); //setting the tag for the convertView
		} else {
			// A recycled row always came from the branch above, so its tag holds a holder, and it
			// must be rebound because it may have shown another position.
			AchievementInfoViewHolder achievementInfoViewHolder = (AchievementInfoViewHolder) convertView.getTag(); //getting the tag for the view
			setData(achievementInfoViewHolder, position);
		}
		return convertView;
	}
	
	
	/**
	 * Every element is cast to AchievementsDataModel, so an element of another type throws
	 * ClassCastException here.
	 */
	private void setData(AchievementInfoViewHolder achievementInfoViewHolder, int position) {
		achievementInfoViewHolder.achievementsInfoCustomRowTextView.setText(((BadgesAndAchievementsAdapter.AchievementsDataModel) achievementParentDataModel.getModelList().get(position)).getAchievementCriteria());
		achievementInfoViewHolder.achievementsHeaderTextView.setText(((BadgesAndAchievementsAdapter.AchievementsDataModel) achievementParentDataModel.getModelList().get(position)).getAchievementHeader());
		achievementInfoViewHolder.achievementRewardsPointsTextView.setText(((BadgesAndAchievementsAdapter.AchievementsDataModel) achievementParentDataModel.getModelList().get(position)).getAchievementpoints());
		// The model gives a drawable resource id, which is resolved through the context's
		// resources on each bind.
		achievementInfoViewHolder.achievementsInfoCustomRowImageView.setImageDrawable(context.getResources().getDrawable(((BadgesAndAchievementsAdapter.AchievementsDataModel) achievementParentDataModel.getModelList().get(position)).getAchievementDrawableImageId()));
	}

	private void initViews(AchievementInfoViewHolder achievementInfoViewHolder, View convertView) {
		achievementInfoViewHolder.achievementsInfoCustomRowTextView = (TextView) convertView.findViewById(R.id.achievementsInfoCustomRowTextView);
		achievementInfoViewHolder.achievementsHeaderTextView = (TextView) convertView.findViewById(R.id.achievementsHeaderTextView);
		achievementInfoViewHolder.achievementRewardsPointsTextView = (TextView) convertView.findViewById(R.id.achievementRewardsPointsTextView);
		achievementInfoViewHolder.achievementsInfoCustomRowImageView = (ImageView) convertView.findViewById(R.id.achievementsInfoCustomRowImageView); 
	}

	/**
	 * Caches the four view lookups so findViewById runs once per inflated row rather than on every
	 * scroll.
	 */
	static class AchievementInfoViewHolder {
		
		TextView achievementsInfoCustomRowTextView;
		TextView achievementsHeaderTextView;
		TextView achievementRewardsPointsTextView;
		ImageView achievementsInfoCustomRowImageView;
	}

	
}
