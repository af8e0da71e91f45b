/*
 * Shared search constants: a card image ratio, a default card limit, Android package names and a
 * click debounce delay.
 */
package com.hihonor.aiso.ui.common

/**
 * 搜索相关常量类
 */
object SearchConstants {

    /**
     * 卡片图片的比例
     */
    const val LOCALE_CARD_PROPORTION = 0.73F

    /**
     * 卡片默认数量，防止数据超过
     */
    const val UI_CARD_DEFAULT_CARD_NUM = 3


    const val fileSuggestPackage = "com.hihonor.searchservice.file"
    const val notepadSuggestPackage = "com.hihonor.notepad"
    const val calendarSuggestPackage = "com.android.providers.calendar"

    /**
     * Same string as notepadSuggestPackage above.
     */
    const val notepadPkg = "com.hihonor.notepad"

    const val hnCollectPkg = "com.hihonor.collectcenter"

    /**
     * Differs from calendarSuggestPackage, which names the calendar provider package rather than
     * this app.
     */
    const val calendarPkg = "com.hihonor.calendar"

    const val PHOTOS_PACKAGE = "com.hihonor.photos"

    /**
     * 快速点击防抖延时，默认 300ms。
     */
    const val FAST_CLICK_DELAY_TIME = 300
    const val personalKnowledgePkg = "com.hihonor.brain.personalknowledge"
}
