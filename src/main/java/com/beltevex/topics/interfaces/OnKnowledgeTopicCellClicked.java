/*
 * Callback contract that reports a clicked cell by its row and column index.
 */
package com.beltevex.topics.interfaces;

public interface OnKnowledgeTopicCellClicked{

    public void cellClicked(int row,int column);

}
