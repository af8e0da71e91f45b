/*
 * Binds a calendar search result into a card row. After a type check, it fills the date column
 * using a digit typeface and shows the creation time. It then fills the title and location, either
 * from per-field highlight entries when isNewKitData is set or by matching the query text. Both
 * fillers return the last text view they populated. Row height is recomputed after that view's
 * posted layout pass, or at once when no text was set. Clicks are debounced, open the calendar
 * entry and then send tracking data.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.UxImproveHelper
import com.hihonor.aiso.ui.bottomsheet.biDiFormat
import com.hihonor.aiso.ui.bottomsheet.utils.getFont
import com.hihonor.aiso.ui.bottomsheet.utils.jumpToCalendar
import com.hihonor.aiso.ui.bottomsheet.utils.setLocalChildViewHeight
import com.hihonor.aiso.ui.bottomsheet.utils.setWeekAndDay
import com.hihonor.aiso.ui.bottomsheet.view.MatchHighLightView
import com.hihonor.aiso.ui.databinding.ItemAiSearchCardCalendarBinding
import com.hihonor.aiso.ui.localsearch.data.model.CalendarItemData
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import unnamed.AppContextHolder
import unnamed.AppLogger
import unnamed.DoubleClickUtils

class CalendarViewHolder(binding: ItemAiSearchCardCalendarBinding) :
    LocalBaseViewHolder<ItemAiSearchCardCalendarBinding>(binding) {

    override fun onBindData(localItemData: LocalCommonData) {
        // A mismatched type only logs and returns, so views keep whatever an earlier bind left in
        // them.
        if (localItemData !is CalendarItemData) {
            AppLogger.info("CalendarItemView", "item data is not CalendarItemData")
            return
        }
        binding.tvweektext.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        binding.tvdaytext.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        // The first font that loads wins. If neither loads, the day text falls back to
        // Typeface.DEFAULT.
        val typeface: Typeface? =
            getFont("Honor-digit-Regular.otf") ?: getFont("HW-digit-Regular.ttf")
        binding.tvdaytext.typeface = typeface ?: Typeface.DEFAULT
        setWeekAndDay(
            AppContextHolder.getContext(),
            localItemData.startDate,
            binding.tvdaytext,
            binding.tvweektext
        )
        // A null dateCreateDisplay skips this block and leaves the previous time text in place.
        localItemData.dateCreateDisplay?.run {
            binding.tvCalendarTime.text = this.biDiFormat()
        }
        UxImproveHelper.run { binding.ivCardCalendar.improveLogoSize("LOCAL_ITEM_VIEW", true) }
        // Either branch returns the location view if description is non-null, else the title view
        // if title is non-null, else null.
        val lastChildView = if (localItemData.isNewKitData) {
            initData(binding.tvCalendarTitle, binding.tvCalendarPos, localItemData)
        } else {
            initDataByOldKit(binding.tvCalendarTitle, binding.tvCalendarPos, localItemData, queryText)
        }
        // The time line's top margin is oneDp under a visible location line and twoDp otherwise.
        // Layout params that are not margin params are left untouched.
        val calendarPosMargin =
            if (binding.tvCalendarPos.visibility == View.VISIBLE) oneDp else twoDp
        (binding.tvCalendarTime.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = calendarPosMargin
            binding.tvCalendarTime.layoutParams = params
        }
        binding.itemView.setOnClickListener { onCalendarClick(localItemData, this, it) }
        itemView.minimumHeight = AppContextHolder.getContext().resources.getDimension(R.dimen.ui_66_dip).toInt()
        // Posting defers the height pass until the last text view has been laid out with its new
        // content. With no text bound, the height is set immediately.
        lastChildView?.run {
            post(
                Runnable {
                    refreshChildHeight(
                        this@CalendarViewHolder
                    )
                }
            )
        } ?: setLocalChildViewHeight(itemView)
    }

    companion object {
        private fun refreshChildHeight(vh: CalendarViewHolder) {
            AppLogger.debug("CalendarItemView", "setLocalChildViewHeight")
            setLocalChildViewHeight(vh.itemView)
        }

        private fun initData(
            title: MatchHighLightView,
            location: MatchHighLightView,
            localItemData: CalendarItemData
        ): MatchHighLightView? {
            // Title is handled before description, so the description view becomes lastChildView
            // whenever both are non-null.
            var lastChildView: MatchHighLightView? = null
            localItemData.title?.run {
                title.contentDescription = "${this}。"
                // The highlight map is looked up by the key "title"; a null map passes null
                // highlight data.
                title.setHighLightContent(localItemData.highlight?.get("title"), this)
                lastChildView = title
            }
            // Visibility tests isNullOrEmpty, but the block below runs for any non-null
            // description, so an empty description is hidden yet still becomes lastChildView.
            location.visibility = if (localItemData.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            localItemData.description?.run {
                location.contentDescription = "${this}。"
                location.setHighLightContent(localItemData.highlight?.get("description"), this)
                lastChildView = location
            }
            return lastChildView
        }

        private fun initDataByOldKit(
            title: MatchHighLightView,
            location: MatchHighLightView,
            localItemData: CalendarItemData,
            queryText: String?
        ): MatchHighLightView? {
            var lastChildView: MatchHighLightView? = null
            localItemData.title?.run {
                title.contentDescription = "${this}。"
                // Highlighting here matches the raw query text, which is an empty string when
                // queryText is null, instead of using per-field highlight entries.
                title.setHighLightContent(queryText.orEmpty(), this)
                lastChildView = title
            }
            location.visibility = if (localItemData.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            localItemData.description?.run {
                location.setHighLightContent(queryText.orEmpty(), this)
                lastChildView = location
            }
            return lastChildView
        }

        private fun onCalendarClick(localItemData: LocalCommonData, vh: CalendarViewHolder, view: View) {
            // A repeated tap inside DoubleClickUtils' window returns before navigation and
            // tracking.
            if (DoubleClickUtils.isDoubleClick(view)) {
                AppLogger.info("CalendarItemView", "isDoubleClick")
                return
            }
            // The cast holds because onBindData attaches this listener only after the
            // CalendarItemData check passed.
            jumpToCalendar(AppContextHolder.getContext(), localItemData as CalendarItemData)
            vh.clickTrackingData("15", "ai_card", false)
        }
    }
}
