/*
 * Shows the answer choices of one question as checkboxes in one of three states. In read mode each
 * box shows whether its choice is correct and cannot be clicked. Once the question is marked WRONG
 * or CORRECT, boxes show the user's picks and cannot be clicked, with correct choices on a green
 * background and wrongly picked ones on red. Otherwise boxes are live, and each change goes
 * through OptionCheckedListener, which writes the selection into the shared Choice objects.
 */
package com.ixleren.ccna_200_120.dumps.adapter;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixleren.ccna_200_120.dumps.GlobalApplication;
import com.ixleren.ccna_200_120.dumps.R;
import com.ixleren.ccna_200_120.dumps.activity.EActivity;
import com.ixleren.ccna_200_120.dumps.enums.AnswerStatus;
import com.ixleren.ccna_200_120.dumps.enums.ExamMode;
import com.ixleren.ccna_200_120.dumps.model.Choice;
import com.ixleren.ccna_200_120.dumps.model.Question;

import java.util.List;

/**
 *
 * The option adapter handles the recycler view
 * of the options available in current question in the
 * main exam screen
 */

public class OptionAdapter extends RecyclerView.Adapter {

    EActivity activity;
    int selectedPosition;
    List<Choice> options;
    Question question;
    private int maxSelections;
    private GlobalApplication application;

    /**
     * The answers are not copied, and selection changes are written to the Choice objects
     * in options; maxSelections is the number of correct answers.
     */
    public OptionAdapter(EActivity activity, Question question) {
        this.activity = activity;
        this.options = question.getAnswers();
        this.maxSelections = question.countCorrect();
        this.question = question;
        // NO_POSITION means nothing is selected yet; only the single-answer path in
        // OptionCheckedListener uses it.
        this.selectedPosition = RecyclerView.NO_POSITION;
        this.application = (GlobalApplication) activity.getApplication();
    }

    public List getOptions() {
        return this.options;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OptionViewHolder holder = (OptionViewHolder) viewHolder;
        holder.optionText.setText(options.get(position).getText());
        // Clearing the listener first keeps the setChecked calls below from firing a listener left
        // by the row this holder showed before, which would change that row's Choice.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (application.getMode() == ExamMode.READ_MODE) {
            holder.checkBox.setChecked(options.get(position).isCorrect());
            holder.checkBox.setClickable(false);
        } else if (question.getStatus() == AnswerStatus.WRONG || question.getStatus() == AnswerStatus.CORRECT) {
            int version = Build.VERSION.SDK_INT;
            // A recycled holder drops the marks of the row it showed before.
            holder.checkBox.setBackground(null);
            // A correct choice is painted green. A choice the user picked that is not correct is
            // painted red. A correct choice the user picked stays green, since the red test needs
            // isCorrect to be false.
            if (question.getAnswers().get(position).isCorrect()) {
                // Context.getDrawable exists from API 21 (LOLLIPOP); older versions go through
                // Resources.getDrawable.
                if (version >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.checkBox.setBackground(activity.getDrawable(R.color.green_300));
                } else {
                    holder.checkBox.setBackground(activity.getResources().getDrawable(R.color.green_300));
                }
            }
            if (question.getAnswers().get(position).isSelected() && !question.getAnswers().get(position).isCorrect()) {
                if (version >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.checkBox.setBackground(activity.getDrawable(R.color.red_300));
                } else {
                    holder.checkBox.setBackground(activity.getResources().getDrawable(R.color.red_300));
                }
            }
            holder.checkBox.setChecked(options.get(position).isSelected());
            holder.checkBox.setClickable(false);
        } else {
            // The box is restored from the stored selection before the listener is attached, so
            // binding does not count as a user change.
            holder.checkBox.setChecked(options.get(position).isSelected());
            holder.checkBox.setClickable(true);
            holder.checkBox.setOnCheckedChangeListener(new OptionCheckedListener(this, position, holder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.option_list_item, parent, false);
        return new OptionViewHolder(itemView);
    }
}
