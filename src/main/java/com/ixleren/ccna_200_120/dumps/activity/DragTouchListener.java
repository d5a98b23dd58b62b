/*
 * Turns a press on a drag option into a platform drag whose clip carries the option's text, the
 * form DropDragListener reads back from the clip's first item.
 */
package com.ixleren.ccna_200_120.dumps.activity;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touching a drag option starts a drag that carries the option's text.
 */
class DragTouchListener implements View.OnTouchListener {

    final EActivity eActivity;

    DragTouchListener(EActivity eActivity) {
        this.eActivity = eActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press starts a drag; false for moves and releases leaves them to the view.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        ClipData data = ClipData.newPlainText("drag option", ((TextView) v).getText());
        v.startDrag(data, new View.DragShadowBuilder(v), v, 0);
        return true;
    }
}
