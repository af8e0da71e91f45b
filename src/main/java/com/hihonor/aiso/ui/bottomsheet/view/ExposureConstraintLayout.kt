/*
 * A ConstraintLayout that holds exposure data for the exposure interface: setEsData and getEsData
 * store and return one value, and clearEsData drops it. findChild answers whether child views
 * should be searched for exposure.
 */
package com.hihonor.aiso.ui.bottomsheet.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.hihonor.aiso.ui.widget.exposure.ExposureDatas
import com.hihonor.aiso.ui.widget.exposure.IProvideExposureData

class ExposureConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IProvideExposureData {
    var exposureObjData: ExposureDatas? = null
    /**
     * Starts true, so child search stays on until setFindChildExposureView(false) is called.
     */
    var findChild = true
    override fun setEsData(data: ExposureDatas?) {
        exposureObjData = data
    }

    override fun getEsData(): ExposureDatas? {
        return exposureObjData
    }

    override fun isFindChildExposureView(): Boolean {
        return findChild
    }

    override fun setFindChildExposureView(isFind: Boolean) {
        findChild = isFind
    }

    override fun clearEsData() {
        exposureObjData = null
    }
}
