/*
 * On click, when the owner's list has items, clears the selection, refreshes the menu state, the
 * select-all item and the action bar title, redraws every row and reports the action; with an
 * empty list the click does nothing.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public class MenuClickListener implements View.OnClickListener {
    public final AbsMainController owner;

    public MenuClickListener(AbsMainController absMainController) {
        owner = absMainController;
    }

    @Override
    public final void onClick(View v) {
        if (owner.recyclerView.getAdapter().getItemCount() > 0) {
            owner.recyclerView.clearSelection();
            owner.menuHelper.changeMenuStatus(owner.recyclerView);
            owner.updateSelectAllItem();
            owner.updateActionBarTitle();
            owner.recyclerView.getAdapter().notifyDataSetChanged();
            ReportHelper.reportUserElementActionWithFrom(new ArrayList<>(),
                    3,
                    0,
                    ReportHelper.getWindowType(null));
        }
    }
}
