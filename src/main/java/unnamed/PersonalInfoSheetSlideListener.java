/*
 * Bottom-sheet listener that finishes the personal-info activity once the sheet leaves view. Slide
 * movement is ignored.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoBottomSheetActivity;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;

public class PersonalInfoSheetSlideListener implements HwBottomSheet.SheetSlideListener {
    public final PersonalInfoBottomSheetActivity activity;

    public PersonalInfoSheetSlideListener(PersonalInfoBottomSheetActivity activity) {
        this.activity = activity;
    }

    @Override // com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetSlideListener
    public final void onSheetSlide(View sheetContent, float slidePosition) {
    }

    @Override // com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetSlideListener
    public final void onSheetStateChanged(View sheetContent, HwBottomSheet.SheetState fromState, HwBottomSheet.SheetState toState) {
        // COLLAPSED and HIDDEN both end the activity. Any other target state leaves it open.
        if (toState == HwBottomSheet.SheetState.COLLAPSED || toState == HwBottomSheet.SheetState.HIDDEN) {
            // The activity is finished through finishSafely, which gets the activity and a name
            // string.
            CollectCenterUtils.finishSafely(this.activity, "PersonalInfoBottomSheetActivity");
        }
    }
}
