/*
 * Holds the display state of one grid cell: topic label, clickability, visibility, a status flag
 * and the row it belongs to. KnowledgeQuizRowDescriptor creates these cells and fills every field.
 */
package com.beltevex.knowledgequiz.model;

public class KnowledgeQuizCellDescriptor {

    /**
     * The two allowed values of statusFlag.
     */
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_ORANGE = 1;
    String topicLabel;
    boolean isClickable;
    boolean isVisible;
    int statusFlag;
    int rowNumber;

    /**
     * isVisible and rowNumber keep the Java defaults false and 0 until a setter runs.
     */
    public KnowledgeQuizCellDescriptor() {
        statusFlag = STATUS_DEFAULT;
        topicLabel = "";
        statusFlag = STATUS_DEFAULT;
        isClickable = false;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public int getStatusFlag() {
        return statusFlag;
    }

    public void setStatusFlag(int statusFlag) {
        this.statusFlag = statusFlag;
    }

    public String getTopicLabel() {
        return topicLabel;
    }

    public void setTopicLabel(String topicLabel) {
        this.topicLabel = topicLabel;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
