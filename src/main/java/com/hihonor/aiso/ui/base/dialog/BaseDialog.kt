/*
 * A DialogFragment base that keeps DialogManager's registry in step with the dialog's life.
 * Entries are added on a successful show or on recreation from saved state, and removed when the
 * view is destroyed. Dismiss listeners run on each dismiss and are cleared with the view. Showing
 * is skipped once the manager's state is saved, and onStart drops the dialog when the host
 * activity is finishing or destroyed.
 */
package com.hihonor.aiso.ui.base.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.CreationExtras
import com.hihonor.aiso.ui.base.DialogManager
import unnamed.AppLogger

open class BaseDialog : DialogFragment() {
    val dismissListeners = mutableListOf<() -> Unit>()

    /**
     * ViewModels built with default extras get an empty set rather than one derived from this
     * fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog never passes through show(), so it registers here.
        if (savedInstanceState != null){
            AppLogger.info(TAG, "${this::class.java.simpleName}, onCreate, savedInstanceState != null")
            DialogManager.addDialog(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.info(TAG, "${this::class.java.simpleName}, onDestroyView")
        DialogManager.removeDialog(this)
        dismissListeners.clear()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Committing after state is saved would throw, so the dialog is silently not shown.
        if (manager.isStateSaved) {
            return
        }
        try {
            super.show(manager, tag)
            // The dialog is registered only after super.show returns; a thrown error leaves it
            // unregistered and is only logged.
            DialogManager.addDialog(this)
        } catch (e: Throwable) {
            AppLogger.error(TAG, "show dialog", e)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListeners.forEach { it.invoke() }
        AppLogger.info(TAG, "${this::class.java.simpleName}, onDismiss")
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        AppLogger.info(TAG, "${this::class.java.simpleName}, onResume")
    }

    override fun onStart() {
        try {
            val currentActivity = activity
            if ((currentActivity?.isDestroyed == true) || (currentActivity?.isFinishing == true)) {
                // Drop the dialog reference so super.onStart() does not show it on a dying activity
                val mDialog = DialogFragment::class.java.getDeclaredField("mDialog")
                mDialog.isAccessible = true
                mDialog.set(this, null)
            }
        } catch (e: Throwable) {
            AppLogger.error(TAG, "check activity", e)
        }
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        AppLogger.info(TAG,  "${this::class.java.simpleName}, onStop")
    }

    companion object {
        const val TAG = "BaseDialog"
    }
}
