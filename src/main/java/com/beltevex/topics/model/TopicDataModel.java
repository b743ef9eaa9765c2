/*
 * Holds one topic from JSON with its code, name, id and a nested list of SubTopicDataModel that
 * Jackson builds from the sub_topics array. The id is stored as the string from the JSON but
 * exposed as an int, converted on every get and set.
 */
package com.beltevex.topics.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

import java.util.List;

public class TopicDataModel extends BaseDataModel {

    public static final String TAG = TopicDataModel.class.getSimpleName();

    @JsonProperty("code")
    String code;

    @JsonProperty("name")
    String name;


    /**
     * Stored as a String; Jackson binds a textual or numeric id here, and the accessors convert to
     * and from int.
     */
    @JsonProperty("id")
    String topicId;

    @JsonProperty("sub_topics")
    List<SubTopicDataModel> subTopicList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<SubTopicDataModel> getSubTopicList() {
        return subTopicList;
    }

    public void setSubTopicList(List<SubTopicDataModel> subTopicList) {
        this.subTopicList = subTopicList;
    }

    /**
     * Parses on each call, so "42" gives 42; a null or non-numeric id throws
     * NumberFormatException.
     */
    public int getTopicId() {
        return Integer.parseInt(topicId);
    }

    /**
     * setTopicId(7) stores "7", so a later getTopicId returns 7 again.
     */
    public void setTopicId(int id) {
        topicId = String.valueOf(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, " == insert = =  ");
    }
}
