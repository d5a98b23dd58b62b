package com.ixleren.ccna_200_120.dumps.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixleren.ccna_200_120.dumps.R;

/**
 *
 * The home view holder holds the views
 * of an exam item in the home recycler view.
 */

public class HomeViewHolder extends RecyclerView.ViewHolder {
    public TextView squareText;
    public CardView examButton;

    /**
     * The card is the click target that HomeAdapter wires on each bind.
     */
    public HomeViewHolder(View v) {
        super(v);
        this.squareText = (TextView) v.findViewById(R.id.square_text);
        this.examButton = (CardView) v.findViewById(R.id.exam_button);
    }
}
