/*
 * Finishes the activity hosting the given fragment once the bottom sheet settles collapsed or
 * hidden; slide offsets are ignored.
 */
package unnamed;

import android.view.View;

import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;

public class BottomSheetCloseListener implements HwBottomSheet.SheetSlideListener {
    public final AiSearchFragment fragment;

    public BottomSheetCloseListener(AiSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSheetSlide(View view, float slideOffset) {
    }

    @Override
    public final void onSheetStateChanged(View view, HwBottomSheet.SheetState oldState, HwBottomSheet.SheetState newState) {
        // Any other new state leaves the activity running.
        if (newState == HwBottomSheet.SheetState.COLLAPSED || newState == HwBottomSheet.SheetState.HIDDEN) {
            this.fragment.requireActivity().finish();
        }
    }
}
