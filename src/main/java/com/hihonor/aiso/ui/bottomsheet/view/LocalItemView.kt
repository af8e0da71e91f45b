/*
 * Builds the expandable list inside a local search result card and switches it between a collapsed
 * view of a few rows and the full list. setItemViewByType (one column) and setItemViewByTypeForPad
 * (two cells per line) do the binding. Each reuses or trims the holder's existing child views,
 * binds rows through the subclass hooks, and measures the collapsed height in a launched
 * coroutine. A tap on the "more" area flips SearchResultData.isCollapse. setAnimator or
 * setAnimatorForPad then adds any missing rows, measures the full height and hands both heights to
 * the animator. SearchResultData carries the shared state across binds and clicks: isCollapse,
 * itemCollapseHeight and itemAllHeight.
 */
package com.hihonor.aiso.ui.bottomsheet.view

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.view.children
import androidx.core.view.forEachIndexed
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.LocalItemAnimatorManager
import com.hihonor.aiso.ui.bottomsheet.SearchLocalCardChildHolder
import com.hihonor.aiso.ui.bottomsheet.launch
import com.hihonor.aiso.ui.bottomsheet.utils.setChildAdapterCollapse
import com.hihonor.aiso.ui.bottomsheet.utils.setLineHide
import com.hihonor.aiso.ui.bottomsheet.utils.setLineHideForPad
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import com.hihonor.aiso.ui.utils.IMEStateMachine
import com.hihonor.aiso.ui.utils.IaUtils
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import kotlinx.coroutines.delay
import unnamed.AppLogger
import unnamed.PrivacyTrackReporter
import unnamed.AppContextHolder
import unnamed.DeviceUtil

/**
 * Subclasses supply layouts, titles and per-row binding, and this base class owns row creation,
 * reuse, trimming and the expand/collapse flow. A null animatorManager turns off every height
 * animation and animation cancel, because each use goes through a safe call.
 */
abstract class LocalItemView(
    context: Context,
    private val animatorManager: LocalItemAnimatorManager?,
    val pageId: String,
    val pageName: String,
) {
    /**
     * The constructor context, used for inflating rows, reading strings and launching the
     * measurement coroutines.
     */
    val mContext = context

    /**
     * Pixel size of the 1dp dimension, resolved on first access and public so subclasses can read
     * it.
     */
    val oneDp: Int by lazy { mContext.resources.getDimensionPixelSize(R.dimen.ui_1_dip) }

    val twoDp: Int by lazy { mContext.resources.getDimensionPixelSize(R.dimen.ui_2_dip) }

    /**
     * Gap used between the two cells of a pad line: the left cell gets it as an end margin and the
     * right cell as a start margin, so the cells sit 2 * spaceSize apart.
     */
    private val spaceSize = context.resources.getDimensionPixelSize(R.dimen.ui_8_dip)
    /**
     * Resolved once on first access, so this instance keeps that language for its whole lifetime;
     * only "zh" skips the measurement delay.
     */
    private val languageCode: String by lazy { context.resources.configuration.locale.language }

    /**
     * Press extension given to ExtendPressExposureLinearLayout rows in the one-column layout; pad
     * cells use pressExtSizePad instead.
     */
    private val pressExtSize: Int by lazy {
        mContext.resources.getDimensionPixelSize(com.hihonor.uikit.hwresources.R.dimen.magic_dimens_default_start)
    }

    private val pressExtSizePad: Int by lazy {
        mContext.resources.getDimensionPixelSize(com.hihonor.uikit.hwresources.R.dimen.magic_dimens_card_middle)
    }

    private var floorStr: String? = null

    /**
     * Overwritten with historyFlag at the start of every bind.
     */
    private var isSaveHistory: Boolean = true
    abstract fun getFloorId(): Int
    abstract fun getHistoryFloorId(): Int
    /**
     * Called for every visible row or cell with the full result list and that row's index. Reused
     * views can receive a different itemPos on each bind, so all row state comes from this call.
     */
    abstract fun setItemViewData(
        localChildData: List<LocalCommonData>,
        localChildView: View,
        queryText: String,
        itemPos: Int,
        historyFlag: Boolean,
        searchResultData: SearchResultData,
    )

    /**
     * Chooses the row layout for one result. On pad it is also called with item 0 to inflate the
     * unbound filler cell that completes an odd-sized last line.
     */
    abstract fun getLayoutId(suggestion: LocalCommonData): Int

    abstract fun getLocalCardTitle(): String

    /**
     * Page type 1 makes setItemViewByType use getAiSoLocalCardTitle and the AiSo icon tint, and
     * makes the click always take the one-column animator; any other value uses getLocalCardTitle
     * and the tablet path.
     */
    open fun getLocalPageType(): Int {
        return LOCAL_PAGE_TYPE_LOCAL_AI_BOTTOM_SHEET
    }

    open fun getAiSoLocalCardTitle(searchResultData: SearchResultData): String = ""

    fun setFloorStr(floor: String?) {
        floorStr = floor
    }

    /**
     * 刷新单个子条目，默认不做处理
     * @param parent View
     */
    open fun refreshView(parent: View) {}

    /**
     * Walks two levels below the list container. Each direct child that is a ViewGroup has its own
     * children passed to refreshView, so on pad every cell of every line is visited. Direct
     * children that are not ViewGroups are skipped.
     */
    fun warpRefreshView(holder: SearchLocalCardChildHolder) {
        holder.localDataChildView.children.forEach {
            (it as? ViewGroup)?.let { viewGroup ->
                viewGroup.children.forEach { childView ->
                    refreshView(childView)
                }
            }
        }
    }

    /**
     * Reports "0" when the card is now collapsed and "1" when it is expanded. The content type
     * comes from getContentTypeByItemType, so an unmapped itemType sends an empty string.
     */
    private fun clickTrackingData(
        itemType: Int,
        pageName: String,
        isCollapse: Boolean,
    ) {
        PrivacyTrackReporter.trackPageExpand(
            pageName,
            getContentTypeByItemType(itemType),
            if (isCollapse) "0" else "1",
            null,
            null,
        )
    }

    /**
     * Only itemType, this view's pageName and searchResultData.isCollapse reach the report.
     */
    fun clickTrack(
        itemType: Int,
        searchResultData: SearchResultData,
        itemPos: Int,
        itemCount: Int,
    ) {
        clickTrackingData(itemType, pageName, searchResultData.isCollapse)
    }

    /**
     * 获取子布局所占屏幕高度
     */
    private fun measureAllHeight(
        localDataChildView: View,
        itemData: SearchResultData,
    ) {
        // Replaces any fixed height with WRAP_CONTENT before measuring, so the container stops
        // being pinned to the collapsed height.
        localDataChildView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // measure(0, 0) passes UNSPECIFIED specs, so the result is the natural height with no
        // parent bound. It is stored as itemAllHeight, the target of the expand animation.
        localDataChildView.measure(0, 0)
        val childHeight = localDataChildView.measuredHeight

        itemData.apply {
            itemAllHeight = childHeight
        }
    }

    /**
     * 测量当前布局的折叠高度
     *
     * @param defaultShowMax 当前数据默认显示的数量
     * @param type 当前数据的ViewType
     */
    private fun measureCollapseHeight(
        localDataChildView: View,
        itemData: SearchResultData,
        defaultShowMax: Int,
        type: Int,
    ) {
        // When the container is a LinearLayout with more children than defaultShowMax, the
        // collapsed height is the sum of the measured heights of its first defaultShowMax
        // children. Those heights come from the last layout pass and are not re-measured here.
        // Example: five rows of 60 px with defaultShowMax 3 gives 180. Otherwise the container is
        // measured whole at WRAP_CONTENT, which also resets its height param. The pad caller
        // passes a line count, so it sums lines instead of cells.
        localDataChildView.requestLayout()
        // 子View数量 > defaultShowMax && childView是LinearLayout：折叠到指定数量时的高度
        val childHeight =
            if (localDataChildView is LinearLayout && localDataChildView.childCount > defaultShowMax) {
                var index = 0
                localDataChildView.children.forEachIndexed { indexPosition, child ->
                    if (indexPosition < defaultShowMax) {
                        index += child.measuredHeight
                    }
                }
                AppLogger.debug(TAG, "$type, childHeight:$index")
                index
            } else { // 否则为全部的高度
                localDataChildView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                localDataChildView.measure(0, 0)
                val index = localDataChildView.measuredHeight
                AppLogger.debug(TAG, "childHeight:$index, $type")
                index
            }

        itemData.itemCollapseHeight = childHeight
    }

    /**
     * 取消动画并重置为折叠状态
     */
    private fun resetCollapseHeight(
        holder: SearchLocalCardChildHolder,
        itemData: SearchResultData,
    ) {
        // Runs when a reused holder holds more rows than the new state needs. It stops any running
        // animation and marks the data collapsed. The list is pinned to itemCollapseHeight only
        // once that height is non-zero, which means it has been measured; otherwise the height is
        // left alone.
        animatorManager?.cancelAnimationByView(holder.localDataChildView)
        itemData.isCollapse = true
        if (itemData.itemCollapseHeight != 0) {
            AppLogger.info(TAG, "reset itemCollapseHeight")
            setChildAdapterCollapse(
                holder.localDataChildView,
                itemData.itemCollapseHeight,
            )
        }
    }

    /**
     * 设置更多图标状态
     *
     * @param isCollapse 当前是否为折叠状态
     * @param localDataChildMore 要设置的图标
     * @param localDataChildMoreContainer 图标容器
     */
    private fun setItemMoreViewImage(
        isCollapse: Boolean,
        localDataChildMore: HwImageView,
        localDataChildMoreContainer: View,
        isAiSo: Boolean = false,
    ) {
        AppLogger.info(TAG, "setItemMoreViewImage, isCollapse : $isCollapse $isAiSo")
        // The arrow tint is read from the application context: magic_color_secondary for the AiSo
        // card and magic_text_secondary_inverse for the others.
        val color =
            AppContextHolder.getContext().resources.getColor(
                if (isAiSo) {
                    com.hihonor.uikit.hwresources.R.color.magic_color_secondary
                } else {
                    com.hihonor.uikit.hwresources.R.color.magic_text_secondary_inverse
                },
                null,
            )
        // A down arrow means the list is collapsed and can be opened, and an up arrow means it is
        // open.
        localDataChildMore.setImageResource(
            if (isCollapse) {
                R.drawable.ic_suggest_down_white
            } else {
                R.drawable.ic_suggest_up_white
            },
        )
        localDataChildMore.drawable?.setTint(color)
        if (isCollapse) {
            // The spoken description names the action a tap will perform, not the current state.
            localDataChildMoreContainer.contentDescription =
                mContext.getString(R.string.accessibility_content_expand)
        } else {
            localDataChildMoreContainer.contentDescription =
                mContext.getString(R.string.accessibility_content_collapse)
        }
    }

    private fun setAnimator(
        itemData: SearchResultData,
        holder: SearchLocalCardChildHolder,
        layoutInflater: LayoutInflater,
        position: Int,
        historyFlag: Boolean,
        launchAnim: Boolean = true,
        defaultShowMax: Int,
    ) {
        // Index of the last row shown while collapsed. Example: defaultShowMax 3 gives row 2, and
        // a value of 0 or less falls back to row 0.
        val lastItemPos = if (defaultShowMax > 0) defaultShowMax - 1 else 0
        AppLogger.info(
            TAG,
            "defaultShowMax=$defaultShowMax," +
                "lastItemPos=$lastItemPos,childCount=${holder.localDataChildView.childCount}",
        )
        if (holder.localDataChildView.childCount > lastItemPos) {
            // Every row layout must contain R.id.line_view, or the !! throws. The divider under
            // the last collapsed row is made INVISIBLE while collapsed and shown again when
            // expanded.
            val lineView = holder.localDataChildView.getChildAt(lastItemPos).findViewById<View>(R.id.line_view)!!
            lineView.visibility = if (itemData.isCollapse) View.INVISIBLE else View.VISIBLE
        }

        // Rows must be added first when expanding if the full height was never measured (0) or the
        // container holds fewer rows than results. The container is pinned to the collapsed height
        // before the new rows go in.
        if (!itemData.isCollapse &&
            (itemData.itemAllHeight == 0 || holder.localDataChildView.childCount < itemData.itemResults.size)
        ) {
            // 展开时：1.先设置折叠的高度;2.添加被移除的子View
            holder.localDataChildView.layoutParams.height = itemData.itemCollapseHeight
            // Appends the missing rows in result order. Each one gets the one-column press
            // extension and the itemViewType tag, and is bound like the rows made in
            // setItemViewByType.
            for (index in holder.localDataChildView.childCount until itemData.itemResults.size) {
                val params = itemData.itemResults[index]
                val layoutRes = layoutInflater.inflate(
                    getLayoutId(params),
                    holder.localDataChildView,
                    false,
                )
                setExtendSize(layoutRes, pressExtSize, holder.itemViewType)
                bindExposureDataItem(layoutRes, itemData, index)
                setItemViewData(itemData.itemResults, layoutRes, itemData.keyword, index, historyFlag, itemData)
                holder.localDataChildView.addView(layoutRes)
            }
            // Measures the full height only after the optional delay, and only then starts the
            // toggle. This ensures the animation target includes the rows just added.
            mContext.launch {
                if (languageCode != "zh") delay(DELAY_TIME_MEASURE_HEIGHT) // 非中文时延迟后再测量高度
                measureAllHeight(holder.localDataChildView, itemData)
                toggleChildView(
                    holder,
                    itemData,
                    launchAnim,
                )
            }
        } else {
            // Reached when collapsing, or when expanding with every row already present and a
            // measured full height. In those cases the stored heights are reused without
            // re-measuring.
            toggleChildView(holder, itemData, launchAnim)
        }
    }

    private fun setAnimatorForPad(
        itemData: SearchResultData,
        holder: SearchLocalCardChildHolder,
        layoutInflater: LayoutInflater,
        position: Int,
        historyFlag: Boolean,
        launchAnim: Boolean = true,
        defaultShowMax: Int,
    ) {
        // Index of the last line shown while collapsed, counting two cells per line. Example:
        // defaultShowMax 6 gives (6 - 1) / 2 = 2, the third line. Both cells on that line have
        // their dividers toggled, and each cell must contain R.id.line_view.
        val lastLineIndex = if (defaultShowMax > 0) (defaultShowMax - 1) / 2 else 0
        AppLogger.info(
            TAG,
            "defaultShowMax=$defaultShowMax," +
                "lastLineIndex=$lastLineIndex,childCount=${holder.localDataChildView.childCount}",
        )
        if (holder.localDataChildView.childCount > lastLineIndex) {
            val lastLinearLayout = holder.localDataChildView.getChildAt(lastLineIndex) as LinearLayout
            lastLinearLayout.children.forEach { viewChild ->
                viewChild.findViewById<View>(R.id.line_view)!!.visibility =
                    if (itemData.isCollapse) View.INVISIBLE else View.VISIBLE
            }
        }

        if (!itemData.isCollapse &&
            (itemData.itemAllHeight == 0 || holder.localDataChildView.childCount * 2 < itemData.itemResults.size)
        ) {
            val itemCount = itemData.itemResults.size
            for (index in holder.localDataChildView.childCount until (itemData.itemResults.size + 1) / 2) {
                // A new line container with MATCH_PARENT width and WRAP_CONTENT height; its layout
                // params use LTR layout direction.
                val linearLayout = LinearLayout(mContext)
                linearLayout.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    this.layoutDirection = View.LAYOUT_DIRECTION_LTR
                }
                for (linearPos in 0..1) {
                    val linearIndex = index * 2 + linearPos
                    // A cell past the end of the results is inflated with item 0's layout as
                    // filler. It gets no data, and the odd-count branch below hides it.
                    val layoutRes = layoutInflater.inflate(
                        getLayoutId(
                            itemData.itemResults[
                                if (linearIndex < itemCount) {
                                    linearIndex
                                } else {
                                    0
                                }
                            ],
                        ),
                        holder.localDataChildView,
                        false,
                    )
                    // Every cell layout must be a ViewGroup for this cast. A weighted, zero-height
                    // Space is inserted first at index 0 and then just before the original last
                    // child. In a vertical cell stretched to the line's height, the two Spaces
                    // share the extra height.
                    val layoutChildCount = layoutRes as ViewGroup
                    layoutChildCount.addView(
                        Space(mContext).apply {
                            this.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                0,
                                1f,
                            )
                        },
                        0,
                    )
                    layoutChildCount.addView(
                        Space(mContext).apply {
                            this.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                0,
                                1f,
                            )
                        },
                        layoutChildCount.childCount - 1,
                    )
                    // Zero width with weight 1 gives both cells the same width whatever their
                    // content.
                    layoutRes.layoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f,
                    ).apply {
                        when (linearPos) {
                            0 -> {
                                setMarginEnd(spaceSize)
                            }

                            else -> {
                                setMarginStart(spaceSize)
                            }
                        }
                    }
                    setExtendSize(layoutRes, pressExtSizePad, holder.itemViewType)
                    linearLayout.addView(layoutRes)
                    if (linearIndex < itemCount) {
                        bindExposureDataItem(layoutRes, itemData, linearIndex)
                        setItemViewData(
                            itemData.itemResults,
                            layoutRes,
                            itemData.keyword,
                            linearIndex,
                            historyFlag,
                            itemData,
                        )
                    }
                }
                holder.localDataChildView.addView(linearLayout)
            }
            // With an odd count the last cell of the last line is the filler and is hidden; for
            // example, 7 results make 4 lines whose eighth cell is hidden. With an even count the
            // last cell is real, and only its divider is hidden.
            if (itemCount % 2 == 1) { // 奇数时控制右边View隐藏
                (holder.localDataChildView.children.last() as LinearLayout).children.last().visibility = View.INVISIBLE
            } else { // 偶数时隐藏最后一个子View的分割线
                (holder.localDataChildView.children.last() as LinearLayout).children.last().findViewById<View>(R.id.line_view)!!.visibility = View.INVISIBLE
            }
            mContext.launch {
                if (languageCode != "zh") delay(DELAY_TIME_MEASURE_HEIGHT) // 非中文时延迟后再测量高度
                measureAllHeight(holder.localDataChildView, itemData)
                toggleChildView(
                    holder,
                    itemData,
                    launchAnim,
                )
            }
        } else {
            toggleChildView(holder, itemData, launchAnim)
        }
    }

    /**
     * Only ExtendPressExposureLinearLayout rows take the press extension, but every row is tagged
     * with the item view type.
     */
    private fun setExtendSize(
        localChildView: View?,
        extSize: Int,
        itemViewType: Int,
    ) {
        if (localChildView is ExtendPressExposureLinearLayout) {
            localChildView.setExtendSize(extSize)
        }
        localChildView?.tag = itemViewType
    }

    /**
     * 具体如何绑定子条目的数据，由子类实现
     */
    open fun bindExposureDataItem(
        localChildView: View,
        floor: SearchResultData,
        itemPos: Int,
    ) {
        AppLogger.info(TAG, "bindExposureDataItem")
    }

    fun setItemViewByType(
        holder: SearchLocalCardChildHolder,
        itemData: SearchResultData,
        queryText: String,
        position: Int,
        historyFlag: Boolean,
        isGeneralPage: Boolean = false,
    ) {
        this.isSaveHistory = historyFlag
        val layoutInflater = LayoutInflater.from(mContext)
        val localItemDataSize = itemData.itemResults.size
        val type = holder.itemViewType
        // Read once per bind. That value is also captured by the click listener, so later taps
        // keep using it even if the global changes.
        val defaultShowMax = com.hihonor.aiso.ui.bottomsheet.view.defaultShowMax
        AppLogger.info(
            TAG,
            "setItemViewByType type : $type  ,position : $position  ,localItemDataSize : $localItemDataSize" +
                " ,isCollapse : ${itemData.isCollapse} ,historyFlag : $historyFlag,defaultShowMax=$defaultShowMax,isGeneralPage=$isGeneralPage",
        )
        holder.localDataChildTitle.text = if (getLocalPageType() == LOCAL_PAGE_TYPE_LOCAL_AI_BOTTOM_SHEET) {
            getAiSoLocalCardTitle(itemData)
        } else {
            getLocalCardTitle()
        }
        // Replaces any earlier listener on the "more" area, so it always acts on this bind's
        // holder and itemData.
        setMoreIconClick(holder, itemData, position, layoutInflater, historyFlag, getLocalPageType() == LOCAL_PAGE_TYPE_LOCAL_AI_BOTTOM_SHEET, defaultShowMax)

        // 子View为pad布局时先清空
        if (holder.localDataChildView.childCount != 0 && holder.localDataChildView.getChildAt(0)::class.java.simpleName == "LinearLayout") {
            // A first child whose class simple name is exactly "LinearLayout" marks a pad line
            // container. All such children are removed, because the one-column path expects row
            // layouts as direct children. Subclasses such as ExtendPressExposureLinearLayout do
            // not match this check.
            holder.localDataChildView.removeAllViews()
        }
        // 需要设置的子数量
        val viewCount = holder.localDataChildView.childCount
        // Number of rows to bind. Example with 5 results and a maximum of 3: collapsed gives 3;
        // expanded with rows already present gives 5. Expanded on an empty container also gives 3,
        // and setAnimator then adds rows 3 and 4.
        val count = if (localItemDataSize < defaultShowMax || (!itemData.isCollapse && viewCount > 0)) {
            localItemDataSize
        } else {
            defaultShowMax
        } // 需要设置的子布局数量
        AppLogger.info(TAG, "count : $count childCount : $viewCount")
        // Extra rows are removed from the end, after resetCollapseHeight has stopped any animation
        // and restored the collapsed height.
        if (viewCount > count) {
            resetCollapseHeight(holder, itemData)
            for (childPos in viewCount - 1 downTo count) {
                holder.localDataChildView.removeView(holder.localDataChildView.getChildAt(childPos))
            }
        } else if (viewCount < count) {
            for (index in viewCount until count) {
                val layoutRes = layoutInflater.inflate(
                    getLayoutId(itemData.itemResults[index]),
                    holder.localDataChildView,
                    false,
                )
                setExtendSize(layoutRes, pressExtSize, type)
                holder.localDataChildView.addView(layoutRes)
            }
        } else {
            AppLogger.info(TAG, "childCount == count, not handle")
        }
        // After reconciliation the container holds exactly count rows, so every index here exists.
        // Reused rows are retagged and rebound with the current query.
        for (childIndex in 0 until count) {
            val localChildView = holder.localDataChildView.getChildAt(childIndex)
            localChildView.tag = type
            bindExposureDataItem(localChildView, itemData, childIndex)
            setItemViewData(itemData.itemResults, localChildView, queryText, childIndex, historyFlag, itemData)
        }
        // The collapsed height is measured asynchronously. Until this coroutine runs,
        // itemCollapseHeight still holds its previous value, which is 0 on a first bind.
        mContext.launch {
            if (languageCode != "zh") delay(DELAY_TIME_MEASURE_HEIGHT) // 非中文时延迟后再测量高度
            measureCollapseHeight(holder.localDataChildView, itemData, defaultShowMax, type)
        }
        // A collapsed card only hides dividers. An expanded one goes through setAnimator with
        // launchAnim = false, so its rows and heights are restored without an animation.
        if (itemData.isCollapse) {
            setLineHide(holder.localDataChildView)
        } else {
            setAnimator(
                itemData,
                holder,
                layoutInflater,
                position,
                historyFlag,
                launchAnim = false,
                defaultShowMax = defaultShowMax,
            )
        }
        setItemMoreViewImage(
            itemData.isCollapse,
            holder.localDataChildMore,
            holder.localDataChildMoreArea,
            getLocalPageType() == LOCAL_PAGE_TYPE_LOCAL_AI_BOTTOM_SHEET,
        )

        // The card and its list leave accessibility importance to the system.
        holder.itemView.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        holder.localDataChildView.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        // Keeps a touch on the list area from taking focus.
        holder.localDataChildView.isFocusableInTouchMode = false
    }

    /**
     * Same flow as setItemViewByType, but each container child is a horizontal line of two cells.
     * The title always comes from getLocalCardTitle, and the click listener gets isAiSo = false,
     * so tablets toggle through setAnimatorForPad.
     */
    fun setItemViewByTypeForPad(
        holder: SearchLocalCardChildHolder,
        itemData: SearchResultData,
        queryText: String,
        position: Int,
        historyFlag: Boolean,
        isGeneralPage: Boolean = false,
    ) {
        this.isSaveHistory = historyFlag
        val layoutInflater = LayoutInflater.from(mContext)
        val localItemDataSize = itemData.itemResults.size
        val type = holder.itemViewType
        val defaultShowMax = com.hihonor.aiso.ui.bottomsheet.view.defaultShowMax

        AppLogger.info(
            TAG,
            "PAD setItemViewByType type : $type  ,position : $position  ,localItemDataSize : $localItemDataSize" +
                " ,isCollapse : ${itemData.isCollapse} ,historyFlag : $historyFlag ,defaultShowMax : $defaultShowMax" +
                " ,isGeneralPage : $isGeneralPage",
        )
        holder.localDataChildTitle.text = getLocalCardTitle()
        setMoreIconClick(
            holder,
            itemData,
            position,
            layoutInflater,
            historyFlag,
            defaultShowMax = defaultShowMax,
        )
        // 子View不是pad布局时先清空
        if (holder.localDataChildView.childCount != 0 && holder.localDataChildView.getChildAt(0)::class.java.simpleName != "LinearLayout") {
            // Removes any one-column rows, meaning first children that are not plain LinearLayout
            // line containers, before lines are built.
            holder.localDataChildView.removeAllViews()
        }

        val viewCount = holder.localDataChildView.childCount
        // Counts lines, not cells. Example: 7 results with a maximum of 6 gives 6 / 2 = 3 lines
        // when collapsed, and (7 + 1) / 2 = 4 lines when expanded with lines already present.
        val count = if (localItemDataSize < defaultShowMax || (!itemData.isCollapse && viewCount > 0)) {
            (localItemDataSize + 1) / 2 // 子布局数量结算
        } else {
            defaultShowMax / 2
        } // 需要设置的子布局数量
        AppLogger.info(TAG, "count : $count childCount : $viewCount")
        if (viewCount > count) {
            resetCollapseHeight(holder, itemData)
            for (childPos in viewCount - 1 downTo count) {
                holder.localDataChildView.removeView(holder.localDataChildView.getChildAt(childPos))
            }
        } else if (viewCount < count) {
            // Missing lines are built the same way as in setAnimatorForPad, but no cell is bound
            // here; binding happens in the loop below.
            for (index in viewCount until count) {
                val linearLayout = LinearLayout(mContext)
                linearLayout.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    this.layoutDirection = View.LAYOUT_DIRECTION_LTR
                }
                for (linearPos in 0..1) {
                    val linearIndex = index * 2 + linearPos
                    val layoutRes = layoutInflater.inflate(
                        getLayoutId(
                            itemData.itemResults[
                                if (linearIndex < localItemDataSize) linearIndex else 0
                            ],
                        ),
                        holder.localDataChildView,
                        false,
                    )
                    val layoutChildCount = layoutRes as ViewGroup
                    layoutChildCount.addView(
                        Space(mContext).apply {
                            this.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                0,
                                1f,
                            )
                        },
                        0,
                    )
                    layoutChildCount.addView(
                        Space(mContext).apply {
                            this.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                0,
                                1f,
                            )
                        },
                        layoutChildCount.childCount - 1,
                    )
                    layoutRes.layoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f,
                    ).apply {
                        when (linearPos) {
                            0 -> {
                                setMarginEnd(spaceSize)
                            }

                            else -> {
                                setMarginStart(spaceSize)
                            }
                        }
                    }
                    setExtendSize(layoutRes, pressExtSizePad, type)
                    linearLayout.addView(layoutRes)
                }
                holder.localDataChildView.addView(linearLayout)
            }
        } else {
            AppLogger.info(TAG, "childCount == count, not handle")
        }
        // Hides the last cell of the last line, which is the filler when every line is shown. If
        // that cell holds a real result, for example index 5 of 7 while collapsed to 3 lines, the
        // loop below makes it visible again.
        if (localItemDataSize % 2 == 1) { // 奇数时控制右边View隐藏
            (holder.localDataChildView.children.last() as LinearLayout).children.last().visibility = View.INVISIBLE
        }
        // Binds every cell whose position childIndex * 2 + childPos is inside the results and sets
        // it back to VISIBLE, since a reused cell may have been hidden by an earlier bind. Cells
        // past the end keep their current state.
        holder.localDataChildView.forEachIndexed { childIndex, child ->
            val children = child as LinearLayout
            children.forEachIndexed { childPos, childView ->
                val localChildView = childView
                val linearIndex = childIndex * 2 + childPos
                if (linearIndex < localItemDataSize) {
                    localChildView.tag = type
                    if (localChildView.visibility != View.VISIBLE) {
                        localChildView.visibility = View.VISIBLE
                    }
                    bindExposureDataItem(localChildView, itemData, linearIndex)
                    setItemViewData(
                        itemData.itemResults,
                        localChildView,
                        queryText,
                        linearIndex,
                        historyFlag,
                        itemData,
                    )
                }
            }
        }
        mContext.launch {
            if (languageCode != "zh") delay(DELAY_TIME_MEASURE_HEIGHT) // 非中文时延迟后再测量高度
            // The measurement limit is passed as a line count, defaultShowMax / 2, because the
            // container's children are lines.
            measureCollapseHeight(holder.localDataChildView, itemData, defaultShowMax / 2, type)
        }
        if (itemData.isCollapse) {
            setLineHideForPad(holder.localDataChildView)
        } else {
            setAnimatorForPad(
                itemData,
                holder,
                layoutInflater,
                position,
                historyFlag,
                launchAnim = false,
                defaultShowMax = defaultShowMax,
            )
        }
        // isAiSo is left false here, so the pad card always uses the inverse secondary text tint.
        setItemMoreViewImage(
            itemData.isCollapse,
            holder.localDataChildMore,
            holder.localDataChildMoreArea,
        )
        holder.itemView.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        holder.localDataChildView.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        holder.localDataChildView.isFocusableInTouchMode = false
    }

    /**
     * 时间显示
     * @param timestamp Long
     * @return String
     */
    fun changeDateDisplay(
        context: Context,
        timestamp: Long,
    ): String {
        // Gives a numeric date with year plus time of day for a millisecond timestamp. DateUtils
        // formats it in the context's locale and 12/24-hour setting.
        val flags =
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE

        return DateUtils.formatDateTime(context, timestamp, flags)
    }


    private fun setMoreIconClick(
        holder: SearchLocalCardChildHolder,
        itemData: SearchResultData,
        position: Int,
        layoutInflater: LayoutInflater,
        historyFlag: Boolean,
        isAiSo: Boolean = false,
        defaultShowMax: Int,
    ) {
        // Captured when the listener is set, so tracking reports the view type from that bind.
        val itemViewType = holder.itemViewType
        holder.localDataChildMoreArea.setOnClickListener {
            AppLogger.info(
                TAG,
                "setItemViewByType, click : ${itemData.isCollapse}  type : $itemViewType",
            )

            // Taps proceed only when the container's tag equals the Int 0. A null tag or any other
            // value ends the click, so something must set that tag before the button does
            // anything.
            if (holder.localDataChildView.tag != 0) {
                // 子View的tag不为0时不处理点击
                return@setOnClickListener
            }

            // The keyboard-close reason is taken from the state before the flip:
            // "hideFloorExpandSoft" when the card is about to open.
            val reason = if (itemData.isCollapse) "hideFloorExpandSoft" else "hideFloorCollapseSoft"
            IMEStateMachine.closeKeyboard(holder.itemView.context, IMEStateMachine.IMECloseParam(reason))
            itemData.isCollapse = !itemData.isCollapse
            // Tablets use the two-cell animator except on the AiSo card, which always keeps the
            // one-column layout.
            if (IaUtils.isTablet() && !isAiSo) {
                setAnimatorForPad(
                    itemData,
                    holder,
                    layoutInflater,
                    position,
                    historyFlag,
                    defaultShowMax = defaultShowMax,
                )
            } else {
                setAnimator(
                    itemData,
                    holder,
                    layoutInflater,
                    position,
                    historyFlag,
                    defaultShowMax = defaultShowMax,
                )
            }
            setItemMoreViewImage(
                itemData.isCollapse,
                holder.localDataChildMore,
                holder.localDataChildMoreArea,
                isAiSo,
            )
            // Runs after the flip, so the report carries the new state.
            clickTrackingData(itemViewType, pageName, itemData.isCollapse)
        }
    }

    /**
     * 切换折叠状态
     */
    private fun toggleChildView(
        holder: SearchLocalCardChildHolder,
        itemData: SearchResultData,
        launchAnim: Boolean = true,
    ) {
        setLineHide(holder.localDataChildView)
        if (launchAnim) { // 首次可以不需要动画
            if (!itemData.isCollapse) {
                animatorManager?.setChildAnimator(
                    holder.localDataChildView,
                    itemData.itemCollapseHeight,
                    itemData.itemAllHeight,
                )
            } else {
                animatorManager?.setChildAnimator(
                    holder.localDataChildView,
                    itemData.itemAllHeight,
                    itemData.itemCollapseHeight,
                )
            }
        }
    }

    companion object {
        const val TAG = "LocalItemView"
        /**
         * Value returned by the default getLocalPageType; it selects the AiSo title, tint and
         * one-column toggling.
         */
        const val LOCAL_PAGE_TYPE_LOCAL_AI_BOTTOM_SHEET = 1 // 本地Ai搜卡片
        /**
         * Wait in milliseconds before each height measurement when the language is not "zh".
         */
        const val DELAY_TIME_MEASURE_HEIGHT = 50L
    }
}

const val COLUMN_PAD = 2
const val COLUMN_PHONE = 1
const val DEFAULT_SHOW_MAX = 3
const val DEFAULT_SHOW_MAX_PAD = 6

/**
 * When set, this overrides the device default for every later read of defaultShowMax, on both the
 * one-column and the pad path. On pad the collapsed line count is its integer half, so 5 gives 2
 * lines.
 */
var localItemShowSize: Int? = null

/**
 * Read once when the file loads: 6 on a pad or an open foldable, otherwise 3. defaultShowMax falls
 * back to it only while localItemShowSize is null.
 */
var LOCAL_ITEM_DEFAULT_SHOW_MAX = if (DeviceUtil.isOpenTahitiOrPad()) DEFAULT_SHOW_MAX_PAD else DEFAULT_SHOW_MAX

/**
 * 最大显示数量，优先使用localItemShowSize，否则使用默认值
 * */
val defaultShowMax get() = localItemShowSize ?: LOCAL_ITEM_DEFAULT_SHOW_MAX

//内容类型：照片11，笔记12，手机文件13，收藏14，日程15
fun getContentTypeByPkgName(pkName: String) =
    when (pkName) {
        "com.hihonor.notepad" -> "12"
        "com.hihonor.photos" -> "11"
        "com.hihonor.calendar" -> "15"
        "com.hihonor.collectcenter" -> "14"
        "com.hihonor.searchservice.file" -> "13"
        else -> ""
    }

//根据条目类型获取内容类型：照片11，笔记12，手机文件13，收藏14，日程15
fun getContentTypeByItemType(itemType: Int) =
    when (itemType) {
        // Item types outside these five give an empty string, which clickTrackingData passes to
        // the report unchanged.
        106 -> "13"
        117 -> "14"
        104 -> "15"
        114 -> "11"
        101 -> "12"
        else -> ""
    }
