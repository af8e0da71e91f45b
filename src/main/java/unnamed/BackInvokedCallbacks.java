/*
 * Wraps Android's back-invocation API: it builds an OnBackInvokedCallback around a ValueProvider3,
 * and it registers or unregisters that callback on a dispatcher. The dispatcher and the callback
 * arrive typed as Object and are cast to the platform types inside, so any other object fails with
 * ClassCastException.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackInvokedCallbacks {

    public static final BackInvokedCallbacks INSTANCE = new BackInvokedCallbacks();

    /**
     * Static entry point for a back event: it runs the provider's getValue2 and discards the value
     * it returns.
     */
    public static void dispatchBackInvoked(ValueProvider3 valueProvider3) {
        invokeOnBackInvoked(valueProvider3);
    }

    private static final void invokeOnBackInvoked(ValueProvider3 onBackInvoked) {
        CommonUtils3.checkNotNullParameter(onBackInvoked, "$onBackInvoked");
        onBackInvoked.getValue2();
    }

    /**
     * Each call builds a new callback, so keep the returned object and pass that same instance to
     * unregisterCallback later.
     */
    public final OnBackInvokedCallback createOnBackInvokedCallback(ValueProvider3 valueProvider3) {
        CommonUtils3.checkNotNullParameter(valueProvider3, "onBackInvoked");
        return new BackPressHandler(valueProvider3, 3);
    }

    public final void registerCallback(Object dispatcher, int priority, Object callback) {
        CommonUtils3.checkNotNullParameter(dispatcher, "dispatcher");
        CommonUtils3.checkNotNullParameter(callback, "callback");
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(priority, (OnBackInvokedCallback) callback);
    }

    public final void unregisterCallback(Object dispatcher, Object callback) {
        CommonUtils3.checkNotNullParameter(dispatcher, "dispatcher");
        CommonUtils3.checkNotNullParameter(callback, "callback");
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
