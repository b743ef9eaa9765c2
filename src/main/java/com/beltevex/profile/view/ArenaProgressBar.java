package com.beltevex.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltevex.R;

/***
 * Custom Progress bar to show the progress in the Profile screen.
 *
 */
public class ArenaProgressBar extends LinearLayout{
	
	private ProgressBar mArenaBar;
	private TextView levelText;
	
	public ArenaProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflates with this as the attached root, so the lookups below must come after this call.
		LayoutInflater.from(context).inflate(R.layout.layout_arena_progress_bar, this);
		levelText = (TextView)findViewById(R.id.level_points_text);
		mArenaBar = (ProgressBar)findViewById(R.id.arenaProgressBar);
		// Replaces whatever progress drawable the inflated layout set.
		mArenaBar.setProgressDrawable(getResources().getDrawable(R.drawable.custom_level_progress));
		
	}
	
	//Method to set up the level text
	public void setLevelText(String text){
		
		levelText.setText(text);
		
	}
	
	//Method to set the progress of the progress bar
	public void setArenaProgressBar(int progress){
		mArenaBar.setProgress(progress);
	}
	
	//Method to set the max progress of the progress bar
	public void setArenaMaxProgress(int maxProgress){
		// ProgressBar clamps progress to max, so set max before progress.
		mArenaBar.setMax(maxProgress);
	}

}
