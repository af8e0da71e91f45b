/*
 * Holds a listener for download and install state, set through a setter. The Context constructor
 * also starts a handler thread named for system app upgrades.
 */
package unnamed;

import android.content.Context;
import android.os.HandlerThread;

import java.util.HashMap;

public class SystemAppUpgradeManager {
    public StateListener stateListener = null;

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setDownLoadAndInstallStateListener(StateListener stateListener2) {
        this.stateListener = stateListener2;
    }

    public SystemAppUpgradeManager(Context context) {
        new HashMap();
        new HashMap();
        HandlerThread thread = GlLogger.startHandlerThread("systemAppUpgrade");
        new MainThreadHandler(thread.getLooper(), 4);
    }

    public SystemAppUpgradeManager() {
    }
}
