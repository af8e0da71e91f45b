/*
 * Renders markdown through Markwon, prepending a separately parsed think text inside a ThinkNode
 * ahead of the main content; any throwable during parsing or rendering falls back to unstyled
 * text.
 */
package com.hihonor.aiso.ui.utils

import android.text.SpannableString
import android.text.Spanned

import io.noties.markwon.Markwon

import unnamed.AppLogger
import unnamed.ThinkNode

fun Markwon.renderSafely(
    input: String, think: String? = null
): Spanned {
    return try {
        if (!think.isNullOrEmpty()) {
            val document = parse(input).apply {
                val thinkDocument = parse(think)
                val node = ThinkNode()
                node.appendChild(thinkDocument)
                prependChild(node)
            }
            val markdown = render(document)
            markdown
        } else {
            render(parse(input))
        }

    } catch (e: Throwable) {
        // The fallback joins think and input with no separator, so "a" and "b" give "ab".
        AppLogger.logError("", e)
        if (!think.isNullOrEmpty())
            return SpannableString.valueOf(think + input)
        SpannableString.valueOf(input)
    }
}
