/*
 * Reads and writes a per-item exposure flag on six known data model types for the IExposureStatus
 * interface, choosing the field by type checks rather than through a shared supertype. Both
 * getStatus and updateStatus list the same six types, so a new model type must be added to both
 * when blocks or it falls into the warning branch.
 */
package com.hihonor.aiso.ui.common

import com.hihonor.aiso.ui.bottomsheet.TagVos
import com.hihonor.aiso.ui.localsearch.adapter.OneClickUrl
import com.hihonor.aiso.ui.localsearch.data.LocalAiSo
import com.hihonor.aiso.ui.localsearch.data.QueryDagInfo
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import com.hihonor.aiso.ui.widget.exposure.IExposureStatus

import unnamed.AppLogger

/**
 * 埋点的状态管理类
 */
object ExposureStatus: IExposureStatus {
    /**
     * 获取T中的成员变量,来判断是否有上报曝光事件
     */
    override fun <T : Any> getStatus(t: T): Boolean {
        return when (t) {
            is TagVos -> t.exposureStatus
            is LocalCommonData -> t.exposureStatus
            is OneClickUrl -> t.exposureStatus
            is QueryDagInfo -> t.exposureStatus
            is LocalAiSo -> t.exposureStatus
            is SearchResultData -> t.exposureStatus
            else -> {
                AppLogger.warn(
                    "ExposureStatus",
                    "getStatus, can't find data type ${t::class.java.simpleName}"
                )
                // Unknown types answer true, as if already reported, so they read as exposed
                // rather than pending.
                true
            }
        }
    }

    /**
     * 更新T成员变量的状态
     */
    override fun <T : Any> updateStatus(t: T, status: Boolean) {
        when (t) {
            is TagVos -> t.exposureStatus = status
            is LocalCommonData -> t.exposureStatus = status
            is OneClickUrl -> t.exposureStatus = status
            is QueryDagInfo -> t.exposureStatus = status
            is LocalAiSo -> t.exposureStatus = status
            is SearchResultData -> t.exposureStatus = status
            else -> {
                // Unknown types are only logged and no state changes, so a later getStatus still
                // returns true for them.
                AppLogger.warn(
                    "ExposureStatus",
                    "updateStatus, can't find data type ${t::class.java.simpleName}, status=$status"
                )
            }
        }
    }
}
