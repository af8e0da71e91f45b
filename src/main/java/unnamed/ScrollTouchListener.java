package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Watches the memory preview's scroll view: once the user drags it, the fragment's pendingRefresh
 * is set, so later scroll requests (PreviewObserver kind 1) no longer move the page under the
 * user's finger. As TouchMoveListener does for the web page preview.
 */
public class ScrollTouchListener implements View.OnTouchListener {
    public final MemoryPreviewFragment host;

    public ScrollTouchListener(MemoryPreviewFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the event to the scroll view.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            this.host.pendingRefresh = true;
        }
        return false;
    }
}
