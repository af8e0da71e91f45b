/*
 * Shows a fixed-size play icon centred in a FrameLayout parent, with its size and placement set in
 * its init block.
 */
package com.hihonor.aiso.ui.bottomsheet.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.hihonor.aiso.ui.R
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView

class PlayIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HwImageView(context, attrs, defStyleAttr) {
    init {
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.ui_32_dip)
        setImageResource(com.hihonor.aiso.ui.R.drawable.bg_play_btn)
        // The wrap-content size is replaced by the same dimension for width and height, which
        // gives a square icon with no margins.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
            width = iconSize
            height = iconSize
        }
    }
}
