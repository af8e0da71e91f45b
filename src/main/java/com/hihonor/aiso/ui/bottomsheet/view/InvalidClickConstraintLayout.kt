/*
 * Container that treats a tap on its own empty area as a request to hide the soft keyboard. A down
 * event records where the touch started; an up or cancel that ends less than 5 px away on both
 * axes is counted as a tap, and KeyBoardManager is then called with the Activity found by
 * unwrapping the context.
 */
package com.hihonor.aiso.ui.bottomsheet.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.hihonor.aiso.ui.utils.KeyBoardManager
import kotlin.math.abs
import unnamed.AppLogger

class InvalidClickConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var downX = 0
    private var downY = 0
    private val clickThreshold = 5
    private fun getActivity(): Activity? {
        // Walks the ContextWrapper chain through baseContext until an Activity appears, returning
        // null if the chain ends without one.
        var context = context
        if (context is Activity) {
            return context
        }
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private fun getActivity(context: Context): Activity? {
        var context = context
        if (context is Activity) {
            return context
        }
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }


    /**
     * Example: down at (100, 100) and up at (103, 96) gives differences 3 and 4, both under 5, so
     * it counts as a tap; a 5 px move on either axis does not.
     */
    private fun isSingleClick(downX: Int, downY: Int, event: MotionEvent): Boolean {
        val yDifference = abs(downY - event.y)
        val xDifference = abs(downX - event.x)
        return yDifference < clickThreshold && xDifference < clickThreshold
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y.toInt()
                downX = ev.x.toInt()
                // Consuming the down event is what makes the later up or cancel events of this
                // gesture reach this view.
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A cancel that ends near its start is treated like a tap too; either way the
                // event still goes on to the superclass handler.
                if (isSingleClick(downX, downY, ev)) {
                    AppLogger.info("InvalidClickConstraintLayout", "onTouchEvent, click")
                    KeyBoardManager.closeKbdWithInvalidClick(getActivity())
                }
            }
        }
        return super.onTouchEvent(ev)
    }
}
