/* Stand-in for the chart library's Entry: one value of a chart; the index is its place in the data set, which the list order already gives here. */
package com.github.mikephil.charting.data;

public class Entry {

    private final float value;

    public Entry(float value, int index) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
