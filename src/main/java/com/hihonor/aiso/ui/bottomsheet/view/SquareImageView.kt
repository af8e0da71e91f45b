/*
 * An image view that takes its height bound from its width and holds exposure data for the
 * tracking interface it implements.
 */
package com.hihonor.aiso.ui.bottomsheet.view

import android.content.Context
import android.util.AttributeSet
import com.hihonor.aiso.ui.widget.exposure.ExposureDatas
import com.hihonor.aiso.ui.widget.exposure.IProvideExposureData
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView

class SquareImageView : HwImageView, IProvideExposureData {
    /**
     * Read and written by the three overrides below; null means no data is attached.
     */
    var exposureObjData: ExposureDatas? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun clearEsData() {
        this.exposureObjData = null
    }

    override fun getEsData(): ExposureDatas? {
        return this.exposureObjData
    }

    override fun setEsData(datas: ExposureDatas?) {
        this.exposureObjData = datas
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for both sides, so a width fixed at 200px also bounds the
        // height to 200px, whatever height the parent asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec) // 使宽高相等
    }
}
