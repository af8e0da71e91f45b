/*
 * Shows a single line of text with highlighted ranges drawn by RoundCornerBackgroundSpan, and
 * shortens it with "…" so that it fits the width its parent leaves. The keyword overload marks the
 * first case-insensitive match and always cuts at the end. The HighlightItem overload spans every
 * item and then either cuts the end or, in AUTO mode, places the first valid highlight by choosing
 * whether to cut the tail, cut the head, or keep ellipses on both sides. Both overloads defer
 * measuring with post, so the parent width is read after layout. The arguments of the last call
 * stay in fields, so refreshView can repeat the same path.
 */
package com.hihonor.aiso.ui.bottomsheet.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.utils.RoundCornerBackgroundSpan
import com.hihonor.aiso.ui.bottomsheet.utils.isRtl
import com.hihonor.aiso.ui.bottomsheet.utils.safeBidiFormat
import com.hihonor.aiso.ui.bottomsheet.utils.toSafe
import com.hihonor.smartsearch.dev.response.HighlightItem
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import java.util.Locale
import unnamed.AppLogger
import unnamed.AppContextHolder

/**
 * 高亮关键字，并根据可用宽度对文本进行省略显示的视图
 */
class MatchHighLightView(
    context: Context,
    attrs: AttributeSet,
) : HwTextView(context, attrs) {

    /**
     * Only the HighlightItem overload reads this value; the keyword overload always truncates at
     * the end, whatever is stored here.
     */
    enum class EllipsizeType {
        AUTO, END, //auto根据高亮位置省略，end省略尾端
    }

    companion object {
        const val TAG = "HighLightView"
        /**
         * A single character whose width, measured with the view's paint, is reserved wherever
         * text is cut; setEllipsizeAuto also compares results against two of it.
         */
        const val ELLIPSIS_NORMAL = "…"
    }

    /**
     * May be null; it is handed unchanged to every RoundCornerBackgroundSpan this view creates.
     */
    private val languageCode: String? = context.resources?.configuration?.locale?.language
    private var highlight: List<HighlightItem> = emptyList()
    private var intactText = ""
    private var intactSpannableString = SpannableStringBuilder()
    /**
     * A non-empty value makes refreshView take the keyword path; the list overload resets it to ""
     * so that refreshView takes the list path instead.
     */
    private var keyword = ""
    private var needBidiFormat = true
    private var ellipsizeType: EllipsizeType = EllipsizeType.AUTO
    @ColorRes
    private var highlightColorRes: Int? = null

    /**
     * @param intactText 应展示的完整文本
     * @param keyword 用于标记高亮文本
     * @param colorRes 背景颜色，默认浅灰色[R.color.magic_color_quaternary_dark]
     * @param needBidiFormat 是否需要展示方向调整
     */
    fun setHighLightContent(
        keyword: String,
        @NonNull intactText: String,
        needBidiFormat: Boolean = true,
        @ColorRes colorRes: Int? = null,
    ) {
        // Replacing each newline with a space keeps the text on one line and keeps its length, so
        // highlight offsets into the text stay valid.
        val newIntactText = intactText.toSafe().replace("\n", " ")
        this.let {
            it.keyword = keyword
            it.intactText = newIntactText
            it.needBidiFormat = needBidiFormat
            it.highlightColorRes = colorRes
        }
        // Width is measured only after this view is laid out; before that, the parent width reads
        // 0 and the budget would be negative.
        post {
            val maxWith = getAvailWidth(this)
            // With no colorRes, the default parameter colour of getHighlightSpannedString applies.
            val intactSpannable: Spannable =
                colorRes?.let { getHighlightSpannedString(keyword, newIntactText, colorRes) }
                    ?: getHighlightSpannedString(keyword, newIntactText)
            // The keyword path always cuts the tail, so a match beyond the cut point is not shown.
            val showText =
                formatShowText(ellipsize(intactSpannable,
                    paint,
                    maxWith.toFloat(),
                    TextUtils.TruncateAt.END),
                    needBidiFormat)
            AppLogger.debug(TAG,
                "Deprecated setHighLightContent($maxWith):$intactText showText:$showText")
            setText(showText,//构建高亮显示文字
                TextView.BufferType.SPANNABLE)
        }
    }

    /**
     *
     * @param intactText 应展示的完整文本
     * @param highlightList 高亮列表，为null时按空列表处理
     * @param needBidiFormat 是否需要展示方向调整
     */
    fun setHighLightContent(
        @Nullable highlightList: List<HighlightItem>?,
        @NonNull intactText: String,
        needBidiFormat: Boolean = true,
        ellipsizeType: EllipsizeType = EllipsizeType.AUTO,
    ) {
        val newIntactText = intactText.toSafe().replace("\n", " ")
        highlight = highlightList ?: emptyList()
        keyword = ""
        this.needBidiFormat = needBidiFormat
        this.ellipsizeType = ellipsizeType
        // Spans are built once and cached here; refreshView reuses this builder without rebuilding
        // it.
        intactSpannableString = getSpannableString(highlight, newIntactText)
        setHighLightText(highlight, intactSpannableString, needBidiFormat, ellipsizeType)
    }

    /**
     * 按可用宽度截断文本，并在截断处添加省略号
     */
    private fun ellipsize(
        text: CharSequence,
        p: TextPaint,
        avail: Float,
        where: TextUtils.TruncateAt,
    ): CharSequence {
        val len = text.length
        // Per-character advance widths are summed along the string to find where the cut goes.
        val widths = FloatArray(len)
        p.getTextWidths(text, 0, text.length, widths)
        var ellipsisWidth = p.measureText(ELLIPSIS_NORMAL)
        // From here on, ellipsisWidth holds the budget left for text once room for one "…" is
        // reserved.
        ellipsisWidth = avail - ellipsisWidth
        val newSpannableText = SpannableStringBuilder()
        var width = 0f
        var text1Start = 0
        // The loop walks backward from the last character, and text1Start ends at the earliest
        // index whose suffix still fits. Example: avail 100, "…" 10, ten characters of width 20:
        // four characters use 80, the fifth would reach 100, so text1Start is 6 and the result is
        // "…" followed by characters 6 to 9.
        if (TextUtils.TruncateAt.START == where) {
            text1Start = len
            for (i in len - 1 downTo 0) {
                width += widths[i]
                if (width > ellipsisWidth) {
                    break
                }
                text1Start = i
            }
            // A text1Start of 0 means every character fit, so the text is returned whole; if even
            // the last character does not fit, only "…" remains.
            return if (text1Start > 0) {
                (text.subSequence(text1Start, text.length) as SpannableStringBuilder)
                    .insert(0, ELLIPSIS_NORMAL)
            } else {
                newSpannableText.append(text)
            }
        }
        // Example: avail 100, ellipsis 10, each character 20 wide, so the budget is 90. Characters
        // 0..3 use 80 and the fifth would reach 100, so the result is four characters plus "…".
        // Text whose whole width fits in avail is returned uncut.
        if (TextUtils.TruncateAt.END == where) {
            if (widths.sum() <= avail) {
                return newSpannableText.append(text)
            }
            // A value of -1 marks that no character fits, which leaves just "…" after the empty
            // prefix.
            text1Start = -1
            for (i in 0..<len) {
                width += widths[i]
                if (width > ellipsisWidth) {
                    break
                }
                text1Start = i
            }
            return if (text1Start < text.length - 1) {
                (text.subSequence(0, text1Start + 1) as SpannableStringBuilder)
                    .append(ELLIPSIS_NORMAL)
            } else {
                newSpannableText.append(text)
            }
        }
        // Any other TruncateAt value returns the text uncut.
        return newSpannableText.append(text)
    }

    private fun formatShowText(showText: CharSequence, needBidiFormat: Boolean) =
        if (needBidiFormat) safeBidiFormat(showText) else showText

    /**
     * Example: parent width 1000, parent padding 16 on each side, view padding 8 on each side,
     * margins 12 on each side gives 1000 - 32 - 16 - 24 = 928. The result is 0 when the parent is
     * not a ViewGroup.
     */
    private fun getAvailWidth(view: View) =
        if (view.parent is ViewGroup) {
            (view.parent as ViewGroup).run {
                this.width - this.paddingStart - this.paddingEnd - view.paddingStart - view.paddingEnd -
                        ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) -
                        ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
            }
        } else {
            0
        }

    /**
     * Only the first item is checked. A null result (empty list, empty or reversed range, negative
     * offset, or end beyond the text) makes setHighLightText show the plain text. For example, a
     * text of length 10 with an item from 3 to 12 yields null.
     */
    private fun getHighlightItemFirstOrNull(
        highlightList: List<HighlightItem>,
        intactSpannable: SpannableStringBuilder,
    ) = highlightList.firstOrNull()?.let {
        if (it.endOffset > it.startOffset
            && it.startOffset >= 0
            && it.endOffset >= 0
            && it.endOffset <= intactSpannable.length
        ) it else null
    }

    //根据关键字为文本设置高亮背景
    private fun getHighlightSpannedString(
        keyword: String,
        originalText: String,
        @ColorRes colorRes: Int = com.hihonor.uikit.hwresources.R.color.magic_color_quaternary_dark,
    ): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(originalText)
        // In right-to-left layouts no span is added, and the plain text is returned.
        if (isRtl(context)) {
            return spannable
        }
        // The comparison lowercases with Locale.ROOT, and only the first occurrence gets a span.
        if (originalText.lowercase(Locale.ROOT)
                .contains(keyword.lowercase(Locale.ROOT))
        ) {
            val start = originalText.lowercase(Locale.ROOT)
                .indexOf(keyword.lowercase(Locale.ROOT))
            // An exception from setSpan or from the resource lookup is logged, and the text is
            // returned without a highlight.
            try {
                spannable.setSpan(
                    RoundCornerBackgroundSpan(AppContextHolder.getContext().getColor(colorRes),
                        AppContextHolder.getContext().resources.getDimension(R.dimen.ui_3_dip),
                        languageCode),
                    start, start + keyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {
                AppLogger.error(TAG, "getHighlightSpannedString error ${e.toString()}", e)
            }

        }
        return spannable
    }

    /**
     * 获取最大宽度
     *
     * @return maxWith
     */
    private fun getMaxWith(): Int {
        // Uses the same formula as getAvailWidth, and gives 0 when there is no ViewGroup parent.
        val parent: ViewParent? = parent
        var maxWith = 0
        if (parent is ViewGroup) {
            (parent as ViewGroup).run {
                maxWith = this.width -
                        this.paddingStart -
                        this.paddingEnd -
                        this@MatchHighLightView.paddingStart -
                        this@MatchHighLightView.paddingEnd -
                        ((this@MatchHighLightView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) -
                        ((this@MatchHighLightView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
            }
        }
        return maxWith
    }

    private fun getSpannableString(
        highlight: List<HighlightItem>,
        intactText: String,
    ): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(intactText)
        if (isRtl(context)) {
            return spannable
        }
        // The try covers the whole loop, so an item whose offsets make setSpan throw stops it:
        // spans added before it stay, and later items get none.
        try {
            for (item in highlight) {
                spannable.setSpan(
                    RoundCornerBackgroundSpan(
                        AppContextHolder.getContext()
                            .getColor(com.hihonor.uikit.hwresources.R.color.magic_color_quaternary_dark),
                        AppContextHolder.getContext().resources.getDimension(R.dimen.ui_3_dip),
                        languageCode),
                    item.startOffset, item.endOffset,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Exception) {
            AppLogger.info(TAG, "getSpannableString error $e")
        }
        return spannable
    }

    /**
     * 根据文本测算宽度
     * @param text 文本
     * @return Float
     */
    private fun getTextWidth(text: CharSequence?) =
        if (!TextUtils.isEmpty(text)) {
            // Measured as a plain String, so spans do not change the width; null or empty text
            // gives 0.
            paint.measureText(text.toString())
        } else {
            0f
        }

    /**
     * 设置显示文本自动调整并且设置
     *
     * @param intactSpannable 原始的intactText完整文本
     * @param firstHighlightItem 原始高亮对象
     * @param maxWith 可用宽度
     */
    private fun setEllipsizeAuto(
        intactSpannable: SpannableStringBuilder,
        firstHighlightItem: HighlightItem,
        maxWith: Int,
        needBidiFormat: Boolean,
    ) {
        // All widths are measured on the uncut text, split into the parts before the first
        // highlight, the highlight itself, and the part after it.
        val ellipsisWidth = getTextWidth(ELLIPSIS_NORMAL)
        val highlightStr = intactSpannable
            .subSequence(firstHighlightItem.startOffset, firstHighlightItem.endOffset)
        val keywordWidth = getTextWidth(highlightStr)
        val leadStr = intactSpannable.subSequence(0, firstHighlightItem.startOffset)
        val leadWidth = getTextWidth(leadStr)
        val tailStr = intactSpannable
            .subSequence(firstHighlightItem.endOffset, intactSpannable.length)
        val tailWidth = getTextWidth(tailStr)
        AppLogger.info(TAG,
            "startStr: ${leadStr.length} : ${highlightStr.length} : ${tailStr.length}")
        AppLogger.info(TAG,
            "width: $maxWith : $leadWidth : $keywordWidth : $tailWidth : $ellipsisWidth")

        //最终展示文本
        var showText: CharSequence = intactSpannable
        // The cases are tried in order. Example with maxWith 300, "…" 10 and keyword 50: lead 200
        // and tail 150 total 400, but 200 + 50 + 10 = 260 fits, so the tail is cut. With lead 250
        // and tail 100, the test gives 310 for the lead side but 160 for the tail side, so the
        // head is cut. With lead 300 and tail 300, both sides fail and 70 fits, so the final
        // branch keeps ellipses on both sides.
        if (leadWidth + keywordWidth + tailWidth <= maxWith) {
            //不缩略（直接使用）
        } else if (leadWidth + keywordWidth + ellipsisWidth <= maxWith) {
            //右末尾省略
            showText = ellipsize(intactSpannable,
                paint,
                maxWith.toFloat(),
                TextUtils.TruncateAt.END)
        } else if (tailWidth + keywordWidth + ellipsisWidth <= maxWith) {
            //左末首省略
            showText = ellipsize(intactSpannable,
                paint,
                maxWith.toFloat(),
                TextUtils.TruncateAt.START)
        } else if (ellipsisWidth * 2 + keywordWidth > maxWith) {
            //关键字无法被完全展示：前缀省略，从关键字开始向后截断
            showText = SpannableStringBuilder()
                .append(ELLIPSIS_NORMAL)
                .append(intactSpannable.subSequence(firstHighlightItem.startOffset,
                    intactSpannable.length))
            // The text now starts at the highlight, so cutting its end keeps as much of the
            // highlight as fits.
            showText = ellipsize(showText, paint, maxWith.toFloat(), TextUtils.TruncateAt.END)
            //这种情况只出现在关键字特别长的时候
            //当"……"被截断之后
            if (ELLIPSIS_NORMAL + ELLIPSIS_NORMAL == showText.toString()) {
                showText = ELLIPSIS_NORMAL
            }
        } else {
            //有缩略前缀，有缩略后缀，左右各一个省略符号，关键字在中间(关键字可以被完全展示)
            //剩余宽度的一半用于前缀，其余用于后缀
            val ratio = (0.5f)
            // Example: maxWith 300 and keyword 50 leave 250; the prefix gets 125, and ellipsize
            // reserves its own "…" inside that.
            val remainingWidth = maxWith - keywordWidth
            showText = ellipsize(leadStr, paint, remainingWidth * ratio, TextUtils.TruncateAt.START)
            if (showText.isEmpty()) {
                showText = SpannableStringBuilder(ELLIPSIS_NORMAL)
            }
            // The tail budget uses the measured prefix width, so width the prefix left unused
            // passes to the tail.
            val leadWidth2 = getTextWidth(showText)
            var tailText =
                ellipsize(tailStr, paint, remainingWidth - leadWidth2, TextUtils.TruncateAt.END)
            if (tailText.isEmpty()) {
                tailText = SpannableStringBuilder(ELLIPSIS_NORMAL)
            }
            showText = SpannableStringBuilder().append(showText).append(highlightStr).append(tailText)
        }
        AppLogger.info(TAG, "showText: " + showText.length)
        setText(formatShowText(showText, needBidiFormat)) // 构建高亮显示文字
    }

    /**
     * 仅仅右尾部省略，左尾部始终展示
     *
     * @param intactSpannable 原始的intactText完整文本
     * @param maxWith 可用宽度
     */
    private fun setEllipsizeEnd(
        intactSpannable: SpannableStringBuilder,
        maxWith: Int,
        needBidiFormat: Boolean,
    ) {
        // Ignores where the highlight sits, so a highlight past the cut point is dropped from
        // view.
        val showText = ellipsize(intactSpannable, paint, maxWith.toFloat(), TextUtils.TruncateAt.END)
        setText(formatShowText(showText, needBidiFormat))
    }

    /**
     * 重新计算参数设置最终文本高亮文本内容
     *
     * @param highlightList List<HighlightItem>
     * @param intactSpannable 完整文本
     */
    private fun setHighLightText(
        highlightList: List<HighlightItem>,
        intactSpannable: SpannableStringBuilder,
        needBidiFormat: Boolean = true,
        ellipsizeType: EllipsizeType = EllipsizeType.AUTO,
    ) {
        post {
            // Clears the TextView's own truncation so the manually inserted "…" is the only one;
            // the no-highlight case below turns END truncation back on and lets the TextView cut.
            setEllipsize(null)//先取消全局省略
            val maxWith = getMaxWith()//先测算最大宽度
            val firstHighlightItem = getHighlightItemFirstOrNull(highlightList, intactSpannable)
            if (firstHighlightItem == null) {
                //高亮对象为空，所以不展示高亮文本
                AppLogger.info(TAG, "HighlightItem is null : ${intactSpannable.length}")
                setEllipsize(TextUtils.TruncateAt.END)
                setText(formatShowText(intactSpannable, needBidiFormat))
                AppLogger.debug(TAG,
                    "setHighLightContent($maxWith):$intactText showText:" + getText().toString())
                return@post
            }
            AppLogger.info(TAG,
                "${firstHighlightItem.startOffset} : ${firstHighlightItem.endOffset} : $ellipsizeType")
            if (EllipsizeType.END == ellipsizeType) {
                setEllipsizeEnd(intactSpannable, maxWith, needBidiFormat)
            } else {
                setEllipsizeAuto(intactSpannable, firstHighlightItem, maxWith, needBidiFormat)
            }
        }
    }

    /**
     * 刷新视图，使用已传入的参数重新计算
     */
    fun refreshView() {
        // Call this after the available width changes, so the text is measured and cut again with
        // the stored arguments.
        AppLogger.debug(TAG, "refreshView keyword:$keyword")
        if (keyword.isNotEmpty()) {
            AppLogger.info(TAG,
                "refresh ${keyword.length} : ${intactText.length} ")
            // The keyword path rebuilds its spans from the stored text and colour, while the other
            // branch reuses the cached spannable and ellipsizeType.
            setHighLightContent(keyword, intactText, needBidiFormat, highlightColorRes)
        } else {
            AppLogger.info(TAG,
                "refresh ${highlight.size} : ${intactSpannableString.length} ")
            setHighLightText(highlight, intactSpannableString, needBidiFormat, ellipsizeType)
        }
    }
}

/**
 * Copies of these ranges moved [count] characters to the left, for a text whose first [count]
 * characters were cut; the items themselves keep their offsets.
 */
fun List<HighlightItem>.shiftedLeft(count: Int): List<HighlightItem> = map {
    // Example: start 5 and end 9 with count 3 become 2 and 6. A count larger than the start gives
    // a negative start, which getHighlightItemFirstOrNull rejects.
    HighlightItem(it.hitText, it.startOffset - count, it.endOffset - count,
        it.position, it.score, it.isPhonetic, it.isSynonym)
}
