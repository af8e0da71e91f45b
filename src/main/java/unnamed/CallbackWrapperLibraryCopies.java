// Out of the build (pom-excluded): CallbackWrapper.perform, moved here unchanged. It copies the
// material SideSheetBehavior accessibility action (AccessibilityViewCommand); nothing in the app
// builds a CallbackWrapper around a SideSheetBehavior, so CallbackWrapper no longer implements
// that command interface.
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

abstract class CallbackWrapperLibraryCopies {
    public Object target; // CallbackWrapper.target
    public int position; // CallbackWrapper.position

    public boolean perform(View param1) {
        int x = SideSheetBehavior.x;
        final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        sideSheetBehavior.w(this.position);
        return true;
    }

}
