/*
 * Loads the sub-topics of one topic from the database through the SalesDbManager instance for the
 * given context.
 */
package com.beltevex.topics.controller;

import android.content.Context;

import com.beltevex.database.SalesDbManager;
import com.beltevex.topics.model.SubTopicDataModel;

import java.util.List;

public class SubTopicController {
    private List<SubTopicDataModel> listSubTopicModel;
    private SalesDbManager salesDbManager;

    public SubTopicController(Context mContext) {
        salesDbManager = SalesDbManager.getInstance(mContext);
    }

    /**
     * Each call queries the database again, stores the result in listSubTopicModel, and returns
     * that same list.
     */
    public List<SubTopicDataModel> getSubTopicList(int topicId) {
        this.listSubTopicModel = this.salesDbManager.getSubTopicList(topicId);
        List<SubTopicDataModel> list = this.listSubTopicModel;
        return list;
    }
}
