/*
 * Holds the latest Context and a set of listeners. Each dispatch stores the new context and
 * notifies every listener, and a listener added later receives the current context at once.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextListenerRegistry {
    public volatile Context currentContext;
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    public final void addOnContextAvailableListener(ContextAvailableListener listener) {
        CommonUtils3.requireNonNullParameter(listener, "listener");
        Context context = this.currentContext;
        if (context != null) {
            // Runs before the add, so a listener registered after a dispatch still learns the
            // context; adding the same listener twice calls it twice but stores it once.
            listener.onContextAvailable(context);
        }
        this.listeners.add(listener);
    }

    public final void dispatchOnContextAvailable(Context context) {
        CommonUtils3.requireNonNullParameter(context, "context");
        this.currentContext = context;
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ContextAvailableListener) it.next()).onContextAvailable(context);
        }
    }

    public final void removeOnContextAvailableListener(ContextAvailableListener listener) {
        CommonUtils3.requireNonNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }
}
