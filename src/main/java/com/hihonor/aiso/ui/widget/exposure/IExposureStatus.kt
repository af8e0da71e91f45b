package com.hihonor.aiso.ui.widget.exposure

interface IExposureStatus {
    /**
     * Status is stored and read per object t.
     */
    fun updateStatus(t: Any?, flag: Boolean)

    fun getStatus(t: Any?):Boolean
}
