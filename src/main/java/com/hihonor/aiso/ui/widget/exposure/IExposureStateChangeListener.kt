/*
 * Listener told when the item at a position enters or leaves exposure for an event. Its removal
 * callback is optional.
 */
package com.hihonor.aiso.ui.widget.exposure

interface IExposureStateChangeListener<in BindExposureData> {
    fun onExposureStateChange(
        eventId: String,
        bindExposureData: BindExposureData,
        position: Int,
        inExposure: Boolean,
        exposureData: ExposureData
    )

    fun onItemRangeRemoved() {}
}
