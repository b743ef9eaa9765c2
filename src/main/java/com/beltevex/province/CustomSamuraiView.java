/*
 * Compound view that inflates its own layout into itself and offers setters to restyle a flag, a
 * character image, an exclamation marker and a points readout. The constructor inflates the layout
 * and then looks up the child views, so every setter depends on construction having finished.
 * setPoints also shows the percentage sign, while setMaxPoints leaves it as it is.
 */
package com.beltevex.province;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.util.Util;

public class CustomSamuraiView extends RelativeLayout {

    private static final String TAG = CustomSamuraiView.class.getSimpleName();
    private Context context;
    private ImageView flag;
    private ImageView samurai;
    private ImageView exclamation;
    private TextView pointTitle;
    private TextView pointValue;
    private TextView percentageSign;


    public CustomSamuraiView(Context context) {
        this(context, null);
    }

    /**
     * Inflating with attachToRoot true makes this RelativeLayout the parent of the layout's views,
     * which is why initView can find them with findViewById on itself right afterwards.
     */
    public CustomSamuraiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflator.inflate(R.layout.custom_samurai_layout, this, true);
        initView();
    }


    private void initView() {
        pointTitle = (TextView) findViewById(R.id.tvPointsPercentageTitle);
        pointValue = (TextView) findViewById(R.id.tvPoints);
        percentageSign = (TextView) findViewById(R.id.percentageSign);
        flag = (ImageView) findViewById(R.id.ivFlag);
        samurai = (ImageView) findViewById(R.id.ivSamurai);
        exclamation = (ImageView) findViewById(R.id.ivExclamation);
        // Only the title and the value get the custom typeface; the percentage sign keeps the
        // layout's font.
        Util.setTypeFace(context, pointTitle);
        Util.setTypeFace(context, pointValue);
    }

    public void setFlagBackground(int drawable) {
        flag.setBackgroundResource(drawable);
    }

    public void setSamuraiBackground(int drawable) {
        samurai.setBackgroundResource(drawable);
    }

    /**
     * The argument goes straight to setVisibility, so callers pass View.VISIBLE, INVISIBLE or GONE
     * rather than a boolean; setPointTitle and showPoints work the same way.
     */
    public void showExclamation(int show) {
        exclamation.setVisibility(show);
    }

    public void setPointTitle(int showTitle) {
        pointTitle.setVisibility(showTitle);
    }

    public void showPoints(int showTitle) {
        pointValue.setVisibility(showTitle);
    }

    /**
     * Nothing in this class hides the sign again, so after setMaxPoints a sign shown by an earlier
     * setPoints call stays visible.
     */
    public void setPoints(String points) {
        pointValue.setText(points);
        percentageSign.setVisibility(View.VISIBLE);
    }
    public void setMaxPoints(String points) {
        pointValue.setText(points);
    }

    /**
     * Hands out the value TextView so callers can style it directly, going around the setters.
     */
    public TextView returnPointValue() {
        return pointValue;
    }

    /**
     * setMargins takes raw pixels, so left 8 and top -2 are not scaled by density; the negative
     * top nudges the value up 2 pixels. These params replace whatever layout params the value had
     * from the XML.
     */
    public void setPointMargin() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, -2, 0, 0);
        pointValue.setLayoutParams(params);
    }

}
