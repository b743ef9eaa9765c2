// Stand-in for the chart library's PieDataSet (library not served): the slice values and their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<Entry> entries;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private float yValueSum;

    public PieDataSet(List<Entry> yVals, String label) {
        entries = yVals == null ? new ArrayList<Entry>() : yVals;
        colors.add(Color.GRAY);
        notifyDataSetChanged();
    }

    public void setColors(int[] newColors) {
        colors.clear();
        for (int color : newColors) {
            colors.add(color);
        }
    }

    public void setColors(List<Integer> newColors) {
        colors.clear();
        colors.addAll(newColors);
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    /**
     * Recomputes the total of the slice values, for entries added after construction.
     */
    public void notifyDataSetChanged() {
        yValueSum = 0f;
        for (Entry entry : entries) {
            if (entry.getVal() > 0) {
                yValueSum += entry.getVal();
            }
        }
    }

    public List<Entry> getEntries() {
        return entries;
    }

    /**
     * Colours repeat when there are more slices than colours.
     */
    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public float getYValueSum() {
        return yValueSum;
    }
}
