/*
 * Closes the add-collection screen when its bottom sheet is pulled away; slide progress is ignored
 * and only the state the sheet has just entered matters.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;

public class AddCollectionSheetListener implements HwBottomSheet.SheetSlideListener {

    public final AddCollectionActivity activity;

    public AddCollectionSheetListener(AddCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSheetSlide(View view, float f) {
    }

    @Override
    public final void onSheetStateChanged(View view, HwBottomSheet.SheetState sheetState, HwBottomSheet.SheetState sheetState2) {
        HwBottomSheet.SheetState sheetState3 = HwBottomSheet.SheetState.COLLAPSED;
        // The third argument is the new state; collapsing or hiding the sheet finishes the
        // activity, and any other new state leaves it open.
        if (sheetState2 == sheetState3 || sheetState2 == HwBottomSheet.SheetState.HIDDEN) {
            CollectCenterUtils.finishSafely(activity, "AddCollectionActivity");
        }
    }
}
