/*
 * Removes a finished transition from the list that runningTransitions holds for the listener's
 * scene root, then detaches itself from that transition. Because it unregisters on the first end
 * event, it handles only one end per registration.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class TransitionEndListener extends TransitionAdapter {
    public final SceneTransitionListener listener;
    public final ViewBackedMap runningTransitions;

    public TransitionEndListener(SceneTransitionListener sceneTransitionListener, ViewBackedMap viewBackedMap) {
        this.listener = sceneTransitionListener;
        this.runningTransitions = viewBackedMap;
    }

    @Override
    public void onTransitionEnd(ViewTransition transition) {
        ViewGroup sceneRoot = this.listener.sceneRoot;
        ((ArrayList) this.runningTransitions.getOrDefault(sceneRoot, null)).remove(transition);
        transition.removeListener(this);
    }
}
