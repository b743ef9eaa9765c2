/*
 * Produces a single fixed-size achievement badge image whose drawable is picked from the
 * achievement's title. prepareColumnView creates the ImageView and sets its background through
 * getImageName. It returns the image without adding it to this layout, so the caller decides where
 * it goes.
 */
package com.beltevex.Leaderboard.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltevex.Leaderboard.model.AchievementLeaderboardModel;
import com.beltevex.R;

public class IndependentPlaceholder extends RelativeLayout {

    private Context mContext;

    public IndependentPlaceholder(Context context) {
        super(context);
        this.mContext = context;

    }

    public ImageView prepareColumnView(AchievementLeaderboardModel achievementLeaderboardModel) {
        // Sizes are raw pixels, 110 by 110, not density-scaled units.
        RelativeLayout.LayoutParams mainLinearLayoutParams = new RelativeLayout.LayoutParams(110, 110);
        ImageView imageView = new ImageView(mContext);
        imageView.setBackgroundResource(getImageName(achievementLeaderboardModel.getTitle()));

        //setting up the view with the relevant LayoutParam object
        imageView.setLayoutParams(mainLinearLayoutParams);
        return imageView;
    }

    /**
     * Matching is exact and case-sensitive. A title outside the six listed yields 0, which
     * setBackgroundResource treats as no background, and a null title throws when switched on.
     */
    private int getImageName(String title) {
        int resId=0;
        switch (title) {
            case "Consistent":
                resId = R.drawable.achievement_consistent;
                break;
            case "Perfectionist":
                resId = R.drawable.achievement_perfectionist;

                break;
            case "Defeater":
                resId = R.drawable.achievement_defeater;
                break;
            case "TimeHymn":
                resId = R.drawable.achievement_timehymn;
                break;
            case "Champion":
                resId = R.drawable.achievement_champion;
                break;

            case "Undisputed":
                resId = R.drawable.achievement_undisputed;
                break;

            default:
        }
        return resId;
    }
}
