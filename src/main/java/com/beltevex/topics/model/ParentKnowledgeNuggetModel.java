/*
 * Wraps the knowledge_nuggets array of a JSON response as a list of KnowledgeNuggetModel, filled
 * by Jackson through the annotated field. The list stays null when the key is absent, and the
 * getter returns the stored reference itself.
 */
package com.beltevex.topics.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;

import java.util.ArrayList;

public class ParentKnowledgeNuggetModel extends BaseDataModel {

    public static final String TAG = ParentKnowledgeNuggetModel.class.getSimpleName();

    @JsonProperty("knowledge_nuggets")
    ArrayList<KnowledgeNuggetModel> knowledgeNuggetModels;

    public ArrayList<KnowledgeNuggetModel> getKnowledgeNuggetModels() {
        return knowledgeNuggetModels;
    }

    public void setKnowledgeNuggetModels(ArrayList<KnowledgeNuggetModel> knowledgeNuggetModels) {
        this.knowledgeNuggetModels = knowledgeNuggetModels;
    }

    @Override
    public void insert(Context context) {


    }

}
