/*
 * Wraps one UnderstandHelper call on a CloudFileInfo as a Callable, so the call can be run later,
 * with mode choosing which helper routine runs.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.hihonor.mcs.intelligence.visionkit.api.cloud.CloudFileInfo;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.UnderstandHelper;

import java.util.concurrent.Callable;

public final class UnderstandTask implements Callable {

    public final UnderstandHelper helper;
    public final CloudFileInfo info;
    // selects which helper routine runs: 0 or any other value
    public final int mode;
    public UnderstandTask(UnderstandHelper helper, CloudFileInfo info, int mode) {
        this.mode = mode;
        this.helper = helper;
        this.info = info;
    }

    @Override
    public Object call() throws PackageManager.NameNotFoundException {
        // Mode 0 calls r, and every other value, including negatives, calls u. A
        // NameNotFoundException passes out to whoever runs the task.
        return this.mode == 0
                ? UnderstandHelper.r(this.helper, this.info)
                : UnderstandHelper.u(this.helper, this.info);
    }
}
