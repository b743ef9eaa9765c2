/*
 * Holds one quiz question read from JSON through Jackson: id, text, points, image and nugget URLs,
 * state and option list. It also carries fields with no JSON name, such as a local image path and
 * the chosen option id. NON_EMPTY on the class keeps null or empty values out when it is
 * serialized. The id is kept as the JSON string but exposed as an int, so its getter and setter
 * convert on every call.
 */
package com.beltevex.knowledgequiz.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class KqQuestionDataModel extends BaseDataModel {
    public final static String TAG = KqQuestionDataModel.class.getSimpleName();

    String localImagePath;

    @JsonProperty("image_url")
    String imageUrl;
    @JsonProperty("knowledge_nugget_url")
    String knowledgeNuggetUrl;

    //not from json. used for saving which option has been clicked in this question
    int answeredOptionId = -1;

    @JsonProperty("state")
    int questionState;

    @JsonProperty("options")
    List<KqOptionDataModel> kqOptionList;

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getKnowledgeNuggetUrl() {
        return knowledgeNuggetUrl;
    }

    public void setKnowledgeNuggetUrl(String knowledgeNuggetUrl) {
        this.knowledgeNuggetUrl = knowledgeNuggetUrl;
    }

    public int getAnsweredOptionId() {
        return answeredOptionId;
    }

    public void setAnsweredOptionId(int answeredOptionId) {
        this.answeredOptionId = answeredOptionId;
    }

    public int getQuestionState() {
        return questionState;
    }

    public void setQuestionState(int questionState) {
        this.questionState = questionState;
    }

    public List<KqOptionDataModel> getKqOptionList() {
        return kqOptionList;
    }

    public void setKqOptionList(List<KqOptionDataModel> kqOptionList) {
        this.kqOptionList = kqOptionList;
    }

    @Override
    public String toString() {
        // Each call logs these fields and then returns BaseDataModel's string, so printing or
        // concatenating the object always writes a log line.
        Logs.printLog(TAG, "questionId= " + questionId + " questionText= " + questionText + " qPoints= " + qPoints + " kqsId= " + kqsId);
        return super.toString();
    }

    public KqQuestionDataModel() {
    }

    @JsonProperty("id")
    String questionId;
    @JsonProperty("text")
    String questionText;
    @JsonProperty("q_points")
    int qPoints;
    int kqsId;

    public int getQuestionId() {
        // Parses the stored string on each call, e.g. "12" gives 12; a null or non-numeric id
        // throws NumberFormatException here.
        return Integer.parseInt(questionId);
    }

    public void setQuestionId(int questionId) {
        // Stores the int back in string form, e.g. 7 becomes "7", so getQuestionId can parse it
        // again.
        this.questionId = String.valueOf(questionId);
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public int getqPoints() {
        return qPoints;
    }

    public void setqPoints(int qPoints) {
        this.qPoints = qPoints;
    }

    public int getKqsId() {
        return kqsId;
    }

    public void setKqsId(int kqsId) {
        this.kqsId = kqsId;
    }

    @Override
    public void insert(Context context) {
        // Only logs; nothing is written anywhere by this insert.
        Logs.printLog(TAG, "KqQuestionDataModel= insert = ");
    }

}
