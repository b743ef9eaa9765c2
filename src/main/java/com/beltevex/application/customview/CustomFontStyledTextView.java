/*
 * A TextView that draws its text in a font loaded from the asset file, with all three constructors
 * handing off to init after the superclass constructor. The loaded typeface is kept in a static
 * field of Util, so other views can use it without reading the asset again. If loading or applying
 * the font throws, the view uses the default typeface instead.
 */
package com.beltevex.application.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.beltevex.application.util.Util;

public class CustomFontStyledTextView extends TextView {

    Context context;
    public CustomFontStyledTextView(Context context) {
        super(context);
        this.init(context);
    }

    public CustomFontStyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public CustomFontStyledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        this.context = context;
        try {
            // The asset is read only when Util reports no typeface yet; otherwise the one already
            // held in Util.typeFaceStyled is applied.
            if (Util.getTypeFaceStyled() == null) {
                Util.typeFaceStyled = Typeface.createFromAsset(
                        getContext().getAssets(),
                        "fonts/go3v2.ttf");
            }
            setTypeface(Util.typeFaceStyled);
            setIncludeFontPadding(false);
        } catch (Exception ex) {
            // A missing or unreadable font asset ends up here, so building the view does not fail.
            this.setTypeface(Typeface.DEFAULT);
        }
    }
}
