package unnamed;

import android.os.Bundle;

import com.hihonor.android.app.IHwActivityNotifierEx;

/**
 * The system's "focusStackChange" notification, registered by the side window. Nothing in the app reads
 * its extras, so it is only logged.
 */
public final class FocusStackChangeNotifier extends IHwActivityNotifierEx {
    public final SmallWindowManager manager;

    public FocusStackChangeNotifier(SmallWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Bundle extras) {
        super.call(extras);
        Logger4.info("SmallWindowManager", "focusStackChange state=" + manager.currentState);
    }
}
