/*
 * Keeps at most one back-invoked callback per helper on a view's dispatcher. register fills the
 * callback field and unregister clears it, so each pair of calls must use the same view's
 * dispatcher.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackHelper {
    public OnBackInvokedCallback callback;

    public BackCallbackHelper(BackCallbackSource backCallbackSource) {

    }

    /**
     * Creates the OnBackInvokedCallback instance.
     */
    public OnBackInvokedCallback createCallback(BackProgressListener backProgressListener) {
        Objects.requireNonNull(backProgressListener);
        return new BackPressHandler(backProgressListener, 2);
    }

    /**
     * Registers the OnBackInvokedCallback instance with priority.
     */
    public void register(BackProgressListener backProgressListener, View view, boolean priority) {
        // While a callback is held, a repeat register does nothing, so the first listener and
        // priority stay until unregister.
        if (this.callback != null) return;
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher == null) return;
        this.callback = createCallback(backProgressListener);
        // true uses 1000000, the platform's overlay priority; false uses the default priority 0.
        dispatcher.registerOnBackInvokedCallback(priority? 1000000 : 0, callback);
    }

    /**
     * Unregisters the OnBackInvokedCallback instance.
     */
    public void unregister(View view) {
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        // With no dispatcher the field stays set, so a later register still returns early.
        if (dispatcher == null) return;
        dispatcher.unregisterOnBackInvokedCallback(this.callback);
        this.callback = null;
    }
}
