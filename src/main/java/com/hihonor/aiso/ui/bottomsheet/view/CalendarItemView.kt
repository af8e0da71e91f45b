/*
 * Binds one calendar search result into a card row. setItemViewData takes the entry at itemPos and
 * fills the date, week, time, title and description views. It then sets a click that opens the
 * entry in the calendar and records a click track. Entries flagged as new-kit data are highlighted
 * from the entry's own highlight map, and the others are highlighted against the typed query.
 * Whichever binder runs sets the description view's visibility, and that visibility decides the
 * time line's top margin, so binding must come before the margin step. refreshView refreshes only
 * the two highlight views.
 */
package com.hihonor.aiso.ui.bottomsheet.view

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.LocalItemAnimatorManager
import com.hihonor.aiso.ui.bottomsheet.biDiFormat
import com.hihonor.aiso.ui.bottomsheet.utils.getFont
import com.hihonor.aiso.ui.bottomsheet.utils.jumpToCalendar
import com.hihonor.aiso.ui.bottomsheet.utils.setWeekAndDay
import com.hihonor.aiso.ui.localsearch.data.model.CalendarItemData
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import unnamed.AppLogger
import unnamed.DoubleClickUtils

open class CalendarItemView(
    context: Context,
    manager: LocalItemAnimatorManager?,
    pageId: String,
    pageName: String
) : LocalItemView(context, manager, pageId, pageName) {
    companion object {
        const val TAG = "CalendarItemView"
    }

    override fun getLayoutId(suggestion: LocalCommonData): Int {
        return R.layout.item_search_card_calendar
    }

    override fun getFloorId(): Int {
        return 6
    }

    override fun getHistoryFloorId(): Int {
        return -1
    }

    override fun setItemViewData(
        localChildData: List<LocalCommonData>,
        localChildView: View,
        queryText: String,
        itemPos: Int,
        historyFlag: Boolean,
        searchResultData: SearchResultData
    ) {
        // getOrNull gives null for an itemPos outside the list, and the type check then logs and
        // returns, so an out-of-range position or a non-calendar entry leaves the view untouched.
        val localItemData = localChildData.getOrNull(itemPos)
        if (localItemData !is CalendarItemData) {
            AppLogger.info(TAG, "item data is not CalendarItemData")
            return
        }
        AppLogger.info(TAG, "setItemViewData, localItemData --> $localItemData")
        val localItemDataSize = localChildData.size
        @Suppress("UNUSED_VARIABLE")
        val item_view = localChildView.findViewById<RelativeLayout>(R.id.item_view)
        @Suppress("UNUSED_VARIABLE")
        val ivCalendar = localChildView.findViewById<RelativeLayout>(R.id.ivCardCalendar)
        var txtTitle = localChildView.findViewById<MatchHighLightView>(R.id.tvCalendarTitle)
        var txtPos = localChildView.findViewById<MatchHighLightView>(R.id.tvCalendarPos)
        var txtTime = localChildView.findViewById<HwTextView>(R.id.tvCalendarTime)
        var tvWeek = localChildView.findViewById<HwTextView>(R.id.tvweektext)
        // The week and day views are hidden from accessibility services; setWeekAndDay fills both
        // from startDate.
        tvWeek.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        var tvDate = localChildView.findViewById<HwTextView>(R.id.tvdaytext)
        tvDate.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        var viewLine = localChildView.findViewById<View>(R.id.line_view)
        viewLine.visibility = View.VISIBLE

        // The second font is tried only when the first returns null, and if both return null the
        // date text falls back to Typeface.DEFAULT.
        val font = getFont("Honor-digit-Regular.otf") ?: getFont("HW-digit-Regular.ttf")
        val tf = font ?: Typeface.DEFAULT
        tvDate.typeface = tf
        setWeekAndDay(mContext, localItemData.startDate, tvDate, tvWeek)
        // A null dateCreateDisplay leaves the time view's previous text in place.
        localItemData.dateCreateDisplay?.let {
            txtTime.text = it.biDiFormat()
        }

        if (localItemData.isNewKitData) {
            initData(txtTitle, txtPos, localItemData)
        } else {
            initDataByOldKit(txtTitle, txtPos, localItemData, queryText)
        }

        // For example, a non-empty description leaves the position line visible, so the time gets
        // oneDp as its top margin; a null or empty description hides it, and the time gets twoDp.
        val topMargin = if (txtPos.visibility == View.VISIBLE) {
            oneDp
        } else {
            twoDp
        }
        val layoutParams = txtTime.layoutParams
        // The margin applies only when the layout params support margins; otherwise the time view
        // keeps its current layout.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = topMargin
            txtTime.layoutParams = layoutParams
        }

        // Opens the event in the calendar unless the click is a repeated one
        localChildView.setOnClickListener { v ->
            if (DoubleClickUtils.isDoubleClick(v)) {
                AppLogger.info(TAG, "isDoubleClick")
                return@setOnClickListener
            }
            jumpToCalendar(mContext, localItemData)
            // The position and list size passed here are the values captured at bind time, not
            // read again at click time.
            clickTrack(104, searchResultData, itemPos, localItemDataSize)
            AppLogger.info(
                TAG,
                "addCalendarItemView " +
                    "floorPos${searchResultData.floorPosition}," +
                    "itemPos${itemPos}," +
                    "localItemDataSize$localItemDataSize"
            )
        }
    }

    /**
     * Highlights the title and the description against the raw query text. Only the title gets a
     * content description, ending in "。". It returns the last view filled: the description view if
     * there is a description, else the title view if there is a title, else null.
     */
    private fun initDataByOldKit(
        txtTitle: MatchHighLightView,
        txtPos: MatchHighLightView,
        localItemData: CalendarItemData,
        queryText: String
    ): MatchHighLightView? {
        val title = localItemData.title
        var view: MatchHighLightView? = null
        if (title != null) {
            txtTitle.contentDescription = "$title。"
            txtTitle.setHighLightContent(queryText, title)
            view = txtTitle
        }
        val description = localItemData.description
        // An empty but non-null description hides the view here, yet it is still passed to
        // setHighLightContent below.
        if (description == null || description.isEmpty()) {
            txtPos.visibility = View.GONE
        } else {
            txtPos.visibility = View.VISIBLE
        }
        val description2 = localItemData.description
        if (description2 != null) {
            txtPos.setHighLightContent(queryText, description2)
            view = txtPos
        }
        return view
    }

    /**
     * Works like the old-kit binder, but the highlight strings come from the entry's highlight map
     * under the keys "title" and "description", so a missing map or key passes null to
     * setHighLightContent. Both views get a content description ending in "。".
     */
    private fun initData(
        txtTitle: MatchHighLightView,
        txtPos: MatchHighLightView,
        localItemData: CalendarItemData
    ): MatchHighLightView? {
        val title = localItemData.title
        var view: MatchHighLightView? = null
        if (title != null) {
            txtTitle.contentDescription = "$title。"
            val highlight = localItemData.highlight
            txtTitle.setHighLightContent(highlight?.get("title"), title)
            view = txtTitle
        }
        val description = localItemData.description
        if (description == null || description.isEmpty()) {
            txtPos.visibility = View.GONE
        } else {
            txtPos.visibility = View.VISIBLE
        }
        val description2 = localItemData.description
        if (description2 != null) {
            txtPos.contentDescription = "$description2。"
            val highlight2 = localItemData.highlight
            txtPos.setHighLightContent(highlight2?.get("description"), description2)
            view = txtPos
        }
        return view
    }

    override fun getLocalCardTitle(): String {
        return mContext.getResources().getString(R.string.title_search_calendar)
    }

    /**
     * Safe calls skip either view when the parent has no view with that id.
     */
    override fun refreshView(parent: View) {
        val txtTitle = parent.findViewById<MatchHighLightView>(R.id.tvCalendarTitle)
        val txtPos = parent.findViewById<MatchHighLightView>(R.id.tvCalendarPos)
        txtTitle?.refreshView()
        txtPos?.refreshView()
    }
}
