/*
 * Sets the host fragment's touchMoved flag on every ACTION_MOVE. It returns false every time, so
 * the touch is not consumed and the view still gets its own touch handling. This listener never
 * clears the flag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class TouchMoveListener implements View.OnTouchListener {
    public final WebUrlPreviewFragment host;

    public TouchMoveListener(WebUrlPreviewFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            this.host.touchMoved = true;
        }
        return false;
    }
}
