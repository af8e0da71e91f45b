/*
 * Tracks registered dialog fragments in a set and posts on the event bus whether any of them is
 * showing. Adding always posts true, while removing recomputes the flag from what remains, so each
 * add needs a matching remove.
 */
package com.hihonor.aiso.ui.base

import androidx.fragment.app.DialogFragment
import unnamed.AppLogger
import unnamed.EventBus

object DialogManager {
    const val HN_DIALOG_ANY_IS_SHOWING = "dialog_any_is_showing"

    private const val TAG = "DialogManager"
    private val startedAllDialog = mutableSetOf<DialogFragment>()

    fun addDialog(dialog: DialogFragment) {
        startedAllDialog.add(dialog)
        AppLogger.info(TAG, "add: startedAllDialog=$startedAllDialog")
        EventBus.get(Any::class.java, HN_DIALOG_ANY_IS_SHOWING).setValue(true)
    }

    fun removeDialog(dialog: DialogFragment) {
        startedAllDialog.remove(dialog)
        AppLogger.info(TAG, "remove: startedAllDialog=$startedAllDialog")
        EventBus.get(Any::class.java, HN_DIALOG_ANY_IS_SHOWING).setValue(isDialogShowing())
    }

    /**
     * 判断是否有弹窗显示，并且给了 TAG 便可精确到是否某个弹窗显示
     */
    fun isDialogShowing(tag: String? = null): Boolean {
        startedAllDialog.forEach {
            // With a tag given, only fragments whose tag matches are checked; with null, every
            // registered fragment is checked.
            if (tag != null && tag != it.tag) return@forEach
            if (it.dialog?.isShowing == true) return true
        }
        return false
    }
}
