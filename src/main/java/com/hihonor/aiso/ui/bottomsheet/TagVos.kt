package com.hihonor.aiso.ui.bottomsheet

import com.squareup.moshi.JsonClass

/**
 * The links of a tag: the same link entries as a suggestion's linkList.
 */
typealias LinkInfos = LinkList

/**
 * One tag shown in the bottom sheet, read and written as JSON by its generated adapter.
 */
@JsonClass(generateAdapter = true)
data class TagVos(
    val id: Int? = null,
    val keyWord: String? = null,
    val businessId: String? = null,
    val index: Int? = null,
    val iconUrl: String? = null,
    val iconResId: Int? = null,
    val iconDescription: String? = null,
    val tag: String? = null,
    val canJump: Int? = null,
    var isSelected: Boolean = false,
    val linkInfos: MutableList<LinkInfos>? = null,
    val textSize: Float = 0f,
    val algoId: String? = null,
    val algoTraceId: String? = null,
    val isWeb: Boolean = false,
    val isLocal: Boolean = false,
    val isAISo: Boolean = false,
    val isWebAISo: Boolean = false,
    val isGeneral: Boolean = false,
    val pkgName: String? = null,
    val supportDownload: Boolean? = null,
    val tagType: Int = 0,
    val cpId: String? = null,
    val cardSource: Int? = null,
) {
    /**
     * Declared in the body, like LocalAiSo's: left out of equals, hashCode, copy and the JSON.
     */
    var exposureStatus = false
}
