package com.hihonor.aiso.ui.bottomsheet.utils

import unnamed.AppContextHolder

/**
 * 公共常量类
 */
object SearchConstantUtil {

    /**
     * 获取应用图标圆角数值
     * @return 圆角数值
     */
    val iconRadius: Int
        get() = AppContextHolder.getContext().resources.getDimensionPixelSize(
            com.hihonor.uikit.hwresources.R.dimen.magic_corner_radius_mediums)

    /**
     * 获取本地图片缩略图圆角数值
     * @return 圆角数值
     */
    val localAiImageRadius: Int
        get() = AppContextHolder.getContext().resources.getDimensionPixelSize(
            com.hihonor.aiso.ui.R.dimen.ui_9_dip)

}
