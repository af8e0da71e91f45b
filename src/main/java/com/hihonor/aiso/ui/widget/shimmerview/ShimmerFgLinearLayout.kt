/*
 * Tints whatever the children draw with a multi-color diagonal gradient that slides sideways while
 * an animation runs. onLayout measures the union of the children's bounds and builds the gradient
 * shader over it. startAnim then shifts that shader on each frame and invalidates. While the flag
 * is set, dispatchDraw paints the gradient into a layer and masks it with an alpha-only copy of
 * the children, so only the pixels the children cover keep the gradient. Otherwise the children
 * draw normally.
 */
package com.hihonor.aiso.ui.widget.shimmerview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.widget.exposure.view.ExposureLinearLayout

class ShimmerFgLinearLayout @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet ? = null,
                                                      defStyleAttr: Int = 0
) : ExposureLinearLayout(context, attrs, defStyleAttr){

    companion object {
        const val TAG = "SFGLayout"

        const val DURATION: Long = 2000L
    }


    /**
     * These colors pair by index with gradientPositions when the shader is built in onLayout;
     * array resources can replace both.
     */
    private var gradientColors: IntArray = intArrayOf(
        Color.parseColor("#FFD163"),
        Color.parseColor("#5AC5FF"),
        Color.parseColor("#6EB0FD"),
        Color.parseColor("#8F8CFF")
    )
    private var gradientPositions: FloatArray = floatArrayOf(0.03f,
        0.21f, 0.52f, 0.81f)


    /**
     * Union of all children's bounds in this view's coordinates, or null before a layout with
     * children; it places the gradient and is the area filled in dispatchDraw.
     */
    private var unionRect: Rect ? = null
    /**
     * Alpha-only offscreen copy of the children, sized to this view; textCanvas draws into it.
     */
    private var textBitmap : Bitmap? = null
    private var textCanvas: Canvas? = null
    private val dstInXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    private var currentAnimator: ValueAnimator? = null
    private val paint : Paint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.FILL
        isDither = true
        isAntiAlias = true
    }

    init {
        setWillNotDraw(false)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ShimmerFgLinearLayout)
        val colorResId =
            typeArray.getResourceId(R.styleable.ShimmerFgLinearLayout_gradient_colors, 0)
        if (colorResId != 0) {
            val colors = resources.obtainTypedArray(colorResId)
            // keep only defined colors, including transparent ones
            val colorList = ArrayList<Int>()
            for (i in 0 until colors.length()) {
                val color = colors.getColor(i, 0)
                if (colors.hasValue(i)) {
                    colorList.add(color)
                }
            }
            // The resource replaces the defaults completely, even when it yields fewer entries.
            gradientColors = colorList.toTypedArray().toIntArray()
            colors.recycle()
        }
        val posResId =
            typeArray.getResourceId(R.styleable.ShimmerFgLinearLayout_gradient_positions, 0)
        if (posResId != 0) {
            val positions = resources.obtainTypedArray(posResId)
            // keep only non-negative positions
            val positionList = ArrayList<Float>()
            for (i in 0 until positions.length()) {
                val position = positions.getFloat(i, 0.0f)
                if (position >= 0.0f) {
                    positionList.add(position)
                }
            }
            gradientPositions = positionList.toTypedArray().toFloatArray()
            positions.recycle()
        }

        typeArray.recycle()
    }


    override fun dispatchDraw(canvas: Canvas) {
        // The zero-size check also keeps Bitmap.createBitmap from being called with a zero
        // dimension, which it rejects.
        if (startAnimation.not() || width == 0 || height == 0) {
            super.dispatchDraw(canvas)
            return
        }

        val drawHeight = height.toFloat()
        // A recycled bitmap or a size change, such as 300x80 to 320x80, creates a new bitmap and
        // canvas.
        if ((textBitmap == null) || ((textBitmap?.width != width) || (textBitmap?.height != height)) || (textBitmap?.isRecycled == true)) {
            textBitmap = createTextContentBitmap()
        }
        // The offscreen layer keeps DST_IN from erasing what the parent already drew beneath this
        // view.
        val saveLayer = canvas.saveLayer(0.0f, 0.0f, width.toFloat(), drawHeight, null)
        unionRect?.let {
            canvas.drawRect(it, paint)
        }
        textCanvas?.let {
            // The bitmap persists across frames, so it is cleared before the children are redrawn
            // into it.
            it.drawColor(0, PorterDuff.Mode.CLEAR)
            val count = it.save()
            it.translate(0.0f, 0.0f)
            try {
                // Children render only into the ALPHA_8 bitmap, so their coverage is kept and
                // their colors are discarded.
                super.dispatchDraw(it)
            } finally {
                it.restoreToCount(count)
            }
        }
        // With DST_IN, the gradient stays where a child pixel is opaque and is erased where it is
        // transparent.
        textBitmap?.let {
            paint.xfermode = dstInXfermode
            canvas.drawBitmap(it, 0.0f, 0.0f, paint)
        }
        paint.xfermode = null
        paint.maskFilter = null
        canvas.restoreToCount(saveLayer)
    }

    private fun createTextContentBitmap(): Bitmap? {
        val contentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
        contentBitmap?.let {
            textCanvas = Canvas(it)
        }
        return contentBitmap
    }

    override fun getDrawingRect(outRect: Rect?) {
        super.getDrawingRect(outRect)
    }

    override fun invalidateDrawable(drawable: Drawable) {
        super.invalidateDrawable(drawable)
        invalidate()
    }

    /**
     * Set from startAnim until the animator ends or is cancelled; it gates the masked path in
     * dispatchDraw and makes repeated startAnim calls return early.
     */
    private var startAnimation = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        var rect: Rect ? = null
        // Child bounds are in parent coordinates: children at (0,0,100,40) and (0,40,200,80) give
        // a union of (0,0,200,80).
        repeat(childCount) {
            val temp = getChildAt(it).run {
                Rect(left, top, right, bottom)
            }
            rect?.union(temp) ?: let {
                rect = temp
            }
        }
        // Rect compares by coordinates, so the shader is rebuilt only when the union changes; it
        // runs from the union's top-left to its bottom-right corner and mirrors beyond.
        if (rect != unionRect) {
            unionRect = rect
            unionRect?.let {
                paint.shader = LinearGradient(
                    it.left.toFloat(),
                    it.top.toFloat(),
                    it.right.toFloat(),
                    it.bottom.toFloat(),
                    gradientColors, gradientPositions,
                    Shader.TileMode.MIRROR)
            }
        }
    }

    private val mGradientMatrix: Matrix = Matrix()
    fun startAnim(onEnd: (() -> Unit)? = null) {
        // Null before any layout with children; the call then does nothing and onEnd is not
        // invoked.
        val translateWidth = unionRect?.width()

        translateWidth?.let {
            if (startAnimation) {
                return
            }
            startAnimation = true

            // The animator is created once and reused, so its range, listeners and onEnd come from
            // the first call.
            if (currentAnimator == null) {
                // With a union width of 200 the gradient shifts 0 to 200 px over 2000 ms; with no
                // repeat count set, each start runs once.
                currentAnimator = ValueAnimator.ofFloat(0.0f, it.toFloat()).apply {
                    duration = DURATION
                    repeatMode = ValueAnimator.REVERSE
                    interpolator = LinearInterpolator()
                    addUpdateListener { animation ->
                        val animatedValue = (animation.animatedValue as Float)
                        mGradientMatrix.setTranslate(animatedValue, 0.0f)
                        paint.shader.setLocalMatrix(mGradientMatrix)
                        invalidate()
                    }

                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        // End and cancel both clear the flag and redraw, so the children are drawn
                        // plainly again.
                        override fun onAnimationEnd(animation: Animator) {
                            startAnimation = false
                            onEnd?.invoke()
                            invalidate()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            startAnimation = false
                            onEnd?.invoke()
                            invalidate()
                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                }
            }
            currentAnimator?.start()
        }

    }




}
