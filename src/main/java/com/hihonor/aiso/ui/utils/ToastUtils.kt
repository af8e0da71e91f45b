/*
 * Shows short messages either as a custom multi-line toast inflated from a layout or as a plain
 * system toast. Each kind keeps its last toast in a property held through the Weak delegate and
 * cancels that toast before the next one is shown. Custom toasts are built in a coroutine on the
 * main dispatcher, and system toasts are built on the calling thread. Errors on both paths are
 * logged, not thrown.
 */
package com.hihonor.aiso.ui.utils

import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.hihonor.aiso.ui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppLogger
import com.hihonor.aiso.ui.bottomsheet.utils.Weak
import unnamed.AppContextHolder

/**
 * Toast 工具类
 */
object ToastUtils {
    private const val TAG = "ToastUtils"
    private var toastSystem by Weak<Toast?>()

    // 创建自定义Toast
    private var sToast : Toast? by Weak()

    /**
     * 公共弹窗方法入口
     */
    private fun show(content: String, len: Int) {
        // A new scope is made for each call, and launching on Main lets showMessage be called from
        // any thread.
        CoroutineScope(Dispatchers.Main).launch {
            showCustomToast(content, len)
        }
    }

    /**
     * 自定义弹窗实现，支持多行
     */
    private fun showCustomToast(content : String, len : Int) {
        // 关闭上一次弹出的Toast
        sToast?.cancel()
        // If inflating or configuring the toast fails, the method logs and returns, so the
        // previous toast stays cancelled and nothing is shown.
        val toast = try {
            val newToast = Toast(AppContextHolder.getContext())
            val toastLayout = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.multi_lines_toast, null)
            newToast.view = toastLayout
            val tv: TextView = toastLayout.findViewById(R.id.toast_text)
            tv.text = content
            newToast.duration = len
            newToast
        } catch (e: Exception) {
            AppLogger.error(TAG, e.message ?: "", e)
            return
        }
        toast.show()
        // The toast is stored only after show, so cancel() reaches the latest custom toast.
        sToast = toast
    }

    /**
     * Cancels only the custom toast. A system toast is not affected.
     */
    fun cancel() {
        sToast?.cancel()
    }


    /**
     *  自定义样式弹出toast，弹出时间可设置
     */
    fun showMessage(msg: String, len: Int = Toast.LENGTH_SHORT) {
        try {
            // This try only covers launching the coroutine. Errors inside it are handled in
            // showCustomToast.
            show(msg, len)
        } catch (e: Exception) {
            AppLogger.error(TAG, e.message ?: "", e)
        }
    }


    /**
     * 系统弹出toast
     * @param msg 弹窗消息
     * @param len 弹出时间
     */
    fun systemShowMessage(msg: String, len: Int = Toast.LENGTH_SHORT) {
        try {
            toastSystem?.cancel()
            toastSystem =
                Toast.makeText(AppContextHolder.getContext(), msg, len)
            toastSystem?.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e.message ?: "", e)
        }
    }
}
