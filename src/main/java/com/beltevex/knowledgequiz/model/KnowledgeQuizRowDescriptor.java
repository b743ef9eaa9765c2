/*
 * Builds one grid row of exactly four cell descriptors from the first four topics in the given
 * list, tagging each cell with the row number. The list must hold at least four entries, or get
 * throws IndexOutOfBoundsException. Entries after index 3 are ignored, and indices 0 to 3 are read
 * whatever the row number, so each row needs its own list. getCellDetails reads the finished cells
 * by index.
 */
package com.beltevex.knowledgequiz.model;

import android.content.Context;

import com.beltevex.topics.model.TopicDataModel;

import java.util.ArrayList;

public class KnowledgeQuizRowDescriptor {

    /**
     * The row width is fixed at four cells, and the constructor loop relies on this length.
     */
    KnowledgeQuizCellDescriptor[] blocks= new KnowledgeQuizCellDescriptor[4];
    Context context;
    ArrayList<TopicDataModel> topicDataModelArrayList;
    int rowNumber;

    public KnowledgeQuizRowDescriptor(Context context, ArrayList<TopicDataModel> topicDataModelArrayList, int rowNumber) {
        this.context = context;
        this.topicDataModelArrayList = topicDataModelArrayList;
        this.rowNumber = rowNumber;
        KnowledgeQuizCellDescriptor tempBlock = null;
        for (int k = 0; k <= (blocks.length-1); k++)
        {
            tempBlock = new KnowledgeQuizCellDescriptor();
            // Only a null name hides the cell. An empty string still produces a visible, clickable
            // cell with a blank label.
            if (this.topicDataModelArrayList.get(k).getName() != null) {
                tempBlock.setTopicLabel(this.topicDataModelArrayList.get(k).getName());
                tempBlock.setClickable(true);
                tempBlock.setStatusFlag(KnowledgeQuizCellDescriptor.STATUS_DEFAULT);
                tempBlock.setRowNumber(this.rowNumber);
                tempBlock.setVisible(true);
            } else {
                tempBlock.setTopicLabel("");
                tempBlock.setClickable(false);
                tempBlock.setStatusFlag(KnowledgeQuizCellDescriptor.STATUS_DEFAULT);
                tempBlock.setVisible(false);
                tempBlock.setRowNumber(this.rowNumber);
            }
            this.blocks[k] = tempBlock;
        }
    }

    /**
     * Valid cell numbers are 0 to 3. Any other value throws ArrayIndexOutOfBoundsException.
     */
    public KnowledgeQuizCellDescriptor getCellDetails(int cellNumber) {
        return blocks[cellNumber];
    }
}
