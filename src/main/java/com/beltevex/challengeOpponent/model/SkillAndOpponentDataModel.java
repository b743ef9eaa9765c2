/*
 * Pairs the skill-set list wrapper with the opponent list wrapper, so both can be held or passed
 * as one Serializable object. It has no Jackson annotations and no logic, and each part stays null
 * until its setter is called.
 */
package com.beltevex.challengeOpponent.model;

import java.io.Serializable;

/**
 * Java serialization writes both wrappers and their lists together with this object.
 */
public class SkillAndOpponentDataModel implements Serializable {


    ParentSkillDataModel parentSkillDataModel;

    ParentOpponentDataModel parentOpponentDataModel;

    public SkillAndOpponentDataModel() {
    }

    public ParentSkillDataModel getParentSkillDataModel() {
        return parentSkillDataModel;
    }

    public void setParentSkillDataModel(ParentSkillDataModel parentSkillDataModel) {
        this.parentSkillDataModel = parentSkillDataModel;
    }

    public ParentOpponentDataModel getParentOpponentDataModel() {
        return parentOpponentDataModel;
    }

    public void setParentOpponentDataModel(ParentOpponentDataModel parentOpponentDataModel) {
        this.parentOpponentDataModel = parentOpponentDataModel;
    }
}
