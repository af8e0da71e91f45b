/*
 * A touch listener that routes events by kind. Kind 2 feeds events to an ImagePreviewFragment's
 * title gesture detector and consumes them, while every other kind leaves the event unhandled.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDispatcher implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public TouchDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Object capture = target;
        switch (kind) {
            case 2:
                // For kind 2, target must be an ImagePreviewFragment, or this cast throws
                // ClassCastException.
                ImagePreviewFragment imagePreviewFragment = (ImagePreviewFragment) capture;
                imagePreviewFragment.titleGestureDetector.onTouchEvent(event);
                // Returning true consumes each event, so the view's own touch handling does not
                // run.
                return true;
            default:
                // Only kind 2 is built; the others stand in TouchDispatcherUnreached.
                return false;
        }
    }
}
