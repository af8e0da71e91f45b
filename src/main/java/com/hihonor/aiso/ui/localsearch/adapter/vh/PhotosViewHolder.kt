/*
 * Binds one photo or video search result into a list row. onBindData checks the item type and
 * starts thumbnail loading. It then fills the title and date text by one of two paths, chosen by
 * isNewKitData, and finally sizes the row and attaches a click handler. Thumbnails are fetched on
 * an IO coroutine in the lifecycle scope of the background view's context, then drawn on the main
 * thread; boundPhoto records the last item bound, so a late result for a rebound holder is
 * dropped. A click checks that the file still exists before opening the gallery, and shows a toast
 * otherwise.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.ThumbnailHelper
import com.hihonor.aiso.ui.bottomsheet.UxImproveHelper
import com.hihonor.aiso.ui.bottomsheet.lifecycleOwner
import com.hihonor.aiso.ui.bottomsheet.manger.PhotosUtil
import com.hihonor.aiso.ui.bottomsheet.utils.SearchConstantUtil
import com.hihonor.aiso.ui.bottomsheet.utils.ToastUtils
import com.hihonor.aiso.ui.bottomsheet.utils.jumpGalleryPhotos
import com.hihonor.aiso.ui.bottomsheet.utils.safeBidiFormat
import com.hihonor.aiso.ui.bottomsheet.utils.setLocalChildViewHeight
import com.hihonor.aiso.ui.bottomsheet.view.MatchHighLightView
import com.hihonor.aiso.ui.common.TfCenterCrop
import com.hihonor.aiso.ui.common.TfRoundedCornerRect
import com.hihonor.aiso.ui.databinding.ItemAiSearchCardPhotoBinding
import com.hihonor.aiso.ui.imageloader.core.ImageOptions
import com.hihonor.aiso.ui.imageloader.loadImage
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.aiso.ui.localsearch.data.model.PhotoItemData
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppContextHolder
import unnamed.AppLogger
import unnamed.DoubleClickUtils

class PhotosViewHolder(binding: ItemAiSearchCardPhotoBinding) :
    LocalBaseViewHolder<ItemAiSearchCardPhotoBinding>(binding) {
    private val tag = "AiSoPhotosItemView"
    /**
     * Set in loadImage before the async fetch starts and compared by identity on the main thread,
     * so only the fetch for the most recently bound item draws into the view.
     */
    private var boundPhoto: PhotoItemData? = null
    /**
     * Items that are not PhotoItemData are only logged, so the row keeps whatever it showed
     * before.
     */
    override fun onBindData(localItemData: LocalCommonData) {
        if (localItemData !is PhotoItemData) {
            AppLogger.info(tag, "item data is not PhotoItemData")
            return
        }
        binding.apply {
            lineView.visibility = View.VISIBLE
            loadImage(ivPhoto, ivPhotoBg, loading, localItemData)
            if (localItemData.isNewKitData) {
                initData(itemView, tvPhotoName, tvPhotoContent, tvPhotoDesc, localItemData)
            } else {
                // The old-kit path hides the content line and, unlike initData, does not set a
                // minimum row height.
                tvPhotoContent.setVisibility(View.GONE)
                // Highlighting here uses the query text instead of the per-field highlight map
                // that the new-kit path reads.
                initDataByOldKit(tvPhotoName, tvPhotoDesc, localItemData, queryText)
            }
            UxImproveHelper.run { ivPhoto.improveLogoSize("LOCAL_ITEM_VIEW", true) }
            setLocalChildViewHeight(itemView)
            setItemOnClick(itemView, localItemData)
        }
    }

    private fun initData(
        itemView: RelativeLayout,
        itemName: MatchHighLightView,
        itemContent: MatchHighLightView,
        itemDesc: MatchHighLightView,
        localItemData: PhotoItemData,
    ) {
        localItemData.title?.let { name ->
            itemName.setHighLightContent(localItemData.highlight?.get("title"), name)
            // The accessibility text is the title followed by the ideographic full stop U+3002.
            itemName.contentDescription = "$name\u3002"
        }

        try {
            // A null or non-numeric showDateTaken becomes "" and fails the Long check, so itemDesc
            // is cleared; "123" is formatted, "abc" is skipped.
            var fileSize: Any = localItemData.showDateTaken?.let {
                it.toLongOrNull()
            } ?: ""
            if (fileSize is Long) {
                itemDesc.text = safeBidiFormat(changeDateDisplay(AppContextHolder.getContext(), fileSize))
            } else {
                itemDesc.text = ""
            }

        } catch (e: Exception) {
            AppLogger.error(tag, e.toString(), null)
        }

        // The 96dip minimum applies only when both content and description views are visible; any
        // other combination gives 72dip. This method does not change itemContent's visibility
        // itself.
        if (itemContent.visibility == View.VISIBLE && itemDesc.visibility == View.VISIBLE) {
            itemView.minimumHeight =
                AppContextHolder.getContext().resources.getDimension(R.dimen.ui_96_dip).toInt()
        } else {
            itemView.minimumHeight =
                AppContextHolder.getContext().resources.getDimension(R.dimen.ui_72_dip).toInt()
        }
    }

    private fun initDataByOldKit(
        itemName: MatchHighLightView, itemDesc: MatchHighLightView,
        localItemData: PhotoItemData, queryText: String?,
    ) {
        localItemData.title?.let { name ->
            itemName.setHighLightContent(queryText.orEmpty(), name)
        }
        try {
            // Same date handling as initData: numeric text such as "123" becomes a Long and is
            // formatted, while null or text like "abc" clears the description.
            var fileSize: Any = localItemData.showDateTaken?.let {
                it.toLongOrNull()
            } ?: ""
            if (fileSize is Long) {
                itemDesc.text = safeBidiFormat(changeDateDisplay(AppContextHolder.getContext(), fileSize))
            } else {
                itemDesc.text = ""
            }
        } catch (e: Exception) {
            AppLogger.error(tag, e.toString(), null)
        }

    }

    private fun loadImage(
        imageView: HwImageView?,
        imageViewBg: HwImageView?,
        loadingView: View?,
        suggestion: PhotoItemData,
    ) {
        // Computed once so the placeholder and the final thumbnail share the same corner shape.
        val cornerType = PhotosUtil.getRealCornerType(ImageOptions.CornerType.ALL, AppContextHolder.getContext())
        // media type "3" marks a video
        val isVideo = suggestion.mediaType == "3"
        AppLogger.info(tag, "loadImage cornerType :  imageView : ${imageView != null} isVideo : $isVideo")
        val round = SearchConstantUtil.localAiImageRadius
        // Recorded before the coroutine launches, so the check on the main thread compares against
        // this call's item.
        boundPhoto = suggestion
        if (imageView != null) {
            // The placeholder shows at once and stays if no thumbnail or file path can be loaded.
            val defaultDrawable =
                PhotosUtil.getDefaultDrawable(AppContextHolder.getContext(), cornerType, round.toFloat(), null)
            imageView.setImageDrawable(defaultDrawable)
            loadingView?.visibility = View.GONE
            // The background view is visible only for videos.
            if (isVideo) {
                imageViewBg?.visibility = View.VISIBLE
            } else {
                imageViewBg?.visibility = View.GONE
            }
            // If imageViewBg is null or its context yields no lifecycle owner, nothing is launched
            // and the placeholder remains.
            imageViewBg?.context?.lifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                val bitmap =
                    ThumbnailHelper.instance.getThumbnailBitmap(suggestion.miniKey, if (isVideo) {
                        0
                    } else {
                        suggestion.orientation?.toIntOrNull() ?: 0
                    }, suggestion.filePath)
                withContext(Dispatchers.Main) {
                    // A holder rebound to another item while the thumbnail was loading discards
                    // this result instead of showing the wrong picture.
                    if (boundPhoto !== suggestion) return@withContext
                    intoImage(bitmap, imageView, cornerType, defaultDrawable, suggestion.filePath)
                }
            }
        }
    }

    /**
     * Prefers the decoded bitmap and falls back to loading from filePath. With both absent, the
     * image keeps the placeholder. Both branches skip the memory cache and use no disk cache.
     */
    private fun intoImage(
        bitmap: Bitmap?,
        image: HwImageView,
        realCornerType: ImageOptions.CornerType?,
        defaultDrawable: GradientDrawable,
        filePath: String?,
    ) {
        // The radius comes from the same corner type used for the placeholder, so both drawables
        // have matching corners.
        val cornersRadius =
            PhotosUtil.getCornersRadius(realCornerType, SearchConstantUtil.localAiImageRadius.toFloat())
        if (bitmap != null) {
            image.loadImage(
                bitmap,
                placeHolderDrawable = defaultDrawable,
                errorDrawable = defaultDrawable,
                skipMemoryCache = true,
                diskCacheStrategy = ImageOptions.DiskCache.NONE,
                transformationTypes = arrayOf(
                    TfCenterCrop(),
                    TfRoundedCornerRect(cornersRadius)
                ),
            )
        } else {
            AppLogger.info(tag, "intoImage by filePath : ${filePath.isNullOrBlank()}")
            filePath?.let {
                image.loadImage(
                    it,
                    placeHolderDrawable = defaultDrawable,
                    errorDrawable = defaultDrawable,
                    skipMemoryCache = true,
                    diskCacheStrategy = ImageOptions.DiskCache.NONE,
                    transformationTypes = arrayOf(
                        TfCenterCrop(),
                        TfRoundedCornerRect(cornersRadius)
                    ),
                )
            }
        }
    }

    private fun setItemOnClick(localChildView: View, localItemData: LocalCommonData) {
        // Repeats the type check so the listener is registered only for PhotoItemData, which lets
        // handleItemClick cast without checking.
        if (localItemData !is PhotoItemData) {
            AppLogger.info(tag, "item data is not DocumentItemData")
            return
        }
        localChildView.setOnClickListener { view ->
            handleItemClick(localItemData, view)
        }
    }

    private fun handleItemClick(localItemDataType: LocalCommonData, view: View) {
        // Rapid repeated taps on the same view are ignored before any file check or navigation.
        if (DoubleClickUtils.isDoubleClick(view)) {
            AppLogger.info(tag, "isDoubleClick")
            return
        }
        AppLogger.info(tag, "click file to jump")
        val data: PhotoItemData = localItemDataType as PhotoItemData
        val isVideo = data.mediaType == "3"
        // The gallery receives a one-item list, and getAllPrimaryId is given that list with size
        // 1.
        val localItemDataList = listOf(localItemDataType)
        val newCursor = localItemDataList.let { PhotosUtil.getAllPrimaryId(it, it.size) }
        val filePath = data.filePath
        // With a null filePath no jump happens, but tracking at the end still runs.
        filePath?.let {
            val file: File = File(filePath)
            if (!file.exists()) {
                AppLogger.warn(tag, "file is not exists")
                ToastUtils.showMessage(AppContextHolder.getContext().getString(R.string.photo_has_delete), 1)
                // Because let is inline, this return leaves handleItemClick, so a deleted file
                // shows the toast and skips click tracking.
                return
            } else {
                // The media type is passed as "3" for videos and "1" for everything else.
                jumpGalleryPhotos(AppContextHolder.getContext(), newCursor, if (isVideo) "3" else "1",
                    localItemDataList,
                    data
                )
            }
        }
        // Reached after a successful jump or when filePath is null, never after the missing-file
        // toast.
        clickTrackingData("11", "ai_card", false)
    }

}
