/*
 * Keeps three insertion-ordered sets: one for load callbacks and one each for expand and collapse
 * animation listeners. Each add method only appends to its own set, so adding the same object
 * twice leaves a single entry.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class AnimationListenerRegistry {
    /**
     * LinkedHashSet iterates in registration order and ignores a repeated add of an equal object.
     */
    public final LinkedHashSet loadCallbacks = new LinkedHashSet();
    public final LinkedHashSet expandListeners = new LinkedHashSet();
    public final LinkedHashSet collapseListeners = new LinkedHashSet();
    private void dispatchOnLoadAnimation(LoadAnimationRunner runner) {
        Iterator iterator = (this.loadCallbacks).iterator();
        while (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            runner.execute();
        }
    }

    public void addCollapseAnimationListener(AnimatorListenerAdapter callback) {
        this.collapseListeners.add(callback);
    }

    public void addExpandAnimationListener(AnimatorListenerAdapter callback) {
        this.expandListeners.add(callback);
    }

    public void addOnLoadAnimationCallback(OnLoadAnimationCallback callback) {
        this.loadCallbacks.add(callback);
    }
}
