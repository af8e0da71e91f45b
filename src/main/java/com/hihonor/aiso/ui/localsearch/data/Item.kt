/*
 * Holds one search-result record parsed from JSON, with text, date, file, media, device and
 * card-event fields side by side, so any one record fills only some of them.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds this class's adapter, and property names serve as JSON keys
 * unchanged. Absent keys fall back to the defaults: null, or 0L for startDate and endDate. The var
 * fields can be reassigned after parsing.
 */
@JsonClass(generateAdapter = true)
data class Item(
    val identifier: String? = null,
    var title: String? = null,

    var description: String? = null,
    var dateCreateDisplay: String? = null,

    var url: String? = null,

    var startDate: Long = 0L,
    var endDate: Long = 0L,
    var size: String? = null,
    var suffix:String?=null,
    var path: String? = null,

    var show_date_taken: String? = null,
    var mini_key: String? = null,
    var media_type: String? = null,
    var orientation: String? = null,
    var file_path: String? = null,
    var thumbnailUrl :String? =null,
    var source_simple:String? =null,


    val cardcontent:String?=null,

    val isClientDeviceInfo: Boolean?=null,
    val sudId: String?=null,
    val udid: String?=null,
    val deviceType: String?=null,
    val terminalType: String?=null,
    val deviceAliasName: String?=null,
    val gallery_data_size: String? = null,
    val itemTypeId: String? = null,
    val event: String? = null,
    val reserveText1: String? = null,  // 卡片事件经验参数
    val event_status: String? = null,  // 卡片事件经验参数 事件状态

)
