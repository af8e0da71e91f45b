/*
 * Holds a stroke color resource id and width for getGradientDrawable.
 */
package com.hihonor.aiso.ui.common.transformation

import androidx.annotation.ColorRes

class Stoke(@ColorRes val colorRes: Int, val width: Int)
