/*
 * Binds one local search document result into a file card row. onBindData is the entry point: it
 * skips data that is not DocumentItemData, picks an icon or thumbnail from the file suffix, then
 * fills the text lines. New-kit data goes through initData, which uses stored highlight ranges;
 * old-kit data goes through initDataByOldKit, which matches the query text. It then sets the
 * description margin, attaches the open-file click handler and recomputes the row height, posting
 * that step until the lowest filled text view has been laid out.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.MatchPageBySearchKitController
import com.hihonor.aiso.ui.bottomsheet.UxImproveHelper
import com.hihonor.aiso.ui.bottomsheet.utils.SearchConstantUtil
import com.hihonor.aiso.ui.bottomsheet.utils.byteToMB
import com.hihonor.aiso.ui.bottomsheet.utils.safeBidiFormat
import com.hihonor.aiso.ui.bottomsheet.utils.toSafe
import com.hihonor.aiso.ui.bottomsheet.utils.toSafeLong
import com.hihonor.aiso.ui.bottomsheet.utils.isRtl
import com.hihonor.aiso.ui.bottomsheet.utils.jumpToFile
import com.hihonor.aiso.ui.bottomsheet.utils.setLocalChildViewHeight
import com.hihonor.aiso.ui.bottomsheet.view.MatchHighLightView
import com.hihonor.aiso.ui.common.TfFitCenter
import com.hihonor.aiso.ui.common.TfRoundedCornerFloat
import com.hihonor.aiso.ui.common.transformation.CornerStyleManager
import com.hihonor.aiso.ui.databinding.ItemAiSearchCardFileBinding
import com.hihonor.aiso.ui.imageloader.core.ImageOptions
import com.hihonor.aiso.ui.imageloader.glide.transformtype.TransformType
import com.hihonor.aiso.ui.imageloader.loadImage
import com.hihonor.aiso.ui.localsearch.data.model.DocumentItemData
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.aiso.ui.widget.MagicCompact
import com.hihonor.smartsearch.dev.response.HighlightItem
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import java.util.Locale
import unnamed.ApplicationHolder
import unnamed.DoubleClickUtils
import unnamed.Logger
import unnamed.StringFormatter

class FileViewHolder(binding: ItemAiSearchCardFileBinding) :
    LocalBaseViewHolder<ItemAiSearchCardFileBinding>(binding) {

    /**
     * Resolved once per holder and passed to jumpToFile on every click.
     */
    private val filePathPrefix = MagicCompact.fileProviderUri()
    companion object {
        private const val TAG = "FileItemView"
    }

    /**
     * Fills the title, content, description and date views for new-kit data and returns the last
     * view it filled, checked in that order, or null when none was filled; onBindData uses the
     * result to decide when to update the row height.
     */
    private fun initData(
        itemView: RelativeLayout,
        itemName: MatchHighLightView,
        itemContent: MatchHighLightView,
        itemDesc: MatchHighLightView,
        itemDescTime: MatchHighLightView,
        localItemData: DocumentItemData
    ) : MatchHighLightView? {
        var underView: MatchHighLightView? = null
        // A null title leaves itemName untouched and not counted as the bottom view; each
        // accessible description here is the shown text followed by a full-width full stop.
        localItemData.title?.let { title ->
            val highLightItems = localItemData.highlight
                ?.get("title")
            itemName.setHighLightContent(highLightItems, title)
            itemName.contentDescription = "$title。"
            underView = itemName
        }
        val content = localItemData.content
        // The content line is shown only for non-empty text, with the highlight ranges stored
        // under the "content" key applied to it.
        itemContent.visibility =
            if (content?.isNotEmpty() == true) View.VISIBLE else View.GONE
        content?.let { c ->
            itemContent.contentDescription = "$c。"
            val highLightContent =
                localItemData.highlight?.get("content")
            itemContent.setHighLightContent(highLightContent, c)
            underView = itemContent
        }
        val fileSize = localItemData.size
        // 文件大小 | 日期
        val divide = if (!fileSize.isNullOrEmpty() && localItemData.dateCreateDisplay
                .isNullOrEmpty().not()
        ) " | " else ""
        // The byte count is parsed with toSafeLong and formatted by byteToMB; a null or empty size
        // yields an empty string.
        val size = if (!fileSize.isNullOrEmpty()) byteToMB(fileSize.toSafeLong()) else ""
        val date = safeBidiFormat(localItemData.dateCreateDisplay).toSafe()
        var sizeAndDate = if (isRtl(ApplicationHolder.getApplication())) {
            StringFormatter.joinTwo(divide, size)
        } else {
            StringFormatter.joinTwo(size, divide)
        }
        var categoryHighlightItems: List<HighlightItem> = emptyList()
        val highlightItems = localItemData.highlight?.get("category")
        Logger.d(
            TAG,
            "setItemViewData categoryHighlightItems: " +
                    "${highlightItems?.size} ${localItemData.dateCreateDisplay}"
        )
        // The position of the first category highlight item is used as an index into the category
        // list. If that index exists, the leading run of items with the same position is kept and
        // the category text is added to the description. Example: positions [1, 1, 2] with
        // categories ["A", "B", "C"] keep the first two items and add "B". An out-of-range index
        // adds nothing and applies no highlight.
        highlightItems?.takeIf { highlightItems.isNotEmpty() }
            ?.let {
                val index = it[0].position
                val categoryInfo: String? = localItemData.category?.getOrNull(index)
                categoryInfo?.let { info ->
                    categoryHighlightItems = it.takeWhile { items ->
                        items.position == index
                    }
                    // This divider is based on the size and date strings rather than on
                    // sizeAndDate, so it is added even when only a date exists; the category goes
                    // first in left-to-right layouts and last in right-to-left ones.
                    val tmpDivider = if (size.isNotEmpty() || date.isNotEmpty()) " | " else ""
                    sizeAndDate = if (isRtl(ApplicationHolder.getApplication())) {
                        "$sizeAndDate$tmpDivider$info"
                    } else {
                        "$info$tmpDivider$sizeAndDate"
                    }
                }
            }
        // The kept category highlight items are applied to the combined text and any overflow is
        // cut at the end; when shown, this view replaces the content line as the bottom view.
        if (sizeAndDate.isNotEmpty()) {
            itemDesc.contentDescription = "$sizeAndDate。"
            itemDesc.setHighLightContent(
                categoryHighlightItems,
                sizeAndDate,
                ellipsizeType = MatchHighLightView.EllipsizeType.END
            )
            itemDesc.visibility = View.VISIBLE
            underView = itemDesc
        } else {
            itemDesc.visibility = View.GONE
        }
        // The date has its own view and, when present, is always the last filled view returned.
        if (date.isNotEmpty()) {
            itemDescTime.contentDescription = "$date。"
            itemDescTime.text = date
            itemDescTime.visibility = View.VISIBLE
            underView = itemDescTime
        } else {
            itemDescTime.visibility = View.GONE
        }
        return underView
    }

    /**
     * Highlights the title by matching the query text instead of highlight items, with a null
     * query treated as empty; a null title leaves the view unchanged.
     */
    private fun initDataByOldKit(
        itemName: MatchHighLightView,
        localItemData: DocumentItemData,
        queryText: String?
    ) {
        localItemData.title?.let { title ->
            itemName.setHighLightContent(queryText.orEmpty(), title)
        }
    }

    /**
     * Case-insensitive match, using the default locale, against five image extensions; any other
     * suffix returns false.
     */
    private fun isPhotoType(suffix: String): Boolean {
        val lowerSuffix = suffix.lowercase(Locale.getDefault())
        return "bmp".equals(lowerSuffix)
                || "jpg".equals(lowerSuffix)
                || "jpeg".equals(lowerSuffix)
                || "png".equals(lowerSuffix)
                || "gif".equals(lowerSuffix)
    }

    /**
     * Picks a bundled icon for the listed document and archive suffixes, checked in order so the
     * first match wins, and loads a thumbnail from imagePath for image suffixes; for any other
     * suffix nothing is loaded here.
     */
    private fun setDocIcon(itemContactImage: HwImageView, suffix: String, imagePath: String?) {
        Logger.d(TAG, "setDocIcon, suffix : $suffix")
        // The icon size feeds both corner radii: defaultRadius, computed with zero as the second
        // argument, shapes only the placeholder, while the thumbnail is rounded with
        // SearchConstantUtil.iconRadius.
        val iconSize = UxImproveHelper.getIconSize("LOCAL_ITEM_VIEW", true)
        val defaultRadius =
            CornerStyleManager.getRadiusByWidth(
                iconSize,
                0f
            )
        if ("doc".equals(suffix.lowercase(Locale.getDefault()))) {
            itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_doc)
        } else if ("ppt".equals(suffix.lowercase(Locale.getDefault()))) {
            itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_ppt)
        } else if (MatchPageBySearchKitController.isExcelType(suffix)) {
            itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_xls)
        } else if ("pdf".equals(suffix.lowercase(Locale.getDefault()))) {
            itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_pdf)
        } else if ("txt".equals(suffix.lowercase(Locale.getDefault()))) {
            itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_txt)
        } else if ("rar".equals(suffix.lowercase(Locale.getDefault()))) {
            itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_rar)
        } else if ("zip".equals(suffix.lowercase(Locale.getDefault()))) {
            itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_zip)
        } else if ("7z".equals(suffix.lowercase(Locale.getDefault()))) {
            itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_7z)
        } else if (isPhotoType(suffix)) {
            val imageRadius =
                CornerStyleManager.getRadiusByWidth(
                    iconSize,
                    SearchConstantUtil.iconRadius.toFloat()
                )
            val placeDrawable: GradientDrawable =
                CornerStyleManager.getGradientDrawable(
                    com.hihonor.uikit.hwresources.R.color.magic_placeholder_inverse,
                    radius = floatArrayOf(defaultRadius)
                )
            // The thumbnail is fit-centred and then rounded, with disk caching turned off; the
            // placeholder drawable is shown until the image loads.
            itemContactImage.loadImage(imagePath,
                placeHolderDrawable = placeDrawable,
                diskCacheStrategy = ImageOptions.DiskCache.NONE,
                transformationTypes = arrayOf<TransformType>(TfFitCenter(), TfRoundedCornerFloat(imageRadius)))
            // The view tag records the path this image view was last given.
            itemContactImage.tag = imagePath
        }
    }

    /**
     * setOnClickListener replaces any earlier listener, so each bind leaves a single click action
     * bound to the latest data.
     */
    private fun setItemOnClick(localChildView: View, localItemData: DocumentItemData) {
        localChildView.setOnClickListener {
            // 防重复点击
            if (DoubleClickUtils.isDoubleClick(it)) {
                Logger.d(TAG, "isDoubleClick")
                return@setOnClickListener
            }
            jumpToFile(it.context, localItemData, filePathPrefix)
            // Tracking runs after the jump, so an exception from jumpToFile skips it.
            clickTrackingData("13", "ai_card", true)
        }
    }

    override fun onBindData(localItemData: LocalCommonData)
    {
        // Other item types are logged and skipped, leaving every view as it was last bound.
        if (localItemData !is DocumentItemData) {
            Logger.d(TAG, "item data is not DocumentItemData")
            return
        }
        Logger.d(TAG, "setItemViewData, localItemData --> $localItemData")

        // A null suffix skips the icon step.
        localItemData.suffix?.let { setDocIcon(binding.ivCardMessage, it, localItemData.path) }

        // underView ends up as the lowest filled text view; in the old-kit branch it is always the
        // file name.
        var underView: MatchHighLightView? = null
        // 新版本搜索kit处理
        if (localItemData.isNewKitData) {
            underView = initData(binding.itemView, binding.tvfilename,
                binding.tvFileContent, binding.tvFileDesc, binding.tvFileDescTime, localItemData)
        } else {
            // 本地搜索老版本搜索kit处理
            binding.tvFileContent.visibility = View.GONE
            binding.tvFileDesc.visibility = View.GONE
            binding.tvFileDescTime.visibility = View.GONE
            // Only the title is filled in this branch, because the three other text lines are
            // hidden just above.
            initDataByOldKit(binding.tvfilename, localItemData, queryText)
            underView = binding.tvfilename
        }
        // The description sits one dp below visible content and two dp below otherwise.
        // Reassigning layoutParams makes the view apply the new margin; non-margin params are left
        // unchanged.
        val topMargin = if (binding.tvFileContent.visibility == View.VISIBLE) {
            oneDp
        } else {
            twoDp
        }
        (binding.tvFileDesc.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = topMargin
            binding.tvFileDesc.layoutParams = it
        }
        setItemOnClick(binding.itemView, localItemData)
        // Runs after setDocIcon, so the logo size adjustment applies to the icon that was just
        // loaded.
        UxImproveHelper.run { binding.ivCardMessage.improveLogoSize("LOCAL_ITEM_VIEW", true) }

        // Posting defers the height calculation until after the pending layout of the newly bound
        // text, so the new content is what gets measured; with no filled view, it runs at once.
        if (underView != null) {
            underView.post { setLocalChildViewHeight(itemView) }
        } else {
            setLocalChildViewHeight(itemView)
        }
    }
}
