/*
 * Holds one group of local search results tied to a package, with its display heights, collapse
 * and exposure flags, floor positions, cross-device details and request metadata. Most properties
 * are var, so callers update them in place. deepCopy gives a copy whose result list can change
 * without touching this one. matchDomain compares the package name by plain equality, so a null
 * pkgName never matches.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds the JSON adapter for this class, and any property missing from the
 * JSON keeps the default declared below.
 */
@JsonClass(generateAdapter = true)
data class SearchResultData(
    var pkgName: String? = "",                                                  // 应用包名
    var itemResults: MutableList<LocalCommonData> = arrayListOf(),              // 结果数据
    var itemAllHeight: Int = 0,                                                 // 数据显示高度
    var itemCollapseHeight: Int = 0,                                            // 数据收起高度
    var isCollapse: Boolean = true,                                             // 是否收起
    var keyword: String = "",                                                   // 搜索词语
    var exposureStatusFloor: Boolean = false,                                   // 楼层曝光
    var exposureStatus: Boolean = false,                                        // 曝光状态
    var floorPosition: Int = -1,                                                // 楼层的位置
    var aiSoLocalType: Int = 0,                                                 // 数据类型
    var type: Int? = 0,                                                         // 类型
    var isCrossTerminalResult: Boolean? = null,                                 // 是否为跨端结果
    val isClientDeviceInfo: Boolean? = null,                                    // 是否是跨端当前设备信息
    val sudId: String? = null,                                                  // 设备id
    val udid: String? = null,                                                   // 设备id
    val deviceType: String? = null,                                             // 设备型号
    val terminalType: String? = null,                                           // 终端类型
    val deviceAliasName: String? = null,                                        // 设备别名
    var isRefreshService: Boolean = false,                                      // 是否刷新数据
    val userId: String? = null,                                                 // 账号信息
    var reqId: String? = null,                                                  // 请求id
    var aiIntent: String? = null,                                               // 意图
    var aiScene: String? = null,                                                // 场景
    var floorCount: Int? = null,                                                // 楼层数量
    var tabFloorPosition: Int = -1,                                             // 默认选中楼层
    var isLocked: Boolean = false,                                              // 是否锁定
) {
    // The data-class copy is shallow, so without replacing itemResults both objects would share
    // one mutable list; every other property is a String, Int or Boolean, so copying the reference
    // is enough for them.
    fun deepCopy(): SearchResultData {
        // Each element goes through its own deepCopy and lands in a new list, so a group of two
        // items yields a fresh list of two.
        return copy(
            itemResults = itemResults.map { it.deepCopy() }.toMutableList() // 深拷贝每个 LocalCommonData
        )
    }

    // A group matches a domain when it comes from that package, as doMainFirst pins in
    // LocalCardAdapter.
    fun matchDomain(domain: String): Boolean = pkgName == domain

}
