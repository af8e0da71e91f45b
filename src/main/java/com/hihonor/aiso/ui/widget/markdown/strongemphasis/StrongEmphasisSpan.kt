/*
 * Renders strong emphasis at weight 600 by rebuilding the paint's typeface in both the draw and
 * the measure passes, so measured widths match the drawn glyphs.
 */
package com.hihonor.aiso.ui.widget.markdown.strongemphasis

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class StrongEmphasisSpan : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint?) {
        tp ?: return
        tp.apply(tp.typeface)
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.apply(tp.typeface)
    }

    private fun TextPaint.apply(typeface: Typeface?) {
        // Typeface.create with an explicit weight needs API level 28 or higher.
        setTypeface(
            Typeface.create(
                typeface,
                600,
                false
            ) // 使用 600 字重（半粗体）
        )
    }
}
