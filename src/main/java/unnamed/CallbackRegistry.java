/*
 * Keeps RegistryCallback listeners in a copy-on-write list, so iteration sees a stable snapshot
 * while callbacks are added or removed. listeners is never assigned here and must be set before
 * either call. requireEmpty throws on any non-empty list.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackRegistry {
    public CopyOnWriteArrayList<RegistryCallback> listeners;

    // Throws as soon as the list holds any element.
    public static void requireEmpty(List<?> list) {
        Iterator<?> it = list.iterator();
        if (it.hasNext()) {
            throw MessageFormats.iteratorCastError(it);
        }
    }

    public void registerCallback(RegistryCallback listener) {
        listeners.add(listener);
    }

    public void unregisterCallback(RegistryCallback listener) {
        listeners.remove(listener);
    }
}
