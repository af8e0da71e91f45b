/*
 * Extends AppCompatTextView so streamed text fades in element by element, with rounded gradient
 * backgrounds behind the newest lines, code spans and highlight ranges, and an optional clip at
 * one line's end. Callers run notifyStreamStart, pass the growing text to setText, then call
 * notifyStreamEnd. setText stores the latest text in mText and either merges it into spannableStr,
 * which ElementAdder fades in, or sets it directly when idle. updateStateRunnable polls between
 * fade passes: it reparses new text, plays a sweep on the last line while waiting, and at stream
 * end fades the backgrounds, then calls resetState and onAnimationEndListener.
 */
package com.hihonor.aiso.ui.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.SystemClock
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.DragEvent
import android.view.MotionEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.utils.KeyBoardManager
import com.hihonor.aiso.ui.utils.SpannedInfo
import com.hihonor.aiso.ui.utils.subSequenceCopySpan
import io.noties.markwon.core.spans.CodeBlockSpan
import io.noties.markwon.core.spans.CodeSpan
import com.hihonor.aiso.ui.widget.markdown.image.BlankLineSpan
import com.hihonor.aiso.ui.widget.markdown.image.PlaceholderSpan
import com.hihonor.aiso.ui.widget.markdown.listitem.BulletListItemSpan
import com.hihonor.aiso.ui.widget.markdown.listitem.MyOrderedListItemSpan
import io.noties.markwon.ext.tables.TableRowSpan

import io.noties.markwon.core.spans.BlockQuoteSpan

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import unnamed.AppLogger
import unnamed.LineAlphaMap
import unnamed.ValueProvider3

/**
 * 对TextView进行流式增强，支持流式修改span属性
 */
class StreamTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The view gets a ContextThemeWrapper around the given context, but attributes are read from
     * the unwrapped context. Property initializers have already run when this body starts, so
     * arrays found here replace the default gradient arrays. A code background colour of 0 draws
     * nothing visible.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        ContextThemeWrapper(context, MagicCompact.getThemeStyleIdentifier(context, null, null)),
        attrs,
        defStyleAttr
    ) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.StreamTextView)
        gradientRadius = array.getDimension(
            R.styleable.StreamTextView_gradient_radius,
            context.resources.getDimension(com.hihonor.uikit.hwresources.R.dimen.magic_corner_radius_xsmal)
        )
        codeBgRadius = array.getDimension(
            R.styleable.StreamTextView_code_background_radius,
            context.resources.getDimension(com.hihonor.uikit.hwresources.R.dimen.magic_corner_radius_xsmal)
        )
        codeBgColor = array.getColor(R.styleable.StreamTextView_code_background_color, 0)
        val colorsResId = array.getResourceId(R.styleable.StreamTextView_gradient_colors, 0)
        // Entries equal to 0 are dropped, so an array of only such entries leaves gradientColors
        // empty.
        if (colorsResId != 0) {
            val colorArray = resources.obtainTypedArray(colorsResId)
            val colors = ArrayList<Int>()
            for (i in 0 until colorArray.length()) {
                val color = colorArray.getColor(i, 0)
                if (color != 0) {
                    colors.add(color)
                }
            }
            gradientColors = colors.toTypedArray().toIntArray()
            colorArray.recycle()
        }
        val positionsResId = array.getResourceId(R.styleable.StreamTextView_gradient_positions, 0)
        // Negative positions are skipped: [0, -1, 1] yields [0, 1].
        if (positionsResId != 0) {
            val positionArray = resources.obtainTypedArray(positionsResId)
            val positions = ArrayList<Float>()
            for (i in 0 until positionArray.length()) {
                val position = positionArray.getFloat(i, 0.0f)
                if (position >= 0.0f) {
                    positions.add(position)
                }
            }
            gradientPositions = positions.toTypedArray().toFloatArray()
            positionArray.recycle()
        }
        array.recycle()
    }

    /**
     * Called from onDraw while animating, whenever the layout width or height differs from the
     * previous animated draw.
     */
    var onTextLayoutChangeListener: ValueProvider3? = null

    /**
     * Each draw with a hidden line end passes the line bottom, the clip edge x, whether it is the
     * last line, whether the text reaches into the margin, and RTL. Hiding that is set but not
     * applied passes (-1, -1f, false, false, false).
     */
    var onLayoutDrawListener: ((Int, Float, Boolean, Boolean, Boolean) -> Unit)? = null

    /**
     * Fired after the end-of-stream background fade, or at once from notifyStreamEnd for empty
     * text.
     */
    var onAnimationEndListener: ValueProvider3? = null

    var onBaiduComponentDetectedListener: ((Any?) -> Any?)? = null
    /**
     * Resolved on every access; the view's own context is a ContextThemeWrapper that has to be
     * unwrapped to reach an Activity.
     */
    private val activity: Activity?
        get() = getActivity(this.context)

    /**
     * 圆角半径
     */
    private var gradientRadius: Float = 0f

    /**
     * 代码片段背景
     */
    private var codeBgRadius: Float = 0f
    private var codeBgColor: Int = 0

    /**
     * 行背景渐变颜色
     */
    private var gradientColors: IntArray = intArrayOf(
        Color.parseColor("#4DFF8FA5"),
        Color.parseColor("#4DD5A2FF"),
        Color.parseColor("#4D6DAAFF"),
        Color.parseColor("#4D7EC8FF")
    )
    /**
     * Paired index by index with gradientColors in the same LinearGradient, so both arrays need
     * equal length.
     */
    private var gradientPositions: FloatArray = floatArrayOf(0.0f, 0.3f, 0.65f, 1.0f)
    /**
     * Offset the reveal has reached: the end of the element ElementAdder is fading, or the full
     * length after a direct set.
     */
    var currentIdx = 0
        internal set
    /**
     * isStreamEnd and isAnimationEnd both start true, meaning idle; setText animates only while
     * isAnimationEnd is false.
     */
    private var isStreamEnd = true
    private var isAnimationEnd = true
    var allowEmptyTriggerEnd = true
    /**
     * mPaint, mPath, mValueAnimator and the gradient fields below serve the sweep drawn over the
     * last line while waiting for text; mPaint's shader is rebuilt on every animator update.
     */
    private var mPaint: Paint = Paint()
    private var mValueAnimator: ValueAnimator? = null
    /**
     * Stops and colours of the three-stop band that the sweep moves across the line.
     */
    private var mGradientPositions: FloatArray = floatArrayOf(0.0f, 0.5f, 1.0f)
    private var mGradientColors: IntArray =
        intArrayOf(Color.parseColor("#00FFFFFF"), Color.parseColor("#CCFFAB3E"), Color.parseColor("#00FFFFFF"))
    /**
     * 0 means no wait is in progress; set on the first idle poll, cleared by releaseAnimation.
     */
    private var waitingStartTime = 0L
    /**
     * Line count the sweep was built for; releaseAnimation sets it to 0, so the next wait rebuilds
     * the path.
     */
    private var mCurrentLine = 0
    private var mPath: Path? = null
    private var mLinearGradient: LinearGradient? = null
    /**
     * Rounded rect of the last line, used as the clip when drawing the sweep.
     */
    private val mRadiusPath = Path()
    private val mRect = RectF()
    private var downY = 0
    /**
     * Pixels of movement per axis still counted as a tap: down at (10,10) and up at (14,13) is a
     * tap, but up at (15,10) is not.
     */
    private val clickThreshold = 5

    /**
     * Follows baseContext links recursively until an Activity is found; any other non-wrapper
     * context gives null.
     */
    private fun getActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> getActivity(context.baseContext)
            else -> null
        }
    }

    /**
     * When the text is selectable, this turns selection and the movement method off now. A later
     * main-thread pass turns both back on with the same MovementMethod. Exceptions in either step
     * are swallowed.
     */
    private fun fixSelectable() {
        if (!isTextSelectable) return
        runCatching {
            val prevMovement = movementMethod
            setTextIsSelectable(false)
            movementMethod = null
            post { restoreSelectableText(prevMovement) }
        }
    }

    private fun isSingleClick(downX: Int, downY: Int, event: MotionEvent): Boolean {
        return abs(downY - event.y) < clickThreshold && abs(downX - event.x) < clickThreshold
    }

    private fun restoreSelectableText(prevMovement: MovementMethod?) {
        runCatching {
            setTextIsSelectable(true)
            movementMethod = prevMovement
        }
    }

    /**
     * Only the first call after a reset copies currentIdx into stopIdx; later calls return the
     * same offset. With isForceStop set, setText shows text directly and ElementAdder hands over
     * to updateStateRunnable. That runnable cuts the text at stopIdx once the stream has ended.
     */
    fun stopStreaming(): Int {
        if (!isForceStop) {
            isForceStop = true
            stopIdx = currentIdx
        }
        AppLogger.info(TAG, "stopStreaming: $stopIdx")
        return stopIdx
    }

    internal var isForceStop: Boolean = false
    /**
     * True while clearLinesBg fades the backgrounds out; onDraw then stops putting the last lines
     * back to full alpha.
     */
    private var isClearingLinesBg = false
    /**
     * Highest line whose background has fully faded; onDraw's background loop starts after it.
     */
    private var startNoBgLine: Int = -1
    /**
     * Background alpha for each line, keyed by layout line index and lowered by ALPHA_STEP on
     * every animated draw.
     */
    private val linesBgAlpha = LineAlphaMap()
    /**
     * Latest text given to setText, and what getText returns while animating.
     */
    private var mText: CharSequence = SpannableString("")
    /**
     * Text the current elements were parsed from; updateStateRunnable compares it to mText by
     * identity to spot new text.
     */
    private var usingText: CharSequence = mText
    /**
     * Working copy that ElementAdder marks with AlphaSpans and cuts prefixes from for display.
     */
    internal var spannableStr: Spannable = SpannableString.valueOf(usingText)
    /**
     * Character ranges of the renderable elements, in order, taken from getSpannedInfo().indexes.
     */
    internal var elements: List<SpannedInfo.IndexInfo> = emptyList()
    private var elementAdder: ElementAdder = ElementAdder(this)
    private var lastBgLine = -1
    private var lineBgPaint: Paint = Paint()
    private var lineBgRect = RectF()
    private var stopIdx = 0
    /**
     * ElementAdder checks this before and after each pass; while it is set, nothing computed
     * reaches the screen.
     */
    internal var isPaused = false
    /**
     * True when targetSpanStart is at or before the earliest start among spans of the given
     * classes that overlap the line; false when the line has none of them.
     */
    private fun isFirstSpanInLine(
        spanned: Spanned,
        lineStart: Int,
        lineEnd: Int,
        targetSpanStart: Int,
        vararg spanClasses: Class<out Any>
    ): Boolean {
        val allSpans = mutableListOf<Any>()
        for (spanClass in spanClasses) {
            // 获取当前行的所有Span
            val spans = spanned.getSpans(lineStart, lineEnd, spanClass)
            allSpans.addAll(spans)
        }
        if (allSpans.isEmpty()) return false
        // 取起始位置最小的Span
        val firstSpan = allSpans.minBy { spanned.getSpanStart(it) }
        // 检查目标位置是否不晚于行内第一个Span
        return targetSpanStart <= spanned.getSpanStart(firstSpan)
    }

    /**
     * Spans that overlap the line but begin on an earlier line still count. On later lines of a
     * quote the earliest start lies before lineStart, so a target inside the line gives false.
     */
    private fun isQuoteSpanHeaderInLine(
        spanned: Spanned,
        lineStart: Int,
        lineEnd: Int,
        targetSpanStart: Int,
    ): Boolean {
        val allSpans = mutableListOf<Any>()
        val spans = spanned.getSpans(lineStart, lineEnd, BlockQuoteSpan::class.java)
        allSpans.addAll(spans)
        if (allSpans.isEmpty()) return false
        // 取起始位置最小的Span
        val firstSpan = allSpans.minBy { spanned.getSpanStart(it) }
        // 检查目标位置是否不晚于行内第一个BlockQuoteSpan
        return targetSpanStart <= spanned.getSpanStart(firstSpan)
    }

    private fun isListSpanHeaderInLine(
        spanned: Spanned,
        lineStart: Int,
        lineEnd: Int,
        targetSpanStart: Int,
    ): Boolean {
        val allSpans = mutableListOf<Any>()
        val listSpansType = arrayOf(
            MyOrderedListItemSpan::class.java,
            BulletListItemSpan::class.java,
        )
        for (spanClass in listSpansType) {
            // 获取当前行的所有Span
            val spans = spanned.getSpans(lineStart, lineEnd, spanClass)
            allSpans.addAll(spans)
        }
        if (allSpans.isEmpty()) return false
        // 取起始位置最小的Span
        val firstSpan = allSpans.minBy { spanned.getSpanStart(it) }
        // 检查目标位置是否不晚于行内第一个ListItemSpan
        return targetSpanStart <= spanned.getSpanStart(firstSpan)
    }

    /**
     * Layout size from the previous animated draw; -1 makes the first such draw count as a change.
     */
    private var lastLayoutWidth = -1
    private var lastLayoutHeight = -1

    // 隐藏行尾区域
    private var hideEndLineIndex = -1
    /**
     * hideEndLineIndex (0-based, -1 when off), hideEndMargin and forceHideLineEnd are set together
     * by hideLineEnd and read in onDraw.
     */
    private var hideEndMargin = 0
    private var forceHideLineEnd = false

    /**
     * One rect reused for every code background in onDraw.
     */
    private val rectF = RectF()

    /**
     * Ranges drawn on every frame until clearHighlights empties the list.
     */
    private val highlightQueue = mutableListOf<HighlightRange>()
    private val highlightBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
    }
    /**
     * False while the TextView super constructor runs, because Kotlin initializers and the init
     * block run after it. getText and setText use it so they do not touch fields still unset at
     * that point.
     */
    private var hasInit = false

    // 已检测到的span
    private val detectedVideoSpans = mutableSetOf<Any>()
    private val detectedImageListSpans = mutableSetOf<Any>()
    private val detectedRichSpans = mutableSetOf<Any>()
    /**
     * Duplicate ranges and ranges past the text are accepted; drawing clamps them to the text.
     */
    fun addHighlight(start: Int, end: Int) {
        highlightQueue.add(HighlightRange(start, end))
        requestLayout()
    }

    fun clearHighlights() {
        highlightQueue.clear()
        invalidate()
    }

    /**
     * The shader is built from measuredWidth on first use and kept. Each range is clamped: (-3,
     * 500) on 120 characters becomes (0, 120). Leading invisible characters are skipped, and one
     * rounded rect is drawn per covered line.
     */
    private fun drawHighlightBackground(canvas: Canvas) {
        val layout = layout ?: return
        if (highlightBgPaint.shader == null) {
            highlightBgPaint.shader = LinearGradient(
                0f,
                0f,
                measuredWidth.toFloat(),
                0f,
                gradientColors,
                gradientPositions,
                Shader.TileMode.CLAMP
            )
        }
        // The list and quote span lookups in both draw helpers query this copy of the current
        // text.
        val spanned = SpannableString(text)
        highlightQueue.forEach { range ->
            var start = range.start.coerceIn(0, text.length)

            val end = range.end.coerceIn(start, text.length)

            while (start < end && isInvisibleChar(text[start])) {
                start++
            }

            val startLine = layout.getLineForOffset(start)
            val endLine = layout.getLineForOffset(end)

            if (startLine == endLine) {
                drawSingleLineHighlight(layout, start, end, startLine, canvas, spanned)
            } else {
                drawMultiLineHighlight(
                    layout,
                    start,
                    end,
                    startLine,
                    endLine,
                    canvas,
                    spannedText = spanned
                )
            }
        }
    }

    private fun isInvisibleChar(char: Char): Boolean {
        return char.code in 0x00..0x1F ||    // ASCII Control Chars
                char.code in 0x80..0x9F ||    // Extended Control Chars
                char == '\u00AD' ||           // 软连字符
                char == '\u200B' ||           // 零宽度空格
                char == '\u200C' ||           // 零宽度非连接符
                char == '\u200D' ||           // 零宽度连接符
                char == '\uFEFF' ||           // 零宽度非断空格
                char == ' ' ||
                char == '\u00A0'
    }

    /**
     * The range is padded by gradientRadius on both sides but kept within the line. On a list-item
     * header line the lower limit is the start padding instead of the line's left edge. A
     * block-quote header line starts at the quote's line start.
     */
    private fun drawSingleLineHighlight(
        layout: Layout,
        start: Int,
        end: Int,
        line: Int,
        canvas: Canvas,
        spannedText: Spanned
    ) {
        val lineStart = layout.getLineStart(line)
        val lineEnd = layout.getLineEnd(line)


        if (lineStart >= lineEnd) return

        // 计算基础范围
        val lineLeft = layout.getLineLeft(line)
        val lineRight = layout.getLineRight(line)
        if (lineRight - lineLeft < 1) return

        val safeLeft =
            if (isListSpanHeaderInLine(
                    spannedText,
                    lineStart,
                    lineEnd,
                    start
                )
            ) totalPaddingStart.toFloat() else lineLeft
        val defRect = RectF()
        val spanHelp =
            spannedText.getSpans(lineStart, lineEnd, BlockQuoteSpan::class.java)
        defRect.left = if (spanHelp.isEmpty()) {
            max(
                safeLeft,
                layout.getPrimaryHorizontal(start) - gradientRadius
            )
        } else if (isQuoteSpanHeaderInLine(
                spannedText,
                lineStart,
                lineEnd,
                start
            )
        ) {
            lineLeft + layout.getPrimaryHorizontal(lineStart)
        } else {
            max(
                safeLeft,
                layout.getPrimaryHorizontal(start) - gradientRadius
            )
        }
        defRect.right = min(lineRight, layout.getPrimaryHorizontal(end) + gradientRadius)
        defRect.top = layout.getLineTop(line).toFloat()
        // Every line but the last drops spacingAdd from its bottom, so the rect ends at the line
        // and not in the gap below it.
        defRect.bottom =
            layout.getLineBottom(line) - (if (line + 1 == lineCount) 0f else layout.spacingAdd)

        if (defRect.left < defRect.right) {
            canvas.drawRoundRect(defRect, gradientRadius, gradientRadius, highlightBgPaint)
        }

    }

    /**
     * Draws one rounded rect per covered line and skips whitespace-only lines. The first line runs
     * from the range start to past the line's right edge, the last from the line's left edge to
     * just past end, and lines between span their full width. List and quote lines move the left
     * edge.
     */
    private fun drawMultiLineHighlight(
        layout: Layout,
        start: Int,
        end: Int,
        startLine: Int,
        endLine: Int,
        canvas: Canvas,
        spannedText: Spanned
    ) {
        val defRect = RectF()
        val safePadding = totalPaddingStart
        for (line in startLine..endLine) {
            val lineStart = layout.getLineStart(line)
            val lineEnd = layout.getLineEnd(line)
            val preStr = getText().subSequence(lineStart, lineEnd).toString()
            // Trimming removes every character up to and including the space, so lines of only
            // control characters count as blank.
            val lineStr = preStr.trim { it <= ' ' }
            if (lineStr.isEmpty()) {
                continue
            }
            if (lineStart >= lineEnd) return

            // 计算基础范围
            val lineLeft = layout.getLineLeft(line)
            val lineRight = layout.getLineRight(line)
            if (lineRight - lineLeft < 1) return

            // 动态计算top/bottom
            defRect.top = layout.getLineTop(line).toFloat()
            defRect.bottom =
                layout.getLineBottom(line) - (if (line + 1 == lineCount) 0f else layout.spacingAdd)
            val spanHelp =
                spannedText.getSpans(lineStart, lineEnd, BlockQuoteSpan::class.java)
            // Both header tests use the range start, not this line's start, so they hold only
            // where the earliest list or quote span begins at or after start.
            val quoteHeader = isQuoteSpanHeaderInLine(spannedText, lineStart, lineEnd, start)
            // 动态计算left/right
            val oPrimary = isListSpanHeaderInLine(spannedText, lineStart, lineEnd, start)
            val primaryDefault = lineLeft
            when {
                line == startLine -> {
                    defRect.left = if (oPrimary) {
                        safePadding.toFloat() - gradientRadius
                    } else {
                        layout.getPrimaryHorizontal(start)
                    }
                    if (quoteHeader) {
                        defRect.left = lineLeft + layout.getPrimaryHorizontal(lineStart)
                    }
                    defRect.right = lineRight + gradientRadius + safePadding
                }

                line == endLine -> {
                    defRect.left = if (oPrimary) {
                        safePadding.toFloat() - gradientRadius
                    } else primaryDefault
                    if (spanHelp.isNotEmpty()) {
                        defRect.left = lineLeft + layout.getPrimaryHorizontal(lineStart)
                    }
                    defRect.right = layout.getPrimaryHorizontal(end) + gradientRadius
                }

                else -> {
                    defRect.left = if (oPrimary) {
                        safePadding.toFloat() - gradientRadius
                    } else primaryDefault
                    if (spanHelp.isNotEmpty()) {
                        defRect.left = lineLeft + layout.getPrimaryHorizontal(lineStart)
                    }
                    defRect.right = lineRight + gradientRadius + safePadding
                }
            }

            if (defRect.left < defRect.right) {
                canvas.drawRoundRect(defRect, gradientRadius, gradientRadius, highlightBgPaint)
            }
        }
    }

    private var downx: Int = 0
    /**
     * Records the down point. An up or cancel within clickThreshold on both axes is passed as a
     * tap to KeyBoardManager.closeKbdWithInvalidClick with the hosting Activity. Every event then
     * goes to the TextView; any exception is logged and the event reported unhandled.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return runCatching {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    event?.also {
                        downY = it.y.toInt()
                        downx = it.x.toInt()
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    event?.let { ev ->
                        if (isSingleClick(downx, downY, ev)) {
                            KeyBoardManager.closeKbdWithInvalidClick(activity)
                        }
                    }
                }
            }
            super.onTouchEvent(event)
        }.onFailure {
            AppLogger.error(TAG, it.message ?: "", null)
        }.getOrElse { false }
    }

    /**
     * Order matters: highlights, code backgrounds and the line-end clip come first, then, while
     * animating, the sweep and line backgrounds, and only then super.onDraw. So text paints over
     * every background, and the clip hides text too.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            if (highlightQueue.isNotEmpty()) {
                drawHighlightBackground(canvas)
            }
        } catch (ex: Throwable) {
            AppLogger.error(TAG, "highlight error", null)
        }
        // 代码片段背景
        val spanned = this.text as? Spanned
        val layout = this.layout
        val layoutText = layout.text as? Spanned

        // The TextView's own paint is borrowed for code backgrounds, and its colour is restored
        // after both loops so later text draws as before.
        val originColor = paint.color
        val bgPaint = paint
        bgPaint.color = codeBgColor

        // 代码块背景
        layoutText?.getSpans(0, layoutText.length, CodeBlockSpan::class.java)?.forEach { span ->
            val start = layoutText.getSpanStart(span)
            val end = layoutText.getSpanEnd(span)
            // A code block's background covers whole lines from its first line to its last, across
            // the full layout width and shifted right by the start padding.
            val startLine = layout.getLineForOffset(start)
            val endLine = layout.getLineForOffset(end)
            val lineTop = layout.getLineTop(startLine)
            val lineBottom = layout.getLineBottom(endLine)
            rectF.apply {
                top = lineTop.toFloat()
                bottom = lineBottom.toFloat()
                left = totalPaddingStart.toFloat()
                right = layout.width.toFloat() + totalPaddingStart
            }
            canvas.drawRoundRect(rectF, codeBgRadius, codeBgRadius, bgPaint)
        }
        // 行内代码背景，单行和多行都能处理
        layoutText?.getSpans(0, layoutText.length, CodeSpan::class.java)
            ?.forEach { span ->
                val start = layoutText.getSpanStart(span) + 1
                // The measured range leaves out the span's first and last character: a span over
                // 20..27 is measured from 21 to 26.
                val end = layoutText.getSpanEnd(span) - 1
                val startLine = layout.getLineForOffset(start)
                val endLine = layout.getLineForOffset(end)

                if (startLine == endLine) {
                    val lineTop = layout.getLineTop(startLine)
                    val lineBottom = layout.getLineBottom(endLine)
                    val startX = layout.getPrimaryHorizontal(start)
                    val endX = layout.getPrimaryHorizontal(end)
                    rectF.apply {
                        // Inline rects are inset 2px at top and bottom and widened by codeBgRadius
                        // on each side.
                        top = lineTop + 2f
                        bottom = lineBottom - 2f
                        left = startX - codeBgRadius + totalPaddingStart
                        right = endX + codeBgRadius + totalPaddingStart
                    }
                    canvas.drawRoundRect(rectF, codeBgRadius, codeBgRadius, bgPaint)
                } else {
                    // 跨行时逐行绘制：起始行、末行、中间行
                    for (line in startLine..endLine) {
                        val lineTop = layout.getLineTop(line)
                        val lineBottom = layout.getLineBottom(line)

                        rectF.apply {
                            top = lineTop + 2f
                            bottom = lineBottom - 2f
                        }
                        // A wrapped inline span fills its first line from its start to the layout
                        // width, its last line from the left edge to its end, and any middle line
                        // across the whole width.
                        if (line == startLine) {
                            val startX = layout.getPrimaryHorizontal(start)
                            rectF.left = startX - codeBgRadius + totalPaddingStart
                            rectF.right = layout.width + codeBgRadius + totalPaddingStart
                            canvas.drawRoundRect(rectF, codeBgRadius, codeBgRadius, bgPaint)
                        } else if (line == endLine) {
                            val endX = layout.getPrimaryHorizontal(end)
                            rectF.left = 0 - codeBgRadius + totalPaddingStart
                            rectF.right = endX + codeBgRadius + totalPaddingStart
                            canvas.drawRoundRect(rectF, codeBgRadius, codeBgRadius, bgPaint)
                        } else {
                            rectF.left = 0 - codeBgRadius + totalPaddingStart
                            rectF.right = layout.width + codeBgRadius + totalPaddingStart
                            canvas.drawRoundRect(rectF, codeBgRadius, codeBgRadius, bgPaint)
                        }
                    }
                }
            }
        paint.color = originColor


        if (hideEndLineIndex != -1 && (hideEndLineIndex < layout.lineCount - 1 || forceHideLineEnd)) {
            val lineNumber = min(hideEndLineIndex, layout.lineCount - 1)
            val lineTop = layout.getLineTop(lineNumber).toFloat()
            val lineBottom = layout.getLineBottom(lineNumber).toFloat()
            val viewWidth = this.measuredWidth.toFloat()
            val isRtl = layout.getParagraphDirection(lineNumber) == Layout.DIR_RIGHT_TO_LEFT
            // In RTL the margin is corrected by the padding difference, since hideLineEnd added
            // the right padding.
            val hideEndMargin = if (isRtl) this.hideEndMargin - totalPaddingRight + totalPaddingLeft
            else this.hideEndMargin
            // 计算精确的隐藏区域
            val hideAreaLeft = if (isRtl) {
                layout.getLineLeft(lineNumber)
            } else {
                layout.getLineRight(lineNumber) + totalPaddingLeft
            }

            // ext is the free width on the hidden side minus the margin; a positive value means
            // the text leaves enough room.
            val ext = (if (isRtl) hideAreaLeft else viewWidth - hideAreaLeft) - hideEndMargin

            var start = ext

            var isOverspread: Boolean

            // With room, the RTL clip spans x from 0 to the line's left edge. Otherwise the edge
            // starts at the character found at x = margin and moves up to three characters onward
            // while the test still holds, and isOverspread is set.
            if (isRtl) {
                if (ext > 0) {
                    isOverspread = false
                } else {
                    val margin = hideEndMargin.toFloat()
                    val end = layout.getOffsetForHorizontal(lineNumber, margin)
                    start = layout.getPrimaryHorizontal(end)
                    var x = 0
                    while (x < 3 && viewWidth - start < margin) {
                        start = layout.getPrimaryHorizontal(end + 1 + x)
                        x++
                        AppLogger.debug(
                            TAG,
                            "RTL try: $x button w: $hideEndMargin, hideAreaLeft: $start"
                        )
                    }
                    isOverspread = true
                }
                isOverspread = isOverspread || lineNumber < layout.lineCount - 1
                canvas.clipOutRect(0F, lineTop, hideEndMargin + start, lineBottom)
            } else {
                // LTR: when more than the margin is free, the clip starts at the end of the text
                // (text ending at 600 in a 1000px view with a 200px margin). Otherwise it starts
                // at the character at viewWidth - margin and steps back up to three characters. If
                // a step lands right of the first estimate, it probes up to three characters
                // forward instead and stops.
                start = layout.getLineRight(lineNumber) + totalPaddingLeft
                val margin = hideEndMargin.toFloat()
                if (viewWidth - start > margin) {
                    isOverspread = false
                } else {
                    val end = layout.getOffsetForHorizontal(lineNumber, viewWidth - margin)
                    var s = layout.getPrimaryHorizontal(end) + totalPaddingLeft
                    val roll = s
                    var x = 0
                    while (x < 3 && viewWidth - s < margin) {
                        s = layout.getPrimaryHorizontal(end - 1 - x) + totalPaddingLeft
                        if (!(s > roll)) {
                            x++
                            AppLogger.debug(
                                TAG,
                                "outer try: $x button w: ${hideEndMargin}, ext: ${viewWidth - s}"
                            )
                            continue
                        }
                        var y = 0
                        while (y < 3 && viewWidth - s < margin) {
                            s = layout.getPrimaryHorizontal(end + 1 + y) + totalPaddingLeft
                            AppLogger.debug(
                                TAG,
                                "inner try: $y, button w: $hideEndMargin, hideAreaLeft: $s, ext: ${viewWidth - s}",
                            )
                            y++
                        }
                        break
                    }
                    start = s
                    isOverspread = true
                }
                isOverspread = isOverspread || lineNumber < layout.lineCount - 1
                // clipOutRect has no matching restore, so it applies to every later draw in this
                // onDraw, including super.onDraw's text.
                canvas.clipOutRect(start, lineTop, viewWidth, lineBottom)
            }
            onLayoutDrawListener?.invoke(
                lineBottom.toInt(),
                start,
                lineNumber == layout.lineCount - 1,
                isOverspread,
                isRtl
            )
        } else {
            // Hiding is set but not applied here (last line, not forced), so the listener gets -1
            // values meaning nothing is clipped.
            hideEndLineIndex.let {
                if (it != -1) {
                    onLayoutDrawListener?.invoke(
                        -1,
                        -1f,
                        false,
                        false,
                        false
                    )
                }
            }
        }

        // Runs only between notifyStreamStart and resetState, and only for Spanned text.
        if (!isAnimationEnd && spanned != null) {
            // The sweep is drawn only if it was built for the current line count; after new lines
            // appear it waits for updateStateRunnable to rebuild it.
            if (mCurrentLine == lineCount) {
                mPath?.also {
                    canvas.save()
                    canvas.clipPath(mRadiusPath)
                    canvas.drawPath(it, mPaint)
                    canvas.restore()
                }
            }
            runCatching {
                val lineCount = layout.lineCount
                val lineSpace = lineSpacingExtra
                if (!isClearingLinesBg) {
                    for (startLine in max(lineCount - GRADIENT_LINES, 0) until lineCount) {
                        linesBgAlpha.put(startLine, 1f)
                    }
                }
                // 所有已记录行的背景透明度递减
                val keys = linesBgAlpha
                for (i in 0 until keys.size()) {
                    val line = keys.keyAt(i)
                    val alpha = linesBgAlpha.valueAt(i).toFloat()
                    linesBgAlpha[line] = max(0f, alpha - ALPHA_STEP)
                }

                if (lineBgPaint.shader == null) {
                    lineBgPaint.shader = LinearGradient(
                        0f,
                        0f,
                        measuredWidth.toFloat(),
                        0f,
                        gradientColors,
                        gradientPositions,
                        Shader.TileMode.CLAMP
                    )
                }

                // Lines up to startNoBgLine are skipped, as are lines starting inside a code
                // block, table row, placeholder or blank-line span.
                for (line in startNoBgLine + 1 until lineCount) {
                    lineBgRect.top = layout.getLineTop(line).toFloat()
                    val lineStart = layout.getLineStart(line)

                    if (!layoutText?.getSpans(
                            lineStart,
                            lineStart + 1,
                            CodeBlockSpan::class.java
                        ).isNullOrEmpty() ||
                        !layoutText?.getSpans(
                            lineStart,
                            lineStart + 1,
                            TableRowSpan::class.java
                        ).isNullOrEmpty() ||
                        !layoutText?.getSpans(
                            lineStart,
                            lineStart + 1,
                            PlaceholderSpan::class.java
                        ).isNullOrEmpty() ||
                        !layoutText?.getSpans(
                            lineStart,
                            lineStart + 1,
                            BlankLineSpan::class.java
                        ).isNullOrEmpty()
                    ) {
                        continue
                    }

                    // A line with no content gets a zero-width rect.
                    if (layout.getLineMax(line).toInt() == 0) {
                        lineBgRect.left = 0f
                        lineBgRect.right = 0f
                    } else {
                        val spanHelp =
                            layoutText?.getSpans(lineStart, lineStart + 1, BlockQuoteSpan::class.java)
                        if (!spanHelp.isNullOrEmpty()) {
                            lineBgRect.left =
                                layout.getLineLeft(line) + layout.getPrimaryHorizontal(lineStart)
                        } else {
                            lineBgRect.left = layout.getLineLeft(line)
                        }
                        lineBgRect.right =
                            layout.getLineRight(line) + totalPaddingStart + totalPaddingEnd
                    }
                    lineBgRect.bottom = layout.getLineBottom(line) -
                            if ((line + 1) == lineCount) 0f else layout.spacingAdd

                    // Rects no taller than the line spacing plus one pixel are skipped.
                    if (lineBgRect.height() <= lineSpace + 1) continue

                    // Lines missing from the map read as 0 and draw invisibly; alpha 0.9 gives
                    // paint alpha 229.
                    val alpha = linesBgAlpha.valueOr(line, 0f).toFloat()
                    lineBgPaint.alpha = (alpha * 255).toInt()
                    canvas.drawRoundRect(
                        lineBgRect,
                        gradientRadius,
                        gradientRadius,
                        lineBgPaint
                    )

                    // Once a line drops below one step, startNoBgLine moves up to it, so later
                    // draws skip it.
                    if (alpha < ALPHA_STEP) {
                        startNoBgLine = max(line, startNoBgLine)
                    }
                }
            }.onFailure {
                AppLogger.error(TAG, it.message ?: "", null)
            }
            super.onDraw(canvas)

            // Checked after the text is drawn, against the previous animated draw only.
            if (lastLayoutWidth != layout.width || lastLayoutHeight != layout.height) {
                onTextLayoutChangeListener?.getValue2()
            }
            lastLayoutWidth = layout.width
            lastLayoutHeight = layout.height
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * Ignores every scrollTo request, and with it View calls such as scrollBy that go through it,
     * so the content keeps its scroll offset.
     */
    override fun scrollTo(x: Int, y: Int) {

    }

    /**
     * While animating, returns the full latest text rather than the prefix on screen; before init
     * or when idle, returns what is displayed.
     */
    override fun getText(): CharSequence {
        val text = super.getText()
        if (hasInit && !isAnimationEnd) {
            return mText
        }
        return text!!
    }

    /**
     * Idle, empty, pre-init and force-stopped text is set directly. While streaming, the first
     * call creates and posts updateStateRunnable. Later calls that lengthen the text rebuild
     * spannableStr while ElementAdder keeps running. Text no longer than spannableStr is only
     * stored in mText.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        mText = text ?: ""
        if (text == null || !hasInit || text.isEmpty() || isAnimationEnd || isForceStop) {
            if (hasInit) {
                superSetText(text, type, "after init setText")
                currentIdx = mText.length
                updateTextInfo()
            } else {
                superSetText(text, type, "before init setText")
            }
            return
        } else if (updateStateRunnable == null) {
            // Each run is one poll. New text since the last parse restarts ElementAdder.
            // Otherwise, at stream end it stops the sweep and fades the backgrounds. While still
            // waiting for text it posts itself again every frame and starts the sweep after
            // WAITING_TIMES.
            updateStateRunnable = Runnable {
                if (usingText !== mText) {
                    AppLogger.debug(TAG, "updateText")
                    updateTextInfo()
                    // The new list can be shorter than before, so both indexes are clamped to its
                    // last index.
                    if (shownElementIdx >= elements.size) {
                        shownElementIdx = elements.size - 1
                        alphaElementIdx = elements.size - 1
                    }
                    // 跳过已显示到当前位置的元素
                    while (shownElementIdx < elements.size - 1) {
                        // Elements ending before currentIdx were already on screen, so they are
                        // passed over: with ends 5, 12 and 20 and currentIdx 12, shownElementIdx
                        // stops on the element ending at 12.
                        if ((elements.getOrNull(shownElementIdx)?.end ?: 0) >= currentIdx) {
                            break
                        }
                        shownElementIdx++
                    }
                    releaseAnimation()
                    post(elementAdder)
                    return@Runnable
                }
                if (isStreamEnd) {
                    AppLogger.info(TAG, "streamEnd")
                    releaseAnimation()
                    clearLinesBg()
                    // A forced stop shows the text, spans included, only up to stopIdx, bounded by
                    // its length.
                    if (isForceStop) {
                        AppLogger.info(TAG, "stop: $stopIdx, ${usingText.length}")
                        superSetText(
                            SpannableString(usingText.subSequenceCopySpan(0, min(stopIdx, usingText.length))),
                            TextView.BufferType.SPANNABLE,
                            "forceStop"
                        )
                    }
                } else {
                    // The first idle poll starts the wait clock. After WAITING_TIMES the sweep
                    // restarts if it was built for the current line count, or is rebuilt for the
                    // new last line.
                    if (waitingStartTime == 0L) {
                        waitingStartTime = SystemClock.elapsedRealtime()
                    } else if (SystemClock.elapsedRealtime() - waitingStartTime >= WAITING_TIMES) {
                        if (mCurrentLine == lineCount) {
                            mValueAnimator?.takeIf { !it.isStarted }?.start()
                        } else {
                            setStreamPoint()
                            startValAnimator(lineCount)
                        }
                    }
                    postDelayed(updateStateRunnable, FRAME_DELAY)
                }
            }
            updateStateRunnable?.let { post(it) }
        } else if (spannableStr.isNotEmpty() && spannableStr.length < mText.length) {
            // 替换旧的dom为新的dom时，先记录其中已动画过的span
            val oldDom = spannableStr
            // Fade progress of elements not yet opaque is copied, by their old ranges, onto a new
            // spannable of the new text. Elements beyond the old count start at AlphaSpan(0f). If
            // anything throws, the old spannable and elements stay.
            val oldElements = elements
            runCatching {
                val spanned = SpannableString.valueOf(mText)
                val newElements = spanned.getSpannedInfo().indexes

                for (i in shownElementIdx + 1 until elements.size) {
                    val start: Int = elements[i].start
                    val end: Int = elements[i].end
                    val oldSpan = spannableStr.getSpans(
                        start, end,
                        AlphaSpan::class.java
                    ).firstOrNull()
                    if (oldSpan != null) {
                        spanned.setSpan(oldSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        // Set default alpha of 0 for missing animation
                        spanned.setSpan(AlphaSpan(0f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                for (i in elements.size until newElements.size) {
                    val start = newElements[i].start
                    val end = newElements[i].end
                    spanned.setSpan(AlphaSpan(0f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // usingText is not updated here, so a later updateStateRunnable poll still treats
                // mText as new.
                spannableStr = spanned
                elements = newElements
            }.onFailure {
                spannableStr = oldDom
                elements = oldElements
                AppLogger.error(TAG, it.message ?: "", null)
            }
        }
    }

    /**
     * 流式开始调用此方法，控制isStreamEnd=false、isAnimationEnd=false。
     */
    fun notifyStreamStart() {
        // Must come before the streaming setText calls; otherwise isAnimationEnd is still true and
        // setText shows the text directly.
        isStreamEnd = false
        isAnimationEnd = false
        AppLogger.info(TAG, "notifyStreamStart")
    }

    /**
     * 流式结束调用此方法，控制isStreamEnd=true。
     * 文本为空且allowEmptyTriggerEnd=true时直接回调onAnimationEndListener
     */
    fun notifyStreamEnd() {
        isStreamEnd = true
        AppLogger.info(TAG, "notifyStreamEnd")
        // text is getText(), the full latest text while animating; with nothing received, no fade
        // ever runs to report an end.
        if (text.isEmpty() && allowEmptyTriggerEnd) {
            onAnimationEndListener?.getValue2()
        }
    }

    /**
     * Stops both frame loops and the sweep only once streaming has begun; isPaused is set either
     * way.
     */
    fun pauseAnimation() {
        if (updateStateRunnable != null && !isPaused) {
            AppLogger.info(TAG, "pauseAnimate")
            removeCallbacks(elementAdder)
            removeCallbacks(updateStateRunnable)
            releaseAnimation()
        }
        isPaused = true
    }

    /**
     * Resets the wait clock and the sweep line count, and ends a running sweep animator, dropping
     * its listeners.
     */
    private fun releaseAnimation() {
        // 清理混色动画
        waitingStartTime = 0L
        mCurrentLine = 0
        mValueAnimator?.takeIf { it.isStarted }?.run {
            end()
            removeAllListeners()
        }
    }

    /**
     * Puts every streaming flag back to idle; without updateStateRunnable, the next streaming
     * setText creates a new loop. shownElementIdx, elements and the texts are left as they are.
     */
    fun resetState() {
        AppLogger.info(TAG, "resetState")
        updateStateRunnable = null
        isAnimationEnd = true
        lastBgLine = -1
        linesBgAlpha.clear()
        startNoBgLine = -1
        isClearingLinesBg = false
        isStreamEnd = true
        isForceStop = false
        isPaused = false
    }

    /**
     * Shows the full latest text at once instead of continuing the fade, marks all of it as
     * reached and reparses. The restarted state loop then finds no new text.
     */
    fun resumeAnimation() {
        if (updateStateRunnable != null && isPaused) {
            AppLogger.info(TAG, "resumeAnimate")
            superSetText(mText, TextView.BufferType.SPANNABLE, "resume")
            fixSelectable()
            currentIdx = this.mText.length
            updateTextInfo()
            post(updateStateRunnable)
        }
        isPaused = false
    }

    /**
     * Runs after the super constructor and the initializers above, so from here on setText takes
     * the streaming-aware path.
     */
    init {
        hasInit = true
    }

    /**
     * Sets usingText to the current mText and rebuilds the working spannable and element list from
     * it.
     */
    private fun updateTextInfo() {
        this.usingText = mText
        this.spannableStr = SpannableString.valueOf(usingText)
        // 生成span映射
        this.elements = this.spannableStr.getSpannedInfo().indexes
    }

    /**
     * Index of the last fully opaque element, or -1 when none; ElementAdder keeps everything up to
     * it free of AlphaSpans.
     */
    internal var shownElementIdx = -1 // 以动画过
    /**
     * Element where the last ElementAdder pass stopped because it was still faint.
     */
    internal var alphaElementIdx = 0 // 开始动画的dom(末尾)
    /**
     * Null while idle; created by the first streaming setText and cleared by resetState.
     */
    internal var updateStateRunnable: Runnable? = null

    /**
     * Calls TextView.setText directly, skipping this class's override and its bookkeeping.
     */
    internal fun superSetText(text: CharSequence?, type: TextView.BufferType?, from: String) {
        super.setText(text, type)
    }

    /**
     * Removes every AlphaSpan that overlaps the range, including ones that reach beyond it.
     */
    internal fun clearAlphaSpans(spannable: Spannable, start: Int = 0, end: Int = spannable.length) {
        spannable.getSpans(start, end, AlphaSpan::class.java).forEach {
            spannable.removeSpan(it)
        }
    }

    companion object {
        /**
         * 每帧行背景透明度递减量
         */
        const val ALPHA_STEP = 0.1f

        /**
         * Milliseconds for one pass of the sweep animator.
         */
        const val DURATION_TIMES = 2000L

        /**
         * Delay after attach before fixSelectable runs.
         */
        const val FIX_SELECTABLE_ON_ATTACHED_DELAY = 500L

        /**
         * 超前已显示元素的显示个数
         */
        const val FORWARD_COUNT = 12

        /**
         * Milliseconds between ElementAdder passes and state polls, about one frame at 60 Hz.
         */
        const val FRAME_DELAY = 16L

        /**
         * 末尾显示渐变背景的行数
         */
        const val GRADIENT_LINES = 5

        const val TAG = "StreamTextView"

        /**
         * Milliseconds without new text before the sweep starts.
         */
        const val WAITING_TIMES = 100L
    }

    /**
     * Reads the displayed text, not mText, so it is false in the first frames of a stream, before
     * anything is shown.
     */
    fun isContentVisible(): Boolean {
        val text = super.getText()
        return !text.isNullOrBlank()
    }

    fun hideLineEnd(line: Int, marginEnd: Int, force: Boolean) {
        hideEndLineIndex = line - 1
        hideEndMargin = marginEnd + totalPaddingRight
        forceHideLineEnd = force
        invalidate()
    }

    /**
     * If the last line has no entry yet, the last GRADIENT_LINES lines are set to 1.
     * isClearingLinesBg stops onDraw from resetting them, so each draw lowers them by ALPHA_STEP.
     * The runnable redraws every frame until the last line reaches 0, about ten draws, or the
     * animation has ended. It then resets state and reports the end.
     */
    private fun clearLinesBg() {
        val layout = layout ?: return
        val lineCount = layout.lineCount
        if (lineCount < 1) return
        AppLogger.info(TAG, "clearLinesBg")
        val lastLine = lineCount - 1
        if (!linesBgAlpha.containsKey(lastLine)) {
            for (line in max(0, lineCount - GRADIENT_LINES) until lineCount) {
                linesBgAlpha.put(line, 1f)
            }
        }
        isClearingLinesBg = true
        post(object : Runnable {
            override fun run() {
                postInvalidate()
                if (!isAnimationEnd && linesBgAlpha.valueOr(
                        lastLine,
                        0f
                    ).toFloat() > 0f
                ) {
                    postDelayed(this, FRAME_DELAY)
                } else {
                    resetState()
                    AppLogger.info(TAG, "onAnimationEnd")
                    onAnimationEndListener?.getValue2()
                }
            }
        })
    }

    /**
     * The sweep area is a rect over the last line, from x 0 to the line's right edge plus both
     * paddings. It is kept as a plain path to fill and as a rounded clip.
     */
    private fun setStreamPoint() {
        val layout = layout ?: return
        if (mPath == null) {
            mPath = Path()
        }
        val startX: Int = layout.getLineRight(lineCount - 1).toInt() + totalPaddingStart
        val centerX: Int = startX + totalPaddingEnd
        val left = Point(0, layout.getLineTop(lineCount - 1))
        val center = Point(centerX, layout.getLineTop(lineCount - 1))
        val right = Point(centerX, layout.getLineBottom(lineCount - 1))
        val circleLeft = Point(0, layout.getLineBottom(lineCount - 1))
        val bottom = layout.getLineBottom(lineCount - 1)
        val top = layout.getLineTop(lineCount - 1)
        mRect.set(0f, top.toFloat(), centerX.toFloat(), bottom.toFloat())
        mRadiusPath.reset()
        mRadiusPath.addRoundRect(mRect, gradientRadius, gradientRadius, Path.Direction.CW)
        mPath?.reset()
        mPath?.moveTo(left.x.toFloat(), left.y.toFloat())
        mPath?.lineTo(center.x.toFloat(), center.y.toFloat())
        mPath?.lineTo(right.x.toFloat(), right.y.toFloat())
        mPath?.lineTo(circleLeft.x.toFloat(), circleLeft.y.toFloat())
        mPath?.close()
    }

    /**
     * Animates x from -160 to that right edge + 160 over DURATION_TIMES, repeating forever. Each
     * value v gives a gradient from (v, 2v) to (v + 80, 2v + 160), a diagonal band crossing the
     * line. A reused animator gets new values and is ended before restarting. Its update listeners
     * are replaced, so only one stays attached.
     */
    private fun startValAnimator(currentLine: Int) {
        val layout = layout ?: return
        mCurrentLine = currentLine
        val startX: Int = layout.getLineRight(lineCount - 1).toInt() + totalPaddingStart
        val centerX: Int = startX + totalPaddingEnd
        // 渐变的斜率与宽度
        val slope = 2f
        val lineWidth = 80f
        if (mValueAnimator == null) {
            mValueAnimator =
                ValueAnimator.ofFloat(0F - 2 * lineWidth, centerX + 2 * lineWidth)
            mValueAnimator?.repeatCount = ValueAnimator.INFINITE
            mValueAnimator?.interpolator = LinearInterpolator()
        } else {
            mValueAnimator?.setFloatValues(
                0F - 2 * lineWidth,
                centerX + 2 * lineWidth
            )
            mValueAnimator?.end()
        }
        mValueAnimator?.duration = DURATION_TIMES
        mValueAnimator?.removeAllUpdateListeners()
        mValueAnimator?.addUpdateListener { animation ->
            val currentValue: Float = animation.animatedValue as Float
            val endValue = currentValue + lineWidth
            mLinearGradient = LinearGradient(
                currentValue,
                slope * currentValue,
                endValue,
                slope * endValue,
                mGradientColors,
                mGradientPositions,
                Shader.TileMode.CLAMP
            )
            mPaint.setShader(mLinearGradient)
            invalidate()
        }
        mValueAnimator?.start()
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        // Exceptions from the platform's node setup are logged and dropped.
        runCatching {
            super.onInitializeAccessibilityNodeInfo(info)
        }.onFailure {
            AppLogger.error(TAG, it.message ?: "", null)
        }
    }

    /**
     * After the TextView handles the drag, a drop, end or exit is followed by a synthetic
     * ACTION_UP at the left edge, halfway down the visible area, passed through onTouchEvent. The
     * result is true whatever the TextView returned, or false if anything throws.
     */
    override fun onDragEvent(event: DragEvent?): Boolean {
        return runCatching {
            super.onDragEvent(event)
            if (event != null && (event.action == DragEvent.ACTION_DROP ||
                        event.action == DragEvent.ACTION_DRAG_ENDED ||
                        event.action == DragEvent.ACTION_DRAG_EXITED)
            ) {

                val rect = Rect()
                getLocalVisibleRect(rect)
                val motionEvent = MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP,
                    0f,
                    rect.exactCenterY(),
                    0
                )

                this.onTouchEvent(motionEvent)
                motionEvent.recycle()
            }
            true
        }.onFailure {
            AppLogger.error(TAG, it.message ?: "", null)
        }.getOrDefault(false)
    }

    /**
     * Half a second after attach, re-toggles text selection through fixSelectable if no animation
     * is running.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLogger.debug(TAG, "onAttachedToWindow")
        postDelayed(
            {
                if (isAnimationEnd) {
                    fixSelectable()
                }
            },
            FIX_SELECTABLE_ON_ATTACHED_DELAY
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the endlessly repeating sweep so it stops invalidating a detached view.
        releaseAnimation()
    }

    /**
     * Both background paints build their shader once, so new colours reach only a paint whose
     * shader is not built yet. Positions are not changed and must match the new length.
     */
    fun setGradientColors(colors: IntArray) {
        gradientColors = colors
    }

    // 高亮范围
    data class HighlightRange(
        val start: Int,
        val end: Int
    )

}
