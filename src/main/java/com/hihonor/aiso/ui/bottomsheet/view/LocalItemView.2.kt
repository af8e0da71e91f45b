package com.hihonor.aiso.ui.bottomsheet.view

import unnamed.cl1

const val COLUMN_PAD = 2
const val COLUMN_PHONE = 1
const val DEFAULT_SHOW_MAX = 3
const val DEFAULT_SHOW_MAX_PAD = 6

var localItemShowSize: Int? = null

/**
 * Read once when the file loads: 6 when cl1.d() returns true, otherwise 3. defaultShowMax falls
 * back to it only while localItemShowSize is null.
 */
var LOCAL_ITEM_DEFAULT_SHOW_MAX = if (cl1.d()) DEFAULT_SHOW_MAX_PAD else DEFAULT_SHOW_MAX

/**
 * 最大显示数量，优先使用localItemShowSize，否则使用默认值
 * */
val defaultShowMax get() = localItemShowSize ?: LOCAL_ITEM_DEFAULT_SHOW_MAX

//内容类型：照片11，笔记12，手机文件13，收藏14，日程15
fun getContentTypeByPkgName(pkName: String) =
    when (pkName) {
        "com.hihonor.notepad" -> "12"
        "com.hihonor.photos" -> "11"
        "com.hihonor.calendar" -> "15"
        "com.hihonor.collectcenter" -> "14"
        "com.hihonor.searchservice.file" -> "13"
        else -> ""
    }

//根据条目类型获取内容类型：照片11，笔记12，手机文件13，收藏14，日程15
fun getContentTypeByItemType(itemType: Int) =
    when (itemType) {
        // Unmapped item types, like unmapped package names, give an empty string rather than null.
        106 -> "13"
        117 -> "14"
        104 -> "15"
        114 -> "11"
        101 -> "12"
        else -> ""
    }
