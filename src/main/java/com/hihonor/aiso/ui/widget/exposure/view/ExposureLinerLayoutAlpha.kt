package com.hihonor.aiso.ui.widget.exposure.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.hihonor.aiso.ui.widget.exposure.ExposureDatas
import com.hihonor.aiso.ui.widget.exposure.IProvideExposureData

/**
 * LinearLayout that holds exposure data. While it is faded (alpha below 1) it counts as not
 * visible.
 */
class ExposureLinerLayoutAlpha @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IProvideExposureData {
    private var exposureObjData: ExposureDatas? = null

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
