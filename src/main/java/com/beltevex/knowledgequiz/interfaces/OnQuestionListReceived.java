/*
 * Callback that delivers the questions of a quiz once they are available.
 */
package com.beltevex.knowledgequiz.interfaces;

import com.beltevex.knowledgequiz.model.KqQuestionDataModel;

import java.util.List;

public interface OnQuestionListReceived {
    void onQuestionListReceived(List<KqQuestionDataModel> kqQuestionList);
}
