/*
 * Applies one marker action to an animation drawable when run, using the stored name. Kind 0 sets
 * the start marker, kind 1 the end marker and any other kind a marker range; the composition
 * passed to run is not read.
 */
package unnamed;

public final class ActionRunnable implements EventHandler2 {

    public final int kind;
    public final FrameAnimationDrawable target;
    public final String argument;

    public ActionRunnable(FrameAnimationDrawable taskTarget, String taskAction, int taskIndex) {
        this.kind = taskIndex;
        this.target = taskTarget;
        this.argument = taskAction;
    }

    @Override
    public final void run(AnimationComposition composition) {
        switch (this.kind) {
            case 0:
                target.applyStartMarker(this.argument);
                return;
            case 1:
                target.applyEndMarker(this.argument);
                return;
            default:
                target.applyMarkerRange(this.argument);
                return;
        }
    }
}
