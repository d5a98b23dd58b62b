/*
 * Feeds the exam drawer list. Position 0 is a header with totals for each answer status, and each
 * later position shows one question from items, offset by one. Question rows are coloured by
 * status. A tap on a row goes through DrawerItemClickListener, which passes the question's id to
 * EActivity.showQuestion and closes the drawer. setItems replaces the list without any notify
 * call.
 */
package com.ixleren.ccna_200_120.dumps.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixleren.ccna_200_120.dumps.R;
import com.ixleren.ccna_200_120.dumps.activity.EActivity;
import com.ixleren.ccna_200_120.dumps.enums.AnswerStatus;
import com.ixleren.ccna_200_120.dumps.model.Question;

import java.util.ArrayList;

/**
 *
 * The Drawer adapter handles the recycler view
 * of the questions in the exam
 */

public class DrawerAdapter extends RecyclerView.Adapter {
    /**
     * Used to resolve colours and, through the click listener, to show a question and close the
     * drawer.
     */
    EActivity activity;
    /**
     * Holds Question objects; both the header loop and the row binding cast each element.
     */
    ArrayList items;

    public DrawerAdapter(EActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so 20 questions give 21 rows, and an empty list still shows
        // the header.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 a question row; onCreateViewHolder and DrawerViewHolder
        // branch on these same values.
        return (position == 0) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DrawerViewHolder holder = (DrawerViewHolder) viewHolder;
        if (position != 0) {
            // Rows are numbered from 1, so row 3 shows items[2] labelled "3".
            holder.questionId.setText(String.valueOf(position));
            holder.questionDetail.setText(((Question) items.get(position - 1)).getText());
            holder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.itemLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            // The order of tests matters: SKIPPED and CORRECT are checked before isLocked, so a
            // locked question turns red only if it is neither. Any other state falls to white,
            // which also clears a colour left on a recycled row.
            if (((Question) items.get(position - 1)).getStatus() == AnswerStatus.SKIPPED) {
                holder.itemLayout.setBackgroundResource(R.color.transparent_blue);
            } else if (((Question) items.get(position - 1)).getStatus() == AnswerStatus.CORRECT) {
                holder.itemLayout.setBackgroundResource(R.color.transparent_green);
            } else if (((Question) items.get(position - 1)).getStatus() == AnswerStatus.WRONG || ((Question) items.get(position - 1)).isLocked()) {
                holder.itemLayout.setBackgroundResource(R.color.transparent_red);
            } else {
                holder.itemLayout.setBackgroundResource(R.color.white);
            }
            // Each bind makes a new listener that holds this row's position.
            holder.itemLayout.setOnClickListener(new DrawerItemClickListener(this, position));
        } else {
            // Any status other than the three named ones counts as not attempted. For example, 3
            // correct, 1 wrong and 0 skipped out of 10 shows Not Attempted [6].
            int correctCount = 0;
            int wrongCount = 0;
            int skippedCount = 0;
            int notAttemptedCount = 0;
            for (Question question : (ArrayList<Question>) items) {
                if (question.getStatus() == AnswerStatus.CORRECT) {
                    correctCount++;
                } else if (question.getStatus() == AnswerStatus.WRONG) {
                    wrongCount++;
                } else if (question.getStatus() == AnswerStatus.SKIPPED) {
                    skippedCount++;
                } else {
                    notAttemptedCount++;
                }
            }
            holder.correctCountView.setText("Correct [" + correctCount + "]");
            holder.wrongCountView.setText("Wrong [" + wrongCount + "]");
            holder.skippedCountView.setText("Skipped [" + skippedCount + "]");
            holder.notAttemptedCountView.setText("Not Attempted [" + notAttemptedCount + "]");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // View type 0 inflates the header layout, and every other type inflates a question row.
        if (viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_drawer_header_item, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item, parent, false);
        }
        return new DrawerViewHolder(itemView, viewType);
    }
}
