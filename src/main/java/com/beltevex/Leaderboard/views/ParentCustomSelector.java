/*
 * A LinearLayout subclass that adds no behaviour of its own; each of its three constructors simply
 * passes its arguments to the matching LinearLayout constructor.
 */
package com.beltevex.Leaderboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ParentCustomSelector extends LinearLayout {


    public ParentCustomSelector(Context context) {
        super(context);
    }

    public ParentCustomSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentCustomSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
