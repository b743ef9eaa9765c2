/*
 * Jackson-mapped skill set: numeric id, code, name, current and maximum overall score, and the id
 * and name of a badge, each tied to a snake_case JSON key. It extends BaseDataModel and implements
 * Serializable, so ParentSkillDataModel and SkillAndOpponentDataModel can carry it through Java
 * serialization. Its insert hook only writes a log line.
 */
package com.beltevex.challengeOpponent.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class SkillSetDataModel extends BaseDataModel implements Serializable {

    public static final String TAG = SkillSetDataModel.class.getSimpleName();


    @JsonProperty("id")
    private int id;
    @JsonProperty("code")
    private String code;
    @JsonProperty("name")
    private String name;
    /**
     * maxOverallScore and overallScore are separate ints. Nothing here checks that the score stays
     * within the maximum, and both read as zero when their keys are missing.
     */
    @JsonProperty("max_overall_score")
    private int maxOverallScore;
    @JsonProperty("overall_score")
    private int overallScore;
    /**
     * The badge arrives as two flat keys, badge_name and badge_id, instead of as a nested object
     * as in OpponentBadgeData.
     */
    @JsonProperty("badge_name")
    private String badgeName;
    @JsonProperty("badge_id")
    private int badgeId;


    /**
     * Jackson calls this no-arg constructor and then fills the private fields through their
     * annotations.
     */
    public SkillSetDataModel() {
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMaxOverallScore() {
        return maxOverallScore;
    }

    public void setMaxOverallScore(int maxOverallScore) {
        this.maxOverallScore = maxOverallScore;
    }

    public int getOverallScore() {
        return overallScore;
    }

    public void setOverallScore(int overallScore) {
        this.overallScore = overallScore;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public int getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }

    @Override
    public void insert(Context context) {
        // Writes a fixed log line under TAG and persists nothing.
        Logs.printLog(TAG, "insert == ");
    }
}
