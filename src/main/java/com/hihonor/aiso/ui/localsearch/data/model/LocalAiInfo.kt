package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

/**
 * ClassName: LocalAiInfo
 * 本地模型信息
 */
@JsonClass(generateAdapter = true)
data class LocalAiInfo(
    /**
     * 本地AI服务总开关
     */
    val localAiSw: Int?,

    /**
     * 本地AI服务搜索补充回答开关
     */
    val localAiSearchSubSw: Int?,

    /**
     * 本地AI服务跨设备检索补充回答开关
     */
    val localAiDeviceSubSw: Int?,

    /**
     * 数据上传策略
     */
    val uploadSetting: String?,

    /**
     * 数据上传时间间隔(S)
     */
    val uploadDelayIntervalSecs: Int?,

    /**
     * 切块最大个数
     */
    val maxChunkCount: Int?,

    /**
     * 单个切块最大长度
     */
    val maxLengthOfSingleChunk: Int?,

    /**
     * 最大召回长度
     */
    val maxRecallLength: Int?,

    /**
     * 本地服务路由策略
     */
    val localRoutePolicy: String?,

    /**
     * 本地服务是否支持跨设备查询
     */
    val supportCrossTerminal: Boolean?,

    var userId: String?
)
