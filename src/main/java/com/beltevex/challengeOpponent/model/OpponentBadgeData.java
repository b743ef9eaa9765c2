/*
 * Jackson-mapped badge held by an opponent: its id, the id of the skill set it belongs to, and its
 * name. The fields are private, so Jackson reaches them through their annotations.
 */
package com.beltevex.challengeOpponent.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class OpponentBadgeData extends BaseDataModel {

    @JsonProperty("id")
    private int id;
    @JsonProperty("skill_set_id")
    private int skillSetId;
    /**
     * The Java name badgeName reads the JSON key name, not badge_name as SkillSetDataModel does.
     */
    @JsonProperty("name")
    private String badgeName;

    public OpponentBadgeData() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSkillSetId() {
        return skillSetId;
    }

    public void setSkillSetId(int skillSetId) {
        this.skillSetId = skillSetId;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    /**
     * An empty override of BaseDataModel's insert, so calling it has no effect.
     */
    @Override
    public void insert(Context context) {

    }
}
