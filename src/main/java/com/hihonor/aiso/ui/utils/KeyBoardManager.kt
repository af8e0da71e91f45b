/*
 * Checks whether the soft keyboard is showing and closes it through IMEStateMachine. Before a
 * close, the current visibility can be stored on the activity's keyboard observer, so the state
 * from just before the close is kept. Only activities implementing IHomeKeyboard get that state
 * saved; the close itself runs for any activity.
 */
package com.hihonor.aiso.ui.utils

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.hihonor.aiso.ui.utils.IMEStateMachine.IMECloseParam
import com.hihonor.aiso.ui.widget.MagicCompact
import unnamed.AppLogger

/**
 * 键盘管理类
 */
object KeyBoardManager {

    const val TAG_KEYBOARD = "T2_"
    private const val TAG = "KeyBoardManager$TAG_KEYBOARD"

    /**
     * A null view, or a null result anywhere in the insets chain, counts as no keyboard. With
     * ignorePen true, the input tool type is not checked.
     */
    fun imeVisible(view: View?, ignorePen: Boolean = false): Boolean {
        // Stays false when view is null, so a missing view always reports no keyboard.
        var hasIme = false
        if (view != null) {
            hasIme = if (ignorePen) {
                ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            } else {
                // 输入工具为手写笔（类型 2）时不视为键盘可见
                ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false &&
                    MagicCompact.getPropertiesInt("sys.input.tool.type", 1) != 2
            }
        }
        AppLogger.debug(TAG, "imeVisible : $hasIme")
        return hasIme
    }

    fun rememberKbdStateAndCloseKbd(activity: Activity?, closeParam: IMECloseParam?) {
        AppLogger.info(TAG, "close keyboard and remember: activity:$activity")
        // The state must be read before closing, or the saved value would reflect the closed
        // keyboard.
        rememberKeyboardState(activity)
        IMEStateMachine.closeKeyboard(activity, closeParam)
    }

    const val HIDE_FLOOR_COLLAPSE_SOFT: String = "hideFloorCollapseSoft"
    const val HIDE_FLOOR_EXPAND_SOFT: String = "hideFloorExpandSoft"
    const val HIDE_JUMP_APP_SOFT: String = "hideJumpAppSoft"

    fun rememberKeyboardState(activity: Activity?) {
        AppLogger.info(TAG, "rememberKeyboardState: activity:$activity")
        // Nothing is saved when the activity, window or decor view is null. The visibility uses
        // the default pen check, so handwriting input is saved as not visible.
        activity?.window?.decorView?.let { decorView ->
            (activity as? IHomeKeyboard)?.getKeyboardObserver()?.rememberKeyboardState = true
            (activity as? IHomeKeyboard)?.getKeyboardObserver()?.savedKbdState = KeyBoardManager.imeVisible(decorView)
        }
    }

    fun closeKbdWithInvalidClick(activity: Activity?) {
        IMEStateMachine.closeKeyboard(activity, IMECloseParam("invalid click"))
    }
}
