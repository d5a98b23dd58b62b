/*
 * Holds a PCActivity and implements a charting-library callback interface whose two methods are
 * both empty, so the callbacks have no effect.
 */
package com.ixleren.ccna_200_120.dumps.activity;

import com.github.mikephil.charting.data.Entry;

class PCChartListener implements com.github.mikephil.charting.g.e {

    final PCActivity pcActivity;

    PCChartListener(PCActivity pcActivity) {
        this.pcActivity = pcActivity;
    }

    @Override
    public void a(Entry entry, int dataSetIndex, com.github.mikephil.charting.e.c highlight) {
    }

    @Override
    public void a() {
    }
}
