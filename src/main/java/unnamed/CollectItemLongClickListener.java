/*
 * Handles long presses on list items in the collect view by switching the shared AbsMainController
 * into edit mode and then selecting the pressed item. If the list was in mode 0 before the press,
 * selection is deferred to a PostRunnable posted 900 ms later. Otherwise the item is checked at
 * once through onItemChecked.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.hihonor.collectcenter.view.common.CollectItemView;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

public class CollectItemLongClickListener implements HwRecyclerView.OnItemLongClickListener {
    public final AbsMainController presenter;

    public CollectItemLongClickListener(AbsMainController absMainController) {
        this.presenter = absMainController;
    }

    @Override // com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView.OnItemLongClickListener
    public final boolean onItemLongClick(View view, int position, long id) {
        AbsMainController absMainController = this.presenter;
        // When canEnterEditMode() reports true, the press is ignored; no vibration and no mode
        // change.
        if (absMainController.canEnterEditMode()) {
            return false;
        }
        CollectCenterUtils.vibrateLongPress();
        // The mode is read before enterEditMode() runs, because that call can change it.
        boolean wasNormalMode = absMainController.recyclerView.getCurrentMode() == 0;
        absMainController.enterEditMode();
        // An already checked CollectItemView still gets updateSelection when the list is in mode
        // 1.
        if (absMainController.recyclerView.getCurrentMode() == 1 && (view instanceof CollectItemView) && ((CollectItemView) view).getCheckState()) {
            absMainController.recyclerView.updateSelection(position, view);
        }
        absMainController.needsRefresh = false;
        if (wasNormalMode) {
            // The deferred runnable gets the view, position and id. The method returns false on
            // every path.
            new Handler().postDelayed(new PostRunnable(this, view, position, id), 900L);
            return false;
        }
        absMainController.onItemChecked(position, view);
        return false;
    }
}
