package unnamed;

// Ids of TaskRunnable4 that nothing in the app builds: 10 (FontRetrievalBase.onFontRetrievalFailed,
// a font-loading library's callback) and 12 (SideSheetBehavior internals p/z of the material
// library). Their bodies were moved here unchanged; TaskRunnable4 now sends both to its default
// branch, which nothing builds either. This file stays out of the build (see README).

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class TaskRunnable4Unreached {
    public int id;         // TaskRunnable4.id
    public Object target;  // TaskRunnable4.target
    public int value;      // TaskRunnable4.value

    // (cases of TaskRunnable4.run)
    public final void run() {
        switch (this.id) {
            case 10:
                ((FontRetrievalBase) this.target).onFontRetrievalFailed(this.value);
                return;
            case 12:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                View v = (View) sideSheetBehavior.p.get();
                // Nothing happens when no view is available.
                if (v != null) {
                    sideSheetBehavior.z(v, this.value, false);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
