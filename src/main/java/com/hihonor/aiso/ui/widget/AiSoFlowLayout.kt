/*
 * Lays out tag views in rows, wrapping when the next child would cross the right padding (the left
 * padding in RTL), and tracks which tags are checked. setAdapter builds one child per data item
 * and sends each toggle's clicks to handlerItemClick, which updates isChecked, the selects set and
 * the listeners. onMeasure computes every child's Rect into childrenPositionList and onLayout only
 * replays them, so a measure pass must come before layout.
 */
package com.hihonor.aiso.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.hihonor.aiso.ui.R
import com.hihonor.uikit.phone.hwtoggle.widget.HwToggleButton

import unnamed.AppLogger

class AiSoFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Set by the measure helpers when any child wraps, reset at the start of each onMeasure, and
     * used to choose between content width and full width.
     */
    private var isMultiLine = false
    private var adapter: Adapter<*>? = null
    private var mOnTagClickListener: OnTagClickListener? = null
    private var mOnTagSelectListener: OnTagSelectListener? = null
    private val lineSpacing: Int = resources.getDimensionPixelSize(R.dimen.ui_8_dip)

    interface OptionCheck {
        var isChecked : Boolean
    }

    // 0：不可选，1：单选
    private var mTagCheckMode: Int = FLOW_TAG_CHECKED_SINGLE
    /**
     * When false, clicking the already selected tag in single mode keeps it selected and only
     * re-notifies the listeners.
     */
    private var canCanceled: Boolean = true
    /**
     * Checked options in a HashSet; setAdapter seeds it from the data, and in single mode each
     * click leaves at most one entry.
     */
    val selects: MutableSet<OptionCheck> = HashSet()

    companion object {
        private const val TAG = "AiSoFlowLayout"
        const val FLOW_TAG_CHECKED_NONE = 0
        const val FLOW_TAG_CHECKED_SINGLE = 1
    }

    interface OnTagClickListener {
        fun onItemClick(parent: AiSoFlowLayout?, view: View?, position: Int)
    }

    interface OnTagSelectListener {
        fun onItemSelect(parent: AiSoFlowLayout?, selectedList: Set<OptionCheck>?)
    }

    /**
     * Unchecks every data item and the tv_feedback_item toggle in the child at the same index,
     * which relies on children being added in data order as setAdapter does.
     */
    private fun clearAllOption() {
        val data = adapter?.getData() ?: return
        var index = 0
        data.forEach {
            it.isChecked = false
            getChildAt(index)?.apply {
                findViewById<HwToggleButton>(R.id.tv_feedback_item)?.let {
                    it.isChecked = false
                }
            }
            index++
        }
    }

    /**
     * Modes other than the two constants match no branch, so the click does nothing. In single
     * mode, clicking a checked item unchecks it and leaves selects empty; clicking an unchecked
     * item clears all items first, then checks it.
     */
    private fun handlerItemClick(it: HwToggleButton, option: OptionCheck, position: Int) {
        when (mTagCheckMode) {
            FLOW_TAG_CHECKED_NONE -> {
                mOnTagClickListener?.onItemClick(this, it, position)
            }
            FLOW_TAG_CHECKED_SINGLE -> {
                if (!canCanceled && option in selects) {
                    mOnTagClickListener?.onItemClick(this, it, position)
                    mOnTagSelectListener?.onItemSelect(this, selects)
                    return
                }
                selects.clear()
                if (option.isChecked) {
                    option.isChecked = false
                } else {
                    clearAllOption()
                    option.isChecked = true
                    selects.add(option)
                }
                it.isChecked = option.isChecked
                mOnTagClickListener?.onItemClick(this, it, position)
                mOnTagSelectListener?.onItemSelect(this, selects)
            }
        }
    }

    /**
     * Left-to-right pass that returns [height, width]. With width 300, padding 10 on each side and
     * children 100 wide, the first two sit at x 10 and 110; the third fails 210 + 100 + 10 <= 300
     * and starts a new row at x 10.
     */
    private fun helper(widthSize: Int): IntArray {
        var x = paddingLeft
        var y = paddingTop

        var childHeightMax = 0

        for (index in 0 until childCount) {
            val child = getChildAt(index) ?: continue

            // Params that are not MarginLayoutParams are wrapped, so those children count zero
            // margins.
            val layoutParams = child.layoutParams as? MarginLayoutParams ?: MarginLayoutParams(
                child.layoutParams
            )
            val childWidth = child.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
            val childHeight =
                child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin

            if (x + childWidth + paddingRight > widthSize) {
                isMultiLine = true
                x = paddingLeft
                // The new row starts below the previous row's tallest child plus lineSpacing.
                y += childHeightMax + lineSpacing

                childHeightMax = childHeight
            }
            childHeightMax = maxOf(childHeightMax, childHeight)

            val childLeft = x + layoutParams.leftMargin
            val childRight = x + childWidth - layoutParams.rightMargin

            val childTop = y + layoutParams.topMargin
            val childBottom = y + childHeight - layoutParams.bottomMargin

            childrenPositionList.add(Rect(childLeft, childTop, childRight, childBottom))

            x += childWidth
        }

        // A single row reports its content width; once any child has wrapped, the full widthSize
        // is used.
        return intArrayOf(y + childHeightMax + paddingBottom, if (!isMultiLine) x + paddingRight else widthSize)
    }

    /**
     * Mirrors helper from the right edge: x starts at widthSize - paddingRight and shrinks by each
     * child's width, wrapping when a child would cross paddingLeft.
     */
    private fun helperRTL(widthSize: Int): IntArray {
        var y = paddingTop

        var childHeightMax = 0
        var x = widthSize - paddingRight

        for (index in 0 until childCount) {
            val child = getChildAt(index) ?: continue

            val layoutParams = child.layoutParams as? MarginLayoutParams ?: MarginLayoutParams(
                child.layoutParams
            )
            val childWidth = child.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
            val childHeight =
                child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin

            // In RTL, x starts at the right padding edge and moves left, so each child is placed
            // after subtracting its width.
            if (x - childWidth < paddingLeft) {
                isMultiLine = true
                x = widthSize - paddingRight
                y += childHeightMax + lineSpacing

                childHeightMax = childHeight
            }
            childHeightMax = maxOf(childHeightMax, childHeight)
            x -= childWidth

            childrenPositionList.add(
                Rect(
                    x + layoutParams.leftMargin,
                    y + layoutParams.topMargin,
                    x + childWidth - layoutParams.rightMargin,
                    y + childHeight - layoutParams.bottomMargin
                )
            )
        }

        // For a single row with widthSize 300, padding 10 and one child 100 wide, x ends at 190,
        // giving a width of 300 - 190 + 10 = 120.
        return intArrayOf(y + childHeightMax + paddingBottom, if (!isMultiLine) widthSize - x + paddingLeft else widthSize)
    }

    override fun generateLayoutParams(attrs: AttributeSet) = MarginLayoutParams(context, attrs)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        AppLogger.debug(TAG, "onLayout")
        // Taking the smaller count guards against children added since the last measure, when the
        // child count and the rect count differ.
        val max = minOf(childCount, childrenPositionList.size)
        for (i in 0 until max) {
            val child = getChildAt(i)
            child?.apply {
                val rect = childrenPositionList[i]
                child.layout(rect.left, rect.top, rect.right, rect.bottom)
            }
        }
    }

    /**
     * Child rects from the last onMeasure in child index order, already shifted for RTL.
     */
    private val childrenPositionList: MutableList<Rect> = mutableListOf()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        AppLogger.debug(TAG, "onMeasure start")
        isMultiLine = false
        childrenPositionList.clear()
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)

        val isRtl = MagicCompact.isRtl(context)
        // info[0] is the content height and info[1] the content width.
        val info = if (isRtl) helperRTL(sizeWidth) else helper(sizeWidth)

        // Only an EXACTLY spec overrides the helper's content size. In the RTL example, a width of
        // 120 shifts every rect by 120 - 300 = -180, so the child at 190 lands at left 10.
        val realWidth = if (modeWidth == MeasureSpec.EXACTLY) sizeWidth else info[1]
        val realHeight = if (modeHeight == MeasureSpec.EXACTLY) sizeHeight else info[0]
        // RTL rects are aligned to sizeWidth's right edge, so move them to the measured right edge.
        if (isRtl) childrenPositionList.forEach { it.offset(realWidth - sizeWidth, 0) }
        setMeasuredDimension(realWidth, realHeight)
        AppLogger.debug(TAG, "onMeasure end")
    }

    /**
     * Replaces all children and resets selects. For each data item it creates and binds a holder,
     * adds its itemView in data order, copies the option's isChecked onto checkedView and sends
     * clicks to handlerItemClick with that item's index.
     */
    fun <T : ViewHolder> setAdapter(adapter: Adapter<T>) {
        AppLogger.info(TAG, "setAdapter start")
        removeAllViews()

        selects.clear()

        this.adapter = adapter
        val data = adapter.getData()
        for ((index, option) in data.withIndex()) {
            val holder = adapter.onCreateViewHolder(this)
            adapter.onBindViewHolder(holder, index)
            val child = holder.itemView
            addView(child)
            if (option.isChecked) {
                selects.add(option)
            }
            holder.checkedView.apply {
                this.isChecked = option.isChecked
                this.setOnClickListener {
                    handlerItemClick(this@apply, option, index)
                }
            }
        }
    }

    /**
     * getData order sets both the child order and the click positions passed to the listeners.
     */
    abstract class Adapter<VH : ViewHolder> {
        abstract fun onCreateViewHolder(parent: ViewGroup?): VH
        abstract fun onBindViewHolder(holder: VH, position: Int)
        abstract fun getData(): List<OptionCheck>
    }

    /**
     * Selection is driven by clicks on checkedView, while clearAllOption instead looks up
     * tv_feedback_item inside each child.
     */
    abstract class ViewHolder(val itemView: View) {
        abstract var checkedView: HwToggleButton
    }

    /**
     * 单击监听器
     *
     * @param mOnTagClickListener the m mOnTagClickListener
     */
    fun setOnTagClickListener(mOnTagClickListener: OnTagClickListener?) {
        this.mOnTagClickListener = mOnTagClickListener
    }

    /**
     * 选中监听器
     *
     * @param mOnTagSelectListener the m on tag select listener
     */
    fun setOnTagSelectListener(mOnTagSelectListener: OnTagSelectListener?) {
        this.mOnTagSelectListener = mOnTagSelectListener
    }

    /**
     * 取消标签
     *
     * @param canCanceled the can canceled
     */
    fun setTagCancelable(canCanceled: Boolean) {
        this.canCanceled = canCanceled
    }

    /**
     * 标签选择模式
     *
     * @param mTagCheckMode the m tag check mode
     */
    fun setTagCheckedMode(mTagCheckMode: Int) {
        // Takes FLOW_TAG_CHECKED_NONE or FLOW_TAG_CHECKED_SINGLE; any other value turns tag clicks
        // into no-ops.
        this.mTagCheckMode = mTagCheckMode
    }
}
