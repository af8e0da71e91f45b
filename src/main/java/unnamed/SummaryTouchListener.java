package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the touches on the AI summary text to the fragment's gesture detector, so a double tap
 * opens the editor. The touch is not consumed, so the text view still scrolls and selects.
 */
public final class SummaryTouchListener implements View.OnTouchListener {

    public final AiSummaryFragment fragment;

    public SummaryTouchListener(AiSummaryFragment aiSummaryFragment) {
        this.fragment = aiSummaryFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        fragment.contentGestureDetector.onTouchEvent(event);
        return false;
    }
}
