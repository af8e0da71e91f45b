/*
 * Holds internal constants used when reporting tracking events: module names for cards and item
 * views, numeric floor (scene) ids, and the result page id and name.
 */
package com.hihonor.aiso.ui.bottomsheet

/**
 * As const vals, these values are copied into each place that uses them, so any code using a
 * changed value must be recompiled; because they are internal, that code is all in this module.
 */
internal const val MODULE_NAME_LOCAL_ITEM = "LOCAL_ITEM_VIEW"

internal const val MODULE_NAME_SERVICE_ITEM = "SERVICE_ITEM_VIEW"

/**
 * 默认模块，用于未命中的卡片，最上方
 */
internal const val MODULE_NAME_TOP_CARD = "0"

/**
 * 匹配联想服务卡片(关联服务)模块，无服务/查询服务/匹配hit 的联想卡片
 */
internal const val MODULE_NAME_MATCH_ASSOCIATE = "15"

/**
 * AISO 自身radar推荐应用模块
 */
internal const val MODULE_NAME_RECOMMEND_APP = "26"

/**
 * AISO 自身radar推荐区域模块
 */
internal const val MODULE_NAME_RECOMMEND_AREA = "4"

/**
 * 推荐区域背景模块（透传服务端radar用）
 */
internal const val MODULE_NAME_RECOMMEND_AREA_BG = "RECOMMEND_AREA_BG"

/**
 * 推荐区域气泡模块，二级推荐卡片（透传服务端radar用）
 */
internal const val MODULE_NAME_SEC_REC_CARD = "SEC_REC_CARD"

/**
 * AISO 自身radar应用关联模块
 */
internal const val MODULE_NAME_APP_TAG = "12"

/**
 * AISO 自身radar游戏关联模块
 */
internal const val MODULE_NAME_GAME_TAG = "16"

/**
 * AISO google 广告个性化卡片模块(包含google卡片+google 广告卡+google文本样式)
 */
internal const val MODULE_NAME_GOOGLE_AD_CARD = "25"

// 场景id 即status 记录一些状态
internal const val FLOOR_ID_NOTEPAD = 3
internal const val FLOOR_ID_CALENDAR = 6
internal const val FLOOR_ID_FILE = 8
internal const val FLOOR_ID_GALLERY = 18
internal const val FLOOR_ID_COLLECT = 27

//landing_page_id的值
internal const val PAGE_ID_RESULT = "H02"
internal const val PAGE_NAME_RESULT = "result_page"
