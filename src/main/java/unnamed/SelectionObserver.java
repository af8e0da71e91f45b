package unnamed;

import android.content.res.Resources;

/**
 * What SelectionToolBarController hears from its list view model: entering and leaving select
 * mode switch the bar, and each change of the selected count retitles the bar ("N selected", or
 * the not-selected text at 0) and enables the actions only while something is selected, as the
 * list toolbar does.
 */
public final class SelectionObserver implements ListCallback {
    public final SelectionToolBarController controller;

    public SelectionObserver(SelectionToolBarController controller) {
        this.controller = controller;
    }

    @Override
    public void onEnterSelectMode() {
        SelectionToolBarController.updateSelectionMode(controller, true);
    }

    @Override
    public void onExitSelectMode() {
        SelectionToolBarController.updateSelectionMode(controller, false);
    }

    @Override
    public void onSelectNumChanged(int count) {
        Resources resources = controller.activity.getResources();
        String title = count > 0
                ? resources.getQuantityString(StringResIds.appbar_collect_selected, count, count)
                : resources.getString(StringIds.appbar_not_selected_text);
        controller.runOnUi(title);
        boolean selected = count > 0;
        SelectionToolBarController.setMenuItemEnabled(controller.shareItem, selected);
        SelectionToolBarController.setMenuItemEnabled(controller.deleteItem, selected);
        SelectionToolBarController.setMenuItemEnabled(controller.addCollectionItem, selected);
        SelectionToolBarController.setMenuItemEnabled(controller.moveItem, selected);
        SelectionToolBarController.setMenuItemEnabled(controller.loadItem, selected);
        SelectionToolBarController.setMenuItemEnabled(controller.renameItem, count == 1);
    }
}
