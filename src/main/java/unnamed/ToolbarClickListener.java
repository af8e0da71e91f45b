/*
 * Handles toolbar clicks by actionId: 0 opens the popup menu, 1 forwards to the presenter
 * callback's navigation handler, and 2 or any other value goes to its action handler.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int actionId;
    public final DialogHost presenter;

    public ToolbarClickListener(DialogHost collectionPresenter, int actionId) {
        this.actionId = actionId;
        this.presenter = collectionPresenter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                final DialogHost collectionPresenter = this.presenter;
                PopupMenu popupMenu = new PopupMenu(collectionPresenter.context, view);
                popupMenu.getMenuInflater().inflate(MenuResources.collection_detail_toolbar_menu, popupMenu.getMenu());
                // TextUtils.equals is null-safe. A collection of type "1" loses the edit item, so
                // it cannot be edited from this menu.
                if (TextUtils.equals(collectionPresenter.collectionType, "1")) {
                    popupMenu.getMenu().removeItem(ViewIds.action_edit_collection);
                }
                // Menu item clicks go to MenuItemClickHandler with code 2 and this presenter.
                popupMenu.setOnMenuItemClickListener(new MenuItemClickHandler(collectionPresenter, 2));
                popupMenu.show();
                break;
            case 1:
                this.presenter.callback.onNavigationClick();
                break;
            case 2:
                this.presenter.callback.onActionClick();
                break;
            default:
                this.presenter.callback.onActionClick();
                break;
        }
    }
}
