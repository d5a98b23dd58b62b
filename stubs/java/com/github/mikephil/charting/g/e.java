/* Stand-in for the chart library's interface g.e, the listener told when a chart value is selected or nothing is. */
package com.github.mikephil.charting.g;

import com.github.mikephil.charting.data.Entry;

public interface e {

    void a(Entry entry, int dataSetIndex, com.github.mikephil.charting.e.c highlight);

    void a();
}
