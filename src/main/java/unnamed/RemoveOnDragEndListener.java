/*
 * Drag listener that accepts every drag and removes the view from its parent when the drag ends.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 拖动结束时将视图从父布局中移除
 */
public final class RemoveOnDragEndListener implements View.OnDragListener {
    @Override
    public final boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Returning true at drag start is what lets this view receive the later
                // ACTION_DRAG_ENDED event.
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                if (v.getParent() instanceof ViewGroup) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                return true;
            default:
                // Other drag actions are not handled.
                return false;
        }
    }
}
