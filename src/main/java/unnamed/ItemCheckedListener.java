/*
 * Sets one list item's checked state from a position and a wanted state. It looks the item up in
 * the adapter's current list and skips missing, out-of-range, type 101/102 and already-matching
 * items. Otherwise it adds or removes the item's uuid in the view model's selected keys, notifies
 * listeners, and refreshes the selected count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 *项目选中状态监听器
 *
 */
public class ItemCheckedListener implements ItemClickHandler {

    public final AddMemoryFragment presenter;

    public ItemCheckedListener(AddMemoryFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int progress, boolean statusMode) {
        if (presenter.viewModel == null) {
            return;
        }
        List<UiItem> datas = presenter.adapter.differ.currentList;
        // Ignores positions past the end of the current list.
        if (datas.size() <= progress) {
            return;
        }
        UiItem item = datas.get(progress);
        ShowListViewModel viewModel = presenter.viewModel;
        if (item == null) {
            return;
        }
        //类型为101、102的项不可选中
        int itemType = item.type;
        if (itemType == 101 || itemType == 102) {
            return;
        }

        ArrayList<String> checkContains = viewModel.selectedKeys;
        String uuid = item.uuid;
        // Nothing changes when the wanted state already matches, so calling twice with the same
        // state does not toggle the item back.
        if (statusMode == checkContains.contains(uuid)) {
            return;
        }

        //切换该项的选中状态
        boolean contain = checkContains.contains(uuid);
        ListenerManager listenerManager = viewModel.listenerManager;
        if (contain) {
            checkContains.remove(uuid);
            // Removal sends action code 4 and addition sends code 5, each carrying the item's
            // position.
            IntArgAction action = new IntArgAction(progress, 4);
            listenerManager.notifyListeners(action);
        } else {
            checkContains.add(uuid);
            IntArgAction action = new IntArgAction(progress, 5);
            listenerManager.notifyListeners(action);
        }
        viewModel.refreshSelectNum();
    }
}
