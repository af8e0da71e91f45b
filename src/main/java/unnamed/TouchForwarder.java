/*
 * Feeds every touch on the attached view into the fragment's titleGestureDetector and returns
 * true, consuming the event so the view's own touch handling does not receive it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class TouchForwarder implements View.OnTouchListener {
    public final VideoAnalysisPreviewFragment fragment;

    public TouchForwarder(VideoAnalysisPreviewFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {

        final VideoAnalysisPreviewFragment fragment = this.fragment;
        fragment.titleGestureDetector.onTouchEvent(event);
        return true;
    }
}
