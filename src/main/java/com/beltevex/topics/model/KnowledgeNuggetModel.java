/*
 * Holds one knowledge nugget as read from JSON: each field is bound to a snake_case key through
 * @JsonProperty, so Jackson fills the fields directly and the getters and setters only pass values
 * through. No value is checked or converted here, and a key missing from the JSON leaves its field
 * at the Java default, 0 for the ints and null for the strings.
 */
package com.beltevex.topics.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class KnowledgeNuggetModel {

    @JsonProperty("id")
    int id;

    @JsonProperty("tenant_id")
    int tenantId;

    @JsonProperty("topic_id")
    int topicId;

    /**
     * Bound to sub_topic_id; the doubled b in the field and accessor names has no effect on the
     * JSON key, which comes only from the annotation.
     */
    @JsonProperty("sub_topic_id")
    int subbTopicId;

    @JsonProperty("title")
    String title;

    /**
     * Kept as the raw int from the JSON; no meaning is attached to its values here.
     */
    @JsonProperty("nugget_type")
    int nuggetType;

    @JsonProperty("content")
    String content;

    /**
     * Both timestamps stay as the strings sent in the JSON; nothing here parses or compares them.
     */
    @JsonProperty("created_at")
    String createdAt;

    @JsonProperty("updated_at")
    String updatedAt;

    @JsonProperty("preview_text")
    String previewText;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getSubbTopicId() {
        return subbTopicId;
    }

    public void setSubbTopicId(int subbTopicId) {
        this.subbTopicId = subbTopicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNuggetType() {
        return nuggetType;
    }

    public void setNuggetType(int nuggetType) {
        this.nuggetType = nuggetType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getPreviewText() {
        return previewText;
    }

    public void setPreviewText(String previewText) {
        this.previewText = previewText;
    }

}
