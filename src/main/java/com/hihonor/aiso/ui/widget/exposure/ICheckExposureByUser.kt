/*
 * Optional hooks, all empty by default, for checking, forcing or locking exposure on demand.
 */
package com.hihonor.aiso.ui.widget.exposure

interface ICheckExposureByUser {

    fun checkExposure(delayTag: String? = null) {}

    fun checkExposureWithChangeHeight(delayExposureTag: String? = null) {}

    fun forceExposure(data: ExposureDatas) {}

    fun lockClearExposure(tag: String) {}
}
