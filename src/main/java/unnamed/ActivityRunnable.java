/*
 * Runnable that acts on one activity and chooses its action by mode: mode 0 refreshes the
 * activity's options menu, and every other mode runs drag-and-drop processing on that activity.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public final class ActivityRunnable implements Runnable {
    public final int mode;
    public final ComponentActivity activity;

    @Override
    public final void run() {
        // Only 0 is matched here, so modes 1, 5 or a negative value all reach the default branch.
        switch (this.mode) {
            case 0: {
                ((ComponentActivity)this.activity).invalidateMenu();
                return;
            }
            default: {
                DragInDataProcessor.processDragDropInActivity(this.activity);
                return;
            }
        }
    }

    public ActivityRunnable(final ComponentActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
