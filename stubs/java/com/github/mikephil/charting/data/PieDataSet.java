/* Stand-in for the chart library's pie data set: the entries of one pie and a colour for each. */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {

    private final List<Entry> entries;
    private int[] colors = new int[]{0xFF888888};

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /**
     * The colours repeat when there are more entries than colours.
     */
    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
