/*
 * Bottom-sheet listener for the move screen: it logs each slide offset and finishes the activity
 * once the sheet settles collapsed or hidden, so dismissing the sheet closes the screen.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.manage.move.MoveMainActivity;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;

public class SheetCollapseListener implements HwBottomSheet.SheetSlideListener {
    public final MoveMainActivity activity;

    public SheetCollapseListener(MoveMainActivity activity) {
        this.activity = activity;
    }

    @Override // com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetSlideListener
    public final void onSheetSlide(View view, float f) {
        // Runs on every slide step, so the log gets one line per offset change.
        Logger4.info("MoveMainActivity", "onSheetSlide, offset " + f);
    }

    @Override // com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetSlideListener
    public final void onSheetStateChanged(View view, HwBottomSheet.SheetState sheetState, HwBottomSheet.SheetState sheetState2) {
        // Only the new state, the last argument, is checked. Changes to expanded or any other
        // state leave the activity running.
        if (sheetState2 == HwBottomSheet.SheetState.COLLAPSED || sheetState2 == HwBottomSheet.SheetState.HIDDEN) {
            this.activity.finish();
        }
    }
}
