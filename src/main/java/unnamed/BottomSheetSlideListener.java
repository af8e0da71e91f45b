/*
 * Finishes the activity hosting a CollectionRecommendCreateFragment once its bottom sheet settles
 * collapsed or hidden; slide progress itself is ignored.
 */
package unnamed;

import android.view.View;

import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;

public class BottomSheetSlideListener implements HwBottomSheet.SheetSlideListener {

    public final CollectionRecommendCreateFragment fragment;

    public BottomSheetSlideListener(CollectionRecommendCreateFragment collectionRecommendCreateFragment) {
        this.fragment = collectionRecommendCreateFragment;
    }

    @Override
    public final void onSheetSlide(View slideView, float slideOffset) {
    }

    @Override
    public final void onSheetStateChanged(View sheetView, HwBottomSheet.SheetState prevState, HwBottomSheet.SheetState newState) {
        // Any other new state leaves the activity open.
        if (newState == HwBottomSheet.SheetState.COLLAPSED || newState == HwBottomSheet.SheetState.HIDDEN ) {
            // requireActivity throws IllegalStateException when the fragment is no longer attached
            // to an activity.
            CollectCenterUtils.finishSafely(fragment.requireActivity(), "CollectionRecommendCreateFragment");
        }
    }
}
