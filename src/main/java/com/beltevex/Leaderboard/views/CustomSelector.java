/*
 * Shows a skill leaderboard entry's name inside a selector view inflated from
 * layout_custom_selector. The one-argument constructor inflates that layout into this view and
 * looks up its text view, and setCustomViewSelector then writes the skill name into it.
 */
package com.beltevex.Leaderboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevex.Leaderboard.model.SkillLeaderboardModel;
import com.beltevex.R;

public class CustomSelector extends LinearLayout {
    private View childView;
    private LinearLayout customLinearLayout;
    private TextView customTextView;
    private Context context;

    public CustomSelector(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Because attachToRoot is true, inflate returns this selector itself, so the findViewById
        // calls search the inflated children.
        childView = LayoutInflater.from(context).inflate(R.layout.layout_custom_selector, this, true);
        customLinearLayout = (LinearLayout) childView.findViewById(R.id.customLinearLayout);
        customTextView = (TextView) childView.findViewById(R.id.customTextView);
    }

    public CustomSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public CustomSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    /**
     * Only the one-argument constructor runs initView, so this call needs a selector built that
     * way.
     */
    public void setCustomViewSelector(SkillLeaderboardModel skillLeaderboardModel) {
        customTextView.setText(skillLeaderboardModel.getName());
    }
}
