// Stand-in for the chart library's YAxis (library not served): whether an axis shows its labels.
package com.github.mikephil.charting.components;

public class YAxis {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
