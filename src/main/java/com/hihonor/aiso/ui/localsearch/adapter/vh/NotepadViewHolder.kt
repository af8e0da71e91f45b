/*
 * Binds a single notepad search result. onBindData decides whether the description is shown, then
 * fills the title, description and date through one of two paths. initData is used for new-kit
 * data and applies the highlight ranges stored in the item, while initDataByOldKit highlights by
 * the typed query. Afterwards it sets the date margin, the click handler that opens the note, the
 * icon and the minimum height, and it finally queues a height adjustment on the view returned by
 * the chosen path.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import android.view.View
import android.view.ViewGroup
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.UxImproveHelper
import com.hihonor.aiso.ui.bottomsheet.biDiFormat
import com.hihonor.aiso.ui.bottomsheet.utils.jumpNotePad
import com.hihonor.aiso.ui.bottomsheet.utils.setLocalChildViewHeight
import com.hihonor.aiso.ui.bottomsheet.utils.toSafe
import com.hihonor.aiso.ui.bottomsheet.view.MatchHighLightView
import com.hihonor.aiso.ui.bottomsheet.view.shiftedLeft
import com.hihonor.aiso.ui.databinding.ItemAiSearchCardMemoBinding
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import java.text.SimpleDateFormat
import unnamed.AppLogger
import unnamed.AppContextHolder
import unnamed.DoubleClickUtils
import unnamed.SchedulerHolder

/**
 * NotepadViewHolder
 *
 * @param binding binding
 */
class NotepadViewHolder(
    binding: ItemAiSearchCardMemoBinding
) : LocalBaseViewHolder<ItemAiSearchCardMemoBinding>(binding) {

    /**
     * initDataByOldKit
     *
     * @param memoName  title
     * @param memoTime  date
     * @return  result
     */
    private fun initDataByOldKit(
        memoName: MatchHighLightView,
        memoTime: HwTextView,
        localDataItem: LocalCommonData,
        queryString: String
    ): MatchHighLightView {
        // If the title is null, the name view keeps whatever it showed before; otherwise the
        // spoken text is the title followed by the ideographic full stop.
        localDataItem.title?.let { title ->
            memoName.contentDescription = title + "。"
            memoName.setHighLightContent(queryString, title, false)
        }

        localDataItem.dateCreateDisplay?.let { dateCreate ->
            try {
                // When the flag is true, the stored string is shown as it is; otherwise it is
                // parsed as epoch milliseconds. The cast throws if the value is not a Boolean, and
                // the catch logs that.
                if (SchedulerHolder.scheduler.value as Boolean) {
                    memoTime.text = dateCreate
                } else {
                    // A value that is not a whole number is skipped, and no text is set.
                    dateCreate.toLongOrNull()?.let {
                        memoTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(it)
                    }
                }
            } catch (e: Exception) {
                AppLogger.error("NotepadItemView", e.toString(), null)
            }
        }

        return memoName
    }

    /**
     * initData
     *
     * @param memoName memoName
     * @param memoDescription memoDescription
     * @param memoTime memoTime
     * @return MatchHighLightView
     */
    private fun initData(
        memoName: MatchHighLightView,
        memoDescription: MatchHighLightView,
        memoTime: HwTextView,
        localDataItem: LocalCommonData
    ): MatchHighLightView {
        localDataItem.title?.let {
            memoName.contentDescription = it + "。"
            // In this path the title is highlighted with the ranges stored under "title" in the
            // item, not with the typed query.
            memoName.setHighLightContent(localDataItem.highlight?.get("title"), it, false)
        }

        val descHighlightItemList = localDataItem.highlight?.get("description")

        // Each newline becomes one space, which keeps the string length unchanged, so the stored
        // highlight offsets still line up before the trim shift.
        val newDescription = localDataItem.description.toSafe()
            .replace("\n", " ")
        val trimmedStr = newDescription.trimStart()
        // shift highlight ranges by the number of leading characters removed
        val difference = newDescription.length - trimmedStr.length
        // Example: "  \nabc" becomes "   abc" and is trimmed to "abc". difference is 3, so a range
        // of 3..6 becomes 0..3. Shifted copies are used, so the model keeps its offsets.
        memoDescription.setHighLightContent(
            descHighlightItemList?.shiftedLeft(difference),
            trimmedStr, false
        )
        // The spoken description is the original text trimmed, followed by the ideographic full
        // stop.
        memoDescription.contentDescription = localDataItem.description?.trim() + "。"

        localDataItem.dateCreateDisplay?.let { dateCreate ->
            try {
                // The date string is shown as stored, passed through biDiFormat; errors are only
                // logged.
                memoTime.text = dateCreate.biDiFormat()
            } catch (e: Exception) {
                AppLogger.error("NotepadItemView", e.toString(), null)
            }
        }

        return memoDescription
    }

    override fun onBindData(localItemData: LocalCommonData) {
        // A missing title is only logged, and binding carries on.
        if (localItemData.title.isNullOrEmpty()) {
            AppLogger.info("NotepadItemView", "MemoCardAdapter name or data isNullOrEmpty ")
        }

        val tag = localItemData.description?.trim()
        // The description is shown only when it still has characters after trimming; for example "
        // " hides it and " a " shows it.
        var showDescription = localItemData.description?.isNotEmpty() == true && tag?.isNotEmpty() == true

        binding.tvMemoDesc.visibility = if (showDescription) View.VISIBLE else View.GONE

        // The view each path returns is the one later used to queue the height adjustment: the
        // description view for new-kit data and the name view for old-kit data.
        val timeView = if (localItemData.isNewKitData) {
            initData(
                binding.tvMemoName,
                binding.tvMemoDesc,
                binding.tvMemoTime,
                localItemData
            )
        } else {
            initDataByOldKit(
                binding.tvMemoName,
                binding.tvMemoTime,
                localItemData,
                queryText
            ).also {
                // Old-kit data highlights the trimmed description by the typed query, because it
                // has no stored ranges.
                binding.tvMemoDesc.setHighLightContent(queryText, localItemData.description.toSafe().trim(), false)
            }
        }

        // The date sits 1dp below a visible description, or 2dp below the name when the
        // description is hidden.
        val dateTopMargin = if (showDescription) oneDp else twoDp
        (binding.tvMemoTime.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = dateTopMargin
            binding.tvMemoTime.layoutParams = it
        }
        binding.llContainer.setOnClickListener {
            // A repeated click returns early, so the note is not opened and no tracking is sent.
            if (DoubleClickUtils.isDoubleClick(it)) {
                AppLogger.info("NotepadItemView", "isDoubleClick")
                return@setOnClickListener
            }
            // A failure to open the note is only logged, and the click tracking below still runs.
            try {
                AppLogger.info("NotepadItemView", "click notepad item view")
                jumpNotePad(context = AppContextHolder.getContext(), value = localItemData, queryText)
            } catch (e: Exception) {
                AppLogger.error("MemoCardAdapter", e.toString(), null)
            }

            // Sends item type "12" with collapse set to false, which goes out as "1".
            clickTrackingData("12", "ai_card", false)
        }

        // Falls back to the notepad app icon when the item has no usable thumbnail.
        setIcon("com.hihonor.notepad", binding.ivCardMemo, localItemData)
        UxImproveHelper.run { binding.ivCardMemo.improveLogoSize("LOCAL_ITEM_VIEW", true) }

        // Rows with a description get the larger minimum height, 96dip instead of 72dip.
        if (showDescription) {
            itemView.minimumHeight = (AppContextHolder.getContext().resources.getDimension(R.dimen.ui_96_dip).toInt())
        } else {
            itemView.minimumHeight = (AppContextHolder.getContext().resources.getDimension(R.dimen.ui_72_dip).toInt())
        }
        // The height adjustment is queued on the UI thread, so it runs after this bind has
        // finished setting text and layout params.
        timeView.post {
            setLocalChildViewHeight(itemView)
        } ?: setLocalChildViewHeight(itemView)
    }
}
