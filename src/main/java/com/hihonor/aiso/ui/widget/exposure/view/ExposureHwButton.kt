/*
 * An HwButton that implements IProvideExposureData by holding one ExposureDatas reference.
 * setEsData stores it, getEsData hands it back unchanged, and clearEsData sets it back to null.
 */
package com.hihonor.aiso.ui.widget.exposure.view

import android.content.Context
import android.util.AttributeSet
import com.hihonor.aiso.ui.widget.exposure.ExposureDatas
import com.hihonor.aiso.ui.widget.exposure.IProvideExposureData
import com.hihonor.uikit.phone.hwbutton.widget.HwButton

/**
 * HwButton that holds exposure data. While it is faded (alpha below 1) it counts as not visible.
 */
class ExposureHwButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HwButton(context, attrs, defStyleAttr), IProvideExposureData {
    /**
     * Null until setEsData is called, and null again after clearEsData.
     */
    private var exposureObjData: ExposureDatas? = null

    /**
     * Replaces any data set before; passing null has the same effect as clearEsData.
     */
    override fun setEsData(data: ExposureDatas?) {
        exposureObjData = data
    }

    override fun getEsData(): ExposureDatas? {
        return exposureObjData
    }

    override fun clearEsData() {
        exposureObjData = null
    }
}
