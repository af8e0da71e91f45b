/*
 * Groups reflective lifecycle observer methods by the event they handle and invokes them. The
 * constructor turns a method-to-event map into one list of methods per event, and callObservers
 * calls one such list on an observer.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.lifecycle.Lifecycle;

public final class ObserverRegistry {
    public final HashMap observerMethods;
    public final HashMap listenersByType;

    public ObserverRegistry(  HashMap<MethodKey, Lifecycle.Event> map) {
        this.observerMethods = map;
        this.listenersByType = new HashMap();
        // Each method goes into exactly one event's list, in the map's iteration order.
        for (Map.Entry<MethodKey, Lifecycle.Event> entry : map.entrySet()) {
            Lifecycle.Event event = entry.getValue();
            List<MethodKey> methods = (List) this.listenersByType.get(event);
            if (methods == null) {
                methods = new ArrayList();
                this.listenersByType.put(event, methods);
            }
            methods.add(entry.getKey());
        }
    }

    /**
     * Calls handlers from last to first, and a null list does nothing. Each key's index picks the
     * arguments: 0 none, 1 the source, 2 the source and event; any other index is skipped. Access
     * failures are rethrown as RuntimeException, and a failing method's own cause is wrapped with
     * a message.
     */
    public static void callObservers(  List<MethodKey> handlers,  LifecycleProvider source, Lifecycle.Event event, LifecycleListener2 observer) {
        if (handlers == null) {
            return;
        }
        int size = handlers.size() - 1;
        while (size >= 0) {
            MethodKey methodKey = handlers.get(size);
            try {
                switch (methodKey.index) {
                    case 0:
                        // Passing null as the varargs array invokes the method with no arguments.
                        methodKey.method.invoke(observer, null);
                        break;
                    case 1:
                        methodKey.method.invoke(observer, source);
                        break;
                    case 2:
                        methodKey.method.invoke(observer, source, event);
                        break;
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e2) {
                throw new RuntimeException("Failed to call observer method", e2.getCause());
            }
            size--;
        }
    }
}
