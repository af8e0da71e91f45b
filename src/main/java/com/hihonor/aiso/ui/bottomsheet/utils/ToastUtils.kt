/*
 * Shows a custom multi-line toast from any thread by hopping to the main dispatcher. The last
 * toast shown is held through the Weak delegate, so a new toast or cancel() can dismiss it only
 * while it has not been garbage collected.
 */
package com.hihonor.aiso.ui.bottomsheet.utils

import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.hihonor.aiso.ui.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AppContextHolder
import unnamed.AppLogger

object ToastUtils {
    private const val TAG = "ToastUtils"

    private var sToast by Weak<Toast>()

    private fun show(content: String, len: Int) {
        // Building and showing a Toast must happen on the main thread, so the work is always
        // posted to Dispatchers.Main.
        CoroutineScope(Dispatchers.Main).launch {
            showCustomToast(content, len)
        }
    }

    private fun showCustomToast(content: String, len: Int) {
        // Cancelling first keeps a new message from queueing behind the previous one.
        sToast?.cancel()
        val toast = try {
            Toast(AppContextHolder.getContext()).apply {
                val toastView = LayoutInflater.from(AppContextHolder.getContext())
                    .inflate(R.layout.multi_lines_toast, null)
                view = toastView
                toastView.findViewById<TextView>(R.id.toast_text).text = content
                duration = len
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, "showCustomToast: ", e)
            return
        }
        toast.show()
        sToast = toast
    }

    fun cancel() {
        sToast?.cancel()
    }

    fun showMessage(msg: String, len: Int = Toast.LENGTH_SHORT) {
        try {
            show(msg, len)
        } catch (e: Exception) {
            AppLogger.logError(TAG, e)
        }
    }
}
