/*
 * Jackson wrapper for the skill_sets JSON array, turning each entry into a SkillSetDataModel. It
 * is Serializable, so it can be carried inside SkillAndOpponentDataModel through Java
 * serialization.
 */
package com.beltevex.challengeOpponent.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;

import java.io.Serializable;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ParentSkillDataModel extends BaseDataModel implements Serializable {

    /**
     * A package-private field that Jackson sets through the annotation. It stays null when
     * skill_sets is missing.
     */
    @JsonProperty("skill_sets")
    List<SkillSetDataModel> skillSetsList;

    public ParentSkillDataModel() {
    }

    public List<SkillSetDataModel> getSkillSetsList() {
        return skillSetsList;
    }

    public void setSkillSetsList(List<SkillSetDataModel> skillSetsList) {
        this.skillSetsList = skillSetsList;
    }


    /**
     * An empty override, so calling insert stores nothing.
     */
    @Override
    public void insert(Context context) {

    }
}
