/*
 * Minimal IExposureContainer implementation whose helper stays null until a caller assigns one.
 */
package com.hihonor.aiso.ui.common

import com.hihonor.aiso.ui.widget.exposure.RecyclerViewExposureHelper

class ExposureContainerImpl : IExposureContainer{
    override var exposureHelper: RecyclerViewExposureHelper? = null
}
