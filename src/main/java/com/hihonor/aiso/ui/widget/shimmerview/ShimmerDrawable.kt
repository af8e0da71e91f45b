/*
 * Draws a rounded rectangle filled with a background color, framed by a rotating sweep-gradient
 * border. The border's solid blur glow is drawn only outside the rectangle. setup overrides the
 * defaults for each non-null argument. startAnimation creates, once, an endless linear animator
 * that sweeps an angle through 360 degrees, reversed when isRtl is set. Each update stores the
 * angle and invalidates, and draw rebuilds the gradient at that angle. Because the animator is
 * created only once, the duration and direction passed to setup take effect only before the first
 * start. stopAnimation cancels the animator but keeps it, so a later start reuses it.
 */
package com.hihonor.aiso.ui.widget.shimmerview

import android.animation.ValueAnimator
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

class ShimmerDrawable : Drawable() {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
    }

    private var angle: Float = 0f
    private var gradientMatrix: Matrix = Matrix()

    // 默认渐变颜色数组
    private var gradientColors: IntArray = intArrayOf(
        Color.parseColor("#FFD163"),
        Color.parseColor("#5AC5FF"),
        Color.parseColor("#63ABFF"),
        Color.parseColor("#7D7AFC"),
        Color.parseColor("#FFD163")
    )

    // 默认色彩分布
    private var gradientPositions: FloatArray = floatArrayOf(
        0.0f, 0.25f, 0.5f, 0.75f, 1.0f
    )

    // 默认边框宽度
    private var borderWidth: Float = 16f
    // 默认圆角半径
    private var borderRadius: Float = 48f
    // 默认阴影半径
    private var shadowRadius: Float = 32f
    // 默认背景色
    private var backgroundColor: Int = 0
    // 默认动画时长
    private var animationDuration: Long = 2000
    // 界面布局是否镜像布局
    private var isRtl: Boolean = false
    private var animator: ValueAnimator? = null
    private var drawAlpha: Int = 255

    override fun draw(canvas: Canvas) {
        val gradientRect = RectF(bounds)
        // Insets by border plus shadow, so the stroke and glow fit inside the bounds: with 300x200
        // bounds and the defaults, 16 + 32 = 48, which gives a 204x104 rectangle.
        gradientRect.inset(borderWidth + shadowRadius, borderWidth + shadowRadius)

        // 使用边框渐变色并设置shadow
        paint.style = Paint.Style.STROKE
        // The shader supplies the colors; only the alpha set next affects the stroke. Setting the
        // color resets the alpha, which is why the alpha is assigned afterwards.
        paint.color = Color.BLACK
        paint.alpha = drawAlpha
        // The colors and positions arrays must have equal lengths, or SweepGradient throws.
        paint.shader = SweepGradient(
            gradientRect.centerX(),
            gradientRect.centerY(),
            gradientColors,
            gradientPositions
        )

        // The rotation turns the color sweep. The scale by width and height spreads the colors
        // evenly in the rectangle's normalized coordinates, so they follow its aspect ratio rather
        // than a circle.
        gradientMatrix.setRotate(angle, gradientRect.centerX(), gradientRect.centerY())
        gradientMatrix.postScale(
            gradientRect.width(),
            gradientRect.height(),
            gradientRect.centerX(),
            gradientRect.centerY()
        )
        paint.shader.setLocalMatrix(gradientMatrix)
        // The stroke is centered on the edge, and its inner half is clipped away below, so the
        // visible border is borderWidth wide: 32 / 2 = 16.
        paint.strokeWidth = borderWidth * 2
        paint.maskFilter =
            BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.SOLID)

        val clipPath = Path()
        canvas.save()
        try {
            clipPath.addRoundRect(
                gradientRect, borderRadius, borderRadius, Path.Direction.CW
            )
            // Clipping out the rectangle keeps the stroke and glow off the interior, which is
            // filled separately below.
            canvas.clipOutPath(clipPath)

            canvas.drawRoundRect(gradientRect, borderRadius, borderRadius, paint)
        } finally {
            // Restores to the count before the save above, undoing the clip even if drawing
            // throws.
            canvas.restoreToCount(canvas.saveCount - 1)
        }

        paint.maskFilter = null
        paint.shader = null

        paint.color = backgroundColor
        // Combines the color's own alpha with the drawable's alpha: a color alpha of 128 with a
        // drawAlpha of 128 gives 64.
        paint.alpha = Color.alpha(backgroundColor) * drawAlpha / 255
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(gradientRect, borderRadius, borderRadius, paint)
    }

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    @SuppressWarnings("kotlin:S6311")
    fun setup(
        gradientColors: IntArray? = null,
        gradientPositions: FloatArray? = null,
        borderWidth: Float? = null,
        borderRadius: Float? = null,
        shadowRadius: Float? = null,
        backgroundColor: Int? = null,
        animationDuration: Int? = null,
        isRtl: Boolean = false
    ) {
        gradientColors?.let {
            this.gradientColors = it
        }
        gradientPositions?.let {
            this.gradientPositions = it
        }
        borderWidth?.let {
            this.borderWidth = it
        }
        borderRadius?.let {
            this.borderRadius = it
        }
        shadowRadius?.let {
            this.shadowRadius = it
        }
        backgroundColor?.let {
            this.backgroundColor = it
        }
        animationDuration?.let {
            this.animationDuration = it.toLong()
        }
        // isRtl is not nullable, so omitting it resets the direction to false.
        this.isRtl = isRtl
    }

    fun startAnimation() {
        if (animator == null) {
            // The RTL direction runs from 360 down to 0, rotating the gradient the other way.
            animator = if (isRtl) {
                ValueAnimator.ofFloat(360f, 0f)
            } else {
                ValueAnimator.ofFloat(0f, 360f)
            }
            animator?.duration = animationDuration
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.interpolator = LinearInterpolator()
            animator?.addUpdateListener {
                angle = it.animatedValue as Float
                invalidateSelf()
            }
        }
        // Skipping a running animator avoids restarting it, which would make the angle jump back
        // to its start.
        if (animator != null && !animator!!.isRunning) {
            animator?.start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
    }
}
