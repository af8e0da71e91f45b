package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import com.hihonor.android.view.WindowManagerEx

/**
 * A popup showing parent at the given size, with the system blur behind it when isBlurEnable,
 * on a dark or light background. blurredView is the view the blur is taken from, when given.
 */
class BlurPopupWindow(
    parent: View,
    blurredView: View?,
    isBlurEnable: Boolean,
    isDarkMode: Boolean,
    width: Int,
    height: Int
) : PopupWindow(parent, width, height) {
    init {
        setBackgroundDrawable(ColorDrawable(if (isDarkMode) Color.BLACK else Color.WHITE))
        WindowManagerEx.setBlurEnabled(blurredView ?: parent, isBlurEnable)
    }
}
