package com.beltevex.topics.controller;

import android.content.Context;

import com.beltevex.R;
import com.beltevex.database.SalesDbManager;
import com.beltevex.topics.model.TopicDataModel;

import java.util.List;

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

/**
 * This class gets the list from database
 */

public class TopicController {
    
    private static transient boolean[] $jacocoData;
    /**
     * Holds the list from the last getTopicList call, which reloads it from the database each
     * time.
     */
    private List<TopicDataModel> listTopicModel;
    private SalesDbManager salesDbManager;

    public TopicController(Context mContext) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
        salesDbManager = SalesDbManager.getInstance(mContext);
        $jacocoInit[1] = true;
    }

    public List<TopicDataModel> getTopicList() {
        boolean[] $jacocoInit = $jacocoInit();
        this.listTopicModel = this.salesDbManager.getTopicList();
        List<TopicDataModel> list = this.listTopicModel;
        $jacocoInit[2] = true;
        return list;
    }

    // Returns the grid icon for a position: red icons normally, white ones when selected
    public int getGridImage(int position,  boolean isSelected) {
        boolean[] $jacocoInit = $jacocoInit();
        // Positions outside 0 to 7 keep this default, so they show the same icon as position 0.
        int imageResourceId = R.drawable.icon_advanced_market_red;
        if (!isSelected) {
            // Icon order by position: 0 advanced market, 1 advanced, 2 basic market, 3 basic, 4
            // intermediate market, 5 intermediate, 6 nugget, 7 product. For example, position 5
            // unselected gives icon_intermediate_red.
            switch (position) {
                case 0:
                    imageResourceId = R.drawable.icon_advanced_market_red;
                    $jacocoInit[4] = true;
                    break;
                case 1:
                    imageResourceId = R.drawable.icon_advanced_red;
                    $jacocoInit[5] = true;
                    break;
                case 2:
                    imageResourceId = R.drawable.icon_basic_market_red;
                    $jacocoInit[6] = true;
                    break;
                case 3:
                    imageResourceId = R.drawable.icon_basic_red;
                    $jacocoInit[7] = true;
                    break;
                case 4:
                    imageResourceId = R.drawable.icon_intermediate_market_red;
                    $jacocoInit[8] = true;
                    break;
                case 5:
                    imageResourceId = R.drawable.icon_intermediate_red;
                    $jacocoInit[9] = true;
                    break;
                case 6:
                    imageResourceId = R.drawable.icon_nugget_red;
                    $jacocoInit[10] = true;
                    break;
                case 7:
                    imageResourceId = R.drawable.icon_product_red;
                    $jacocoInit[11] = true;
                    break;
                default:
                    $jacocoInit[3] = true;
                    break;
            }
            $jacocoInit[12] = true;
        } else {
            // This switch must keep the same position order as the red one, or a grid cell changes
            // icon when it is selected. Position 9 selected falls back to
            // icon_advanced_market_white.
            imageResourceId = R.drawable.icon_advanced_market_white;
            switch (position) {
                case 0:
                    imageResourceId = R.drawable.icon_advanced_market_white;
                    $jacocoInit[14] = true;
                    break;
                case 1:
                    imageResourceId = R.drawable.icon_advanced_white;
                    $jacocoInit[15] = true;
                    break;
                case 2:
                    imageResourceId = R.drawable.icon_basic_market_white;
                    $jacocoInit[16] = true;
                    break;
                case 3:
                    imageResourceId = R.drawable.icon_basic_white;
                    $jacocoInit[17] = true;
                    break;
                case 4:
                    imageResourceId = R.drawable.icon_intermediate_market_white;
                    $jacocoInit[18] = true;
                    break;
                case 5:
                    imageResourceId = R.drawable.icon_intermediate_white;
                    $jacocoInit[19] = true;
                    break;
                case 6:
                    imageResourceId = R.drawable.icon_nugget_white;
                    $jacocoInit[20] = true;
                    break;
                case 7:
                    imageResourceId = R.drawable.icon_product_white;
                    $jacocoInit[21] = true;
                    break;
                default:
                    $jacocoInit[13] = true;
                    break;
            }
            $jacocoInit[22] = true;
        }
        return imageResourceId;
    }

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = TopicController.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(-4881761185835573633L, "com/beltevex/topics/controller/TopicController", 23);
            TopicController.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
