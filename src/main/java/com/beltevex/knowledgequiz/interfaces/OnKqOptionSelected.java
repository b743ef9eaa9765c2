/*
 * Callback that reports whether the chosen option is correct, and its index.
 */
package com.beltevex.knowledgequiz.interfaces;

public interface OnKqOptionSelected {
    void onOptionSelected(boolean isCorrect, int mIndex);
}
