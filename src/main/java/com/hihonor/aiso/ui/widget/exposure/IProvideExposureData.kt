/*
 * Implemented by views that hold an ExposureDatas. exposureData() reads it and creates and stores
 * one when it is missing.
 */
package com.hihonor.aiso.ui.widget.exposure

interface IProvideExposureData {
    fun getEsData(): ExposureDatas?

    fun setEsData(data: ExposureDatas?)

    fun clearEsData()

    fun isFindChildExposureView(): Boolean = true

    fun setFindChildExposureView(isFind: Boolean = true) {}
}
