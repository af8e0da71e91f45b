/*
 * Output stays at 0 up to mLimit, then rises linearly to 1; with a limit of 0.25, an input of
 * 0.625 maps to 0.5.
 */
package com.hihonor.aiso.ui.widget

import android.view.animation.Interpolator

class ColorInterpolator @JvmOverloads constructor(
	private var mLimit: Float = 0f,
) : Interpolator {

	override fun getInterpolation(input: Float): Float {
		return if (input <= mLimit) 0f else (input - mLimit) / (1 - mLimit)
	}
}
