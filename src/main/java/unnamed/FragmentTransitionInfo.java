/*
 * Picks and validates the transitions for one fragment operation. The constructor reads the
 * fragment's main and shared-element transitions for the entering or exiting, popping or
 * non-popping case. wrapTransition maps a transition object to the implementation that can run it.
 */
package unnamed;

import android.transition.Transition;

public final class FragmentTransitionInfo extends androidx.fragment.app.c {
    public final Object sharedTransition;
    public final Object transition;
    public final boolean allowOverlap;

    public FragmentTransitionInfo(FragmentHolder operation, CancellationSignal2 signal, boolean isPop, boolean isSharedElement) {
        super(operation, signal);
        int i = operation.state;
        androidx.fragment.app.Fragment fragment = operation.fragment;
        // State 2 takes the enter transition, or the reenter transition on a pop, with the
        // fragment's overlap flag. Any other state takes the exit transition, or the return
        // transition on a pop, and always allows overlap.
        if (i == 2) {
            this.transition = isPop ? fragment.getReenterTransition() : fragment.getEnterTransition();
            this.allowOverlap = isPop ? fragment.getAllowReturnTransitionOverlap() : fragment.getAllowEnterTransitionOverlap();
        } else {
            this.transition = isPop ? fragment.getReturnTransition() : fragment.getExitTransition();
            this.allowOverlap = true;
        }
        if (isSharedElement) {
            // Shared elements use the return transition on a pop and the enter transition
            // otherwise.
            this.sharedTransition = isPop ? fragment.getSharedElementReturnTransition() : fragment.getSharedElementEnterTransition();
        } else {
            this.sharedTransition = null;
        }
    }

    public final ReflectedTransitionImpl wrapTransition(Object transition) {
        if (transition == null) {
            return null;
        }
        FrameworkTransitionImpl frameworkTransitionImpl = TransitionUtils.transitionImpl;
        if (transition instanceof Transition) {
            return frameworkTransitionImpl;
        }
        ReflectedTransitionImpl reflectedTransitionImpl = TransitionUtils.reflectedImpl;
        if (reflectedTransitionImpl != null && reflectedTransitionImpl.canHandle(transition)) {
            return reflectedTransitionImpl;
        }
        // An object that is neither a framework Transition nor accepted by the reflected
        // implementation is rejected rather than ignored.
        throw new IllegalArgumentException("Transition " + transition + " for fragment " + this.a.fragment + " is not a valid framework Transition or AndroidX Transition");
    }
}
