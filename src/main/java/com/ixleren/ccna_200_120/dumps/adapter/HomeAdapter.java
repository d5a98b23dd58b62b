/*
 * Lists the exam choices on the home screen. It holds a fixed set of ten titles, "CCNA 1" to "CCNA
 * 10", built in the constructor. Each title is bound to a card whose tap goes to
 * HomeItemClickListener along with the row position.
 */
package com.ixleren.ccna_200_120.dumps.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixleren.ccna_200_120.dumps.R;

import java.util.ArrayList;

/**
 *
 * The home adapter handles the recycler view
 * of the CCNA exams in the exam selection part
 */

public class HomeAdapter extends RecyclerView.Adapter {

    /**
     * Holds String titles; HomeItemClickListener reads them by position to derive the exam name.
     */
    ArrayList examTitles;
    Activity activity;

    public HomeAdapter(Activity activity) {
        this.activity = activity;
        populateTitles();
    }

    /**
     * Builds a new list on every call, so calling it again resets the list to the ten titles; the
     * loop runs from 1 to 10 inclusive.
     */
    public void populateTitles() {
        examTitles = new ArrayList();
        for (int i = 1; i <= 10; i++) {
            examTitles.add("CCNA " + i);
        }
    }

    @Override
    public int getItemCount() {
        return examTitles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HomeViewHolder holder = (HomeViewHolder) viewHolder;
        holder.squareText.setText((String) examTitles.get(position));
        // A new listener on each bind captures the current position, so a recycled card opens the
        // exam it now shows.
        holder.examButton.setOnClickListener(new HomeItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item, parent, false);
        return new HomeViewHolder(itemView);
    }
}
