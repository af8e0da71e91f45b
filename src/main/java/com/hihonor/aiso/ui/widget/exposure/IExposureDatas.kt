/*
 * Contract for the exposure holder that exposureData creates for each view. It exposes two string
 * maps, and every bind call returns a string map. exposureBindMapUpdate reads bindMap, and
 * exposureView returns the result of bindExposureView as it stands.
 */
package com.hihonor.aiso.ui.widget.exposure

interface IExposureDatas {

    val bindMap: LinkedHashMap<String, String>

    val bindMap2: LinkedHashMap<String, String>

    /**
     * Defaults: type 2, effectiveType 0, and no area percent. The methods ending in 2 take the
     * same parameter lists as their counterparts.
     */
    fun bindExposureData(
        eventId: String,
        data: Any?,
        status: IExposureStatus?,
        mapData: IExposureMapData? = null,
        ext: Any? = null,
        type: Int = 2,
        effectiveType: Int = 0,
        areaPercent: Int? = null,
    ): LinkedHashMap<String, String>

    fun bindExposureData2(
        eventId: String,
        data: Any?,
        status: IExposureStatus?,
        mapData: IExposureMapData? = null,
        ext: Any? = null,
        type: Int = 2,
        effectiveType: Int = 0,
        areaPercent: Int? = null,
    ): LinkedHashMap<String, String>

    fun bindExposureView(
        eventId: String,
        mapData: IExposureMapData? = null,
        delayTag: String? = null,
        ext: Any? = null,
    ): LinkedHashMap<String, String>

    fun bindExposureView2(
        eventId: String,
        mapData: IExposureMapData? = null,
        delayTag: String? = null,
        ext: Any? = null,
    ): LinkedHashMap<String, String>
}
