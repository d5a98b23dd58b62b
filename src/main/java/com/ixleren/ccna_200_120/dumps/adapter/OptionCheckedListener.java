/*
 * Applies a checkbox change to the question's choices, then tells EActivity whether any choice is
 * now selected. With more than one correct answer, each event flips the stored selection of this
 * choice and does not look at isChecked. With one correct answer, checking a box clears the choice
 * recorded in selectedPosition and records this position instead. Unchecking a box only clears
 * this choice.
 */
package com.ixleren.ccna_200_120.dumps.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.ixleren.ccna_200_120.dumps.model.Choice;

import java.util.List;

/**
 *
 * The onChecked listener class is used for handling the OnCheckedChange checkbox
 * view options. A question with one correct answer allows only one selected option.
 */

class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final int position;
    final OptionAdapter adapter;
    final OptionViewHolder holder;

    OptionCheckedListener(OptionAdapter adapter, int position, OptionViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.question.countCorrect() > 1) {
            if (adapter.options.get(position).isSelected()) {
                holder.checkBox.setChecked(false);
                adapter.options.get(position).setSelected(false);
            } else {
                holder.checkBox.setChecked(true);
                adapter.options.get(position).setSelected(true);
            }
        } else {
            // For example, with option 1 recorded and option 3 checked, option 1's Choice is
            // cleared and row 1 is rebound through notifyItemChanged, then selectedPosition
            // becomes 3.
            if (adapter.selectedPosition != RecyclerView.NO_POSITION && isChecked) {
                adapter.options.get(adapter.selectedPosition).setSelected(false);
                holder.checkBox.setChecked(false);
                holder.checkBox.setSelected(false);
                adapter.notifyItemChanged(adapter.selectedPosition);
            }

            if (isChecked) {
                adapter.selectedPosition = position;
            }
            holder.checkBox.setChecked(isChecked);
            adapter.options.get(position).setSelected(isChecked);
        }
        // The icon state starts as false and becomes true at the first selected choice, so it is
        // true only when at least one choice is selected.
        adapter.activity.updateNextIcon(false);
        for (Choice option : adapter.options) {
            if (option.isSelected()) {
                adapter.activity.updateNextIcon(true);
                break;
            }
        }
    }
}
