/*
 * Supplies badge eligibility rows to a list view, each showing the text and image of the
 * BadgesDataModel at that position. Count and items are read live from the parent model's
 * getBadgesDataModelsList. getView reuses recycled rows through a view holder kept in the row's
 * tag. A new row is inflated, bound to a fresh holder through initViews and then filled by
 * setData.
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

public class BadgeInfoAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Package-private reference to the caller's model; it is never copied.
	 */
	BadgesAndAchievementsAdapter.BadgesParentDataModel badgeEligibilityInfo;

	public BadgeInfoAdapter(Context context, BadgesAndAchievementsAdapter.BadgesParentDataModel badgeEligibilityInfo) {
		super();
		this.context = context;
		this.badgeEligibilityInfo = badgeEligibilityInfo;
	}

	@Override
	public int getCount() {
		return badgeEligibilityInfo.getBadgesDataModelsList().size();
	}

	@Override
	public Object getItem(int position) {
		return badgeEligibilityInfo.getBadgesDataModelsList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against the parent applies the parent's layout params, while false leaves
			// attaching the row to the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_badges_info_row, parent, false);
			BadgeInfoViewHolder badgeInfoViewHolder = new BadgeInfoViewHolder();
			initViews(badgeInfoViewHolder, convertView);
			setData(badgeInfoViewHolder, position);
			convertView.setTag(badgeInfoViewHolder);
		} else {
			// Recycled rows were tagged when first built, so the cast finds a holder, whose views
			// are then refilled for the new position.
			BadgeInfoViewHolder badgeInfoViewHolder = (BadgeInfoViewHolder) convertView.getTag();
			setData(badgeInfoViewHolder, position);
		}
		

		return convertView;
	}

	/**
	 * Each element is cast to BadgesDataModel; getBadgesData fills the text and getBadgesImageId
	 * is resolved as a drawable resource.
	 */
	public void setData(BadgeInfoViewHolder badgeInfoViewHolder, final int position) {
		badgeInfoViewHolder.badgeInfoCustomRowTextView.setText(((BadgesAndAchievementsAdapter.BadgesDataModel) badgeEligibilityInfo.getBadgesDataModelsList().get(position)).getBadgesData());
		badgeInfoViewHolder.badgeImageView.setImageDrawable(context.getResources().getDrawable(((BadgesAndAchievementsAdapter.BadgesDataModel) badgeEligibilityInfo.getBadgesDataModelsList().get(position)).getBadgesImageId()));
	}

	/**
	 * Must run before setData on a new row, since setData writes into the holder fields set here.
	 */
	public void initViews(BadgeInfoViewHolder badgeInfoViewHolder, View convertView) {
		badgeInfoViewHolder.badgeImageView = (ImageView) convertView.findViewById(R.id.badgeInfoCustomRowImageView);
		badgeInfoViewHolder.badgeInfoCustomRowTextView = (TextView) convertView.findViewById(R.id.badgeInfoCustomRowTextView);
	}

	/**
	 * Holds the two row views so they are looked up once per inflated row.
	 */
	static class BadgeInfoViewHolder {

		TextView badgeInfoCustomRowTextView;
		ImageView badgeImageView;
	}
	
}
