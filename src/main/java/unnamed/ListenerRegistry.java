/*
 * Keeps listeners per int key through weak references, so registering does not keep a listener
 * alive. Removal for a key also drops references whose listener has already been collected, and
 * removeListener repeats that for every key.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ListenerRegistry {
    /**
     * The values are HashSets of WeakReference. WeakReference keeps identity equals, so adding the
     * same listener twice stores two entries, and a removal drops both.
     */
    public HashMap listenersByKey = new HashMap();

    public final void addListener(int key, ListenerCallback listenerObject) {
        HashMap map = this.listenersByKey;
        HashSet set = (HashSet) map.get(key);
        if (set == null) {
            set = new HashSet();
            map.put(key, set);
        }
        set.add(new WeakReference(listenerObject));
    }

    public final void removeListenerForKey(int key, ListenerCallback listenerObject) {
        HashSet listeners = (HashSet) this.listenersByKey.get(key);
        if (listeners != null) {
            // Matches are gathered first and removed after the loop, because removing from the set
            // while iterating over it would throw ConcurrentModificationException.
            ArrayList staleReferences = new ArrayList();
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                Reference reference = (WeakReference) iterator.next();
                ListenerCallback listenerMember = (ListenerCallback) reference.get();
                if (listenerMember == null) {
                    staleReferences.add(reference);
                } else if (listenerMember == listenerObject) {
                    staleReferences.add(reference);
                }
            }
            listeners.removeAll(staleReferences);
        }
    }

    public void removeListener(ListenerCallback listenerObject) {
        for (Integer key : (Set<Integer>) this.listenersByKey.keySet()) {
            removeListenerForKey(key, listenerObject);
        }
    }
}
