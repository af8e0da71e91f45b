package unnamed;

import android.window.BackEvent;

/**
 * One step of a back gesture, copied from the platform's BackEvent: touch position, progress
 * from 0 to 1, and the edge the swipe started from.
 */
public final class BackEventInfo {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    public BackEventInfo(BackEvent backEvent) {
        this.touchX = backEvent.getTouchX();
        this.touchY = backEvent.getTouchY();
        this.progress = backEvent.getProgress();
        this.swipeEdge = backEvent.getSwipeEdge();
    }
}
