/*
 * Looks up the child views of one drawer row and chooses which set to look up from the second
 * constructor argument, which DrawerAdapter passes as the view type. Type 0 fills only the four
 * header count fields, and any other value fills only the question id, the question text and the
 * row layout. The fields of the other set stay null, so a holder must only be bound at positions
 * of the type it was built for.
 */
package com.ixleren.ccna_200_120.dumps.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleren.ccna_200_120.dumps.R;

/**
 *
 * The drawer view holder holds the views of a drawer
 * question item, or of the drawer header for view type 0.
 */

public class DrawerViewHolder extends RecyclerView.ViewHolder {
    public TextView questionId;
    public TextView questionDetail;
    public LinearLayout itemLayout;
    public TextView correctCountView;
    public TextView wrongCountView;
    public TextView skippedCountView;
    public TextView notAttemptedCountView;

    public DrawerViewHolder(View v, int position) {
        super(v);
        if (position != 0) {
            this.questionDetail = (TextView) v.findViewById(R.id.question_detail);
            this.questionId = (TextView) v.findViewById(R.id.question_id);
            this.itemLayout = (LinearLayout) v.findViewById(R.id.item);
        } else {
            this.correctCountView = (TextView) v.findViewById(R.id.tv_drawer_correct_count);
            this.wrongCountView = (TextView) v.findViewById(R.id.tv_drawer_wrong_count);
            this.skippedCountView = (TextView) v.findViewById(R.id.tv_drawer_skipped_count);
            this.notAttemptedCountView = (TextView) v.findViewById(R.id.tv_drawer_not_attempted_count);
        }
    }
}
