/*
 * Helpers for gallery photo results: placeholder drawables and per-corner radius lists built from
 * a corner type, and mirroring of that corner type for right-to-left layouts. They also collect
 * primary ids and OCR hits from a result list and launch the gallery app. The collected id string
 * and OCR JSON are plain strings passed into jumpGalleryPhotos, which puts them in the intent
 * extras. All state lives in arguments; the object holds only its log tag.
 */
package com.hihonor.aiso.ui.bottomsheet.manger

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import com.hihonor.aiso.ui.bottomsheet.PhotosConstants
import com.hihonor.aiso.ui.bottomsheet.Suggestion
import com.hihonor.aiso.ui.bottomsheet.utils.AndroidUtil
import com.hihonor.aiso.ui.bottomsheet.utils.isRtl
import com.hihonor.aiso.ui.common.transformation.CornerStyleManager
import com.hihonor.aiso.ui.imageloader.core.ImageOptions
import com.hihonor.aiso.ui.localsearch.data.model.MatchData
import com.hihonor.aiso.ui.localsearch.data.model.PhotoItemData
import com.hihonor.aiso.ui.utils.MoshiUtils
import com.hihonor.aiso.ui.widget.MagicCompact
import com.hihonor.uikit.hwresources.R
import unnamed.AppLogger
import kotlin.math.min

/**
 * Helpers for gallery photo search results.
 */
object PhotosUtil {
    const val TAG = "PhotosUtil"

    /**
     * 默认的图片
     */
    fun getDefaultDrawable(
        context: Context,
        realCornerType: ImageOptions.CornerType?,
        radius: Float,
        colorRes: Int? = null,
    ): GradientDrawable {
        // A null colorRes falls back to the hwresources control color, so callers that pass
        // nothing get that default fill.
        val color = colorRes ?: R.color.magic_control_normal
        // The eight floats are spread as a vararg, two per corner in the order shown, so each
        // rounded corner repeats radius twice. A null or unlisted corner type leaves all four
        // corners square.
        return CornerStyleManager.getGradientDrawable(
            colorRes = color,
            context = context,
            radius = *when (realCornerType) {
                ImageOptions.CornerType.LEFT -> floatArrayOf(
                    radius, radius, // left top
                    0f, 0f, // right top
                    0f, 0f, // right bottom
                    radius, radius// left bottom
                )

                ImageOptions.CornerType.RIGHT -> floatArrayOf(
                    0f, 0f, // left top
                    radius, radius, // right top
                    radius, radius, // right bottom
                    0f, 0f // left bottom
                )

                ImageOptions.CornerType.TOP_LEFT -> floatArrayOf(
                    radius, radius, // left top
                    0f, 0f, // right top
                    0f, 0f, // right bottom
                    0f, 0f // left bottom
                )

                ImageOptions.CornerType.BOTTOM_LEFT -> floatArrayOf(
                    0f, 0f, // left top
                    0f, 0f, // right top
                    0f, 0f, // right bottom
                    radius, radius// left bottom
                )

                ImageOptions.CornerType.TOP_RIGHT -> floatArrayOf(
                    0f, 0f, // left top
                    radius, radius, // right top
                    0f, 0f, // right bottom
                    0f, 0f // left bottom
                )

                ImageOptions.CornerType.BOTTOM_RIGHT -> floatArrayOf(
                    0f, 0f, // left top
                    0f, 0f, // right top
                    radius, radius, // right bottom
                    0f, 0f // left bottom
                )

                ImageOptions.CornerType.ALL -> floatArrayOf(
                    radius, radius, // left top
                    radius, radius, // right top
                    radius, radius, // right bottom
                    radius, radius// left bottom
                )

                else -> floatArrayOf(
                    0f, 0f, // left top
                    0f, 0f, // right top
                    0f, 0f, // right bottom
                    0f, 0f// left bottom
                )
            }
        )
    }

    /**
     * Corner radii for the given corner type
     */
    fun getCornersRadius(realCornerType: ImageOptions.CornerType?, radius: Float): ArrayList<Float> {
        // Returns one radius per corner in the order left top, right top, right bottom, left
        // bottom, half the length of getDefaultDrawable's arrays. Example: LEFT with radius 8
        // gives [8, 0, 0, 8], and a null type gives four zeros.
        return when (realCornerType) {
            ImageOptions.CornerType.LEFT -> arrayListOf(
                radius, 0f, // left top, right top
                0f, radius  // right bottom, left bottom
            )

            ImageOptions.CornerType.RIGHT -> arrayListOf(
                0f, radius, // left top, right top
                radius, 0f  // right bottom, left bottom
            )

            ImageOptions.CornerType.TOP_LEFT -> arrayListOf(
                radius, 0f, 0f, 0f
            )

            ImageOptions.CornerType.BOTTOM_LEFT -> arrayListOf(
                0f, 0f, 0f, radius
            )

            ImageOptions.CornerType.TOP_RIGHT -> arrayListOf(
                0f, radius, 0f, 0f
            )

            ImageOptions.CornerType.BOTTOM_RIGHT -> arrayListOf(
                0f, 0f, radius, 0f
            )

            ImageOptions.CornerType.ALL -> arrayListOf(
                radius, radius, radius, radius
            )

            else -> arrayListOf(
                0f, 0f, 0f, 0f
            )
        }
    }

    /**
     * 获取primaryId
     */
    fun getPrimaryId(childData: MatchData): String? {
        // Only PhotoItemData and Suggestion carry a primaryId; every other MatchData yields null.
        return when (childData) {
            is PhotoItemData -> childData.primaryId
            is Suggestion -> childData.primaryId
            else -> null
        }
    }

    /**
     * 获取所有的ocr命中
     */
    fun getAllOcrHitText(suggestions: List<MatchData>, maxCount: Int): String {
        if (suggestions.isEmpty()) {
            AppLogger.info(TAG, "media list is null")
            return ""
        }

        // Only the first maxCount entries are scanned: with 5 results and maxCount 3, items 4 and
        // 5 are ignored. A maxCount of zero or less scans nothing and returns an empty string.
        val size = min(suggestions.size, maxCount)
        val mapOcr = mutableMapOf<String, List<String>>()
        for (index in 0 until size) {
            val childData = suggestions[index]
            // Unlike getAllPrimaryId, Suggestion entries are skipped here, and items lacking
            // either an id or a hit list are left out.
            if (childData is PhotoItemData) {
                val primaryId = childData.primaryId
                val ocrHits = childData.ocrHits
                if (primaryId != null && ocrHits != null) {
                    // A repeated primaryId overwrites the earlier entry, so each id appears once
                    // in the JSON with its last hit list.
                    mapOcr[primaryId] = ocrHits
                }
            }
        }
        // Produces a JSON object keyed by primaryId. orEmpty covers a null serializer result, and
        // an empty map also gives an empty string, which jumpGalleryPhotos treats as having no OCR
        // extra.
        return if (mapOcr.isNotEmpty()) MoshiUtils.toJson(mapOcr).orEmpty() else ""
    }

    /**
     * 获取所有的primaryId，最多N条，放入bundle,gallery需要，格式为多个id联合一起，用|来分割
     */
    fun getAllPrimaryId(suggestions: List<MatchData>?, maxCount: Int): String {
        if (suggestions.isNullOrEmpty()) {
            AppLogger.info(TAG, "media list is null")
            return ""
        }

        // Capping by maxCount happens before filtering, so entries without an id are skipped and
        // the result can hold fewer than maxCount ids.
        val size = min(suggestions.size, maxCount)
        val list = mutableListOf<String>()
        for (index in 0 until size) {
            val childData = suggestions[index]
            if (childData is PhotoItemData) {
                // 添加primaryId
                childData.primaryId?.run {
                    list.add(this)
                }
            }
            if (childData is Suggestion) {
                childData.primaryId?.run {
                    list.add(this)
                }
            }
        }
        // Duplicates are kept in scan order: ids "a" and "b" give "a|b", and no matching ids give
        // an empty string.
        return list.joinToString("|")
    }

    /**
     * 跳转到图库页面
     */
    fun jumpGalleryPhotos(context: Context, type: String, allPrimaryId: String, primaryId: String, ocrJson: String) {
        AppLogger.info(TAG, "jumpGalleryPhotos, type : $type primaryId : $primaryId")
        // Explicit intent aimed at the gallery package and PHOTO_SINGLE_ACTIVITY with an image
        // MIME type, carrying the bundle keys set below.
        Intent("com.hihonor.search.action.VIEW_FROM_GLOBAL_SEARCH").apply {
            setClassName("com.hihonor.photos", PhotosConstants.PHOTO_SINGLE_ACTIVITY)
            this.type = "image/*"
            val bundle = Bundle()
            bundle.putString("global_search_media_type", type)
            bundle.putString("global_search_primary_key", primaryId)
            bundle.putString("global_search_all_primary_key", allPrimaryId)
            AppLogger.debug(TAG, "jumpGalleryPhotos, ocrHits : $ocrJson")
            // The OCR key is added only for a non-empty string, so an empty result from
            // getAllOcrHitText omits it entirely.
            if (ocrJson.isNotEmpty()) {
                bundle.putString("global_search_ocr_hits", ocrJson)
            }
            putExtras(bundle)
            // This assignment replaces all existing flags, so it must stay before addIntentFlags;
            // moving it later would discard the flag added there.
            if (MagicCompact.getMAGIC_SDK_INT() >= 40) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            MagicCompact.addIntentFlags(this, 16)
            AndroidUtil.startActivitySafely(this, context)
        }
    }

    /**
     * 获取真实的圆角方向
     */
    fun getRealCornerType(cornerType: ImageOptions.CornerType?, context: Context): ImageOptions.CornerType? {
        // A null corner type stays null. In right-to-left layouts left and right are swapped, so
        // TOP_LEFT becomes TOP_RIGHT, while ALL and any other type are returned unchanged.
        return cornerType?.let {
            if (isRtl(context)) {
                when (cornerType) {
                    ImageOptions.CornerType.LEFT -> ImageOptions.CornerType.RIGHT
                    ImageOptions.CornerType.RIGHT -> ImageOptions.CornerType.LEFT
                    ImageOptions.CornerType.TOP_LEFT -> ImageOptions.CornerType.TOP_RIGHT
                    ImageOptions.CornerType.BOTTOM_LEFT -> ImageOptions.CornerType.BOTTOM_RIGHT
                    ImageOptions.CornerType.TOP_RIGHT -> ImageOptions.CornerType.TOP_LEFT
                    ImageOptions.CornerType.BOTTOM_RIGHT -> ImageOptions.CornerType.BOTTOM_LEFT
                    else -> cornerType
                }
            } else {
                cornerType
            }
        }
    }
}
