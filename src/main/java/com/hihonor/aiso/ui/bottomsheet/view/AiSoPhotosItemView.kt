/*
 * Binds one photo or video search result into a row of a local-search card: a thumbnail, a
 * highlighted title, a formatted capture date, and a tap that opens the gallery. setItemViewData
 * is the entry point. It takes the PhotoItemData at the given position, starts the thumbnail load,
 * fills the texts by one of two paths chosen by isNewKitData, and then sets the click listener.
 * The thumbnail is fetched in an IO coroutine in the context's lifecycle scope and applied on the
 * main thread. The ImageView's tag holds the bound item, so a result that arrives after the row
 * has been rebound is dropped.
 */
package com.hihonor.aiso.ui.bottomsheet.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.LocalItemAnimatorManager
import com.hihonor.aiso.ui.bottomsheet.ThumbnailHelper
import com.hihonor.aiso.ui.bottomsheet.lifecycleOwner
import com.hihonor.aiso.ui.bottomsheet.manger.PhotosUtil
import com.hihonor.aiso.ui.bottomsheet.utils.SearchConstantUtil
import com.hihonor.aiso.ui.bottomsheet.utils.ToastUtils
import com.hihonor.aiso.ui.bottomsheet.utils.jumpGalleryPhotos
import com.hihonor.aiso.ui.bottomsheet.utils.safeBidiFormat
import com.hihonor.aiso.ui.common.TfCenterCrop
import com.hihonor.aiso.ui.common.TfRoundedCornerRect
import com.hihonor.aiso.ui.imageloader.core.ImageOptions
import com.hihonor.aiso.ui.imageloader.glide.transformtype.TransformType
import com.hihonor.aiso.ui.imageloader.loadImage
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.aiso.ui.localsearch.data.model.PhotoItemData
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.DoubleClickUtils
import unnamed.PackageUtils

/**
 * inAnswer chooses both the row layout and whether the placeholder drawable is tinted with
 * R.color.white.
 */
class AiSoPhotosItemView(
    val context: Context,
    localItemAnimatorManager: LocalItemAnimatorManager?,
    pageId: String,
    pageName: String,
    private val inAnswer: Boolean = false
) : LocalItemView(context, localItemAnimatorManager, pageId, pageName) {

    companion object {
        const val TAG = "AiSoPhotosItemView"
    }

    override fun getAiSoLocalCardTitle(searchResultData: SearchResultData): String {
        // A null pkgName is passed as an empty string rather than skipping the label lookup.
        return PackageUtils.getAppLabel(searchResultData.pkgName ?: "")
    }

    override fun getFloorId(): Int {
        return 18
    }

    override fun getHistoryFloorId(): Int {
        return -1
    }

    override fun getLayoutId(suggestion: LocalCommonData): Int {
        // The layout chosen here must contain every id that setItemViewData looks up, because
        // line_view is used without a null check.
        return if (inAnswer) {
            R.layout.item_local_ai_item_photo
        } else {
            R.layout.item_ai_search_card_photo
        }
    }

    override fun getLocalCardTitle(): String {
        return mContext.resources.getString(R.string.gallery)
    }

    override fun getLocalPageType(): Int {
        return 1
    }

    override fun setItemViewData(
        localChildData: List<LocalCommonData>,
        localChildView: View,
        queryText: String,
        itemPos: Int,
        historyFlag: Boolean,
        searchResultData: SearchResultData
    ) {
        // getOrNull makes an out-of-range itemPos yield null, which fails the type check below, so
        // the row is left unbound instead of throwing.
        val localItemData = localChildData.getOrNull(itemPos)
        if (localItemData !is PhotoItemData) {
            AppLogger.info(TAG, "item data is not PhotoItemData")
            return
        }
        AppLogger.info(TAG, "setItemViewData, localItemData --> $localItemData")
        val itemView = localChildView.findViewById<RelativeLayout>(R.id.item_view)
        val iv = localChildView.findViewById<HwImageView>(R.id.iv_photo)
        val name = localChildView.findViewById<MatchHighLightView>(R.id.tv_photo_name)
        val content = localChildView.findViewById<MatchHighLightView>(R.id.tv_photo_Content)
        val desc = localChildView.findViewById<MatchHighLightView>(R.id.tv_photo_Desc)
        val ivBg = localChildView.findViewById<HwImageView>(R.id.iv_photo_bg)
        val loadingView = localChildView.findViewById<View>(R.id.loading)
        val lineLayout = localChildView.findViewById<View>(R.id.line_view)
        lineLayout.visibility = View.VISIBLE
        // Starts the thumbnail load before any text is filled; the image arrives later from a
        // coroutine.
        loadImage(iv, ivBg, loadingView, localItemData)
        // New-kit data supplies its own highlight map. Old-kit data highlights the typed query and
        // hides the content view.
        if (localItemData.isNewKitData) {
            initData(itemView, name, content, desc, localItemData)
        }
        else {
            content.visibility = View.GONE
            initDataByOldKit(name, desc, localItemData, queryText)
        }
        // A new listener replaces the old one on every bind, so a recycled view always acts on its
        // current item.
        setItemOnClick(searchResultData, localChildView, itemPos, localChildData)
    }

    private fun initData(
        itemView: RelativeLayout,
        name: MatchHighLightView,
        content: MatchHighLightView,
        desc: MatchHighLightView,
        localItemData: PhotoItemData
    ) {
        localItemData.title?.let {
            // The highlight text comes from the item's "title" entry, which may be missing or
            // null.
            name.setHighLightContent(localItemData.highlight?.get("title"), it)
            // The accessibility description is the title followed by a full-width full stop, e.g.
            // "Beach" becomes "Beach。".
            val titleDes = it + "。"
            name.contentDescription = titleDes
        }
        // If date formatting throws, the error is only logged and desc keeps whatever text it had
        // before.
        try {
            // A missing or non-numeric value falls back to a String, so the is Long check below
            // skips the date and clears the desc text.
            val dateStr = localItemData.showDateTaken?.toLongOrNull() ?: ""
            if (dateStr is Long) {
                desc.text = safeBidiFormat(changeDateDisplay(context, dateStr))
            } else {
                desc.text = ""
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e.toString())
        }
    }

    private fun initDataByOldKit(
        name: MatchHighLightView,
        desc: MatchHighLightView,
        localItemData: PhotoItemData,
        queryText: String,
    ) {
        localItemData.title?.let {
            // Unlike initData, this path highlights the raw query text inside the title.
            name.setHighLightContent(queryText, it)
        }
        try {
            // A missing or non-numeric value falls back to a String, so the is Long check below
            // skips the date and clears the desc text.
            val dateStr = localItemData.showDateTaken?.toLongOrNull() ?: ""
            if (dateStr is Long) {
                desc.text = safeBidiFormat(changeDateDisplay(context, dateStr))
            } else {
                desc.text = ""
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e.toString())
        }
    }

    private fun loadImage(
        imageView: HwImageView?,
        imageViewBg: HwImageView?,
        loadingView: View?,
        suggestion: PhotoItemData
    ) {
        // Starts from rounding on all corners and lets PhotosUtil adjust it for the context. The
        // same value shapes both the placeholder and the final image.
        val realCornerType = PhotosUtil.getRealCornerType(
            ImageOptions.CornerType.ALL,
            context
        )
        // media type "3" marks a video
        val isVideo = suggestion.mediaType == "3"
        AppLogger.info(
            TAG, "loadImage " + "cornerType :  imageView : " +
                    "${imageView != null} isVideo : $isVideo")
        // The same radius is read again in intoImage, so placeholder and thumbnail corners match.
        val imageRadius = SearchConstantUtil.localAiImageRadius
        if (imageView != null) {
            // The placeholder is shown at once and is reused as the placeholder and error drawable
            // in intoImage.
            val defaultDrawable = PhotosUtil.getDefaultDrawable(context, realCornerType, imageRadius.toFloat(), if (inAnswer) R.color.white else null)
            imageView.setImageDrawable(defaultDrawable)
            // Stores the item object itself; the check after loading compares by identity, so an
            // equal but different item still counts as stale.
            imageView.setTag(R.id.iv_photo, suggestion)
            loadingView?.visibility = View.GONE
            if (isVideo) {
                // The background view is shown only for videos and hidden otherwise, so a recycled
                // row never keeps a stale video background.
                imageViewBg?.visibility = View.VISIBLE
            } else {
                imageViewBg?.visibility = View.GONE
            }
            // If the context has no lifecycle owner, nothing is launched and the placeholder
            // stays. The coroutine is cancelled with that owner's lifecycle.
            context.lifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                // Videos always pass orientation 0. Photos parse their orientation string, and
                // null or non-numeric values become 0, e.g. "90" gives 90 and "abc" gives 0.
                val thumbnailBitmap = ThumbnailHelper.instance.getThumbnailBitmap(
                    suggestion.miniKey,
                    if (!isVideo) suggestion.orientation?.toIntOrNull() ?: 0 else 0,
                    suggestion.filePath
                )
                // Views may only be touched on the main thread, so the result is applied there.
                withContext(Dispatchers.Main) {
                    // A row rebound to another photo meanwhile keeps its own image.
                    if (imageView.getTag(R.id.iv_photo) !== suggestion) return@withContext
                    intoImage(
                        thumbnailBitmap,
                        imageView,
                        realCornerType,
                        defaultDrawable,
                        suggestion.filePath
                    )
                }
            }
        }
    }

    /**
     * Prefers the decoded thumbnail and falls back to loading from filePath. When both are null
     * the placeholder set earlier remains. Memory and disk caching are both turned off for either
     * source.
     */
    private fun intoImage(
        thumbnailBitmap: Bitmap?,
        imageView: HwImageView,
        realCornerType: ImageOptions.CornerType?,
        defaultDrawable: GradientDrawable,
        filePath: String?
    ) {
        // Turns the corner type and the shared radius into per-corner radii for the rounded-rect
        // transform.
        val cornersRadius = PhotosUtil.getCornersRadius(
            realCornerType,
            SearchConstantUtil.localAiImageRadius.toFloat()
        )
        if (thumbnailBitmap != null) {
            imageView.loadImage(
                thumbnailBitmap,
                placeHolderDrawable = defaultDrawable,
                errorDrawable = defaultDrawable,
                skipMemoryCache = true,
                diskCacheStrategy = ImageOptions.DiskCache.NONE,
                transformationTypes = arrayOf<TransformType>(TfCenterCrop(), TfRoundedCornerRect(cornersRadius))
            )
            // Returning here keeps the file-path load from overriding a thumbnail that was already
            // found.
            return
        }
        AppLogger.info(TAG, "intoImage by filePath : ${filePath.isNullOrBlank()}")
        filePath?.let {
            imageView.loadImage(
                it,
                placeHolderDrawable = defaultDrawable,
                errorDrawable = defaultDrawable,
                skipMemoryCache = true,
                diskCacheStrategy = ImageOptions.DiskCache.NONE,
                transformationTypes = arrayOf<TransformType>(TfCenterCrop(), TfRoundedCornerRect(cornersRadius))
            )
        }
    }

    private fun setItemOnClick(
        searchResultData: SearchResultData,
        localChildView: View,
        itemPos: Int,
        localChildData: List<LocalCommonData>
    ) {
        // Indexes directly instead of using getOrNull; this relies on setItemViewData having
        // already checked this position.
        if (localChildData[itemPos] !is PhotoItemData) {
            AppLogger.info(TAG, "item data is not DocumentItemData")
            return
        }
        val localItemData = localChildData[itemPos] as PhotoItemData
        // The list and its size are captured at bind time; each click uses these captured values.
        val localChildSize = localChildData.size
        localChildView.setOnClickListener {
            // A second tap within the double-click window is ignored entirely, including tracking.
            if (DoubleClickUtils.isDoubleClick(it)) {
                AppLogger.info(TAG, "isDoubleClick")
                return@setOnClickListener
            }
            AppLogger.info(TAG, "click file to jump")
            val isVideo = localItemData.mediaType == "3"
            // Computed over the whole captured list on each click and passed to the gallery
            // together with the tapped item.
            val allPrimaryId = PhotosUtil.getAllPrimaryId(localChildData, localChildSize)
            // With a null filePath nothing opens, but the click below is still tracked.
            localItemData.filePath?.let { filePath ->
                val file = File(filePath)
                // A file deleted since indexing shows a toast and returns before tracking, so no
                // click is recorded.
                if (!file.exists()) {
                    AppLogger.warn(TAG, "file is not exists")
                    ToastUtils.showMessage(context.getString(R.string.photo_has_delete), Toast.LENGTH_LONG)
                    return@setOnClickListener
                }
                // The media type is passed as "3" for a video and "1" for anything else.
                jumpGalleryPhotos(
                    context,
                    allPrimaryId,
                    if (isVideo) "3" else "1",
                    localChildData,
                    localItemData
                )
            }
            // Reached after a successful jump or when filePath is null.
            clickTrack(114, searchResultData, itemPos, localChildSize)
            AppLogger.info(
                TAG,
                "addFileItemView itemPos$itemPos,localItemDataSize$localChildSize"
            )
        }
    }

}
