package com.beltevex.application.model;

import com.beltevex.challengeOpponent.model.SkillSetDataModel;

/**
 * The "skill_set" object of a created challenge or challenge info: the same JSON as SkillSetDataModel.
 */
public class SkillSetModelChallengeCreated extends SkillSetDataModel {
}
