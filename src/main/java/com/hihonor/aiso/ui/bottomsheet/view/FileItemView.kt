/*
 * Renders a file search result row inside the local search sheet and opens the file when the row
 * is tapped. setItemViewData picks the data at the given position, sets the type icon, and fills
 * the text views in one of two ways: initData uses the per-field highlights and the size, date and
 * category metadata, and initDataByOldKit only highlights the query in the title. It then adjusts
 * the description margin and attaches the click handler. The click handler passes the file
 * provider prefix, read once per view, to jumpToFile.
 */
package com.hihonor.aiso.ui.bottomsheet.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.LocalItemAnimatorManager
import com.hihonor.aiso.ui.bottomsheet.MatchPageBySearchKitController
import com.hihonor.aiso.ui.bottomsheet.utils.byteToMB
import com.hihonor.aiso.ui.bottomsheet.utils.isRtl
import com.hihonor.aiso.ui.bottomsheet.utils.jumpToFile
import com.hihonor.aiso.ui.bottomsheet.utils.safeBidiFormat
import com.hihonor.aiso.ui.bottomsheet.utils.toSafe
import com.hihonor.aiso.ui.bottomsheet.utils.toSafeLong
import com.hihonor.aiso.ui.bottomsheet.utils.SearchConstantUtil
import com.hihonor.aiso.ui.common.TfFitCenter
import com.hihonor.aiso.ui.common.TfRoundedCornerFloat
import com.hihonor.aiso.ui.common.transformation.CornerStyleManager
import com.hihonor.aiso.ui.imageloader.loadImage
import com.hihonor.aiso.ui.imageloader.core.ImageOptions
import com.hihonor.aiso.ui.imageloader.glide.transformtype.TransformType
import com.hihonor.aiso.ui.localsearch.data.model.DocumentItemData
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.aiso.ui.localsearch.data.model.MatchData
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import com.hihonor.aiso.ui.widget.MagicCompact
import com.hihonor.smartsearch.dev.response.HighlightItem
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import java.util.Locale
import unnamed.AppContextHolder
import unnamed.AppLogger
import unnamed.SystemUtils
import unnamed.DoubleClickUtils

open class FileItemView(
    context: Context,
    itemAnimatorManager: LocalItemAnimatorManager?,
    pageId: String,
    pageName: String
) : LocalItemView(context, itemAnimatorManager, pageId, pageName) {
    /**
     * Content URI prefix from MagicCompact, read once at construction and reused for every click
     * on this view's rows.
     */
    private val filePathPrefix: String = MagicCompact.fileProviderUri()

    companion object {
        const val TAG = "FileItemView"
    }

    /**
     * Re-renders only the name and content highlight views; either may be absent from the given
     * parent, so both lookups are null-checked.
     */
    override fun refreshView(parent: View) {
        val itemName: MatchHighLightView? = parent.findViewById(R.id.tvfilename)
        val itemContent: MatchHighLightView? = parent.findViewById(R.id.tvFileContent)
        itemName?.refreshView()
        itemContent?.refreshView()
    }

    override fun getFloorId(): Int {
        return 8
    }

    override fun getHistoryFloorId(): Int {
        return -1
    }

    override fun getLocalCardTitle(): String {
        return mContext.resources.getString(R.string.title_search_file)
    }

    override fun getLayoutId(suggestion: LocalCommonData): Int {
        return R.layout.item_search_card_file
    }

    override fun setItemViewData(
        localChildData: List<LocalCommonData>,
        localChildView: View,
        queryText: String,
        itemPos: Int,
        historyFlag: Boolean,
        searchResultData: SearchResultData
    ) {
        // getOrNull makes an out-of-range itemPos leave the row unbound instead of throwing;
        // setItemOnClick relies on this check having passed.
        val localItemData: LocalCommonData? = localChildData.getOrNull(itemPos)
        if (localItemData !is DocumentItemData) {
            AppLogger.info(TAG, "item data is not DocumentItemData")
            return
        }
        AppLogger.info(TAG, "setItemViewData, localItemData --> $localItemData")
        val itemLayout: RelativeLayout = localChildView.findViewById(R.id.item_view)
        val itemContactImage: HwImageView = localChildView.findViewById(R.id.ivCardMessage)
        val itemName: MatchHighLightView = localChildView.findViewById(R.id.tvfilename)
        val itemContent: MatchHighLightView = localChildView.findViewById(R.id.tvFileContent)
        val itemDesc: MatchHighLightView = localChildView.findViewById(R.id.tvFileDesc)
        val itemDescTime: MatchHighLightView = localChildView.findViewById(R.id.tvFileDescTime)

        val lineView: View = localChildView.findViewById(R.id.line_view)
        lineView.visibility = View.VISIBLE

        // With a null suffix the icon is not loaded here, so the image view keeps whatever it
        // already shows.
        localItemData.suffix?.let {
            setDocIcon(itemContactImage, it, localItemData.path)
        }
        // Rows from the newer search kit carry field highlights and metadata; older rows only have
        // a title, so content and description are hidden and the query text itself is highlighted.
        if (localItemData.isNewKitData) {
            initData(
                itemLayout, itemName, itemContent, itemDesc, itemDescTime, localItemData
            )
        } else {
            itemContent.visibility = View.GONE
            itemDesc.visibility = View.GONE
            initDataByOldKit(itemName, localItemData, queryText)
        }
        // Visible content gets the smaller top margin before the description; the old-kit branch
        // always hides content, so it always gets twoDp.
        val topMargin: Int = if (itemContent.visibility == View.VISIBLE) oneDp else twoDp
        // The margin is applied only when the layout params are MarginLayoutParams; reassigning
        // them makes the view lay out again with the new value.
        val titleLp: ViewGroup.MarginLayoutParams? = itemDesc.layoutParams as? ViewGroup.MarginLayoutParams
        titleLp?.let {
            it.topMargin = topMargin
            itemDesc.layoutParams = it
        }

        setItemOnClick(searchResultData, localChildView, itemPos, localChildData)
    }

    /**
     * Fills title, content, description and date views, and returns the last of them that received
     * text (date, else description, else content, else title), or null if none did.
     */
    private fun initData(
        rlItem: RelativeLayout,
        tvFileName: MatchHighLightView,
        tvContent: MatchHighLightView,
        tvDesc: MatchHighLightView,
        tvDescTime: MatchHighLightView,
        localItemData: DocumentItemData
    ): MatchHighLightView? {
        var contentDescView: MatchHighLightView? = null
        val title = localItemData.title
        if (title != null) {
            // Highlights for the title come from the "title" key of the highlight map; with no map
            // the title is shown without highlights.
            tvFileName.setHighLightContent(localItemData.highlight?.get("title"), title)
            tvFileName.contentDescription = "$title。"
            contentDescView = tvFileName
        }

        val content = localItemData.content
        // Visibility hides null or empty content, but a non-null empty string still gets its text
        // and description set.
        tvContent.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (content != null) {
            tvContent.contentDescription = "$content。"
            tvContent.setHighLightContent(localItemData.highlight?.get("content"), content)
            contentDescView = tvContent
        }

        val rawSize = localItemData.size
        val desc = localItemData.dateCreateDisplay
        var blendString = ""
        // The " | " joiner is kept only when both size and creation date exist; it sits between
        // the size and the date, which is shown in its own view.
        if (!rawSize.isNullOrEmpty() && !desc.isNullOrEmpty()) {
            blendString += " | "
        }

        val size = if (rawSize.isNullOrEmpty()) {
            ""
        } else {
            byteToMB(rawSize.toSafeLong())
        }
        val descTime = safeBidiFormat(desc).toSafe()
        // The joiner goes before the size in right-to-left layouts and after it otherwise, e.g.
        // LTR "<size> | " followed by the date view.
        var fileDescStringContent = if (isRtl(mContext)) {
            blendString + size
        } else {
            size + blendString
        }

        var descHighlightItems: List<HighlightItem> = emptyList()
        val categoryHighlightItems = localItemData.highlight?.get("category")
        AppLogger.info(TAG, "setItemViewData categoryHighlightItems: ${categoryHighlightItems?.size} ${localItemData.dateCreateDisplay}")
        // The first category highlight's position selects which category name to show; an index
        // outside the category list yields null and the category is skipped.
        if (!categoryHighlightItems.isNullOrEmpty()) {
            val firstHighlight: HighlightItem = categoryHighlightItems[0]
            val targetIndex: Int = firstHighlight.position

            val matchingCategories: List<String>? = localItemData.category
            val categoryName = matchingCategories?.getOrNull(targetIndex)
            // 只有当类别值不为 null 时才进行处理
            if (categoryName != null) {
                // 取开头连续的、position 与目标索引相同的高亮
                val fileCategoryHighlightItems = categoryHighlightItems.takeWhile { it.position == targetIndex }
                descHighlightItems = fileCategoryHighlightItems
                // The category is separated from the rest only when a size or a date follows.
                // Example: categories ["Work", "Invoice"], first highlight position 1, size and
                // date present gives LTR "Invoice | <size> | ".
                val separator = if (size.isNotEmpty() || descTime.isNotEmpty()) " | " else ""

                // The category leads in left-to-right layouts and trails in right-to-left ones;
                // the category highlight items are passed on unchanged against this combined
                // string.
                fileDescStringContent = buildString {
                    if (isRtl(mContext)) {
                        append(fileDescStringContent)
                            .append(separator)
                            .append(categoryName)
                    } else {
                        append(categoryName)
                            .append(separator)
                            .append(fileDescStringContent)
                    }
                }.toString()
            }
        }

        if (fileDescStringContent.isNotEmpty()) {
            tvDesc.contentDescription = "$fileDescStringContent。"
            // The description is cut at the end when too long, so any category text at its start
            // in LTR stays visible.
            tvDesc.setHighLightContent(
                descHighlightItems,
                fileDescStringContent,
                ellipsizeType = MatchHighLightView.EllipsizeType.END
            )
            tvDesc.visibility = View.VISIBLE
            contentDescView = tvDesc
        } else {
            tvDesc.visibility = View.GONE
        }

        // The date, already bidi-wrapped for mixed-direction text, is shown plainly without
        // highlights.
        if (descTime.isNotEmpty()) {
            tvDescTime.contentDescription = "$descTime。"
            tvDescTime.setText(descTime)
            tvDescTime.visibility = View.VISIBLE
            contentDescView = tvDescTime
        } else {
            tvDescTime.visibility = View.GONE
        }
        return contentDescView
    }

    /**
     * Old-kit rows get only a title, highlighted by the raw query text; the date view is left as
     * it is.
     */
    private fun initDataByOldKit(
        tvFileName: MatchHighLightView,
        localItemData: DocumentItemData,
        queryText: String
    ) {
        localItemData.title?.let {
            tvFileName.setHighLightContent(queryText, it)
        }
    }

    /**
     * Matches bmp, jpg, jpeg, png and gif in any letter case.
     */
    private fun isPhotoType(suffix: String): Boolean {
        return "bmp".equals(suffix.lowercase(Locale.getDefault()), ignoreCase = true) ||
            "jpg".equals(suffix, ignoreCase = true) ||
            "jpeg".equals(suffix, ignoreCase = true) ||
            "png".equals(suffix, ignoreCase = true) ||
            "gif".equals(suffix, ignoreCase = true)
    }

    /**
     * Branches are tried in order, so the Excel check runs before the image check; unknown
     * suffixes fall back to the text icon.
     */
    private fun setDocIcon(itemContactImage: HwImageView, suffix: String, path: String?) {
        AppLogger.info(TAG, "setDocIcon, suffix : $suffix")
        val iconSizePx = SystemUtils.dpToPx(AppContextHolder.getContext(), 46f)
        // Radius for the placeholder shape, computed with a 0f corner argument, while image rows
        // compute a separate radius from SearchConstantUtil for the loaded picture.
        val iconRadius = CornerStyleManager.getRadiusByWidth(iconSizePx, 0f)
        when {
            "doc".equals(suffix.lowercase(Locale.getDefault()), ignoreCase = true) -> {
                itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_doc)
            }

            "ppt".equals(suffix.lowercase(Locale.getDefault()), ignoreCase = true) -> {
                itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_ppt)
            }

            MatchPageBySearchKitController.isExcelType(suffix) -> {
                itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_xls)
            }

            "pdf".equals(suffix.lowercase(Locale.getDefault()), ignoreCase = true) -> {
                itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_pdf)
            }

            "txt".equals(suffix.lowercase(Locale.getDefault()), ignoreCase = true) -> {
                itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_txt)
            }

            "rar".equals(suffix.lowercase(Locale.getDefault()), ignoreCase = true) -> {
                itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_rar)
            }

            "zip".equals(suffix.lowercase(Locale.getDefault()), ignoreCase = true) -> {
                itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_zip)
            }

            "7z".equals(suffix.lowercase(Locale.getDefault()), ignoreCase = true) -> {
                itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_7z)
            }

            // Image files show a thumbnail of the file itself rather than a type icon, drawn
            // fit-center with rounded corners, behind a rounded placeholder, with no disk cache.
            isPhotoType(suffix) -> {
                val radius = CornerStyleManager.getRadiusByWidth(iconSizePx, SearchConstantUtil.iconRadius.toFloat())
                val placeHolder =
                    CornerStyleManager.getGradientDrawable(
                        com.hihonor.uikit.hwresources.R.color.magic_placeholder_inverse,
                        radius = floatArrayOf(iconRadius)
                    )
                val imageTransform = arrayOf<TransformType>(TfFitCenter(), TfRoundedCornerFloat(radius))
                itemContactImage.loadImage(
                    path,
                    placeHolderDrawable = placeHolder,
                    isAnim = true,
                    diskCacheStrategy = ImageOptions.DiskCache.NONE,
                    transformationTypes = imageTransform
                )
                // The path is stored as the view tag, tying the image view to the file it is
                // showing.
                itemContactImage.tag = path
            }

            else -> {
                itemContactImage.loadImage(R.mipmap.ic_hnsearch_files_txt)
            }
        }
    }

    private fun setItemOnClick(
        localSearchResultData: SearchResultData,
        itemContentView: View,
        itemPos: Int,
        localChildData: List<MatchData>
    ) {
        // Indexing directly is fine only because setItemViewData already confirmed itemPos points
        // at a DocumentItemData.
        val localItemData = localChildData[itemPos]
        if (localItemData !is DocumentItemData) {
            AppLogger.info(TAG, "item data is not DocumentItemData")
            return
        }
        // The list size is captured at bind time, so tracking and logs report the size when the
        // row was bound, not when it is clicked.
        val localChildDataSize = localChildData.size
        itemContentView.setOnClickListener {
            // Repeated taps within the double-click window are ignored, so one tap opens the file
            // once and is tracked once.
            if (DoubleClickUtils.isDoubleClick(it)) {
                AppLogger.info(TAG, "isDoubleClick")
                return@setOnClickListener
            }

            AppLogger.info(TAG, "click file to jump")
            jumpToFile(mContext, localItemData, filePathPrefix)
            clickTrack(106, localSearchResultData, itemPos, localChildDataSize)
            AppLogger.info(TAG,
                "addFileItemView floorPos" + localSearchResultData.floorPosition +
                    ",itemPos" + itemPos + ",localItemDataSize" + localChildDataSize
            )
        }
    }
}
