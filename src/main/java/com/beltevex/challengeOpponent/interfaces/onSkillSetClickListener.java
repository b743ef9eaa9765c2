/*
 * Callback interface reporting a clicked skill set by its integer id.
 */
package com.beltevex.challengeOpponent.interfaces;

public interface onSkillSetClickListener {

    void onSkillSetClicked(int id);

}
