// Stand-in for the chart library's Legend (library not served): the labels and colours of the chart's data.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {

    /**
     * The stand-in draws its legend to the right of the chart, with a square swatch before each
     * label: the one position, direction and form the app asks for.
     */
    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    public enum LegendDirection {
        LEFT_TO_RIGHT
    }

    public enum LegendForm {
        SQUARE
    }

    private boolean enabled = true;
    private String[] labels = new String[0];
    private int[] colors = new int[0];
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Set by the chart from the data it was given: one label and colour per slice.
     */
    public void setEntries(String[] labels, int[] colors) {
        this.labels = labels;
        this.colors = colors;
    }

    public String[] getLegendLabels() {
        return labels;
    }

    public int[] getColors() {
        return colors;
    }

    public void setPosition(LegendPosition position) {
        // Only RIGHT_OF_CHART exists, and it is where the legend is drawn.
    }

    public void setDirection(LegendDirection direction) {
        // Only LEFT_TO_RIGHT exists: swatch, then label.
    }

    public void setForm(LegendForm form) {
        // Only SQUARE exists, and it is the swatch drawn.
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
