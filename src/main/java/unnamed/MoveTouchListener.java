package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class MoveTouchListener implements View.OnTouchListener {
    public final ImagePreviewFragment target;

    public MoveTouchListener(ImagePreviewFragment imagePreviewFragment) {
        this.target = imagePreviewFragment;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any move marks the preview initialized. Returning false never
        // consumes the event.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            this.target.initialized = true;
            return false;
        }
        return false;
    }
}
