/*
 * Builds spoken text for a Markdown-rendered Spanned by walking it one character at a time.
 * Replacement, code block and inline code spans are read as a whole, and a replacement span's
 * content description is used in place of its text when set. Each new ordered list item starts
 * with a line break and its number. Any error is logged and the plain text is returned.
 */
package com.hihonor.aiso.ui.utils

import android.text.Spanned
import android.text.style.ReplacementSpan
import com.hihonor.aiso.ui.widget.markdown.listitem.MyOrderedListItemSpan
import io.noties.markwon.core.spans.CodeBlockSpan
import io.noties.markwon.core.spans.CodeSpan
import unnamed.AppLogger

const val TAG = "Accessibility"

/**
 * Example: plain "ab" inside one ordered item numbered 2 gives "\n2. ab", because the prefix is
 * added only when the item differs from the one seen at the previous character.
 */
fun Spanned.getContentDesc(startIndex: Int = 0, endIndex: Int = this.length): String {
    var start = startIndex
    var end: Int
    var prevParent: MyOrderedListItemSpan? = null
    val sb = StringBuilder()
    try {
        while (start < endIndex) {
            val list = arrayListOf<Any>()
            end = start + 1
            list.addAll(getSpans(start, end, ReplacementSpan::class.java))
            list.addAll(getSpans(start, end, CodeBlockSpan::class.java))
            list.addAll(getSpans(start, end, CodeSpan::class.java))
            //有些情况下一个位置会存在多个span，CodeBlockSpan 可能与列表Span重叠
            //以第一个Span为准
            val first = list.firstOrNull()
            if (first != null) {
                start = getSpanStart(first)
                end = getSpanEnd(first)
                if (first is ReplacementSpan && first.contentDescription != null) {
                    sb.append(first.contentDescription)
                } else {
                    sb.append(subSequence(start, end).toString())
                }
            } else {
                val parent = getSpans(start, end, MyOrderedListItemSpan::class.java).lastOrNull()
                if (parent != null && parent != prevParent) {
                    sb.append("\n" + parent.number + ". ")
                }
                sb.append(subSequence(start, end).toString())
                prevParent = parent
            }

            // After a span, end is the span's end, so the whole span is skipped; otherwise the
            // walk advances one character.
            start = end
        }
    } catch (e: Throwable) {
        AppLogger.error(TAG, e.message ?: "")
        return this.toString()
    }
    return sb.toString()
}
