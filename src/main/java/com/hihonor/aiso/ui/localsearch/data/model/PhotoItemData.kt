/*
 * Holds display fields for one photo item; copyData returns a shallow data-class copy, so the
 * ocrHits list is shared with the original.
 */
package com.hihonor.aiso.ui.localsearch.data.model

/**
 *Model类，任务：展示数据格式
 */
data class PhotoItemData(
    var miniKey: String? = "",
    var filePath: String? = null,
    var mediaType: String? = null,
    var orientation: String? = null,
    var showDateTaken: String? = null,
    var primaryId: String? = null,
    var showOcr: Boolean = false,
    var ocrHits: List<String>? = null,
    var size: String? = null
) : LocalCommonData() {

    override fun copyData(): LocalCommonData {
        return copy()
    }
}
