package unnamed;

/**
 * A task bound to a SelectionToolBarController (kind 6), which the controller keeps from its
 * construction; nothing runs it.
 */
public final class ControllerTask {
    public final SelectionToolBarController controller;
    public final int kind;

    public ControllerTask(SelectionToolBarController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }
}
