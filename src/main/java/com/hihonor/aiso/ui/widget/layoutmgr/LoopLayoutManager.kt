/*
 * Lays out a horizontal RecyclerView row whose items repeat endlessly: positions wrap modulo
 * itemCount, so scrolling past the last item shows the first again. onLayoutChildren picks an
 * anchor (restored state, else the current first child, else position 0 at mOffset), scraps every
 * child and calls fill, which lays items left to right from that anchor. During a scroll, scrollBy
 * calls fill with the delta to recycle children leaving the viewport and add at most one wrapped
 * neighbour at the exposed edge, then shifts all children. The isNoLoop flag, set when every item
 * fits at once, turns off horizontal scrolling and is reported to the listener after each layout.
 */
package com.hihonor.aiso.ui.widget.layoutmgr

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView
import android.os.Parcel
import unnamed.AppLogger
import unnamed.CloseObserver

/**
 * 自定义 Layout Manager 实现循环滚动
 */
class LoopLayoutManager(
    // item 与左侧屏幕边缘的偏移量
    @Px private val mOffset: Int = 0,
    private var onLayoutCompletedListener: CloseObserver<Boolean>? = null,
) : RecyclerView.LayoutManager() {

    companion object {

        private const val TAG = "LoopLayoutManager"

        /**
         * Direction steps that nextPosition adds to an adapter position before wrapping it.
         */
        private const val TOWARDS_HIGHER_INDICES = 1

        private const val TOWARDS_LOWER_INDICES = TOWARDS_HIGHER_INDICES * -1
    }

    /**
     * Held only between attach and detach, and used solely to read the width of a RelativeLayout
     * parent.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Set when one initial fill places every item once and space remains; while true,
     * canScrollHorizontally returns false.
     */
    private var isNoLoop = false

    /**
     * 用来保存 RecyclerView 的状态
     */
    class AnchorInfo(var startPos: Int = 0, var startOffset: Int = 0) :
        Parcelable {
        // Written by hand in field order, as @Parcelize would generate it.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order must match the argument order in createFromParcel, which reads
            // startPos first and then startOffset.
            dest.writeInt(startPos)
            dest.writeInt(startOffset)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<AnchorInfo> {
            override fun createFromParcel(source: Parcel): AnchorInfo =
                AnchorInfo(source.readInt(), source.readInt())

            override fun newArray(size: Int): Array<AnchorInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * 子 View 的布局参数，记录父布局宽度
     */
    class LayoutParams : RecyclerView.LayoutParams {

        var column: Int = 0
        /**
         * Set to layoutWidth on each child before it is added; saveCurrentAnchorInfo reads it to
         * measure an offset from the right edge.
         */
        var parentWidth: Int = 0

        constructor(c: Context, attrs: AttributeSet) : super(c, attrs)

        constructor(
            width: Int,
            height: Int,
        ) : super(width, height)

        constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(source: RecyclerView.LayoutParams) : super(source)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // Kept so fill and onLayoutCompleted can compare layoutWidth with the parent's width.
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        recyclerView = null
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onAdapterChanged(
        oldAdapter: RecyclerView.Adapter<*>?,
        newAdapter: RecyclerView.Adapter<*>?,
    ) {
        // With no children left, the next onLayoutChildren starts from position 0 at mOffset
        // unless restored state is pending.
        removeAllViews()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is AnchorInfo) {
            // Held until the next onLayoutChildren, which uses it once as the anchor and then
            // clears it.
            mPendingSavedState = state
            requestLayout()
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return saveCurrentAnchorInfo()
    }

    override fun canScrollHorizontally(): Boolean {
        // When every item already fits on screen there is nothing to loop, so horizontal scrolling
        // is refused.
        return !isNoLoop
    }

    override fun canScrollVertically(): Boolean = false

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
    ): Int {
        // Nothing is consumed when there is no movement or no child to anchor new items to.
        return if (dx == 0 || childCount == 0) 0 else {
            scrollBy(dx, recycler, state)
        }
    }

    private fun scrollBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
    ): Int {
        // Runs before the shift, so fill judges positions by subtracting dx from the current
        // bounds; the whole dx is reported as consumed, since a looping row has no end to stop at.
        fill(dx, recycler, state, AnchorInfo())
        offsetChildrenHorizontal(-dx)
        return dx
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            //  如果没有 Item , 界面清空，也不显示Empty
            detachAndScrapAttachedViews(recycler)
            return
        }
        // Pre-layout passes are skipped, and so are passes before the view has a width, because
        // fill needs a positive layoutWidth to place anything.
        if (state.isPreLayout) return
        if (width == 0) return

        // 定义一个变量，用来保存 RecyclerView 的状态
        val anchorInfo: AnchorInfo

        // 判断是否记录有状态数据
        anchorInfo = mPendingSavedState?.let {
            // 如果有，直接赋值给anchorInfo
            AnchorInfo(it.startPos, it.startOffset)
        } ?: if (childCount > 0) {
            // 如果没有，但是已经显示有数据了，就要记录当前 (0号位置 的View，顶部与左边边界的偏移值) 的状态数据
            saveCurrentAnchorInfo()
        } else {
            // 否则是第一次绘制 RecyclerView
            // 初始化为 （状态数据为第0个View，并且偏移值为 mOffset）
            AnchorInfo(0, mOffset)
        }

        // 清空状态数据
        mPendingSavedState = null

        // 在填充 View 前，先将原有的View临时移除
        detachAndScrapAttachedViews(recycler)

        // After the scrap call childCount is zero, so fill takes its initial-layout branch from
        // the anchor.
        fill(0, recycler, state, anchorInfo)
    }

    /**
     * 记录当前状态属性
     */
    private fun saveCurrentAnchorInfo(): AnchorInfo {
        val anchorInfo = AnchorInfo(0, mOffset)
        // Without children the default anchor is position 0 at mOffset, the same as a first
        // layout.
        if (childCount <= 0) return anchorInfo
        val firstView = getChildAt(0) ?: return anchorInfo
        val layoutLp = (firstView.layoutParams as? LayoutParams)
        anchorInfo.startPos = getPosition(firstView)
        anchorInfo.startOffset = if (isRTL()) {
            (layoutLp?.parentWidth ?: 0).takeIf { it > 0 }?.minus(getDecoratedRight(firstView))
        } else {
            // In left-to-right mode the offset is simply the first child's decorated left, which
            // can be negative when it is partly scrolled off.
            getDecoratedLeft(firstView)
        } ?: 0
        return anchorInfo
    }

    private fun fill(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        anchorInfo: AnchorInfo,
    ) {
        if (childCount == 0) {
            // With no children this is an initial layout: items are placed one after another from
            // the anchor until the width is covered.
            var pos = anchorInfo.startPos
            var offset = if (isRTL()) {
                layoutWidth - anchorInfo.startOffset
            } else {
                anchorInfo.startOffset
            }
            // Example: layoutWidth 1000, startOffset 20, three items each 300 wide. Items 0, 1, 2
            // go at 20, 320 and 620; after item 2 remainSpace is 80 and (2+1)%3 equals startPos,
            // so isNoLoop becomes true and the loop stops. With 400-wide items, item 2 ends at
            // 1220, remainSpace is -220 and the loop ends without setting the flag.
            var remainSpace = layoutWidth - anchorInfo.startOffset
            val recyclerLayoutWidth = recyclerView?.let {
                (it.parent as? RelativeLayout)?.width
            }
            // isNoLoop is set back to false only here, when the parent RelativeLayout is exactly
            // as wide as layoutWidth; otherwise it keeps its previous value for this pass.
            if (recyclerLayoutWidth != null && recyclerLayoutWidth == layoutWidth) {
                isNoLoop = false
            }
            while (remainSpace > 0) {
                val scrap = recycler.getViewForPosition(pos)
                (scrap.layoutParams as? LayoutParams)?.parentWidth = layoutWidth
                addView(scrap)
                measureChildWithMargins(scrap, 0, 0)

                val widthSpace = getDecoratedMeasuredWidth(scrap)
                val heightSpace = getDecoratedMeasuredHeight(scrap)

                if (isRTL()) {
                    layoutDecorated(
                        scrap,
                        offset - widthSpace,
                        paddingTop,
                        offset,
                        paddingTop + heightSpace
                    )
                } else {
                    layoutDecorated(
                        scrap,
                        offset,
                        paddingTop,
                        offset + widthSpace,
                        paddingTop + heightSpace
                    )
                }

                offset += if (isRTL()) -widthSpace else widthSpace
                remainSpace = if (isRTL()) offset else {
                    layoutWidth - offset
                }
                // 所有 item 都已摆放且仍有剩余空间，不需要循环
                if ((pos + 1) % itemCount == anchorInfo.startPos &&
                    remainSpace + anchorInfo.startOffset > 0
                ) {
                    AppLogger.info(
                        TAG,
                        "$pos; $itemCount; $remainSpace;  $layoutWidth; $childCount; " +
                                "${anchorInfo.startPos}; ${anchorInfo.startOffset}"
                    )
                    isNoLoop = true
                    break
                }
                // Wraps so the item after the last adapter position is position 0.
                pos = (pos + 1) % itemCount
            }
            return
        }

        // Walks from the last index down so removing a child does not shift the indices still to
        // be visited.
        for (index in childCount - 1 downTo 0) {
            val scrap = getChildAt(index) ?: continue
            val scrapRight = getDecoratedRight(scrap)
            val scrapLeft = getDecoratedLeft(scrap)
            // A child is recycled when, after the coming shift of -dx, it would lie entirely past
            // the right padding or before the left padding.
            if (scrapLeft - dx > width - paddingRight || scrapRight - dx < paddingLeft) {
                removeAndRecycleView(scrap, recycler)
            }
        }

        if (dx >= 0) {
            // 手指向左滑动，整个内容向左移动，填充右侧的内容
            if (childCount > 0) {
                val edgeView = getChildAt(if (isRTL()) 0 else childCount - 1)
                val edgeRight = edgeView?.let {
                    getDecoratedRight(it)
                } ?: 0
                // If the trailing child will still reach past layoutWidth after the shift, no gap
                // opens and nothing is added.
                if (edgeRight - dx > layoutWidth) {
                    return
                }
                val offset = edgeRight
                // The new child takes the position after the edge child, wrapping from itemCount-1
                // back to 0.
                val posNew = nextPosition(
                    edgeView, if (isRTL()) TOWARDS_LOWER_INDICES else TOWARDS_HIGHER_INDICES
                )
                val addView = recycler.getViewForPosition(posNew)
                (addView.layoutParams as? LayoutParams)?.parentWidth = layoutWidth
                if (isRTL()) addView(addView, 0) else addView(addView)
                measureChildWithMargins(addView, 0, 0)
                val widthSpace = getDecoratedMeasuredWidth(addView)
                val heightSpace = getDecoratedMeasuredHeight(addView)
                // Laid out before the shift, starting at the edge child's right, so the shared
                // offsetChildrenHorizontal moves it into view with the rest.
                layoutDecorated(
                    addView,
                    offset,
                    paddingTop,
                    offset + widthSpace,
                    paddingTop + heightSpace
                )
            }
        } else {
            // 手指向右滑动，整个内容向右移动，填充左侧的内容
            if (childCount > 0) {
                val edgeView = getChildAt(if (isRTL()) childCount - 1 else 0)
                val edgeLeft = edgeView?.let {
                    getDecoratedLeft(it)
                } ?: 0
                // If the leading child's left will still be off the left side after the shift, no
                // gap opens on that side.
                if (edgeLeft - dx < 0) {
                    return
                }
                // Example with 5 items: the edge child at position 0 gives (0 - 1 + 5) % 5 = 4, so
                // the last item appears before the first.
                val posNew = nextPosition(
                    edgeView, if (isRTL()) TOWARDS_HIGHER_INDICES else TOWARDS_LOWER_INDICES
                )
                val addView = recycler.getViewForPosition(posNew)
                (addView.layoutParams as? LayoutParams)?.parentWidth = layoutWidth
                // Inserted at index 0 so child order keeps matching screen order from left to
                // right.
                if (isRTL()) addView(addView) else addView(addView, 0)
                measureChildWithMargins(addView, 0, 0)
                val widthSpace = getDecoratedMeasuredWidth(addView)
                val heightSpace = getDecoratedMeasuredHeight(addView)
                layoutDecorated(
                    addView,
                    edgeLeft - widthSpace,
                    paddingTop,
                    edgeLeft,
                    paddingTop + heightSpace
                )
            }
        }
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun nextPosition(anchorView: View?, towards: Int): Int {
        // Adding itemCount before the modulo keeps the result non-negative when stepping down from
        // position 0.
        return if (anchorView == null) 0 else {
            (getPosition(anchorView) + towards + itemCount) % itemCount
        }
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        return lp is LayoutParams
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        return LayoutParams(c, attrs)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        // The smart cast makes the first branch pick the MarginLayoutParams constructor, keeping
        // the margins; the other branch uses the plain ViewGroup.LayoutParams constructor.
        return if (lp is ViewGroup.MarginLayoutParams) {
            LayoutParams(lp)
        } else {
            LayoutParams(lp)
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        // Reports the current isNoLoop value after each layout pass, whether or not it changed.
        onLayoutCompletedListener?.onNoLoopChanged(isNoLoop)
        AppLogger.info(TAG, "onLayoutCompleted: $mOffset -> ${childCount} ->" +
                " ${layoutWidth} -> ${recyclerView?.let { (it.parent as? RelativeLayout)?.width }} -> " +
                "$isNoLoop")
    }

    private var mPendingSavedState: AnchorInfo? = null

    override fun isAutoMeasureEnabled(): Boolean = true

    fun getVisibleRange(): List<Int>? {
        val visibleRange = mutableListOf<Int>()
        // When fewer children than items are attached, the adapter positions of the children are
        // returned in child order, or null if none are attached; otherwise the list is 0 until
        // childCount.
        return if (childCount < itemCount) {
            if (childCount > 0) {
                for (removeIndex in 0 until childCount) {
                    val ind = getChildAt(removeIndex)?.let {
                        getPosition(it)
                    } ?: continue
                    visibleRange.add(ind)
                }
                visibleRange
            } else null
        } else (0 until childCount).toList()
    }

    // RecyclerView 去除左右内边距后的可用宽度
    private val layoutWidth: Int
        get() = width - paddingLeft - paddingRight

    /**
     * 布局从右向左滚
     */
    private fun isRTL(): Boolean {
        // Always returns false, so every isRTL branch in this class takes its left-to-right path.
        return false
    }
}
