/*
 * Binds a collected-item search result. After a type check, it shows the source line only when
 * sourceApp has non-blank text. It then fills the name, description and time views, attaches a
 * click handler and loads the icon for the given package name. The name and description each fall
 * back to a second field when the first is empty. Clicks are debounced, then open the item;
 * tracking is still recorded if opening throws.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import android.view.View
import com.hihonor.aiso.ui.bottomsheet.utils.jumpToCollect
import com.hihonor.aiso.ui.bottomsheet.utils.safeBidiFormat
import com.hihonor.aiso.ui.bottomsheet.view.MatchHighLightView
import com.hihonor.aiso.ui.databinding.ItemAiSearchCardCollectBinding
import com.hihonor.aiso.ui.localsearch.data.HnCollectItemData
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import unnamed.AppContextHolder
import unnamed.AppLogger
import unnamed.DoubleClickUtils

class CollectViewHolder(binding: ItemAiSearchCardCollectBinding):
    LocalBaseViewHolder<ItemAiSearchCardCollectBinding>(binding) {
    override fun onBindData(localItemData: LocalCommonData) {
        // Other data types return without logging, leaving the views from any earlier bind.
        if(localItemData !is HnCollectItemData) return

        AppLogger.info(TAG, "setItemViewData, localItemData --> $localItemData")
        // An empty title is only logged; binding continues and the name falls back to the
        // description.
        if (localItemData.title.isNullOrEmpty()) {
            AppLogger.info(TAG, "MemoCardAdapter name or data isNullOrEmpty ")
        }

        // Trimming first means a whitespace-only sourceApp such as "  " hides the source line.
        binding.tvCollectFrom.visibility =
            if (!localItemData.sourceApp?.let { it.trim().toString() }.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        initData(binding.tvCollectName,
            binding.tvCollectFrom,
            binding.tvCollectTime,
            localItemData)
        binding.llItem.setOnClickListener {
            onCollectClick(localItemData, this, it)
        }
        setIcon("com.hihonor.collectcenter", binding.ivCardCollect, localItemData)
    }

    private fun initData(
        memoName: MatchHighLightView,
        memoDesc: MatchHighLightView,
        memoTime: HwTextView,
        localItemData: HnCollectItemData
    ) {
        var contentDesc: String? = if (localItemData.title.isNullOrEmpty()) {
            localItemData.description
        } else {
            localItemData.title
        }
        memoName.contentDescription = "${contentDesc}。"
        memoName.text = contentDesc
        // For example, content "  " trims to empty, so sourceApp is used instead. If both are
        // blank, the description view is hidden.
        var descStr: String? = localItemData.content?.let { it.trim().toString() }
        if (descStr.isNullOrEmpty()) {
            descStr = localItemData.sourceApp?.let { it.trim().toString() }
        }

        memoDesc.contentDescription = "${descStr}。"
        memoDesc.text = descStr
        memoDesc.visibility = if (descStr.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        try {
            // Only a Long result is shown. A null or non-numeric displayDate leaves the time text
            // unchanged. A parse or format failure is logged without aborting the bind.
            val displayContent = localItemData.displayDate?.toLongOrNull()
            if (displayContent is Long) {
                memoTime.text = safeBidiFormat(changeDateDisplay(AppContextHolder.getContext(), displayContent))
            }
        } catch (e: Throwable) {
            AppLogger.error(TAG, e.toString(), null)
        }
    }

    companion object {
        private const val TAG = "AiSoCollectItemView"
        private fun onCollectClick(localItemData: LocalCommonData, vh: CollectViewHolder, view: View) {
            if (DoubleClickUtils.isDoubleClick(view)) {
                AppLogger.info(TAG, "isDoubleClick")
                return
            }

            // The catch covers both the cast and jumpToCollect failing. The log records only the
            // url length, not the url itself.
            try {
                AppLogger.info(TAG,
                    "click collect item view ${(localItemData as HnCollectItemData).url?.length.toString()}")
                jumpToCollect(AppContextHolder.getContext(), localItemData as HnCollectItemData)
            } catch (e: Exception) {
                AppLogger.error("MemoCardAdapter", e.toString(), null)
            }
            // This runs after the try block whether or not opening the item succeeded.
            vh.clickTrackingData("14", "ai_card", false)
        }
    }

}
