package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Watches the memory preview's scroll view: once the user drags it, the fragment's pendingRefresh
 * is set, so later scroll requests (PreviewObserver kind 1) no longer move the page under the
 * user's finger. As TouchMoveListener does for the web page preview. The video analysis preview
 * uses it the same way: its flag is initialized (PreviewFragmentObserver kind 2).
 */
public class ScrollTouchListener implements View.OnTouchListener {
    public final MemoryPreviewFragment host;
    public final VideoAnalysisPreviewFragment videoHost;

    public ScrollTouchListener(MemoryPreviewFragment fragment) {
        this.host = fragment;
        this.videoHost = null;
    }

    public ScrollTouchListener(VideoAnalysisPreviewFragment fragment) {
        this.host = null;
        this.videoHost = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the event to the scroll view.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (this.host != null) {
                this.host.pendingRefresh = true;
            } else {
                this.videoHost.initialized = true;
            }
        }
        return false;
    }
}
