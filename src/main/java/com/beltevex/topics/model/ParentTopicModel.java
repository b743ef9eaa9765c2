/*
 * Wraps the topics array of a JSON response and stores it. Jackson fills topicsList, then insert
 * logs the list and hands it whole to the SalesDbManager singleton's insertTopic, so
 * deserialization has to come before insert.
 */
package com.beltevex.topics.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;
import com.beltevex.database.SalesDbManager;

import java.util.List;

public class ParentTopicModel extends BaseDataModel {

    private static final String TAG = ParentTopicModel.class.getSimpleName();

    @JsonProperty("topics")
    List<TopicDataModel> topicsList;

    public List<TopicDataModel> getTopicsList() {
        return topicsList;
    }

    public void setTopicsList(List<TopicDataModel> topicsList) {
        this.topicsList = topicsList;
    }


    @Override
    public void insert(Context context) {
        Logs.printLog(TAG,TAG + " ParentTopicModel values received " +getTopicsList());
        // Passes the list as it is, including null when the topics key was absent; the manager is
        // looked up from the given context on every call.
        SalesDbManager.getInstance(context).insertTopic(getTopicsList());
    }

}
