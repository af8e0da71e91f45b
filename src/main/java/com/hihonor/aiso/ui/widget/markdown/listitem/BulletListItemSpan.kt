/*
 * Draws the marker of a Markwon bullet list item in the item's leading margin. Level 0 gets a
 * filled circle, level 1 an outlined circle, and deeper levels a filled square. The marker is
 * drawn only on the first line of the item's own paragraph. It is painted with a copy of the
 * incoming paint, styled by the theme, and can be recoloured through color.
 */
package com.hihonor.aiso.ui.widget.markdown.listitem

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import android.text.style.LeadingMarginSpan
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.utils.LeadingMarginUtils

class BulletListItemSpan : LeadingMarginSpan {
    /**
     * Paint, oval bounds and square bounds are fields that every draw reuses, instead of new
     * objects per call.
     */
    private val theme: MarkwonTheme
    private val level: Int
    private val paint: Paint = Paint()
    private val circle: RectF = RectF()
    private val rectangle: Rect = Rect()

    /**
     * A value of 0 keeps the theme's list item color; any other value replaces it.
     */
    var color: Int = 0

    constructor(theme: MarkwonTheme, level: Int) {
        this.theme = theme
        this.level = level
    }

    /**
     * Every line gets the same margin, so wrapped lines line up with the text of the first line.
     */
    override fun getLeadingMargin(first: Boolean): Int = theme.getBlockMargin()

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        // first is true on the first line of each paragraph this span covers. selfStart also
        // requires the span to begin at this line's start, so later paragraphs of the item draw no
        // marker.
        if (first) {
            if (LeadingMarginUtils.selfStart(start, text, this)) {
                // The private copy keeps the theme styling and the style changes below from
                // leaking into the paint that draws the text.
                paint.set(p)
                theme.applyListItemStyle(paint)

                if (color != 0) {
                    paint.color = color
                }

                // Restoring in finally keeps the canvas save stack balanced even if drawing
                // throws.
                val count = c.save()
                try {
                    val margin = theme.getBlockMargin()

                    // Line height of the current text, rounded.
                    val lineHeight = (paint.descent() - paint.ascent() + 0.5f).toInt()

                    // Bullet size as derived by the theme from the line height.
                    val bulletWidth = theme.getBulletWidth(lineHeight)

                    // Horizontal start of the bullet, centred within the margin.
                    val bulletStart = if (dir > 0) {
                        // Example with margin 48, bulletWidth 10, x 0 and dir 1: the bullet starts
                        // at 19 and, from the next step, ends at 29, centred in the margin.
                        x + (margin - bulletWidth) / 2
                    } else {
                        x - (margin - bulletWidth) / 2
                    }

                    // Horizontal end of the bullet, depending on the layout direction.
                    val indent = if (dir > 0) {
                        bulletStart + bulletWidth
                    } else {
                        bulletStart - bulletWidth
                    }

                    // Vertical center of the text relative to the baseline.
                    val baselineOffset = (paint.descent() + paint.ascent()) / 2f
                    // Example with ascent -18.3 and descent 5.2: the offset is -6.55, -6.05
                    // truncates to -6, and baseline 100 gives a centre of 94.
                    val yBaselineCentred: Int = baseline + (baselineOffset + .5f).toInt()

                    // Bullet is vertically centered on that line.
                    val bulletTopCentered: Int = yBaselineCentred - bulletWidth / 2
                    // With the centre at 94 and width 10, the bullet spans 89 to 99 vertically.
                    val bulletBottomCentered: Int = bulletTopCentered + bulletWidth

                    if (level == 0 || level == 1) {
                        // circles: filled for level 0, outlined for level 1
                        circle[bulletStart.toFloat(), bulletTopCentered.toFloat(), indent.toFloat()] = bulletBottomCentered.toFloat()
                        // The style is set on every draw because the reused paint may still carry
                        // the style of an earlier level.
                        paint.style = if (level == 0) Paint.Style.FILL else Paint.Style.STROKE
                        c.drawOval(circle, paint)
                    } else {
                        // deeper levels draw a filled square
                        rectangle[bulletStart, bulletTopCentered, indent] = bulletBottomCentered
                        paint.style = Paint.Style.FILL
                        c.drawRect(rectangle, paint)
                    }
                } finally {
                    c.restoreToCount(count)
                }
            }
        }
    }
}
