package unnamed;

// A type of ViewRunnable that nothing in the app builds: type 0 (reads the material library's
// internal BottomAppBar.z, then relayouts). Only types 1 to 5 are constructed. Its body was moved
// here unchanged; this file stays out of the build (see README).

import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class ViewRunnableUnreached {
    public int actionType; // ViewRunnable.actionType
    public View view;      // ViewRunnable.view

    // (case of ViewRunnable.run)
    public final void run() {
        View v = view;
        switch (actionType) {
            case 0:
                int i = BottomAppBar.z;
                v.requestLayout();
                break;
            default:
                break;
        }
    }
}
