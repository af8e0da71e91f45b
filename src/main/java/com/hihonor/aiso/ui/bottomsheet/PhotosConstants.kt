/*
 * Collects the string keys, values and count limits used to open photo search results in a gallery
 * activity. The two activity names are read from MagicCompact when the object is first
 * initialized, so they are plain vals. The other entries are compile-time constants.
 */
package com.hihonor.aiso.ui.bottomsheet

import com.hihonor.aiso.ui.widget.MagicCompact

object PhotosConstants {
    val PHOTO_SINGLE_ACTIVITY = MagicCompact.galleryDetailActivityName()
    val PHOTO_SEARCH_ACTIVITY = MagicCompact.galleryHomeActivityName()
    const val PHOTO_MEDIA_PATH_VALUE = "/distributesearch/album/"
    const val PHOTO_MEDIA_PATH = "media-path"
    const val PHOTO_SEARCH_PRIMARY_KEY = "global_search_primary_key"
    const val GLOBAL_SEARCH_OCR_HITS = "global_search_ocr_hits"
    const val PHOTO_SEARCH_TEXT_KEY = "real_time_search_text"
    const val PHOTO_SEARCH_MEDIA_TYPE = "global_search_media_type"
    const val PHOTO_ALL_SEARCH_PRIMARY_KEY = "global_search_all_primary_key"
    const val PHOTO_USING_SEARCH_DATA = "real_time_search_using_search_data"
    const val PHOTO_FROM_PLATFORM = "key_from_platform"
    const val PHOTO_LOCAL_DEVICE = "is_local_device"
    const val PHOTO_VOICE_SEARCH = "key_from_voice_search"
    const val PHOTO_PACKAGE_NAME = "com.hihonor.photos"
    const val PHOTO_JUMP_TYPE = "image/*"
    const val PHOTO_GET_CONTENT = "get-content"
    const val PHOTO_GLOBAL_SEARCH = "global_search"
    const val ACTION_VIEW_JUMP_PHOTO = "com.hihonor.search.action.VIEW_FROM_GLOBAL_SEARCH"
    const val LAYOUT_PHONE_TAG = "phone"
    const val LAYOUT_PAD_VERTICAL_TAG = "pad_vertical"
    const val LAYOUT_PAD_HORIZONTAL_TAG = "pad_horizontal"
    /**
     * Media type codes are strings and are compared as text: 1 for images and 3 for videos.
     */
    const val MEDIA_IMG_TYPE = "1"
    const val MEDIA_VIDEO_TYPE = "3"
    /**
     * These limits match the three layout tags above: phone 4, vertical pad 6 and horizontal pad
     * 8.
     */
    const val PHONE_SHOW_MAX_COUNT = 4
    const val PAD_VERTICAL_SHOW_MAX_COUNT = 6
    const val PAD_HORIZONTAL_SHOW_MAX_COUNT = 8
    const val CONTENT_IMG_INDEX = 0
}
