package unnamed;

import android.view.View;

/**
 * The clicks of SelectionToolBarController's bar icons, by kind: 1 and 4 (the cancel icon) leave
 * select mode and 2 (the select-all icon) toggles select all, as on the list toolbar; 5 (the back
 * icon) goes back through handleBack and 7 (the preview bar's back) through the activity; 0 (the
 * preview bar's share) runs the share menu action and 6 (more) opens the options menu.
 */
public final class ToolbarClickHandler implements View.OnClickListener {
    public final SelectionToolBarController controller;
    public final int kind;

    public ToolbarClickHandler(SelectionToolBarController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                if (controller.shareItem != null) {
                    controller.onMenuItemSelected(controller.shareItem);
                }
                return;
            case 1:
            case 4:
                controller.viewModel.exitSelectMode();
                return;
            case 2:
                controller.viewModel.toggleSelectAll();
                return;
            case 5:
                controller.handleBack();
                return;
            case 6:
                controller.activity.openOptionsMenu();
                return;
            default:
                controller.activity.onBackPressed();
                return;
        }
    }
}
