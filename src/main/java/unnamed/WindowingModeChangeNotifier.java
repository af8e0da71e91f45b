package unnamed;

import android.os.Bundle;

import com.hihonor.android.app.IHwActivityNotifierEx;

/**
 * The system's "windowingModeChange" notification, registered by the side window. Nothing in the app reads
 * its extras, so it is only logged.
 */
public final class WindowingModeChangeNotifier extends IHwActivityNotifierEx {
    public final SmallWindowManager manager;

    public WindowingModeChangeNotifier(SmallWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Bundle extras) {
        super.call(extras);
        Logger4.info("SmallWindowManager", "windowingModeChange state=" + manager.currentState);
    }
}
