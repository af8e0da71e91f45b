package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands every touch on a memory preview's title to the fragment's title gesture detector, as
 * WebTitleTouchForwarder does for the web page preview.
 */
public class TitleTouchListener implements View.OnTouchListener {
    public final MemoryPreviewFragment owner;

    public TitleTouchListener(MemoryPreviewFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.owner.titleGestureDetector.onTouchEvent(motionEvent);
        return true;
    }
}
