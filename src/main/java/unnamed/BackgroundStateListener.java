/*
 * Registers one process-wide background-state listener and, when the state changes, walks a
 * snapshot of the registered app instances while holding their shared lock.
 * ensureBackgroundStateListenerRegistered returns at once unless the application context is an
 * Application. It creates at most one listener through a compare-and-set on the static reference.
 * Only the caller that wins that set initializes FirebaseInitializer and adds the listener to
 * FirebaseInitializer.instance.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateListener implements BackgroundStateObserver {
    /**
     * Holds the single registered listener; it stays null until the first successful registration
     * and nothing here clears it.
     */
    public static final AtomicReference instance = new AtomicReference();

    static void ensureBackgroundStateListenerRegistered(Context context) {
        if (!(context.getApplicationContext() instanceof Application)) {
            return;
        }
        Application application = (Application) context.getApplicationContext();
        AtomicReference atomicReference = instance;
        if (atomicReference.get() == null) {
            BackgroundStateListener backgroundStateListener = new BackgroundStateListener();
            // If two threads both see null, only one compareAndSet succeeds, so initialization and
            // addListener run once; the loser's new listener is simply dropped.
            if (atomicReference.compareAndSet(null, backgroundStateListener)) {
                FirebaseInitializer.initialize(application);
                FirebaseInitializer.instance.addListener(backgroundStateListener);
            }
        }
    }

    @Override // unnamed.BackgroundStateObserver
    public final void onBackgroundStateChanged(boolean z) {
        synchronized (FirebaseAppRegistry.lock) {
            // Copies the values into a new list so the loop reads a snapshot of the registry taken
            // under FirebaseAppRegistry.lock.
            Iterator it = new ArrayList(FirebaseAppRegistry.instances.values()).iterator();
            while (it.hasNext()) {
                FirebaseAppRegistry app = (FirebaseAppRegistry) it.next();
                // Only instances whose backgroundState flag is set are considered.
                if (app.backgroundState.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    Iterator listeners = app.backgroundStateListeners.iterator();
                    if (!listeners.hasNext()) {
                        continue;
                    }
                    if (listeners.next() == null) {
                        throw null;
                    }
                    throw new ClassCastException();
                }
            }
        }
    }
}
