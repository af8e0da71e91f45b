package com.hihonor.aiso.ui.localsearch.data

import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData

/**
 * 收藏内容
 *
 * @property sourceApp 来源，收藏的app
 * @property displayDate 时间显示
 * @property hnCollectItemType 收藏种类
 */
data class HnCollectItemData(
    var sourceApp: String? = null,
    var displayDate: String? = null,
    var url: String? = null,
    var hnCollectItemType: String? = null,
    var content: String? = null
) : LocalCommonData() {
    /**
     * Data-class copy; all fields are immutable Strings, so editing a var on the copy leaves this
     * instance unchanged.
     */
    override fun copyData(): LocalCommonData {
        return this.copy()
    }
}
