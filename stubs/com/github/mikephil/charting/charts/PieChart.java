// Stand-in for the chart library's PieChart (library not served): a plain view that draws the pie
// (or ring) of the data it was given, in the data set's colours, with its centre text and legend.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * Draws one pie data set as arcs stroked along a ring whose inner edge is the hole, then the
 * translucent circle, the hole, the slice texts, the multi-line centre text, a legend column on
 * the right and the description. setData fills the legend from the data, and animateXY drives a
 * single phase that scales every slice's sweep.
 */
public class PieChart extends View {

    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private String description;
    private String noDataText = "No chart data";
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawSliceText = true;
    private boolean holeColorTransparent;
    private boolean touchEnabled = true;
    private String centerText;
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private Typeface centerTextTypeface = Typeface.DEFAULT;
    private float phase = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also fills the legend with one label (the x value) and one colour per slice.
     */
    public void setData(PieData data) {
        this.data = data;
        List<String> xVals = data.getXVals();
        String[] labels = new String[Math.min(xVals.size(), data.getDataSet().getEntries().size())];
        int[] colors = new int[labels.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = xVals.get(i);
            colors[i] = data.getDataSet().getColor(i);
        }
        legend.setEntries(labels, colors);
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /**
     * Radii are in percent of the pie's radius.
     */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setHoleColorTransparent(boolean transparent) {
        holeColorTransparent = transparent;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public void setCenterText(String text) {
        centerText = text;
        invalidate();
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Grows the slices from nothing over the longer of the two durations.
     */
    public void animateXY(int durationX, int durationY) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // The library animates its x and y phases separately, each over its own duration, but this
        // stub runs one phase over the longer of the two.
        animator.setDuration(Math.max(durationX, durationY));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touching never rotates the pie or highlights slices here, as it does in the library: the
        // flag only decides whether the View handles the event at all.
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sp(12f));
        if (data == null || data.getDataSet() == null) {
            if (noDataText != null && !noDataText.isEmpty()) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        String[] labels = legend.getLegendLabels();
        int[] colors = legend.getColors();
        float swatch = sp(10f);
        float legendWidth = 0f;
        if (legend.isEnabled() && labels.length > 0) {
            for (String label : labels) {
                legendWidth = Math.max(legendWidth, paint.measureText(label == null ? "" : label));
            }
            legendWidth += swatch + 3 * swatch / 2;
        }

        float width = getWidth() - getPaddingLeft() - getPaddingRight() - legendWidth;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        if (radius > 0) {
            drawSlices(canvas, cx, cy, radius);
        }

        drawCenterText(canvas, cx, cy);

        if (legendWidth > 0) {
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(sp(12f));
            float lineHeight = sp(12f) * 1.5f;
            float x = getWidth() - getPaddingRight() - legendWidth + swatch / 2;
            float y = cy - lineHeight * labels.length / 2f;
            for (int i = 0; i < labels.length; i++) {
                paint.setColor(colors[i]);
                canvas.drawRect(x, y + (lineHeight - swatch) / 2, x + swatch, y + (lineHeight + swatch) / 2, paint);
                paint.setColor(legend.getTextColor());
                canvas.drawText(labels[i] == null ? "" : labels[i], x + swatch * 1.5f, y + lineHeight * 0.7f, paint);
                y += lineHeight;
            }
        }

        if (description != null && !description.isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(sp(9f));
            paint.setColor(Color.BLACK);
            canvas.drawText(description, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - sp(3f), paint);
        }
    }

    /**
     * Slices are strokes of a ring whose inner edge is the hole; a hole of 0 gives a full pie.
     * Slices with no positive value are left out.
     */
    private void drawSlices(Canvas canvas, float cx, float cy, float radius) {
        PieDataSet dataSet = data.getDataSet();
        List<Entry> entries = dataSet.getEntries();
        float sum = dataSet.getYValueSum();
        float hole = radius * Math.max(0f, Math.min(holeRadius, 100f)) / 100f;
        float ringWidth = radius - hole;
        float middle = hole + ringWidth / 2f;
        oval.set(cx - middle, cy - middle, cx + middle, cy + middle);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        float angle = 270f;
        for (int i = 0; i < entries.size() && sum > 0; i++) {
            float value = entries.get(i).getVal();
            if (value <= 0) {
                continue;
            }
            float sweep = value / sum * 360f * phase;
            paint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, angle, sweep, false, paint);
            angle += sweep;
        }
        paint.setStyle(Paint.Style.FILL);

        float transparentCircle = radius * Math.min(transparentCircleRadius, 100f) / 100f;
        if (transparentCircle > hole) {
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, transparentCircle, paint);
        }
        if (hole > 0 && !holeColorTransparent) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, paint);
        }

        // Slice texts: the x label and/or the value, at the middle of each slice.
        if (!drawSliceText && !dataSet.isDrawValuesEnabled()) {
            return;
        }
        List<String> xVals = data.getXVals();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sp(data.getValueTextSize()));
        paint.setColor(data.getValueTextColor());
        angle = 270f;
        for (int i = 0; i < entries.size() && sum > 0; i++) {
            float value = entries.get(i).getVal();
            if (value <= 0) {
                continue;
            }
            float sweep = value / sum * 360f * phase;
            double middleAngle = Math.toRadians(angle + sweep / 2f);
            String text = "";
            if (drawSliceText && i < xVals.size()) {
                text = xVals.get(i) + " ";
            }
            if (dataSet.isDrawValuesEnabled()) {
                text += value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
            }
            canvas.drawText(text.trim(), cx + (float) Math.cos(middleAngle) * middle,
                    cy + (float) Math.sin(middleAngle) * middle, paint);
            angle += sweep;
        }
    }

    private void drawCenterText(Canvas canvas, float cx, float cy) {
        if (centerText == null || centerText.isEmpty()) {
            return;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sp(centerTextSize));
        paint.setTypeface(centerTextTypeface);
        paint.setColor(centerTextColor);
        String[] lines = centerText.split("\n");
        float lineHeight = paint.getFontSpacing();
        float y = cy - lineHeight * (lines.length - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
        for (String line : lines) {
            canvas.drawText(line, cx, y, paint);
            y += lineHeight;
        }
        paint.setTypeface(Typeface.DEFAULT);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
