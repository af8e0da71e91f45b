package unnamed;

import java.util.function.Consumer;

/**
 * Sets the capsule's auto-hide delay while a drag is over it: kind 3 (drag entered) the long
 * delay, kind 4 (drag exited) the short one.
 */
public final class ControllerAction implements Consumer<SmallCollectController> {
    public final int kind;

    public ControllerAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(SmallCollectController controller) {
        if (this.kind == 3) {
            CapsuleDragListener.setHideDelayLong(controller);
        } else if (this.kind == 4) {
            CapsuleDragListener.setHideDelayShort(controller);
        }
    }
}
