/*
 * Runs once on a Choreographer frame: it moves the target to the stored coordinates, then hands
 * itself back to the controller's dispatcher and drops itself from pendingCallbacks.
 */
package unnamed;

import android.view.Choreographer;

public class FrameMoveCallback implements Choreographer.FrameCallback {
    public final MoveController controller;
    public MoveTarget target;
    public float targetX;
    public float targetY;

    public FrameMoveCallback(MoveController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        MoveTarget target = this.target;
        this.controller.stats.getClass();
        target.moveTo(this.targetX, this.targetY);
        this.controller.dispatcher.release(this);
        this.controller.pendingCallbacks.remove(this);
    }
}
