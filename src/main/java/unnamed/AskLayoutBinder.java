package unnamed;

import android.widget.FrameLayout;

/**
 * Ties the memory QA ask bar of a screen to the screen's update-check holder, which keeps the
 * activity weakly and the application context strongly.
 */
public final class AskLayoutBinder {
    public final FrameLayout askLayout;
    public final ActivityContextHolder activityHolder;

    public AskLayoutBinder(FrameLayout askLayout, ActivityContextHolder activityHolder) {
        this.askLayout = askLayout;
        this.activityHolder = activityHolder;
    }
}
