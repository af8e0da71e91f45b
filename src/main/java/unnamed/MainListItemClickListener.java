package unnamed;

import android.view.View;

import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

/**
 * Taps on the main list: in edit mode (mode 1) a tap selects the item, otherwise it opens it.
 */
public final class MainListItemClickListener implements HwRecyclerView.OnItemClickListener {
    public final AbsMainController presenter;

    public MainListItemClickListener(AbsMainController absMainController) {
        this.presenter = absMainController;
    }

    @Override
    public boolean onItemClick(View view, int position, long id) {
        AbsMainController absMainController = this.presenter;
        if (absMainController.recyclerView.getCurrentMode() == 1) {
            absMainController.onSelectItem(position, view);
        } else {
            absMainController.onItemClick(view, position, id);
        }
        return true;
    }
}
