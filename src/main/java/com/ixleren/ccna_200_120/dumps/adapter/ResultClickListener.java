package com.ixleren.ccna_200_120.dumps.adapter;

import android.content.Intent;
import android.view.View;

import com.ixleren.ccna_200_120.dumps.activity.PCActivity;

import java.io.Serializable;

/**
 *
 * The Item Click listener class is used for handling a click on an
 * item of the history recycler view; it opens the pie chart of that exam.
 */

class ResultClickListener implements View.OnClickListener {
    final ResultAdapter adapter;
    final int position;

    ResultClickListener(ResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.activity, PCActivity.class);
        // The record is sent under the key "PIE_CHART_DATA", which PCActivity must read back; the
        // cast throws if the item is not Serializable.
        i.putExtra("PIE_CHART_DATA", (Serializable) adapter.results.get(position));
        adapter.activity.startActivity(i);
    }
}
