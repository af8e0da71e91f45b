/*
 * Draws a small OCR mark icon in the bottom-end corner of a FrameLayout parent, with its size and
 * placement set entirely by its own init block.
 */
package com.hihonor.aiso.ui.bottomsheet.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.hihonor.uikit.hwresources.R
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView

class OcrMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HwImageView(context, attrs, defStyleAttr) {

    init {
        val margin =
            context.resources.getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_small)
        val imageSize =
            context.resources.getDimensionPixelSize(com.hihonor.aiso.ui.R.dimen.ui_16_dip)
        setImageResource(com.hihonor.aiso.ui.R.mipmap.ic_ocr_mark)
        // The MATCH_PARENT and WRAP_CONTENT passed here are replaced by the square icon size, and
        // the margin keeps the icon off the bottom and end edges only.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            width = imageSize
            height = imageSize
            bottomMargin = margin
            marginEnd = margin
        }
    }
}
