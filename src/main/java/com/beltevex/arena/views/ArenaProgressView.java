/*
 * A compound view that inflates a fixed progress layout into itself and shows a level name, skill
 * set name, point total, progress bar and badge. The constructor inflates the layout and then
 * looks up the child views, so every setter can assume its target view already exists. Each setter
 * writes one value into one child view and keeps no other state.
 */
package com.beltevex.arena.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltevex.R;

public class ArenaProgressView extends RelativeLayout{
	private static final String TAG = ArenaProgressView.class.getSimpleName();
	
	private TextView levelName;
	private TextView skillSetName;
	private TextView skillSetCurrentPoints;
	
	private ProgressBar skillProgressBar;
	private ImageView badgeImage;
	
	private Context context;

	/**
	 * Two-argument constructor, the form the layout inflater calls when this view is declared in
	 * XML.
	 */
	public ArenaProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		//get the layout inflater service from the context to inflate the layout for the widget
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this as root attaches the layout's children directly under this RelativeLayout;
		// it must run before initViews, whose findViewById calls search those children.
		inflater.inflate(R.layout.arena_progress_view, this);
		
		//initialize views
		initViews(); 
	}
	
	private void initViews() {
		// The custom drawable replaces the bar's default look once the bar has been found.
		Drawable customLevelProgress = getResources().getDrawable(R.drawable.custom_level_progress);
		
		this.skillSetName = (TextView)findViewById(R.id.skillSetName);
		this.levelName = (TextView)findViewById(R.id.levelName);
		this.skillSetCurrentPoints = (TextView)findViewById(R.id.skillSetCurrentPoints);
		
		this.badgeImage = (ImageView)findViewById(R.id.badgeImage);
		
		this.skillProgressBar = (ProgressBar)findViewById(R.id.skillProgressBar);
		this.skillProgressBar.setProgressDrawable(customLevelProgress);
	}
	
	public void setSkillSetName(final String skillSetName){
		this.skillSetName.setText(skillSetName);
	}
	
	public void setLevelName(final String levelName){
		this.levelName.setText(levelName);
	}
	
	/**
	 * The int is turned into decimal text first, so 250 shows "250"; an int passed straight to
	 * setText would be read as a string resource id.
	 */
	public void setSkillSetCurrentPoints(final int skillSetCurrentPoints){
		this.skillSetCurrentPoints.setText(String.valueOf(skillSetCurrentPoints));
	}
	
	/**
	 * The resource is set as the view's background, not as its image source.
	 */
	public void setBadgeImage(final int resourceId){
		this.badgeImage.setBackgroundResource(resourceId);
	}
	
	/**
	 * Progress is on the bar's own max scale, and ProgressBar clamps it to 0..max.
	 */
	public void setSkillProgressBar(final int skillProgressBar){
		this.skillProgressBar.setProgress(skillProgressBar);
	}
	
	/**
	 * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
	 */
	public void setBadgeVisibility(final int visibility){
		this.badgeImage.setVisibility(visibility);
	}

}
