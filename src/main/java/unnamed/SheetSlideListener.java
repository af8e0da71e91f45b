package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;

/**
 * Closes a sheet fragment's activity (the collection sheet, the add-memory sheet) once the sheet is
 * collapsed or hidden, as SheetCollapseListener does for the move screen.
 */
public final class SheetSlideListener implements HwBottomSheet.SheetSlideListener {
    public final Fragment fragment;

    public SheetSlideListener(Fragment fragment) {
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
