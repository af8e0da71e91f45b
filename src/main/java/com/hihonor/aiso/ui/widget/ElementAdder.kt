/*
 * Fades in a StreamTextView's parsed elements, one frame per run, by raising an AlphaSpan on each
 * element in the view's spannableStr. Each run moves the fade along, shows a prefix of that
 * spannable and posts itself again. This repeats until every element is opaque or the stream is
 * force-stopped; the view's updateStateRunnable then takes over. A paused run returns without
 * posting again.
 */
package com.hihonor.aiso.ui.widget

import android.text.Spannable
import android.text.Spanned
import android.widget.TextView

import com.hihonor.aiso.ui.utils.subSequenceCopySpan

import unnamed.AppLogger

class ElementAdder(private val mTextView: StreamTextView) : Runnable {
    override fun run() {
        if (mTextView.isPaused) return
        // 获取渲染元素集合
        val el = mTextView.elements
        // 获取已处理字符串
        val displayStr: Spannable = mTextView.spannableStr
        runCatching {
            if (mTextView.shownElementIdx >= 0) {
                mTextView.clearAlphaSpans(displayStr, 0, el.getOrNull(mTextView.shownElementIdx)?.end ?: displayStr.length)
            }
            // 以已渲染且未动画的字符串为起点开始渲染
            var i = mTextView.shownElementIdx + 1
            // 上一个已更新元素的alpha
            var currentAlpha = 1f
            // 从当前元素开始遍历
            while (i < el.size) {
                val start = el[i].start
                val end = el[i].end
                val existingSpans = displayStr.getSpans(start, end, AlphaSpan::class.java)
                if (existingSpans.isNotEmpty()) {
                    val span = existingSpans.first()
                    mTextView.clearAlphaSpans(displayStr, start, end)
                    // Trace: on the first run no element has a span, so each gets AlphaSpan(0f)
                    // and the loop covers all of them. On the next run element 0 rises to 0.1,
                    // currentAlpha drops below 0.2, and the loop stops. Then element 0 reaches 0.2
                    // and element 1 starts at 0.1, so each element trails the one before it.
                    val nextAlpha = span.alpha + 0.1f
                    // 前一个元素已完全显示，或当前元素比前一个更透明时才递增alpha
                    if (currentAlpha >= 1f || nextAlpha < currentAlpha) {
                        span.alpha = nextAlpha
                        displayStr.setSpan(
                            span,
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // 已完成
                        if (nextAlpha >= 1f) {
                            mTextView.shownElementIdx = i
                        }
                        currentAlpha = nextAlpha
                    }
                    if (currentAlpha < 0.2f) {
                        // 当前元素仍较透明，本帧不再继续
                        mTextView.alphaElementIdx = i
                        break
                    }
                } else {
                    // 如果当前元素没有AlphaSpan，插入一个新的AlphaSpan
                    displayStr.setSpan(AlphaSpan(0f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                i++
            }
            if (mTextView.alphaElementIdx >= 0) {
                // currentIdx becomes the end of the element still fading in, and stopStreaming
                // freezes this value.
                mTextView.currentIdx = el[mTextView.alphaElementIdx].end
            }

            // The shown prefix ends FORWARD_COUNT elements past the last opaque one: with
            // shownElementIdx 3 and 40 elements it ends at element 15.
            val showSequence = displayStr.subSequenceCopySpan(
                0, el[
                    minOf(
                        mTextView.shownElementIdx + StreamTextView.FORWARD_COUNT,
                        el.lastIndex
                    )
                ].end
            )
            if (!mTextView.isPaused) {
                mTextView.superSetText(
                    showSequence,
                    TextView.BufferType.SPANNABLE,
                    "elementAdder"
                )
            }
        }.onFailure { error ->
            mTextView.shownElementIdx = el.lastIndex
            AppLogger.error(StreamTextView.TAG, error.message.orEmpty(), null)
        }
        // After an exception shownElementIdx is the last index, so this branch ends the cycle.
        if (mTextView.isForceStop || mTextView.shownElementIdx >= el.lastIndex) {
            // 全部元素已显示或已强制停止
            mTextView.postDelayed(mTextView.updateStateRunnable, StreamTextView.FRAME_DELAY)
        } else {
            // 元素未完全显示，继续下一帧
            mTextView.postDelayed(this, StreamTextView.FRAME_DELAY)
        }
    }
}
