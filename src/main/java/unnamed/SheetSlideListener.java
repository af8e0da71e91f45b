package unnamed;

import android.view.View;

import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;

/**
 * Closes the collection sheet's activity once the sheet is collapsed or hidden, as
 * SheetCollapseListener does for the move screen.
 */
public final class SheetSlideListener implements HwBottomSheet.SheetSlideListener {
    public final CollectionCreateFragment fragment;

    public SheetSlideListener(CollectionCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSheetSlide(View view, float offset) {
    }

    @Override
    public void onSheetStateChanged(View view, HwBottomSheet.SheetState oldState, HwBottomSheet.SheetState newState) {
        if ((newState == HwBottomSheet.SheetState.COLLAPSED || newState == HwBottomSheet.SheetState.HIDDEN)
                && fragment.getActivity() != null) {
            CollectCenterUtils.finishSafely(fragment.getActivity(), "CollectionCreateFragment");
        }
    }
}
