package com.beltevex.roleplayquiz.controller;

import com.beltevex.roleplayquiz.interfaces.CustomOptionComparator;
import com.beltevex.roleplayquiz.model.RpOptionDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 Ranks the options of a question by their multiplier and derives a progress
 percentage from each rank:

 progress = 100 - (rank / N) * 100
 N = total number of options
 */

public class PercentileRank {

    List<RpOptionDataModel> rpOptionList;
    int optionListSize = 0;
    int questionId;
    int rank = 0;
    private static final String TAG = PercentileRank.class.getSimpleName();

    /**
     * The list is copied, but the option objects are shared, so setting rank and progress also
     * changes the caller's options.
     */
    public PercentileRank(List<RpOptionDataModel> optionList, int questionId) {
        //copy in new list then assign it
        rpOptionList = new ArrayList<>(optionList);
        optionListSize = optionList.size();
        this.questionId = questionId;
    }


    public List<RpOptionDataModel> assignProgressAndRank() {
        // sort the options by their multiplier value
        Collections.sort(rpOptionList, new CustomOptionComparator());

        // Ties share a rank and the next distinct multiplier takes the next number, with no gaps.
        // For example, multipliers sorted as a, b, b, c get ranks 0, 1, 1, 2.
        for (int optionIndex = 0; optionIndex < optionListSize; optionIndex++) {
            //compare with the previous option when there is one
            if ((optionIndex - 1) >= 0) {

                if (rpOptionList.get(optionIndex).getOptionMultiplier() == rpOptionList.get(optionIndex - 1).getOptionMultiplier()) {
                    //if has same value of multiplier has same rank as that of the previous one i.e. optionIndex - 1
                    rpOptionList.get(optionIndex).setRank(rpOptionList.get(optionIndex - 1).getRank());
                } else {
                    rpOptionList.get(optionIndex).setRank(rank++);
                }

            } else {
                //set itself as first one to increment
                rpOptionList.get(optionIndex).setRank(rank++);
            }
        }
        //now set percentile values
        rpOptionList = assignProgress(rpOptionList);
        return rpOptionList;
    }

    // here we assign the progress percentage of each option from its rank
    private List<RpOptionDataModel> assignProgress(List<RpOptionDataModel> rpOptionList) {
        List<RpOptionDataModel> prList = new ArrayList<>(rpOptionList);
        //total number of items in the list called in the formula N, so hold it in totaln
        int totalN = prList.size();
        for (int index = 0; index < totalN; index++) {
            // Float keeps rank / N from being integer division, which would give 0 and a progress
            // of 100 for every option.
            float val = prList.get(index).getRank();
            // Rank 0 always gets 100. For example, with N = 4 the ranks 0, 1, 1, 2 give 100, 75,
            // 75, 50.
            prList.get(index).setProgressPercentage(100 - ((val) / totalN) * 100);
        }
        return prList;
    }
}
