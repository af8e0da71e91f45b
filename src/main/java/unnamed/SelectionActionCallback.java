package unnamed;

import android.util.Pair;

import java.util.HashMap;
import java.util.List;

/**
 * The ends of SelectionToolBarController's asynchronous menu actions. As the finishing action
 * (kinds 0, 2 and 3) it drops the controller's pending task. As the result consumer, kind 1 shares
 * the saved items and kind 4 moves the loaded items (a Pair of the folder children map and the
 * flat list), as CollectToolBarControl's ToolBarActionHandler does for the list toolbar.
 */
public final class SelectionActionCallback implements CompletionAction, ThrowingConsumer {
    public final SelectionToolBarController controller;
    public final int kind;

    public SelectionActionCallback(SelectionToolBarController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.controller.pendingTask = null;
    }

    @Override
    public void accept(Object obj) {
        if (kind == 1) {
            SelectionToolBarController.shareSelected(controller.activity, (List) obj);
            return;
        }
        Pair pair = (Pair) obj;
        CollectToolBarControl.startMoveSelect(controller.activity, (HashMap) pair.first, (List) pair.second);
    }
}
