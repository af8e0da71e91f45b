/*
 * Implements one drag listener shared by three screens, which differ only in the tag they log and
 * the static check they use to spot a collect drag. In each branch, a drag start is accepted
 * unless it is a collect drag. A drop of a non-collect drag is passed to DragInDataProcessor.
 * Every other action returns false.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

public final class DragListenerDispatcher implements View.OnDragListener {
    public final Object target;

    // Selects which screen's drag handling runs
    public final int type;

    public DragListenerDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        // Type 0 routes to FullScreenController and type 1 to ShowListFragment. Every other value,
        // negatives included, falls to the ShowMainListFragment branch.
        int type = this.type;
        switch (type) {
            case 0: {
                int action = event.getAction();
                LogHelper.logWithValue(action, "mDragListener.onDrag,action=", "FullScreenController");
                boolean handled = true;
                // Android delivers later events of a drag, including ACTION_DROP, only to views
                // that returned true for ACTION_DRAG_STARTED. Returning false for a collect drag
                // therefore opts this view out of the rest of that drag.
                if (action != DragEvent.ACTION_DRAG_STARTED) {
                    if (action != DragEvent.ACTION_DROP) {
                        handled = false;
                    } else if (!FullScreenController.isCollectLabelDrag(event)) {
                        DragInDataProcessor.processDragDropIn(event);
                    }
                } else {
                    handled = !FullScreenController.isCollectLabelDrag(event);
                }
                return handled;
            }
            case 1: {
                int action = event.getAction();
                LogHelper.logWithValue(action, "mDragListener.onDrag,action=", "ShowListFragment :");
                boolean handled = true;
                if (action != DragEvent.ACTION_DRAG_STARTED) {
                    if (action != DragEvent.ACTION_DROP) {
                        handled = false;
                    } else if (!ShowListFragment.isCollectDragEvent(event)) {
                        DragInDataProcessor.processDragDropIn(event);
                    }
                } else {
                    handled = !ShowListFragment.isCollectDragEvent(event);
                }
                return handled;
            }
            // The logic matches the two cases above. Only the log tag and the static collect-drag
            // check differ.
            default: {
                int action = event.getAction();
                LogHelper.logWithValue(action, "mDragListener.onDrag,action=", "ShowMainListFragment :");
                boolean handled = true;
                if (action != DragEvent.ACTION_DRAG_STARTED) {
                    if (action != DragEvent.ACTION_DROP) {
                        handled = false;
                    } else if (!ShowMainListFragment.isCollectDragEvent(event)) {
                        DragInDataProcessor.processDragDropIn(event);
                    }
                } else {
                    handled = !ShowMainListFragment.isCollectDragEvent(event);
                }
                return handled;
            }
        }
    }
}
