package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The listeners of a view model: screens add and remove theirs, and the view model hands each
 * event to every listener as a ListenerConsumer action, in the order the listeners were added.
 */
public class ListenerManager<T> {
    public final LinkedList<T> listeners = new LinkedList<>();

    /** A listener that is already registered is not added twice. */
    public void addListener(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    /** Works on a copy, so a listener may remove itself while it is notified. */
    public void notifyListeners(ListenerConsumer action) {
        for (T listener : new ArrayList<>(listeners)) {
            action.applyTo(listener);
        }
    }
}
