/*
 * Builds a vertical layout holding up to two rows of achievement badge images for a leaderboard
 * entry. prepareLayout creates the outer layout with initViews. Then setPlaceholders asks an
 * IndependentPlaceholder for one ImageView per achievement, spreads the images over two horizontal
 * rows and adds both rows. The achievement list is kept from the constructor and read only when
 * prepareLayout runs.
 */
package com.beltevex.Leaderboard.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltevex.Leaderboard.model.AchievementLeaderboardModel;

import java.util.ArrayList;

public class CustomPlaceholderView extends LinearLayout {
    static View view;
    private Context context;
    private int WEIGHT_SUM;
    ArrayList <AchievementLeaderboardModel> achievementLeaderboardModelList;

    public CustomPlaceholderView(Context context, ArrayList <AchievementLeaderboardModel> achievementLeaderboardModelList) {
        super(context);
        this.context = context;
        this.achievementLeaderboardModelList = achievementLeaderboardModelList;

    }


    public LinearLayout prepareLayout() {
        LinearLayout mainLinearLayout = initViews(LinearLayout.VERTICAL, true, 2);

        setPlaceholders(mainLinearLayout);

        return mainLinearLayout;
    }

    /**
     * A null or empty list leaves the outer layout with no rows at all.
     */
    private void setPlaceholders(LinearLayout mainLinearLayout) {
        //setting the placeholder null cases
        if (achievementLeaderboardModelList == null) {
            return;
        } else if (achievementLeaderboardModelList.size() <= 0) {
            return;
        }
        LinearLayout horizontalLinearLayout=initViews(LinearLayout.HORIZONTAL, false, 3);
        LinearLayout horizontalLinearLayout2=initViews(LinearLayout.HORIZONTAL, false, 3);

        //creates an image view for each achievement
        for (int count = 0; count < achievementLeaderboardModelList.size(); count++) {


            IndependentPlaceholder independentPlaceholder = new IndependentPlaceholder(context);
            ImageView relativeLayout = independentPlaceholder.prepareColumnView(achievementLeaderboardModelList.get(count));

            //the first three go into the first row, the rest into the second row
            if (count > 2) {
                horizontalLinearLayout2.addView(relativeLayout);
            }
            else {
                horizontalLinearLayout.addView(relativeLayout);

            }


        }
        mainLinearLayout.addView(horizontalLinearLayout);
        mainLinearLayout.addView(horizontalLinearLayout2);
    }

    private LinearLayout initViews(int orientation, boolean isMainLayout, int weight) {
        //initializing the layout, part of the placeholder
        LinearLayout mainLinearLayout = new LinearLayout(context);
        // Both dimensions match the parent and the weight argument is applied as the layout
        // weight, 2 for the outer layout and 3 for each row.
        LinearLayout.LayoutParams mainLinearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, weight);


        //setting up the view with the relevant LayoutParam object

        mainLinearLayout.setOrientation(orientation);
        mainLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        mainLinearLayout.setLayoutParams(mainLinearLayoutParams);

        return mainLinearLayout;
    }
}
