/*
 * Splits a Spanned into consecutive index ranges that are treated as units. A range is the full
 * extent of a replacement or code span, a run of surrogate characters, or otherwise a single
 * character. The ranges are wrapped in a SpannedInfo. If any step throws, the result falls back to
 * one range per character, so a result is still returned.
 */
@file:JvmName("StreamTextViewKt")

package com.hihonor.aiso.ui.widget

import android.text.Spanned
import android.text.style.ReplacementSpan
import com.hihonor.aiso.ui.utils.SpannedInfo
import com.hihonor.aiso.ui.utils.SpannedInfo.IndexInfo
import com.hihonor.aiso.ui.utils.subSequenceCopySpan
import io.noties.markwon.core.spans.CodeBlockSpan
import io.noties.markwon.core.spans.CodeSpan
import java.util.regex.Pattern
import unnamed.AppLogger

fun Spanned.getSpannedInfo(): SpannedInfo {
    // Runs of surrogate characters, such as emoji, are kept together as one unit
    val regex = "[\\x{1F000}-\\x{10FFFF}\\x{D83C}-\\x{DBFF}\\x{DC00}-\\x{DFFF}]+"
    val pattern = Pattern.compile(regex)
    val indexs = ArrayList<IndexInfo>()
    try {
        var i = 0
        while (i < this.length) {
            val spanns = ArrayList<Any>()
            // The span types are collected in a fixed order, so when several overlap position i, a
            // ReplacementSpan wins over a code block span, and a code block span wins over a code
            // span.
            spanns.addAll(this.getSpans(i, i + 1, ReplacementSpan::class.java))
            spanns.addAll(this.getSpans(i, i + 1, CodeBlockSpan::class.java))
            spanns.addAll(this.getSpans(i, i + 1, CodeSpan::class.java))
            // When a span covers i, the whole span becomes one unit and scanning resumes at its
            // end. For example, a code span over 3..7 met at i=3 adds (3,7), and the next i is 7.
            i = if (spanns.isNotEmpty()) {
                val span = spanns[0]
                val start = getSpanStart(span)
                val end = getSpanEnd(span)
                indexs.add(IndexInfo(start, end))
                end
            } else {
                // The regex is applied to a copy of the rest of the text. lookingAt anchors the
                // match at i, so only a run that starts exactly here counts.
                val value = this.subSequenceCopySpan(i, this.length)
                val matcher = pattern.matcher(value)
                // For example, a two-char surrogate pair at i=5 adds (5,7) and moves i to 7. Plain
                // text "ab" with no spans gives (0,1) and (1,2).
                if (matcher.lookingAt()) {
                    val emoji = matcher.group()
                    indexs.add(IndexInfo(i, i + emoji.length))
                    i + emoji.length
                } else {
                    val end = i + 1
                    indexs.add(IndexInfo(i, end))
                    end
                }
            }
        }
    } catch (e: Throwable) {
        // Partial results are discarded so that the fallback covers the whole text uniformly, one
        // range per character.
        indexs.clear()
        val message = e.message.orEmpty()
        AppLogger.error("Accessibility", message, null)
        for (i in 0 until this.length) {
            val end = i + 1
            indexs.add(IndexInfo(i, end))
        }
    }
    return SpannedInfo(indexs)
}
