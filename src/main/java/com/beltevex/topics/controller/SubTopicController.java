package com.beltevex.topics.controller;

import android.content.Context;

import com.beltevex.database.SalesDbManager;
import com.beltevex.topics.model.SubTopicDataModel;

import java.util.List;

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

public class SubTopicController {
    private static transient boolean[] $jacocoData;


    /**
     * Holds the list from the last getSubTopicList call, and the same reference is returned to the
     * caller.
     */
    private List<SubTopicDataModel> listSubTopicModel;
    private SalesDbManager salesDbManager;

    public SubTopicController(Context mContext) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
        salesDbManager = SalesDbManager.getInstance(mContext);
        $jacocoInit[1] = true;
    }

    /**
     * Reads the sub topics of topicId from the database on every call; nothing is reused between
     * calls.
     */
    public List<SubTopicDataModel> getSubTopicList(int topicId) {
        boolean[] $jacocoInit = $jacocoInit();
        this.listSubTopicModel = this.salesDbManager.getSubTopicList(topicId);
        List<SubTopicDataModel> list = this.listSubTopicModel;
        $jacocoInit[2] = true;
        return list;
    }

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = SubTopicController.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(-6992401849849736482L, "com/beltevex/topics/controller/SubTopicController", 3);
            SubTopicController.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
