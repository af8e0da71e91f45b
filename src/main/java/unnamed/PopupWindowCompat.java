/*
 * Static helpers that pass straight through to PopupWindow's overlap-anchor and window-layout-type
 * getters and setters, with no version checks or fallbacks.
 */
package unnamed;

import android.widget.PopupWindow;

public abstract class PopupWindowCompat {
   public static boolean isOverlapAnchor(PopupWindow popupWindow) {
      return popupWindow.getOverlapAnchor();
   }

   public static int getWindowLayoutType(PopupWindow popupWindow) {
      return popupWindow.getWindowLayoutType();
   }



   public static void setOverlapAnchor(PopupWindow popupWindow, boolean z) {
      popupWindow.setOverlapAnchor(z);
   }

   public static void setWindowLayoutType(PopupWindow popupWindow, int i) {
      popupWindow.setWindowLayoutType(i);
   }
}
