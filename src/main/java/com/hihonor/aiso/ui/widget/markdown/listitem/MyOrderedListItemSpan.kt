/*
 * Extends Markwon's ordered list marker so the number can be drawn in its own color. The override
 * is put on the shared paint only around the parent's drawing, then the original color is
 * restored, so the item text keeps its color.
 */
package com.hihonor.aiso.ui.widget.markdown.listitem

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.OrderedListItemSpan

class MyOrderedListItemSpan(
    theme: MarkwonTheme,
    val number: String,
    private var numberColor: Int? = null // 数字的颜色
) : OrderedListItemSpan(theme, number) {
    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // 保存原始颜色
        val originalColor = p?.color
        // A null numberColor leaves the paint as passed in.
        numberColor?.let { p?.color = it }
        // The parent draws the number text with p, so it picks up the temporary color.
        super.drawLeadingMargin(c, p, x, dir, top, baseline, bottom, text, start, end, first, layout)
        // 恢复颜色
        originalColor?.let { p?.color = it }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return super.getLeadingMargin(first)
    }

    /**
     * Only stores the color; it shows the next time the margin is drawn.
     */
    fun updateColor(newColor: Int) {
        numberColor = newColor
    }
}
