// Stand-in for the chart library's BarChart (library not served): a plain view that draws the
// bars of the data it was given as rectangles, grouped per x label, with axis labels and a legend.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Draws bar data straight onto a plain View. onDraw scales every bar against 110% of the largest
 * value, lays out one group per x label with the data sets side by side, and then draws the x
 * labels, the two y labels, a legend row and the description. animateY rescales the bar heights
 * through phaseY and redraws on each frame.
 */
public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF area = new RectF();
    private BarData data;
    private String description;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean drawGridBackground = true;
    private float phaseY = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        // The stand-in never zooms, so there is nothing to switch.
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /**
     * Grows the bars from the base line over the given time.
     */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, while the library's chart shows its no-data text.
        if (data == null) {
            return;
        }
        List<String> xVals = data.getXVals();
        List<BarDataSet> dataSets = data.getDataSets();
        float max = 0f;
        for (BarDataSet dataSet : dataSets) {
            for (BarEntry entry : dataSet.getEntries()) {
                max = Math.max(max, entry.getVal());
            }
        }
        float top = max > 0 ? max * 1.1f : 1f;

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(sp(10f));
        float lineHeight = paint.getFontSpacing();
        String maxText = format(top);
        float axisWidth = paint.measureText(maxText) + sp(6f);
        boolean labelsAtBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        area.set(getPaddingLeft() + axisWidth,
                getPaddingTop() + lineHeight * (labelsAtBottom ? 1 : 2),
                getWidth() - getPaddingRight() - (axisRight.isEnabled() ? axisWidth : sp(6f)),
                getHeight() - getPaddingBottom() - lineHeight * (labelsAtBottom ? 2 : 1));
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(area, paint);
        }

        // Bars: one group per x label, the data sets side by side in their order.
        int groups = Math.max(1, xVals.size());
        float groupWidth = area.width() / groups;
        float barWidth = groupWidth * 0.8f / Math.max(1, dataSets.size());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int set = 0; set < dataSets.size(); set++) {
            BarDataSet dataSet = dataSets.get(set);
            for (BarEntry entry : dataSet.getEntries()) {
                int index = entry.getXIndex();
                if (index < 0 || index >= groups) {
                    continue;
                }
                float left = area.left + index * groupWidth + groupWidth * 0.1f + set * barWidth;
                // Negative values become zero-height bars here, whereas the library draws them
                // below the zero line.
                float barTop = area.bottom - Math.max(0f, entry.getVal()) / top * area.height() * phaseY;
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, area.top, left + barWidth, area.bottom, paint);
                }
                paint.setColor(dataSet.getColor());
                canvas.drawRect(left, barTop, left + barWidth, area.bottom, paint);
                paint.setColor(drawValueAboveBar ? Color.BLACK : Color.WHITE);
                canvas.drawText(format(entry.getVal()), left + barWidth / 2,
                        drawValueAboveBar ? barTop - sp(2f) : barTop + lineHeight, paint);
            }
        }

        // X labels under or over the groups.
        paint.setColor(Color.BLACK);
        float labelY = labelsAtBottom ? area.bottom + lineHeight : area.top - sp(3f);
        for (int i = 0; i < xVals.size(); i++) {
            canvas.drawText(xVals.get(i), area.left + (i + 0.5f) * groupWidth, labelY, paint);
        }

        // Y labels: the base and the top of the scale, left and (when enabled) right.
        paint.setTextAlign(Paint.Align.RIGHT);
        // The library's axis labels a series of steps, but this stub labels only 0 and the top of
        // the scale.
        canvas.drawText("0", area.left - sp(3f), area.bottom, paint);
        canvas.drawText(maxText, area.left - sp(3f), area.top + lineHeight / 2, paint);
        if (axisRight.isEnabled()) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("0", area.right + sp(3f), area.bottom, paint);
            canvas.drawText(maxText, area.right + sp(3f), area.top + lineHeight / 2, paint);
        }

        // Legend row along the bottom: a swatch and the label of each data set.
        paint.setTextAlign(Paint.Align.LEFT);
        float swatch = sp(8f);
        float x = getPaddingLeft() + sp(3f);
        float y = getHeight() - getPaddingBottom() - sp(3f);
        for (BarDataSet dataSet : dataSets) {
            String label = dataSet.getLabel() == null ? "" : dataSet.getLabel();
            paint.setColor(dataSet.getColor());
            canvas.drawRect(x, y - swatch, x + swatch, y, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(label, x + swatch * 1.5f, y, paint);
            x += swatch * 3f + paint.measureText(label);
        }

        if (description != null && !description.isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight(), y, paint);
        }
    }

    private String format(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
