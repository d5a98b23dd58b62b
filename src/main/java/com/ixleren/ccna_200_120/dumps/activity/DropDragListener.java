package com.ixleren.ccna_200_120.dumps.activity;

import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import com.ixleren.ccna_200_120.dumps.model.QuestionGroup;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A drop target of a drag-and-drop question. A drop records "drop title:drag text" in the group's
 * dropped items, replacing an earlier drop on the same target, and shows it on the target.
 */
class DropDragListener implements View.OnDragListener {

    final EActivity eActivity;

    DropDragListener(EActivity eActivity) {
        this.eActivity = eActivity;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            QuestionGroup group = eActivity.currentQuestion.getGroup();
            // setupDragDrop numbers the drag options first, then the drop targets.
            String dropTitle = (String) group.getDropOptions().get(v.getId() - group.getDragOptions().size());
            String dragText = String.valueOf(event.getClipData().getItemAt(0).getText());
            if (group.getDroppedItems() == null) {
                group.setDroppedItems(new ArrayList());
            }
            for (Iterator items = group.getDroppedItems().iterator(); items.hasNext(); ) {
                if (((String) items.next()).startsWith(dropTitle + ":")) {
                    items.remove();
                }
            }
            group.getDroppedItems().add(dropTitle + ":" + dragText);
            ((TextView) v).setText(dragText + " (" + dropTitle + ")");
            eActivity.updateNextIcon(true);
        }
        return true;
    }
}
