/*
 * Fades text by scaling the paint's alpha by a factor and drawing through a shader whose two stops
 * share the faded color; factors of 1 or more leave the paint untouched.
 */
package com.hihonor.aiso.ui.widget

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

import unnamed.ColorUtils2

class AlphaSpan constructor(alpha: Float) : MetricAffectingSpan() {
    var alpha: Float = alpha

    override fun updateMeasureState(p: TextPaint) {
        // Alpha does not affect text metrics.
    }

    override fun updateDrawState(tp: TextPaint) {
        if (alpha < 1.0f) {
            tp.apply {
                // Paint alpha runs from 0 to 255, so an alpha of 255 with a factor of 0.5 yields
                // 127.
                val newColor = ColorUtils2.withAlpha(color, (this.alpha * this@AlphaSpan.alpha).toInt())
                shader = LinearGradient(0f, 0f, 0f, 0f, newColor, newColor, Shader.TileMode.CLAMP)
            }
        }
    }

}
