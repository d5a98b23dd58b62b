package com.ixleren.ccna_200_120.dumps.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleren.ccna_200_120.dumps.R;

/**
 *
 * The options view holder holds the views
 * of an option item in the option recycler view.
 */

public class OptionViewHolder extends RecyclerView.ViewHolder {
    public TextView optionText;
    public CheckBox checkBox;
    public LinearLayout itemLayout;

    /**
     * Wiring of the checkbox listener happens in OptionAdapter on every bind, not here.
     */
    public OptionViewHolder(View v) {
        super(v);
        this.optionText = (TextView) v.findViewById(R.id.question_data);
        this.checkBox = (CheckBox) v.findViewById(R.id.check_option);
        this.itemLayout = (LinearLayout) v.findViewById(R.id.item);
    }
}
