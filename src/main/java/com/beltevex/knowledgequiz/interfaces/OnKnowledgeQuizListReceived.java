/*
 * Callback that delivers a list of knowledge quizzes once it is available.
 */
package com.beltevex.knowledgequiz.interfaces;

import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;

import java.util.List;

public interface OnKnowledgeQuizListReceived {
    void onKnowledgeQuizListReceived(List<KnowledgeQuizDataModel> knowledgeQuizDataModelList);
}
