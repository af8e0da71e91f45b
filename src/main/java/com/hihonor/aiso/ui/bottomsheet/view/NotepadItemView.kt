/*
 * Binds one note search result into a memo card row and opens the note when the row is tapped.
 * setItemViewData picks the item by position and fills the title, description and time through one
 * of two paths, chosen by isNewKitData. It then sets the time's top margin from the description's
 * visibility, attaches the click handler and sets the icon last. The new-kit path uses per-field
 * highlight ranges carried by the item, while the old-kit path highlights the query text.
 * refreshView redraws the two highlight views of a row that is already bound.
 */
package com.hihonor.aiso.ui.bottomsheet.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.LocalItemAnimatorManager
import com.hihonor.aiso.ui.bottomsheet.biDiFormat
import com.hihonor.aiso.ui.bottomsheet.utils.SearchConstantUtil
import com.hihonor.aiso.ui.bottomsheet.utils.jumpNotePad
import com.hihonor.aiso.ui.bottomsheet.utils.toSafe
import com.hihonor.aiso.ui.common.TfFitCenter
import com.hihonor.aiso.ui.common.TfRoundedCorner
import com.hihonor.aiso.ui.imageloader.glide.LocalDateLoader
import com.hihonor.aiso.ui.imageloader.glide.transformtype.TransformType
import com.hihonor.aiso.ui.imageloader.loadImage
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import java.text.SimpleDateFormat
import unnamed.AppLogger
import unnamed.DoubleClickUtils
import unnamed.PackageUtils
import unnamed.cropToContent
import unnamed.drawableToBitmap
import unnamed.SchedulerHolder

/**
 * Card type for notes in the local search sheet; the overrides below supply its layout, ids and
 * title, and setItemViewData binds each row.
 */
open class NotepadItemView(
    context: Context,
    manager: LocalItemAnimatorManager?,
    pageId: String,
    pageName: String
) : LocalItemView(context, manager, pageId, pageName) {

    companion object {
        const val TAG = "NotepadItemView"
    }


    override fun getLayoutId(suggestion: LocalCommonData): Int {
        return R.layout.item_search_card_memo
    }

    override fun getFloorId(): Int {
        return 3
    }

    override fun getHistoryFloorId(): Int {
        return -1
    }

    override fun getLocalCardTitle(): String {

        // The card heading is read from a string resource with the current context, so it follows
        // the device language.
        return mContext.getString(R.string.app_notes_name)
    }

    override fun refreshView(parent: View) {
        // Both lookups are null-safe, so a layout that lacks either view simply skips that view.
        val contentView = parent.findViewById<MatchHighLightView>(R.id.tvMemoDesc)
        val contentViewTitle = parent.findViewById<MatchHighLightView>(R.id.tvMemoName)
        contentView?.refreshView()
        contentViewTitle?.refreshView()
    }

    override fun setItemViewData(
        localChildData: List<LocalCommonData>,
        localChildView: View,
        queryText: String,
        itemPos: Int,
        historyFlag: Boolean,
        searchResultData: SearchResultData
    ) {
        // An index outside the list binds nothing and leaves the row as it was.
        val localItemData: LocalCommonData = localChildData.getOrNull(itemPos) ?: return
        AppLogger.info(
            TAG,
            "setItemViewData, localItemData --> $localItemData---historyFlag:$historyFlag"
        )
        // The list size is captured for click tracking together with the item's position.
        val size = localChildData.size
        val itemLayout = localChildView.findViewById<RelativeLayout>(R.id.item_view)
        val memoName = localChildView.findViewById<MatchHighLightView>(R.id.tvMemoName)
        val memoTime = localChildView.findViewById<HwTextView>(R.id.tvMemoTime)
        val memoIcon = localChildView.findViewById<HwImageView>(R.id.ivCardMemo)
        val memoDesc = localChildView.findViewById<MatchHighLightView>(R.id.tvMemoDesc)
        val lineView = localChildView.findViewById<View>(R.id.line_view)
        lineView.visibility = View.VISIBLE

        // This only logs a null or empty title; binding still carries on.
        localItemData.takeUnless { it.title.isNullOrEmpty() }
            ?: AppLogger.info(TAG, "MemoCardAdapter name or data isNullOrEmpty ")

        // A description that is null or only whitespace hides the description line.
        memoDesc.visibility =
            if (localItemData.description?.trim().isNullOrEmpty()) View.GONE else View.VISIBLE
        // New-kit items carry their own highlight ranges and a display date. Older items are
        // highlighted by the query text, and their description is set here on the trimmed text.
        if (localItemData.isNewKitData) {
            initData(memoName, memoDesc, memoTime, localItemData)
        } else {
            initDataByOldKit(memoName, memoTime, localItemData, queryText)
            memoDesc.setHighLightContent(queryText, localItemData.description.toSafe().trim())
        }

        // The time's top margin depends on whether the description line is shown
        val marginTop = if (memoDesc.visibility == View.VISIBLE) oneDp else twoDp
        // Only margin-capable layout params are changed, and reassigning them makes the view
        // request a new layout so the margin takes effect.
        memoTime.layoutParams.takeIf { it is ViewGroup.MarginLayoutParams }?.let {
            (it as ViewGroup.MarginLayoutParams).topMargin = marginTop
            memoTime.layoutParams = it
        }
        AppLogger.info(TAG, " holder height:" + localChildView.height)
        // A second tap in quick succession is ignored. A failed jump is logged and still tracked,
        // because clickTrack runs after the try block.
        localChildView.setOnClickListener { view ->
            if (DoubleClickUtils.isDoubleClick(view)) {
                AppLogger.info(TAG, "isDoubleClick")
                return@setOnClickListener
            }
            try {
                AppLogger.info(TAG, "click notepad item view")
                jumpNotePad(mContext, localItemData, queryText)
            } catch (e: Exception) {
                AppLogger.error("MemoCardAdapter", e.toString(), null)
            }
            clickTrack(101, searchResultData, itemPos, size)
        }

        setIcon(memoIcon, localItemData)
    }

    /**
     * Falls back to the app icon of the fixed package name, turned into a bitmap and cropped to
     * its content, when the thumbnail URL is null, empty, or ends in "/null" or "/". If that step
     * throws, the bitmap is null and the view shows no image. Otherwise the thumbnail is loaded as
     * a local URI with a placeholder, fitted to centre and then given rounded corners.
     */
    private fun setIcon(ivCardMemo: HwImageView, localItemData: LocalCommonData) {
        val pkgName = "com.hihonor.notepad"
        if (localItemData.thumbnailUrl.isNullOrEmpty() || localItemData.thumbnailUrl?.endsWith("/null") == true || localItemData.thumbnailUrl?.endsWith(
                "/"
            ) == true
        ) {
            val cutBitmapByPkgName = try {
                PackageUtils.getAppIcon(pkgName)?.drawableToBitmap()?.cropToContent()
            } catch (e: Exception) {
                AppLogger.info("BitmapUtils", "getCutBitmapByPkgName : $e")
                null
            }

            ivCardMemo.setImageBitmap(cutBitmapByPkgName)
        } else {
            ivCardMemo.loadImage(
                LocalDateLoader.toLocalUri("customcontent", localItemData.thumbnailUrl ?: "", true),
                placeHolderResId = R.drawable.bg_matchpage_icon_default,
                transformationTypes = arrayOf<TransformType>(
                    TfFitCenter(),
                    TfRoundedCorner(SearchConstantUtil.localAiImageRadius)
                )
            )

        }
    }


    /**
     * Binds the title and description from the item's highlight map under the keys "title" and
     * "description", and returns the description view. Newlines in the description become spaces,
     * so the displayed text holds no line breaks.
     */
    private fun initData(
        contentView: MatchHighLightView,
        contentView1: MatchHighLightView,
        tvMemoTime: HwTextView,
        localItemData: LocalCommonData
    ): MatchHighLightView {
        localItemData.title?.let { tite ->
            contentView.contentDescription = "$tite。"
            contentView.setHighLightContent(
                localItemData.highlight?.get("title"),
                tite
            )
        }

        val highlight = localItemData.highlight
        val desc = localItemData.description.toSafe().replace("\n", " ")
        val noPreBlankDesc = desc.trimStart()
        // Leading blanks are stripped, so every highlight range is shifted left by the same count.
        // For "  abc" with a highlight at 2..5, forward is 2 and the range becomes 0..3 on "abc".
        // Shifted copies are used, so the highlight objects keep their offsets.
        val forward = desc.length - noPreBlankDesc.length
        val list = highlight?.get("description")?.shiftedLeft(forward)
        contentView1.setHighLightContent(list, noPreBlankDesc)

        // The spoken text uses the original description trimmed at both ends with its newlines
        // kept, unlike the displayed text.
        contentView1.contentDescription =
            "${localItemData.description?.trim()}。"
        localItemData.dateCreateDisplay?.let {
            try {
                // A formatting failure is logged and leaves the previous time text in place.
                tvMemoTime.text = it.biDiFormat()
            } catch (e: Exception) {
                AppLogger.error(TAG, e.toString(), null)
            }
        }
        return contentView1
    }

    /**
     * Highlights the title by the raw query text and returns the title view; the caller handles
     * the description.
     */
    private fun initDataByOldKit(
        contentView: MatchHighLightView,
        tvMemoTime: HwTextView,
        localItemData: LocalCommonData,
        queryText: String
    ): MatchHighLightView {
        localItemData.title?.let { tite ->
            contentView.contentDescription = "$tite。"
            contentView.setHighLightContent(
                queryText,
                tite
            )
        }
        localItemData.dateCreateDisplay?.let {
            try {
                // When the SchedulerHolder flag is set, the display string is shown as it is. Otherwise it is read
                // as epoch milliseconds and formatted in the device time zone. Non-numeric text
                // leaves the time view unchanged.
                if (SchedulerHolder.scheduler.value as Boolean) {
                    tvMemoTime.text = it
                } else {
                    it.toLongOrNull()?.let { spendTime ->
                        tvMemoTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(spendTime)
                    }
                }
            } catch (e: Exception) {
                AppLogger.error(TAG, e.toString(), null)
            }
        }
        return contentView
    }

}
