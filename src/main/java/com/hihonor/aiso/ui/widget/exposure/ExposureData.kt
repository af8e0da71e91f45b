/*
 * Holds one exposure event for an item: an event id, a string map the caller fills after binding,
 * and optional links to the bound data object and its exposure status. Each bind call resets the
 * map and returns the new one. isCanExposure and isDataCanExposure then decide from the bind type
 * and status whether to fire. helpGetExposureData returns the map to report, which
 * IExposureMapData may replace, and setExposureStatus writes the result back. The data object and
 * map provider are held by SoftReference, so either can vanish, and the checks then fall back.
 */
package com.hihonor.aiso.ui.widget.exposure

import java.lang.ref.SoftReference
import java.util.LinkedHashMap
import com.hihonor.aiso.ui.widget.exposure.ExposureDatas.Companion.BINDTYPE_VIEW
import com.hihonor.aiso.ui.widget.exposure.ExposureDatas.Companion.BINDTYPE_VIEW_AND_DATA
import com.hihonor.aiso.ui.widget.exposure.ExposureDatas.Companion.EFFECTIVE_TYPE_NONE
import kotlinx.coroutines.Job

/**
 * 一个item内的曝光事件
 *
 */
open class ExposureData {
    //曝光事件唯一标识
    var eventId: String? = null

    //曝光关联的数据引用
    private var exposureStatusDataRef: SoftReference<Any>? = null

    //标识该事件的关联类型，是当前item view ，还是当前数据
    private var bindType: Int = BINDTYPE_VIEW
    /**
     * Answers and records whether the bound data object was already exposed. When it is null,
     * every data check counts the data as not yet exposed.
     */
    private var status: IExposureStatus? = null

    // 主要是获取 map 的接口
    private var mapDataRef: SoftReference<IExposureMapData>? = null

    //保存数据的 map
    private var data: LinkedHashMap<String, String> = LinkedHashMap()

    //当需要自定义延迟曝光时，定义的tag
    var delayExposureTag: String? = null

    var ext: Any? = null

    //有效曝光的类型配置
    @EffectiveType
    var effectiveType: Int = EFFECTIVE_TYPE_NONE

    //以下内容仅有效曝光控制使用
    var effectiveStartTime: Long = 0
    var effectiveExposureDuration: Long = 0
    var effectiveExposureStart: Long = 0
    var effectiveFirstTime: Long = 0
    var effectiveJob: Job? = null
    var effectiveKey: String = ""
    var effectiveAreaPercent: Int? =
        null // 有效曝光比例

    /**
     * Returns the live map from the last bind, not a copy, so writing to it changes what is
     * reported.
     */
    fun getBindMap(): LinkedHashMap<String, String> {
        return data
    }

    fun extData(ext: Any?) {
        this.ext = ext
    }

    fun extData(): Any? {
        return this.ext
    }

    /**
     * 关联曝光数据
     */
    fun bindExposureData(
        eventId: String, data: Any?, status: IExposureStatus?, mapData: IExposureMapData?,
        ext: Any? = null, effectiveType: Int, @BindType type: Int, areaPercent: Int? = null
    ): LinkedHashMap<String, String> {
        this.eventId = eventId
        // A null data object stores no reference, so later status checks treat the data as not yet
        // exposed.
        this.exposureStatusDataRef = if (data != null) SoftReference<Any>(data) else null
        this.bindType = type
        this.status = status
        // Each bind creates a fresh map, so a map returned by an earlier bind is no longer the one
        // reported.
        this.data = LinkedHashMap()
        this.ext = ext
        this.effectiveType = effectiveType
        this.mapDataRef = if (mapData != null) SoftReference(mapData) else null
        this.effectiveAreaPercent = areaPercent
        return this.data
    }

    /**
     * 增加曝光数据关联的view
     */
    fun bindExposureView(
        eventId: String, mapData: IExposureMapData? = null, delayTag: String? = null,
        ext: Any? = null
    ): LinkedHashMap<String, String> {
        this.eventId = eventId
        this.mapDataRef = if (mapData != null) SoftReference(mapData) else null
        // Forces view binding, so every check ignores any data and status left from an earlier
        // bindExposureData, although they stay referenced.
        this.bindType = BINDTYPE_VIEW
        data = LinkedHashMap()
        this.delayExposureTag = delayTag
        this.ext = ext
        return data
    }

    fun getExposureStatusData(): Any? {
        return exposureStatusDataRef?.get()
    }

    fun helpGetExposureData(): LinkedHashMap<String, String>? {
        if (isCanExposure()) { //需要曝光
            mapDataRef?.get()?.let {
                // The provider may return a replacement map. A null return keeps the bound one.
                val tempData = it.updateExposureMap(this,data)
                if (tempData != null) { //更新到新的数据内容
                    return tempData
                }
            }
            return data
        }
        return null
    }

    /**
     * 是否数据与view都需要曝光
     */
    fun isCanExposure(): Boolean {
        // An empty map never exposes, so nothing is reported until the caller adds at least one
        // entry.
        if (data.isEmpty()) {
            return false
        }
        if (bindType == BINDTYPE_VIEW) { //关联的view，只要标记为可以曝光
            return true
        } else if (bindType == BINDTYPE_VIEW_AND_DATA) { //关联的view，只要标记为可以曝光
            return true
        } else {
            // For data binding, a collected data object or a null status yields !(false), which is
            // true. Only a status of true blocks exposure.
            return !(exposureStatusDataRef?.get()?.let { status?.getStatus(it) } ?: false)
        }
    }

    /**
     * 数据是否需要曝光
     */
    fun isDataCanExposure(): Boolean {
        if (data.isEmpty()) {
            return false
        }
        // Unlike isCanExposure, view-and-data binding goes through the status check here, and only
        // pure view binding returns false.
        return when (bindType) {
            BINDTYPE_VIEW -> { //只用view绑定
                false
            }
            else -> { //只用数据绑定
                !(exposureStatusDataRef?.get()?.let { status?.getStatus(it) } ?: false)
            }
        }
    }

    /**
     * 标记数据的已经被曝光
     */
    fun setExposureStatus(flag: Boolean) {
        if (bindType == BINDTYPE_VIEW) { //只用view绑定
            return
        }
        // Does nothing when the data object has been collected or no status was bound.
        exposureStatusDataRef?.get()?.let { status?.updateStatus(it, flag) }
    }

}
