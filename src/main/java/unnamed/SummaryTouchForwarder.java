/*
 * Passes every touch on the view it is attached to to the fragment's gestureDetector and returns
 * whether the detector consumed the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class SummaryTouchForwarder implements View.OnTouchListener {
    public final SummaryPreviewFragment host;

    public SummaryTouchForwarder(SummaryPreviewFragment summaryPreviewFragment) {
        this.host = summaryPreviewFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.host.gestureDetector.onTouchEvent(motionEvent);
    }
}
