/*
 * Sends every touch on the view it is attached to into the owning fragment's title gesture
 * detector.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class WebTitleTouchForwarder implements View.OnTouchListener {
    public final WebUrlPreviewFragment owner;

    public WebTitleTouchForwarder(WebUrlPreviewFragment webUrlPreviewFragment) {
        this.owner = webUrlPreviewFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.owner.titleGestureDetector.onTouchEvent(motionEvent);
        // Always reports the event as consumed, so the view's own touch handling never runs.
        return true;
    }
}
