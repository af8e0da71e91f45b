/*
 * Binds one collected-content search result into a row of a local result card and opens it when
 * tapped. setItemViewData takes the item at itemPos and stops unless it is an HnCollectItemData.
 * It then fills the name, source and time through initData, sets the image through setIcon and
 * installs a click listener. The listener goes to the companion handleItemClick, which filters
 * repeat taps, calls jumpToCollect and then reports the click with clickTrack. inAnswer only
 * switches the layout that getLayoutId returns.
 */
package com.hihonor.aiso.ui.bottomsheet.view

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.RelativeLayout

import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.LocalItemAnimatorManager
import com.hihonor.aiso.ui.bottomsheet.utils.SearchConstantUtil
import com.hihonor.aiso.ui.bottomsheet.utils.safeBidiFormat
import com.hihonor.aiso.ui.bottomsheet.utils.jumpToCollect
import com.hihonor.aiso.ui.common.TfFitCenter
import com.hihonor.aiso.ui.common.TfRoundedCorner
import com.hihonor.aiso.ui.imageloader.loadImage
import com.hihonor.aiso.ui.imageloader.glide.LocalDateLoader
import com.hihonor.aiso.ui.imageloader.glide.transformtype.TransformType
import com.hihonor.aiso.ui.localsearch.data.HnCollectItemData
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import com.hihonor.aiso.ui.utils.VaUtils
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView

import unnamed.AppLogger
import unnamed.BinaryFieldHelper
import unnamed.DoubleClickUtils
import unnamed.PackageUtils

/**
 * 收藏类
 */
open class AiSoCollectItemView(
    val context: Context,
    manager: LocalItemAnimatorManager?,
    pageId: String,
    pageName: String,
    private val inAnswer: Boolean = false
) : LocalItemView(context, manager, pageId, pageName) {
    /**
     * Fixed values returned to the base class; this view reports no history floor id other than 0.
     */
    override fun getFloorId(): Int = 27
    override fun getHistoryFloorId(): Int = 0
    override fun getLocalPageType(): Int = 1
    override fun getLocalCardTitle(): String {
        // The title string depends on whether VaUtils reports a domestic build.
        return if (VaUtils.isChinaVersion()) {
            mContext.getString(R.string.title_search_collect)
        } else {
            mContext.getString(R.string.title_search_collect_ovs)
        }
    }
    override fun getLayoutId(suggestion: LocalCommonData): Int {
        // inAnswer is fixed at construction, so every item bound by one instance uses the same
        // layout; the default false picks the search card layout.
        return if (inAnswer) {
            R.layout.item_local_ai_item_collect
        } else {
            R.layout.item_ai_search_card_collect
        }
    }

    override fun getAiSoLocalCardTitle(searchResultData: SearchResultData): String {
        AppLogger.info(TAG, "getAiSoLocalCardTitle${searchResultData.pkgName}")
        // A null pkgName is passed to getAppLabel as an empty string.
        return PackageUtils.getAppLabel(searchResultData.pkgName ?: "")
    }

    override fun setItemViewData(
        localChildData: List<LocalCommonData>,
        localChildView: View,
        queryText: String,
        itemPos: Int,
        historyFlag: Boolean,
        searchResultData: SearchResultData
    ) {
        // getOrNull gives null when itemPos is outside the list, and the type check below also
        // rejects null, so an out-of-range position or a different item type leaves the row
        // unbound.
        val localItemData: LocalCommonData? = localChildData.getOrNull(itemPos)
        if (localItemData !is HnCollectItemData) {
            return
        }
        AppLogger.info(
            TAG,
            "setItemViewData, localItemData --> $localItemData---historyFlag:$historyFlag"
        )
        // total is captured with itemPos by the click listener and is passed to clickTrack as the
        // list size.
        val total: Int = localChildData.size
        val layout: RelativeLayout = localChildView.findViewById(R.id.item_view)
        val memoName: MatchHighLightView = localChildView.findViewById(R.id.tvCollectName)
        val memoTime: HwTextView = localChildView.findViewById(R.id.tvCollectTime)
        val ivCardMemo: HwImageView = localChildView.findViewById(R.id.ivCardCollect)
        val tvCollectFrom: MatchHighLightView = localChildView.findViewById(R.id.tvCollectFrom)
        val lineView: View = localChildView.findViewById(R.id.line_view)
        lineView.visibility = View.VISIBLE
        // An empty title is only logged; initData falls back to the description for the shown
        // name.
        if (localItemData.title.isNullOrEmpty()) {
            AppLogger.info(TAG, "MemoCardAdapter name or data isNullOrEmpty ")
        }
        // Visible only when sourceApp has non-blank text. initData later sets this same view's
        // visibility again from content, with sourceApp as the fallback, so the final state is
        // visible when either one is non-blank.
        tvCollectFrom.visibility =
            if (localItemData.sourceApp?.trim()?.isNotEmpty() == true) View.VISIBLE else View.GONE
        initData(memoName, tvCollectFrom, memoTime, localItemData)
        AppLogger.info(TAG, " holder height:" + localChildView.height)
        // The listener closes over this item, its position and the list size, so a row bound again
        // gets a new listener with the new values.
        localChildView.setOnClickListener { clickedView ->
            handleItemClick(localItemData, this, searchResultData, itemPos, total, clickedView)
        }
        setIcon(ivCardMemo,localItemData)

    }

    private fun setIcon(
        ivCardMemo: HwImageView,
        localItemData: LocalCommonData
    ) {
        // A thumbnail counts as missing when it is null or empty, or ends in "/null" or "/"; for
        // example, "img/null" takes the icon branch.
        if (localItemData.thumbnailUrl.isNullOrEmpty() ||
            localItemData.thumbnailUrl?.endsWith("/null") == true ||
            localItemData.thumbnailUrl?.endsWith("/") == true
        ) {
            // No usable thumbnail: show the collect center app icon instead
            var bitmap: Bitmap? = null
            // Any failure while fetching or converting the icon is logged and leaves bitmap null,
            // so setImageBitmap below is given null and the view shows no bitmap.
            try {
                val drawable = PackageUtils.getAppIcon("com.hihonor.collectcenter")
                val source: Bitmap? = if (drawable != null) BinaryFieldHelper.drawableToBitmap(drawable) else null
                if (source != null) {
                    bitmap = BinaryFieldHelper.trimTransparentBorders(source)
                }
            } catch (e: Exception) {
                AppLogger.info(
                    "BitmapUtils",
                    "getCutBitmapByPkgName : $e"
                )
            }
            ivCardMemo.setImageBitmap(bitmap)
        } else {
            // The thumbnail path becomes a local URI under the "customcontent" label with
            // isCutBlank set; the default icon is passed as placeholder, and the fit-center and
            // rounded-corner transforms are listed in that order.
            ivCardMemo.loadImage(
                LocalDateLoader.toLocalUri(
                    "customcontent",
                    localItemData.thumbnailUrl ?: "", isCutBlank = true
                ),
                placeHolderResId = R.drawable.bg_matchpage_icon_default,
                transformationTypes = arrayOf<TransformType>(
                    TfFitCenter(),
                    TfRoundedCorner(SearchConstantUtil.localAiImageRadius)
                )
            )
        }
    }

    private fun initData(
        memoName: MatchHighLightView,
        memoDesc: MatchHighLightView,
        memoTime: HwTextView,
        localItemData: HnCollectItemData
    ) {
        // The name falls back to the description when the title is null or empty; for example,
        // title "" and description "Recipe" shows "Recipe". The contentDescription adds a full
        // stop for accessibility speech.
        val title: String? =
            if (localItemData.title.isNullOrEmpty()) localItemData.description else localItemData.title
        memoName.contentDescription = "$title。"
        memoName.text = title

        // The second line prefers the trimmed content and falls back to the trimmed sourceApp when
        // the content is null or blank after trimming.
        var content: String? = localItemData.content?.trim()
        if (content.isNullOrEmpty()) {
            content = localItemData.sourceApp?.trim()
        }

        memoDesc.contentDescription = "$content。"
        memoDesc.text = content
        memoDesc.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE

        try {
            // displayDate is held as a numeric string: "12345" parses to 12345L and is formatted
            // by changeDateDisplay, while a null or non-numeric value leaves memoTime's text as it
            // was. Errors thrown while formatting are caught and logged.
            val parseLongOrNull: Long? = localItemData.displayDate?.toLongOrNull()
            if (parseLongOrNull is Long) {
                memoTime.text = safeBidiFormat(changeDateDisplay(context, parseLongOrNull))
            }
        } catch (e: Throwable) {
            AppLogger.error(
                TAG,
                e.toString(),
                null
            )
        }
    }

    companion object {
        const val TAG: String = "AiSoCollectItemView"
        private fun handleItemClick(
            item: HnCollectItemData,
            view: AiSoCollectItemView,
            searchResultData: SearchResultData,
            itemPos: Int,
            total: Int,
            childView: View
        ) {
            // A detected double tap returns early, skipping both navigation and click tracking.
            if (DoubleClickUtils.isDoubleClick(childView)) {
                AppLogger.info(TAG, "isDoubleClick")
                return
            }
            try {
                AppLogger.info(
                    TAG,
                    "click collect item view ${item.url?.length}"
                )

                // An exception from jumpToCollect is logged here and does not stop the tracking
                // call below.
                jumpToCollect(view.context, item)
            } catch (e: java.lang.Exception) {
                AppLogger.error(
                    "MemoCardAdapter",
                    e.toString(),
                    null
                )
            }
            // Runs after the navigation attempt whether it succeeded or threw.
            view.clickTrack(
                117,
                searchResultData,
                itemPos, total
            )
        }
    }
}
