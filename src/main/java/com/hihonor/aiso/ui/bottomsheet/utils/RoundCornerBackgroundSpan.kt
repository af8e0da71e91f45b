/*
 * Draws a text run over a filled, rounded rectangle of one colour, as wide as the measured run.
 * getSize stores the measured width in size, and draw uses it for the rectangle, so draw depends
 * on getSize having run for the same range. For any language other than bo, chooseHeight resets
 * the line metrics to the paint's own font metrics.
 */
package com.hihonor.aiso.ui.bottomsheet.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.graphics.RectF
import android.text.TextPaint
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan
import unnamed.AppLogger

/**
 * 圆角字符的设置span
 */
class RoundCornerBackgroundSpan(
    color: Int,
    private var radius: Float,
    val language: String? = null
) : ReplacementSpan(), LineHeightSpan.WithDensity {
    companion object {
        const val TAG = "RoundCornerBgSpan"
    }

    private var bgColor = color
    private var bgRect = RectF()
    private var size = 0

    override fun chooseHeight(charSequence: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int,
                              fontMetricsInt: FontMetricsInt, paint: TextPaint) {
        // Only this density-aware overload changes metrics. For bo the line keeps the metrics
        // already chosen.
        if (language != "bo") {
            val originPaintFontMetrics = paint.fontMetricsInt
            fontMetricsInt.top = originPaintFontMetrics.top
            fontMetricsInt.ascent = originPaintFontMetrics.ascent
            fontMetricsInt.descent = originPaintFontMetrics.descent
            fontMetricsInt.bottom = originPaintFontMetrics.bottom
            fontMetricsInt.leading = originPaintFontMetrics.leading
            AppLogger.debug(TAG, "chooseHeight:$fontMetricsInt")
        }
    }

    /**
     * Only logs; fm is left unchanged.
     */
    override fun chooseHeight(text: CharSequence?, start: Int, end: Int, spanstartv: Int, lineHeight: Int,
                              fm: FontMetricsInt?) {
        AppLogger.info(TAG, "chooseHeight2:$size")
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
                      top: Int, y: Int, bottom: Int, paint: Paint) {
        if (text.isNullOrEmpty()) return

        // The caller's colour is saved and restored before the text is drawn. Anti-aliasing stays
        // switched on afterwards.
        val color = paint.color
        paint.color = bgColor
        paint.isAntiAlias = true

        // Spans ascent to descent around baseline y. For example, x=10, y=50, ascent -30, descent
        // 8 and size 40 give (10, 20, 50, 58).
        bgRect = RectF(x, (y + paint.ascent()), (x + size), (y + paint.descent()))
        canvas.drawRoundRect(bgRect, radius, radius, paint)
        paint.color = color

        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        AppLogger.debug(TAG, "draw:len->${text.length} $start $end size->${size}")
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int,
                         fontMetricsInt: FontMetricsInt?): Int {
        if (text.isNullOrEmpty()) return 0
        // This width is what layout reserves for the run, and truncating to int can make it
        // slightly narrower than the drawn text.
        size = paint.measureText(text, start, end).toInt()
        AppLogger.debug(TAG, "size:len->${text.length} $start $end size->${size}")
        return size
    }
}
