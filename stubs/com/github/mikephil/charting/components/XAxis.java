// Stand-in for the chart library's XAxis (library not served): where the x labels go.
package com.github.mikephil.charting.components;

public class XAxis {

    /**
     * Labels go above the bars unless set to BOTTOM.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
