/*
 * Holds one sub-topic from JSON, with name, code, id and url bound to their keys by @JsonProperty.
 * The owning topic's id is kept in topicId, which has no key annotation, so it is the one value
 * meant to arrive through its setter rather than from the sub-topic's own JSON object.
 */
package com.beltevex.topics.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

public class SubTopicDataModel extends BaseDataModel {

    public static final String TAG = SubTopicDataModel.class.getSimpleName();

    @JsonProperty("name")
    String name;

    @JsonProperty("code")
    String code;

    /**
     * The JSON key id lands here, read and written through getSubTopicId and setSubTopicId.
     */
    @JsonProperty("id")
    int subTopicId;

    @JsonProperty("url")
    String url;

    int topicId;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getSubTopicId() {
        return subTopicId;
    }

    public void setSubTopicId(int subTopicId) {
        this.subTopicId = subTopicId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }


    /**
     * Writes only a log line; no sub-topic data is stored by this method.
     */
    @Override
    public void insert(Context context) {
        Logs.printLog(TAG, TAG + "== insert == ");
    }
}
