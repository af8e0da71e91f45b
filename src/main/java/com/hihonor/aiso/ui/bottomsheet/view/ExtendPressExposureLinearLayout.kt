/*
 * An exposure linear layout that shows press feedback. On touch down it either draws a translucent
 * rectangle on the root view's overlay, widened by extendSize on both sides, or tints its own
 * background. On up or cancel it undoes whichever one it applied. needOverlay and setExtendSize
 * should be called before touches arrive, to choose the mode and the width.
 */
package com.hihonor.aiso.ui.bottomsheet.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.res.ResourcesCompat
import com.hihonor.aiso.ui.bottomsheet.utils.relaDis
import com.hihonor.aiso.ui.widget.exposure.view.ExposureLinearLayout

class ExtendPressExposureLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ExposureLinearLayout(context, attrs) {
    private var needOverlay: Boolean? = true
    private var overlayDrawable = GradientDrawable()
    private var extendSize = 0

    init {
        overlayDrawable.setColor(
            ResourcesCompat.getColor(
                resources,
                com.hihonor.uikit.hwresources.R.color.magic_clickeffic_listcard_color_translucent,
                null
            )
        )
        overlayDrawable.shape = GradientDrawable.RECTANGLE
    }

    fun needOverlay(needOverlay: Boolean) {
        this.needOverlay = needOverlay
    }

    fun setExtendSize(extendSize: Int) {
        this.extendSize = extendSize
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // The first two values from relaDis serve as left and top. For example, a left of 40
            // with width 200 and extendSize 16 gives a rectangle from 24 to 256 across, with the
            // view's height.
            MotionEvent.ACTION_DOWN -> if (needOverlay == true) {
                val location = relaDis(this)
                overlayDrawable.setBounds(
                    location[0] - extendSize,
                    location[1],
                    location[0] + width + extendSize,
                    location[1] + height
                )
                rootView.overlay.add(overlayDrawable)
            } else {
                setBackgroundColor(
                    context.getColor(com.hihonor.uikit.hwresources.R.color.magic_clickeffic_listcard_color_translucent)
                )
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (needOverlay == true) {
                    // clear() removes everything on the root view's overlay, not only this
                    // drawable.
                    rootView.overlay.clear()
                } else {
                    setBackgroundColor(
                        context.getColor(com.hihonor.aiso.ui.R.color.color_translucent)
                    )
                }
            }

            else -> {}
        }
        // The press feedback never consumes the event; the superclass still decides whether it is
        // handled, so normal click handling continues.
        return super.onTouchEvent(event)
    }
}
