package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The new-group dialog of the collect toolbar. OK (onError carries the typed name) creates a
 * folder of that name holding the selected items, off the main thread, and leaves selection;
 * cancel (onSuccess) changes nothing.
 */
public final class GroupCreateCallback implements Listener {
    public final CollectToolBarControl control;
    public final ArrayList<String> selectedIds;
    /** True when the group is made by dragging one item onto another. */
    public final boolean fromDrag;

    public GroupCreateCallback(CollectToolBarControl control, ArrayList<String> selectedIds, boolean fromDrag) {
        this.control = control;
        this.selectedIds = selectedIds;
        this.fromDrag = fromDrag;
    }

    @Override
    public void onSuccess() {
        Logger4.debug("ShowListToolBarControl", "createNewGroup canceled");
    }

    @Override
    public void onError(String name) {
        if (TextUtils.isEmpty(name) || selectedIds == null || selectedIds.isEmpty()) {
            Logger4.error("ShowListToolBarControl", "createNewGroup invalid input");
            return;
        }
        // CollectTask kind 2 creates the folder under this fresh uuid and moves the items into it.
        CollectManager2 manager = CollectManager2.instance;
        CollectTask task = new CollectTask(manager, UUID.randomUUID().toString(), new ArrayList<>(selectedIds),
                name.trim(), 2);
        TaskExecutor.getInstance().execute(() -> manager.database.runInTransaction(task));
        control.collectViewModel.exitSelectMode();
    }
}
