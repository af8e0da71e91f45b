/*
 * Touch listener that ignores the controller given to its constructor and leaves every touch event
 * unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class NoOpTouchListener implements View.OnTouchListener {
    public NoOpTouchListener(AbsMainController wrapped) {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Never consumes the touch event
        return false;
    }
}
