/*
 * Supplies data for the topic grid. getTopicList reads all topics from the database through
 * SalesDbManager, and getGridImage picks the drawable resource id for a grid cell. The icon
 * depends only on the cell position and whether the cell is selected, not on any topic data.
 */
package com.beltevex.topics.controller;

import android.content.Context;

import com.beltevex.R;
import com.beltevex.database.SalesDbManager;
import com.beltevex.topics.model.TopicDataModel;

import java.util.List;

/**
 * This class gets the list from database
 */

public class TopicController {
    
    private List<TopicDataModel> listTopicModel;
    private SalesDbManager salesDbManager;

    public TopicController(Context mContext) {
        salesDbManager = SalesDbManager.getInstance(mContext);
    }

    /**
     * Queries the database again on each call and keeps the latest result in listTopicModel.
     */
    public List<TopicDataModel> getTopicList() {
        this.listTopicModel = this.salesDbManager.getTopicList();
        List<TopicDataModel> list = this.listTopicModel;
        return list;
    }

    // Returns the grid icon for a position: red icons normally, white ones when selected
    public int getGridImage(int position,  boolean isSelected) {
        // Default for positions outside 0 to 7. Example: position 3 unselected gives
        // icon_basic_red, while position 9 unselected keeps icon_advanced_market_red.
        int imageResourceId = R.drawable.icon_advanced_market_red;
        if (!isSelected) {
            // Positions 0 to 7 map in order to the advanced market, advanced, basic market, basic,
            // intermediate market, intermediate, nugget and product icons.
            switch (position) {
                case 0:
                    imageResourceId = R.drawable.icon_advanced_market_red;
                    break;
                case 1:
                    imageResourceId = R.drawable.icon_advanced_red;
                    break;
                case 2:
                    imageResourceId = R.drawable.icon_basic_market_red;
                    break;
                case 3:
                    imageResourceId = R.drawable.icon_basic_red;
                    break;
                case 4:
                    imageResourceId = R.drawable.icon_intermediate_market_red;
                    break;
                case 5:
                    imageResourceId = R.drawable.icon_intermediate_red;
                    break;
                case 6:
                    imageResourceId = R.drawable.icon_nugget_red;
                    break;
                case 7:
                    imageResourceId = R.drawable.icon_product_red;
                    break;
                default:
                    break;
            }
        } else {
            // Selected cells use the white variant of the same icon at each position. Positions
            // outside 0 to 7, such as 9 or -1, fall back to icon_advanced_market_white.
            imageResourceId = R.drawable.icon_advanced_market_white;
            switch (position) {
                case 0:
                    imageResourceId = R.drawable.icon_advanced_market_white;
                    break;
                case 1:
                    imageResourceId = R.drawable.icon_advanced_white;
                    break;
                case 2:
                    imageResourceId = R.drawable.icon_basic_market_white;
                    break;
                case 3:
                    imageResourceId = R.drawable.icon_basic_white;
                    break;
                case 4:
                    imageResourceId = R.drawable.icon_intermediate_market_white;
                    break;
                case 5:
                    imageResourceId = R.drawable.icon_intermediate_white;
                    break;
                case 6:
                    imageResourceId = R.drawable.icon_nugget_white;
                    break;
                case 7:
                    imageResourceId = R.drawable.icon_product_white;
                    break;
                default:
                    break;
            }
        }
        return imageResourceId;
    }
}
