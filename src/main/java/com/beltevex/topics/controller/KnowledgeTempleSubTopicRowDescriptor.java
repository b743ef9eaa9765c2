/*
 * Builds one row of four quiz cell descriptors from a sub-topic list in the constructor, then
 * hands them out by index through getCellDetails. Entry i of the list fills cell i. A named entry
 * gives a visible, clickable cell labelled with that name, and an unnamed one gives a hidden,
 * non-clickable cell with an empty label. Every cell gets the constructor's row number and status
 * flag 0.
 */
package com.beltevex.topics.controller;

import android.content.Context;

import com.beltevex.knowledgequiz.model.KnowledgeQuizCellDescriptor;
import com.beltevex.topics.model.SubTopicDataModel;

import java.util.ArrayList;

/**
 * Represents Row as a class.
 */

public class KnowledgeTempleSubTopicRowDescriptor {
    /**
     * Always holds exactly four cells, indexed 0 to 3 in the same order as the first four entries
     * of the sub-topic list.
     */
    KnowledgeQuizCellDescriptor[] blocks;

    Context context;
    ArrayList<SubTopicDataModel> subTopicDataModelArrayList;
    int rowNumber;
    //creates a quiz cell descriptor for each of the four cells of the row
    //in the knowledge temple; cells without a name stay hidden

    public KnowledgeTempleSubTopicRowDescriptor(Context context,
            ArrayList<SubTopicDataModel> subTopicDataModelArrayList, int rowNumber) {
        this.blocks = new KnowledgeQuizCellDescriptor[4];
        this.context = context;
        this.subTopicDataModelArrayList = subTopicDataModelArrayList;
        this.rowNumber = rowNumber;
        int i = 0;
        // Reads list entries 0 to 3, so the list must hold at least four entries or get throws
        // IndexOutOfBoundsException. Entries past the fourth are ignored.
        while (i <= this.blocks.length - 1) {
            KnowledgeQuizCellDescriptor knowledgeQuizCellDescriptorTemp = new KnowledgeQuizCellDescriptor();
            if (this.subTopicDataModelArrayList.get(i).getName() != null) {
                knowledgeQuizCellDescriptorTemp.setTopicLabel(this.subTopicDataModelArrayList.get(i).getName());
                knowledgeQuizCellDescriptorTemp.setClickable(true);
                knowledgeQuizCellDescriptorTemp.setStatusFlag(0);
                knowledgeQuizCellDescriptorTemp.setRowNumber(this.rowNumber);
                knowledgeQuizCellDescriptorTemp.setVisible(true);
            } else {
                knowledgeQuizCellDescriptorTemp.setTopicLabel("");
                knowledgeQuizCellDescriptorTemp.setClickable(false);
                knowledgeQuizCellDescriptorTemp.setStatusFlag(0);
                knowledgeQuizCellDescriptorTemp.setVisible(false);
                knowledgeQuizCellDescriptorTemp.setRowNumber(this.rowNumber);
            }
            this.blocks[i] = knowledgeQuizCellDescriptorTemp;
            i++;
        }
    }

    /**
     * cellNumber must be 0 to 3, or the array access throws. The stored descriptor object itself
     * is returned, so changes the caller makes to it show up in this row.
     */
    public KnowledgeQuizCellDescriptor getCellDetails(int cellNumber) {
        KnowledgeQuizCellDescriptor knowledgeQuizCellDescriptor = this.blocks[cellNumber];
        return knowledgeQuizCellDescriptor;
    }
}
