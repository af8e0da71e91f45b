/*
 * Callback given an ExposureData and a string map; it returns the map to use.
 */
package com.hihonor.aiso.ui.widget.exposure

interface IExposureMapData {
    fun updateExposureMap(data: ExposureData, map: LinkedHashMap<String, String>):LinkedHashMap<String, String>
}
