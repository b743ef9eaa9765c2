/*
 * A LinearLayout that inflates one book-style grid cell into itself and styles it from a
 * KnowledgeQuizCellDescriptor. Every constructor ends in initializeLayout, which finds the label,
 * image and container views and creates a TopicController in a static field that all cells share.
 * setCellDetails must be called after construction: it picks the background, text colour and one
 * of eight grid images from the descriptor's status flag, row number and the cell's position.
 */
package com.beltevex.knowledgequiz.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.knowledgequiz.model.KnowledgeQuizCellDescriptor;
import com.beltevex.topics.controller.TopicController;

public class KnowledgeQuizCellLayout extends LinearLayout {
    TextView itemLabel;
    LinearLayout knowledgeTempleItemCellLinearLayout;
    ImageView itemImage;
    Context context;
    View view;
    /**
     * Static, so every cell sees the same values; each new cell replaces topicController when it
     * is built.
     */
    static LayoutInflater layoutInflater = null;
    static TopicController topicController;

    public KnowledgeQuizCellLayout(Context context) {
        super(context);
        initializeLayout(context);
    }

    public KnowledgeQuizCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeLayout(context);
    }

    public KnowledgeQuizCellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeLayout(context);
    }

    private void initializeLayout(Context context) {
        this.context = context;
        topicController = new TopicController(this.context);
        // attachToRoot is true, so inflate returns this layout itself, and the findViewById calls
        // below search the inflated children.
        this.view = LayoutInflater.from(this.context).inflate(R.layout.layout_knowledge_books_single_item, this, true);
        this.knowledgeTempleItemCellLinearLayout = (LinearLayout) this.view.findViewById(R.id.knowledgeTempleItemCell);
        this.itemLabel = (TextView) this.view.findViewById(R.id.grid_item_label_new);
        this.itemImage = (ImageView) this.view.findViewById(R.id.grid_item_image_new);
    }

    /**
     * A null descriptor leaves the cell as it was. A visible descriptor always gets its label
     * text, whatever its flag; an invisible one is only hidden.
     */
    public void setCellDetails(KnowledgeQuizCellDescriptor mLevelCellDescriptor, int currentPosition) {
        if (mLevelCellDescriptor == null) {
        } else {
            if (mLevelCellDescriptor.isVisible()) {
                this.itemLabel.setSelected(true);
                // Flag 1 gets the active background, white text and the active image. Flag 0 gets
                // only the inactive image. Any other flag keeps the current background and image.
                if (mLevelCellDescriptor.getStatusFlag() == 1) {
                    this.knowledgeTempleItemCellLinearLayout.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.img_book_active));
                    this.itemLabel.setTextColor(this.context.getResources().getColor(R.color.white));
                    // With four cells per row, the image index cycles through eight images, e.g.
                    // row 2, position 3 gives (8 + 3) % 8 = 3.
                    this.itemImage.setBackgroundDrawable(this.context.getResources().getDrawable(topicController.getGridImage((mLevelCellDescriptor.getRowNumber() * 4 + currentPosition) % 8, true)));
                } else if (mLevelCellDescriptor.getStatusFlag() != 0) {
                } else {
                    this.itemImage.setBackgroundDrawable(this.context.getResources().getDrawable(topicController.getGridImage((mLevelCellDescriptor.getRowNumber() * 4 + currentPosition) % 8, false)));
                }
                this.itemLabel.setText(mLevelCellDescriptor.getTopicLabel());
            } else if (mLevelCellDescriptor.isVisible()) {
            } else {
                // 4 is View.INVISIBLE, so the cell keeps its space in the grid but draws nothing.
                this.knowledgeTempleItemCellLinearLayout.setVisibility(4);
            }
        }
    }

    static {
        layoutInflater = null;
    }
}
