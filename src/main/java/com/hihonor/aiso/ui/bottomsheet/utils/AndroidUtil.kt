/*
 * Launches an activity from any context, optionally hiding the soft keyboard first and overriding
 * the window transition. Success and failure are reported through optional callbacks instead of
 * being thrown. The steps run in order: record keyboard state and close it, launch plainly or for
 * a result, then apply the transition and set a shared flag.
 */
package com.hihonor.aiso.ui.bottomsheet.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hihonor.aiso.ui.bottomsheet.findActivity
import com.hihonor.aiso.ui.utils.IMEStateMachine
import com.hihonor.aiso.ui.utils.KeyBoardManager
import com.hihonor.aiso.ui.widget.MagicCompact
import unnamed.AppLogger
import unnamed.Callback
import unnamed.CloseObserver

object AndroidUtil {

    private const val TAG = "AndroidUtil"

    /**
     * Set to true after any launch that overrides the transition on an Activity context. This
     * object never sets it back to false.
     */
    var isActivityStartedForLauncher = false


    /**
     * startActivitySafely
     *
     * @param intent Intent to start
     * @param context Context
     * @param resultId ResultId
     * @param enterResId EnterResId
     * @param exitResId ExitResId
     * @param isAnim IsAnim
     * @param isOperateKeyboard Whether to operate the keyboard
     * @param bundle bundle
     * @param successCallback Callback after startActivitySafely
     * @param failCallback Callback when startActivitySafely fails
     */
    fun startActivitySafely(intent: Intent,
                            context: Context,
                            resultId: Int = -1,
                            enterResId: Int = MagicCompact.getWallPaperCloseEnter(),
                            exitResId: Int = MagicCompact.getWallpaperCloseExit(),
                            isAnim: Boolean = true,
                            isOperateKeyboard: Boolean = true,
                            bundle: Bundle? = null,
                            successCallback: Callback? = null,
                            failCallback: CloseObserver<Throwable>? = null) {
        // Every throwable is caught here, passed to failCallback and logged, so callers never see
        // it. This includes a ClassCastException from the result branch and
        // ActivityNotFoundException.
        try {
            // 跳转处理，记住键盘状态并收起键盘
            if (isOperateKeyboard) {
                // Uses the context itself when it is an Activity, otherwise the activity that
                // findActivity returns.
                KeyBoardManager.rememberKbdStateAndCloseKbd((context as? Activity) ?: context.findActivity(),
                    IMEStateMachine.IMECloseParam("hideJumpAppSoft"))
            }

            // -1 is the default and means no result is expected; the bundle is passed only on this
            // path. Any other value needs an Activity context, because the cast throws otherwise
            // and the error goes to failCallback.
            if (resultId == -1) {
                context.startActivity(intent, bundle)
            } else {
                (context as Activity).startActivityForResult(intent, resultId)
            }

            // For a non-Activity context the launch still happens, but with no transition and no
            // flag change.
            if (context is Activity && isAnim) {
                context.overridePendingTransition(enterResId, exitResId)
                isActivityStartedForLauncher = true
            }
            successCallback?.onCompleted()
        } catch (throwable: Throwable) {
            failCallback?.onFail(throwable)
            AppLogger.logError(TAG, throwable)
        }
    }
}
