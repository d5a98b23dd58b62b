/*
 * Looks up the five views that ResultAdapter fills for one history row. Four are text views for
 * the exam name, date, time taken and score. The fifth is the row layout that receives the click
 * listener. The lookups run once, when the row is inflated, and the holder keeps them for every
 * later bind of that row.
 */
package com.ixleren.ccna_200_120.dumps.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleren.ccna_200_120.dumps.R;

/**
 *
 * The result view holder holds the views
 * of an exam record item in the history recycler view.
 */

public class ResultViewHolder extends RecyclerView.ViewHolder {
    public TextView examName;
    public TextView examDate;
    public TextView scoreView;
    public TextView timeTaken;
    public LinearLayout itemLayout;

    public ResultViewHolder(View v) {
        super(v);
        this.examName = (TextView) v.findViewById(R.id.exam_name);
        this.examDate = (TextView) v.findViewById(R.id.exam_date);
        this.timeTaken = (TextView) v.findViewById(R.id.time_taken);
        this.scoreView = (TextView) v.findViewById(R.id.score);
        this.itemLayout = (LinearLayout) v.findViewById(R.id.item);
    }
}
