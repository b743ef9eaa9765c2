package com.beltevex.topics.controller;

import android.content.Context;

import com.beltevex.knowledgequiz.model.KnowledgeQuizCellDescriptor;
import com.beltevex.topics.model.SubTopicDataModel;

import java.util.ArrayList;

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

/**
 * Represents Row as a class.
 */

public class KnowledgeTempleSubTopicRowDescriptor {
    /**
     * Coverage probe array for this class, filled on first use by $jacocoInit.
     */
    private static transient boolean[] $jacocoData;
    /**
     * Always four cells, indexed 0 to 3. The constructor fills every slot, so none is left null.
     */
    KnowledgeQuizCellDescriptor[] blocks;

    Context context;
    /**
     * Holds the caller's list reference; the list is not copied.
     */
    ArrayList<SubTopicDataModel> subTopicDataModelArrayList;
    int rowNumber;
    //creates a quiz cell descriptor for each of the four cells of the row
    //in the knowledge temple; cells without a name stay hidden

    public KnowledgeTempleSubTopicRowDescriptor(Context context,
            ArrayList<SubTopicDataModel> subTopicDataModelArrayList, int rowNumber) {
        boolean[] $jacocoInit = $jacocoInit();
        this.blocks = new KnowledgeQuizCellDescriptor[4];
        this.context = context;
        this.subTopicDataModelArrayList = subTopicDataModelArrayList;
        this.rowNumber = rowNumber;
        $jacocoInit[0] = true;
        int i = 0;
        // Reads elements 0 to 3 only, so the list needs at least four entries. A shorter list
        // throws IndexOutOfBoundsException, and a null entry throws NullPointerException. Entries
        // past the fourth are ignored.
        while (i <= this.blocks.length - 1) {
            $jacocoInit[1] = true;
            KnowledgeQuizCellDescriptor knowledgeQuizCellDescriptorTemp = new KnowledgeQuizCellDescriptor();
            $jacocoInit[2] = true;
            if (this.subTopicDataModelArrayList.get(i).getName() != null) {
                $jacocoInit[3] = true;
                knowledgeQuizCellDescriptorTemp.setTopicLabel(this.subTopicDataModelArrayList.get(i).getName());
                $jacocoInit[4] = true;
                knowledgeQuizCellDescriptorTemp.setClickable(true);
                $jacocoInit[5] = true;
                knowledgeQuizCellDescriptorTemp.setStatusFlag(0);
                $jacocoInit[6] = true;
                knowledgeQuizCellDescriptorTemp.setRowNumber(this.rowNumber);
                $jacocoInit[7] = true;
                knowledgeQuizCellDescriptorTemp.setVisible(true);
                $jacocoInit[8] = true;
            } else {
                // Hidden cells get an empty label and are not clickable. They still carry the row
                // number and the same status flag 0 as visible cells.
                knowledgeQuizCellDescriptorTemp.setTopicLabel("");
                $jacocoInit[9] = true;
                knowledgeQuizCellDescriptorTemp.setClickable(false);
                $jacocoInit[10] = true;
                knowledgeQuizCellDescriptorTemp.setStatusFlag(0);
                $jacocoInit[11] = true;
                knowledgeQuizCellDescriptorTemp.setVisible(false);
                $jacocoInit[12] = true;
                knowledgeQuizCellDescriptorTemp.setRowNumber(this.rowNumber);
                $jacocoInit[13] = true;
            }
            this.blocks[i] = knowledgeQuizCellDescriptorTemp;
            i++;
            $jacocoInit[14] = true;
        }
        $jacocoInit[15] = true;
    }

    /**
     * cellNumber must be 0 to 3, or the array access throws. Returns the stored descriptor itself,
     * so changes to it show up in this row.
     */
    public KnowledgeQuizCellDescriptor getCellDetails(int cellNumber) {
        boolean[] $jacocoInit = $jacocoInit();
        KnowledgeQuizCellDescriptor knowledgeQuizCellDescriptor = this.blocks[cellNumber];
        $jacocoInit[16] = true;
        return knowledgeQuizCellDescriptor;
    }

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = KnowledgeTempleSubTopicRowDescriptor.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(6926711904241400154L, "com/beltevex/topics/controller/KnowledgeTempleSubTopicRowDescriptor", 17);
            KnowledgeTempleSubTopicRowDescriptor.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
