package com.hihonor.aiso.ui.common

import com.hihonor.aiso.ui.widget.exposure.RecyclerViewExposureHelper

/**
 * 用于持有曝光相关的字段属性，以方便获取使用。
 * @property exposureHelper
 */
interface IExposureContainer {
    /**
     * 曝光帮助类
     */
    var exposureHelper: RecyclerViewExposureHelper?
}
