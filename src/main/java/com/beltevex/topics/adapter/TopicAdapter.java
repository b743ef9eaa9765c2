/*
 * Arranges topic models into rows of four cells for a list view and keeps one selected cell, in
 * the same way as SubTopicAdapter but with KnowledgeQuizRowDescriptor rows. initializeBlocks pads
 * and slices the list when the adapter is built. getView binds each row's four cell descriptors to
 * a fresh row view with click handlers. A click sets the cell's flag to 1, resets the previous
 * selection held in the static previousRow and previousColumn to 0, requests a redraw and reports
 * the row and column to onKnowledgeTopicCellClicked.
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
import com.beltevex.knowledgequiz.model.KnowledgeQuizRowDescriptor;
import com.beltevex.topics.interfaces.OnKnowledgeTopicCellClicked;
import com.beltevex.topics.model.TopicDataModel;

import java.util.ArrayList;

public class TopicAdapter extends BaseAdapter {

    Context context;
    private ArrayList<TopicDataModel> topicDataModelList;
    private ArrayList<KnowledgeQuizRowDescriptor> rowViews_;
    OnKnowledgeTopicCellClicked onKnowledgeTopicCellClicked;

    /**
     * These fields are static, so the last selection is shared by every TopicAdapter instance, and
     * this constructor does not reset them. A value of -1 means nothing has been selected.
     */
    static int previousRow = -1;
    static int previousColumn = -1;

    public TopicAdapter(Context context, ArrayList<TopicDataModel> topicDataModelList, OnKnowledgeTopicCellClicked onKnowledgeTopicCellClicked) {
        super();
        this.context = context;

        this.topicDataModelList = topicDataModelList;
        this.onKnowledgeTopicCellClicked=onKnowledgeTopicCellClicked;

        // getCount returns this list's size, so zero models give zero rows.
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
        // A fresh row is inflated on each call and convertView is ignored, so listeners are
        // rebuilt for the current descriptors every time.
        View speedGridView = layoutInflater.inflate(R.layout.layout_knowledge_quiz_horizontal_row, null, false);

        for (int i = 0; i < rowViews_.size(); i++) {

            holder.knowledgeTempleRowsLayout =  (LinearLayout) speedGridView.findViewById(R.id.knowledgeTempleRowsLayout);


            for (int j = 0; j < 4; j++) {
                // The four cell layouts are taken as the first four children of
                // knowledgeTempleRowsLayout.
                holder.cellLayout[j] = (KnowledgeQuizCellLayout) holder.knowledgeTempleRowsLayout.getChildAt(j);

            }
        }


        final KnowledgeQuizRowDescriptor rowDescriptor = rowViews_.get(position);
        for (int i = 0, k = 0; i < 4; i++, k++) {
            final KnowledgeQuizCellDescriptor cellDescriptor = rowDescriptor.getCellDetails(k);

            holder.cellLayout[k].setCellDetails(cellDescriptor, k);

            final int column = k;
            holder.cellLayout[k].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (cellDescriptor == null) {
                        return;
                    }
                    if (!cellDescriptor.isClickable()) {
                        return;
                    }

                    // Cells whose descriptor reports not visible are ignored as well, leaving the
                    // selection unchanged.
                    if (!cellDescriptor.isVisible()) {
                        return;
                    }
                    cellDescriptor.setStatusFlag(1);

                    // Data update logic: clear the previously selected cell
                    if (previousRow == -1 ) {

                    } else if (previousColumn == -1 || previousRow >= rowViews_.size()) {

                    } else {
                        // previousRow may still hold a row from another TopicAdapter instance,
                        // since the statics outlive adapters. The size check before this branch
                        // skips clearing when that row is out of range here.
                        if (previousRow != cellDescriptor.getRowNumber()) {
                            rowViews_.get(previousRow).getCellDetails(previousColumn).setStatusFlag(0);

                        } else if (previousColumn != column) {
                            // Same row but a different column clears the old cell, while the same
                            // cell clicked again stays flagged 1.
                            rowViews_.get(previousRow).getCellDetails(previousColumn).setStatusFlag(0);

                        }
                    }
                    previousRow = cellDescriptor.getRowNumber();
                    previousColumn = column;


                    // Re-runs getView so setCellDetails receives descriptors with the new flags.
                    notifyDataSetChanged();

                    // Reports the descriptor's own row number and the column index from 0 to 3.
                    onKnowledgeTopicCellClicked.cellClicked(cellDescriptor.getRowNumber(),column);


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
        // For example, 5 topics leave remainder 1, so 3 empty TopicDataModel objects make 8, split
        // into rows 0 and 1. The padding lands in the caller's list.
        if (topicDataModelList.size() % 4 <= 0) {
            model = 0;
        } else {
            model = (4) - (topicDataModelList.size() % 4);
        }
        for (int i = 0; i < model; i++) {
            topicDataModelList.add(new TopicDataModel());
        }


        for (int itemPos = 0; itemPos <= topicDataModelList.size() - 1; itemPos += 4) {

            ArrayList<TopicDataModel> rowModelList = new ArrayList<TopicDataModel>();

            // The bound itemPos + 4 holds because padding made the size a multiple of four. The
            // copy keeps the row separate from the subList view of the full list.
            rowModelList.addAll(topicDataModelList.subList(itemPos, itemPos + 4));

            int rowNumber = itemPos / 4;
            // rowNumber is the slice start divided by four, so it equals the row's list position.
            rowViews_.add(new KnowledgeQuizRowDescriptor(context, rowModelList, rowNumber));
        }

    }

    }
