/*
 * When a transition ends, starts the owner's animators and detaches from that transition, so each
 * registration fires once.
 */
package unnamed;

public final class TransitionEndHandler extends TransitionCallbacks
{
    public final TransitionNode owner;

    public TransitionEndHandler(TransitionNode transition) {
        owner = transition;
    }

    @Override
    public void onTransitionEnd(TransitionNode transition) {
        owner.startAnimators();
        transition.detachListener(this);
    }
}
