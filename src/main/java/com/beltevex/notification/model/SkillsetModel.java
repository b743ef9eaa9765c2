package com.beltevex.notification.model;

import com.beltevex.challengeOpponent.model.SkillSetDataModel;

/**
 * The skill set of a challenge result; the same object as a challenge's skill set.
 */
public class SkillsetModel extends SkillSetDataModel {
}
