package com.beltevex.roleplayquiz.interfaces;

/**
 * Creates Custom Interface for handling events of Options listing
 */
public interface OnRpOptionSelected {

    /**
     * This method is called when user select any option for RolePlay question.
     *
     * @param optionId Pass selected option ID
     */
    void onRpOptionSelected(int optionId);
}
