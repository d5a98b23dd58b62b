/*
 * Lists past exam records on the history screen, one row for each ExamRecord in results, showing
 * its name, date, time taken and score. A tap on a row goes to ResultClickListener, which starts
 * PCActivity with that record as a Serializable extra.
 */
package com.ixleren.ccna_200_120.dumps.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixleren.ccna_200_120.dumps.R;
import com.ixleren.ccna_200_120.dumps.model.ExamRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 *
 * The result adapter handles the recycler view
 * of the history screen where it shows the history of all
 * the attempted exam.
 */

public class ResultAdapter extends RecyclerView.Adapter {
    Activity activity;
    private SimpleDateFormat dateFormat;
    /**
     * Elements are cast to ExamRecord when bound and to Serializable when clicked.
     */
    ArrayList results;

    public ResultAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.results = items;
        // The pattern gives month/day/year, 24-hour time and a zone name, in the device's default
        // locale.
        dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z");
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResultViewHolder holder = (ResultViewHolder) viewHolder;

        holder.examName.setText(((ExamRecord) results.get(position)).getExamName());
        holder.examDate.setText(((ExamRecord) results.get(position)).getDate());
        holder.timeTaken.setText(((ExamRecord) results.get(position)).getTimeTaken());
        // Appending "" turns the score into text, because a bare int passed to setText would be
        // taken as a string resource id.
        holder.scoreView.setText(((ExamRecord) results.get(position)).getScore() + "");
        // The listener captures this row's position so the click opens that record.
        holder.itemLayout.setOnClickListener(new ResultClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_item, parent, false);
        return new ResultViewHolder(itemView);
    }
}
