/*
 * Implements IExposureDatas by delegating to two ExposureData slots, so one item can carry two
 * independent exposure events. The plain bind calls and bindMap use exposureData1, while the calls
 * ending in 2 and bindMap2 use exposureData2. The companion holds the bind type values and the
 * effective type bit flags that ExposureData reads.
 */
package com.hihonor.aiso.ui.widget.exposure

import java.util.LinkedHashMap

/**
 * 一个item内的曝光事件
 *
 */
open class ExposureDatas : IExposureDatas {
    companion object {
        //bindExposureData 的bindType 定义
        const val BINDTYPE_VIEW = 1
        const val BINDTYPE_DATA = 2
        const val BINDTYPE_VIEW_AND_DATA = 3

        //bindExposureData 的effectiveType 定义
        const val EFFECTIVE_TYPE_NONE = 0 //不使用有效曝光
        /**
         * Effective types are bit flags: SOFT is 1, TIME is 16 and AREA is 256. AREA_SOFT is 256 +
         * 1 = 257, the same as AREA or SOFT because the bits do not overlap, and ALL is 273.
         */
        const val EFFECTIVE_TYPE_TIME = 1 shl 4 //按时间策略有效曝光
        const val EFFECTIVE_TYPE_AREA = 1 shl 8 // 按区域策略有效曝光
        const val EFFECTIVE_TYPE_AREA_SOFT = EFFECTIVE_TYPE_AREA + (1 shl 0) // 按区域策略有效曝光-弱约束
        const val EFFECTIVE_TYPE_SOFT = 1 shl 0 //弱约束

        const val EFFECTIVE_TYPE_ALL =
            (EFFECTIVE_TYPE_SOFT or EFFECTIVE_TYPE_AREA or EFFECTIVE_TYPE_TIME) //及所有的类型
    }

    var exposureData1 = ExposureData()
    var exposureData2 = ExposureData()

    /**
     * 关联曝光数据
     * @param areaPercent : 有效曝光比例
     */
    override fun bindExposureData(
        eventId: String, data: Any?, status: IExposureStatus?,
        mapData: IExposureMapData?, ext: Any?,
        @BindType type: Int, effectiveType: Int, areaPercent: Int?
    ): LinkedHashMap<String, String> {
        exposureData1.let {
            // ExposureData takes effectiveType before type, the reverse of this interface's order,
            // so the two Ints are passed swapped here. Passing them in interface order would mix
            // the two values up.
            return it.bindExposureData(
                eventId, data, status, mapData, ext,
                effectiveType, type, areaPercent
            )
        }
    }

    override fun bindExposureData2(
        eventId: String, data: Any?, status: IExposureStatus?,
        mapData: IExposureMapData?, ext: Any?
        , @BindType type: Int, effectiveType: Int, areaPercent: Int?
    ): LinkedHashMap<String, String> {
        exposureData2.let {
            return it.bindExposureData(
                eventId, data, status, mapData, ext,
                effectiveType, type, areaPercent
            )
        }
    }

    override fun bindExposureView(
        eventId: String, mapData: IExposureMapData?, delayTag: String?,
        ext: Any?
    ): LinkedHashMap<String, String> {
        exposureData1.let {
            return it.bindExposureView(eventId, mapData, delayTag, ext)
        }
    }

    override fun bindExposureView2(
        eventId: String, mapData: IExposureMapData?, delayTag: String?,
        ext: Any?
    ): LinkedHashMap<String, String> {
        exposureData2.let {
            return it.bindExposureView(eventId, mapData, delayTag, ext)
        }
    }

    /**
     * Returns slot 1's current map, which each bind replaces, so read it after binding.
     */
    override val bindMap: LinkedHashMap<String, String> get() {
        exposureData1.let {
            return it.getBindMap()
        }
    }

    /**
     * Same as bindMap but for slot 2, so it follows bindExposureData2 and bindExposureView2.
     */
    override val bindMap2: LinkedHashMap<String, String> get() {
        exposureData2.let {
            return it.getBindMap()
        }
    }
}
