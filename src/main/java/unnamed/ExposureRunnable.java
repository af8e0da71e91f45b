/*
 * Runnable that defers an exposure check for a RecyclerView helper. It carries the helper and an
 * event tag, and its mode selects which check runs.
 */
package unnamed;

import com.hihonor.aiso.ui.widget.exposure.RecyclerViewExposureHelper;
import com.hihonor.aiso.ui.widget.exposure.RecyclerViewExposureHelper$3$listenerLayout$1;

public final class ExposureRunnable implements Runnable {
    public final int mode;
    public final RecyclerViewExposureHelper exposureHelper;
    public final String eventTag;

    public ExposureRunnable(RecyclerViewExposureHelper recyclerViewExposureHelper, String str, int i) {
        this.mode = i;
        this.exposureHelper = recyclerViewExposureHelper;
        this.eventTag = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 runs the general exposure check. Any other value, not just 1, runs the
        // layout-listener check, so for example mode 7 behaves like mode 1.
        switch (this.mode) {
            case 0:
                RecyclerViewExposureHelper.checkExposure(this.exposureHelper, this.eventTag);
                return;
            default:
                RecyclerViewExposureHelper$3$listenerLayout$1.checkLayoutExposure(this.exposureHelper, this.eventTag);
                return;
        }
    }
}
