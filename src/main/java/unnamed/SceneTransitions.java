/*
 * Starts a delayed transition on a laid-out ViewGroup. A static list records roots already
 * handled, and a per-thread object held through a WeakReference maps roots to running transitions.
 * beginDelayedTransition calls r on each running transition for the root, then clones the given or
 * default transition and calls e on the clone. It then registers an hm7 holding the clone and root
 * for attach-state and pre-draw events.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class SceneTransitions {
    public static final CollectSettingsList defaultTransition = new CollectSettingsList();
    /**
     * Held through a WeakReference per thread, so the object can be collected and is recreated on
     * demand by getThreadManager.
     */
    public static final ThreadLocal<WeakReference<rj>> threadManager = new ThreadLocal<>();
    /**
     * beginDelayedTransition ignores a root that is already in this list, so repeat calls for it
     * do nothing there.
     */
    public static final ArrayList<ViewGroup> pendingScenes = new ArrayList<>();

    public static void beginDelayedTransition(final ViewGroup viewGroup, ItemAdapter itemAdapter) {
        ArrayList<ViewGroup> arrayList = pendingScenes;
        if (!arrayList.contains(viewGroup)) {
            WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
            // A root that has not been laid out gets no transition and is not added to the list.
            if (viewGroup.isLaidOut()) {
                arrayList.add(viewGroup);
                if (itemAdapter == null) {
                    itemAdapter = defaultTransition;
                }
                // The clone, not the passed or default instance, is what gets attached to the
                // root.
                final ItemAdapter clone = itemAdapter.clone();
                ArrayList<ItemAdapter> runningTransitions = (ArrayList<ItemAdapter>) getThreadManager().getOrDefault(viewGroup, null);
                if (runningTransitions != null && runningTransitions.size() > 0) {
                    for (ItemAdapter running : runningTransitions) {
                        running.r(viewGroup);
                    }
                }
                if (clone != null) {
                    clone.e(viewGroup, true);
                }
                // a scene already stored on the root cannot be handled here
                if (viewGroup.getTag(vs5.transition_current_scene) != null) {
                    throw new ClassCastException();
                }
                // Clears the current-scene tag on the root before the listener is attached.
                viewGroup.setTag(vs5.transition_current_scene, null);
                if (clone != null) {
                    hm7 listener = new hm7();
                    listener.a = clone;
                    listener.b = viewGroup;
                    // One listener object is registered both for attach-state changes and, on the
                    // next line, for pre-draw.
                    viewGroup.addOnAttachStateChangeListener(listener);
                    viewGroup.getViewTreeObserver().addOnPreDrawListener(listener);
                }
            }
        }
    }

    /**
     * A new object is created and stored whenever this thread has none or its weak reference was
     * cleared.
     */
    public static rj getThreadManager() {
        ThreadLocal<WeakReference<rj>> threadLocal = threadManager;
        WeakReference<rj> weakReference = threadLocal.get();
        rj transitions = null;
        if (weakReference != null) {
            transitions = weakReference.get();
        }
        if (transitions == null) {
            transitions = new rj();
            threadLocal.set(new WeakReference<>(transitions));
        }
        return transitions;
    }

    public static void go(dd6 scene) {
        throw null;
    }
}
