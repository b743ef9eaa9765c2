/*
 * Turns a flat list of sub-topic models into rows of four cells for a list view, and tracks one
 * selected cell across all rows. The constructor pads the list and builds one row descriptor per
 * four models through initializeBlocks. getView binds a row's four cell descriptors to the four
 * cell layouts of a freshly inflated row and attaches click handlers. A click sets the cell's
 * status flag to 1, resets the previously selected cell to 0 using the static row and column
 * fields, requests a redraw through notifyDataSetChanged, then reports the row and column to the
 * listener.
 */
package com.beltevex.topics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.beltevex.R;
import com.beltevex.knowledgequiz.adapter.KnowledgeQuizCellLayout;
import com.beltevex.knowledgequiz.model.KnowledgeQuizCellDescriptor;
import com.beltevex.topics.controller.KnowledgeTempleSubTopicRowDescriptor;
import com.beltevex.topics.interfaces.OnSubTopicItemClickListener;
import com.beltevex.topics.model.SubTopicDataModel;

import java.util.ArrayList;

public class SubTopicAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SubTopicDataModel> subTopicDataModelList;
    /**
     * Holds one descriptor per row of four models, in model order, so a list position is also the
     * row index the click handler uses to find a previous selection.
     */
    private ArrayList<KnowledgeTempleSubTopicRowDescriptor> rowViews_;
    OnSubTopicItemClickListener clickListener;

    /**
     * Static fields, reset when a new SubTopicAdapter is created so a selection never refers to
     * another adapter's rows; -1 means nothing selected yet.
     */
    static int previousRowSubTopic = -1;
    static int previousColumnSubTopic = -1;

    public SubTopicAdapter(Context context, ArrayList<SubTopicDataModel> subTopicDataModelList, OnSubTopicItemClickListener clickListener) {
        super();
        this.context = context;
        this.subTopicDataModelList = subTopicDataModelList;
        this.clickListener=clickListener;
        previousRowSubTopic = -1;
        previousColumnSubTopic = -1;


        // getCount returns this list's size, so an empty model list gives zero rows.
        rowViews_ = new ArrayList<>();
        initializeBlocks();
    }

    @Override
    public int getCount() {
        return rowViews_.size();
    }

    @Override
    public Object getItem(int position) {
        return rowViews_.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder = new ViewHolder();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A new row view is inflated on every call and convertView is not reused, so each returned
        // view carries listeners bound to the current descriptors.
        View speedGridView = layoutInflater.inflate(R.layout.layout_knowledge_quiz_horizontal_row, null, false);

        for (int i = 0; i < rowViews_.size(); i++) {

            holder.knowledgeTempleRowsLayout = (LinearLayout) speedGridView.findViewById(R.id.knowledgeTempleRowsLayout);

            for (int j = 0; j < 4; j++) {

                // The first four children of the row layout are cast to cell layouts. The outer
                // loop repeats the same lookup once per row and ends with the same result.
                holder.cellLayout[j] = (KnowledgeQuizCellLayout) holder.knowledgeTempleRowsLayout.getChildAt(j);


            }
        }

        final KnowledgeTempleSubTopicRowDescriptor rowDescriptor = rowViews_.get(position);
        for (int i = 0, k = 0; i < 4; i++, k++) {
            // k runs from 0 to 3, matching the four models copied into each row descriptor.
            final KnowledgeQuizCellDescriptor cellDescriptor = rowDescriptor.getCellDetails(k);

            holder.cellLayout[k].setCellDetails(cellDescriptor, k);
            final int column = k;
            holder.cellLayout[k].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Null or non-clickable cells leave the flags and the selection unchanged, and
                    // they never reach the listener.
                    if (cellDescriptor == null) {
                        return;
                    }
                    if (!cellDescriptor.isClickable()) {
                        return;
                    }
                    cellDescriptor.setStatusFlag(1);

                    // Data update logic: clear the previously selected cell
                    if (previousRowSubTopic == -1 ) {
                    } else if (previousColumnSubTopic == -1){
                    } else {
                        // The old cell is cleared only when it differs from the clicked one by row
                        // or column. For example, with previous (0,2), clicking (1,2) clears
                        // (0,2), while clicking (0,2) again clears nothing and the flag stays 1.
                        if (previousRowSubTopic != cellDescriptor.getRowNumber()) {
                            rowViews_.get(previousRowSubTopic).getCellDetails(previousColumnSubTopic).setStatusFlag(0);
                        } else if (previousColumnSubTopic != column) {
                            rowViews_.get(previousRowSubTopic).getCellDetails(previousColumnSubTopic).setStatusFlag(0);
                        }
                    }

                    previousRowSubTopic = cellDescriptor.getRowNumber();
                    previousColumnSubTopic = column;

                    // Re-runs getView, so setCellDetails receives descriptors that carry the
                    // updated flags.
                    notifyDataSetChanged();

                    // Called after the selection state is stored, with the row number the
                    // descriptor reports and a column from 0 to 3.
                    clickListener.onSubTopicItemClicked(cellDescriptor.getRowNumber(),column);


                }
            });

        }


        return speedGridView;
    }

    static class ViewHolder {
        KnowledgeQuizCellLayout[] cellLayout = new KnowledgeQuizCellLayout[4];
        LinearLayout knowledgeTempleRowsLayout;
    }

    public void initializeBlocks() {

        //if records don't fill the last row of 4 cells, pad with empty models
        int model;
        // For example, 10 models leave 10 % 4 = 2, so 4 - 2 = 2 empty models are added, giving 12
        // models and rows 0, 1 and 2. A multiple of four, including zero, adds none.
        if (subTopicDataModelList.size() % 4 <= 0) {
            model = 0;
        } else {
            model = (4) - (subTopicDataModelList.size() % 4);
        }
        for (int i = 0; i < model; i++) {
            // The padding is appended to the list passed to the constructor, so the caller's list
            // grows too.
            subTopicDataModelList.add(new SubTopicDataModel());
        }


        for (int itemPos = 0; itemPos <= subTopicDataModelList.size() - 1; itemPos += 4) {

            ArrayList<SubTopicDataModel> rowModelList = new ArrayList<>();
            // itemPos + 4 stays in bounds because the size is now a multiple of four. The copy
            // gives the row its own list rather than a subList view, though the models themselves
            // are shared.
            rowModelList.addAll(subTopicDataModelList.subList(itemPos, itemPos + 4));

            int rowNumber = itemPos / 4;
            // Each call appends to rowViews_ without clearing it.
            rowViews_.add(new KnowledgeTempleSubTopicRowDescriptor(context, rowModelList, rowNumber));
        }

    }
}
