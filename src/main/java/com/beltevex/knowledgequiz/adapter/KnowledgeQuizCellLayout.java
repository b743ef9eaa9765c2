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

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

public class KnowledgeQuizCellLayout extends LinearLayout {
    private static transient boolean[] $jacocoData;
    TextView itemLabel;
    LinearLayout knowledgeTempleItemCellLinearLayout;
    ImageView itemImage;
    Context context;
    View view;
    static LayoutInflater layoutInflater = null;
    static TopicController topicController;

    /**
     * All three constructors run the same setup, so a cell built in code or inflated from XML ends
     * up with the same child views.
     */
    public KnowledgeQuizCellLayout(Context context) {
        super(context);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
        initializeLayout(context);
        $jacocoInit[1] = true;
    }

    public KnowledgeQuizCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[2] = true;
        initializeLayout(context);
        $jacocoInit[3] = true;
    }

    public KnowledgeQuizCellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[4] = true;
        initializeLayout(context);
        $jacocoInit[5] = true;
    }

    /**
     * This must run before setCellDetails, which uses the views found here. topicController is
     * static, so each new cell replaces the shared instance with one built on its own context.
     */
    private void initializeLayout(Context context) {
        boolean[] $jacocoInit = $jacocoInit();
        this.context = context;
        $jacocoInit[6] = true;
        topicController = new TopicController(this.context);
        $jacocoInit[7] = true;
        // Attaching to this (third argument true) puts the item layout inside this LinearLayout,
        // so the returned view is this cell itself.
        this.view = LayoutInflater.from(this.context).inflate(R.layout.layout_knowledge_books_single_item, this, true);
        $jacocoInit[8] = true;
        this.knowledgeTempleItemCellLinearLayout = (LinearLayout) this.view.findViewById(R.id.knowledgeTempleItemCell);
        $jacocoInit[9] = true;
        this.itemLabel = (TextView) this.view.findViewById(R.id.grid_item_label_new);
        $jacocoInit[10] = true;
        this.itemImage = (ImageView) this.view.findViewById(R.id.grid_item_image_new);
        $jacocoInit[11] = true;
    }

    /**
     * A null descriptor leaves the cell untouched. Flag 1 uses the active background, white text
     * and the active image. Flag 0 changes only the image. Any other flag changes neither
     * background nor image. Every visible cell gets its label set.
     */
    public void setCellDetails(KnowledgeQuizCellDescriptor mLevelCellDescriptor, int currentPosition) {
        boolean[] $jacocoInit = $jacocoInit();
        if (mLevelCellDescriptor == null) {
            $jacocoInit[12] = true;
        } else {
            $jacocoInit[13] = true;
            if (mLevelCellDescriptor.isVisible()) {
                $jacocoInit[14] = true;
                // Selecting the label lets a TextView with marquee ellipsizing scroll long topic
                // names.
                this.itemLabel.setSelected(true);
                $jacocoInit[15] = true;
                if (mLevelCellDescriptor.getStatusFlag() == 1) {
                    $jacocoInit[16] = true;
                    this.knowledgeTempleItemCellLinearLayout.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.img_book_active));
                    $jacocoInit[17] = true;
                    this.itemLabel.setTextColor(this.context.getResources().getColor(R.color.white));
                    $jacocoInit[18] = true;
                    // The image index cycles through 8 images across rows of 4 cells. For example,
                    // row 2, position 3 gives (2 * 4 + 3) % 8 = 3. For non-negative inputs the
                    // index stays in 0..7.
                    this.itemImage.setBackgroundDrawable(this.context.getResources().getDrawable(topicController.getGridImage((mLevelCellDescriptor.getRowNumber() * 4 + currentPosition) % 8, true)));
                    $jacocoInit[19] = true;
                } else if (mLevelCellDescriptor.getStatusFlag() != 0) {
                    $jacocoInit[20] = true;
                } else {
                    $jacocoInit[21] = true;
                    this.itemImage.setBackgroundDrawable(this.context.getResources().getDrawable(topicController.getGridImage((mLevelCellDescriptor.getRowNumber() * 4 + currentPosition) % 8, false)));
                    $jacocoInit[22] = true;
                }
                this.itemLabel.setText(mLevelCellDescriptor.getTopicLabel());
                $jacocoInit[23] = true;
            } else if (mLevelCellDescriptor.isVisible()) {
                $jacocoInit[24] = true;
            } else {
                $jacocoInit[25] = true;
                // 4 is View.INVISIBLE, so the hidden cell still takes up its grid slot and the
                // grid does not shift.
                this.knowledgeTempleItemCellLinearLayout.setVisibility(4);
                $jacocoInit[26] = true;
            }
        }
        $jacocoInit[27] = true;
    }

    static {
        boolean[] $jacocoInit = $jacocoInit();
        layoutInflater = null;
        $jacocoInit[28] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] existing = $jacocoData;
        if (existing != null) {
            return existing;
        }
        boolean[] probes = Offline.getProbes(-2009718185464898790L, "com/beltevex/knowledgequiz/adapter/KnowledgeQuizCellLayout", 29);
        $jacocoData = probes;
        return probes;
    }
}
