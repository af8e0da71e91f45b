package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Opens the move screen once the selected items are loaded, then frees the menu's move task.
 * Kind 1 (outside a folder) gets the Pair that CollectManager2.loadItemsAsync emits (folders with
 * their children, then the plain items); kind 0 (inside a folder) gets the item list of
 * queryItemsAsync and moves within the menu's folder.
 */
public final class MoveCallback implements ThrowingConsumer {
    public final CollectMenuHelper helper;
    public final int kind;

    public MoveCallback(CollectMenuHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        if (this.kind == 1) {
            Pair pair = (Pair) obj;
            CollectToolBarControl.startMoveSelect(helper.context, (HashMap<String, ArrayList<ExportData>>) pair.first,
                    (List<ExportData>) pair.second);
        } else {
            CollectToolBarControl.startMoveSelectInFolder(helper.context, (List<ExportData>) obj, helper.folderUuid);
        }
        helper.moveTask = null;
    }
}
