/*
 * Frame layout that draws a ShimmerDrawable behind its children and stores exposure data for the
 * exposure interfaces. The constructor reads the border, radius, shadow, background, duration and
 * gradient attributes. It insets the children by the shadow radius and passes all of these values
 * to the drawable once. The drawable's bounds follow the view size. Its animation is started and
 * stopped through this view and stopped on detach, and decoVisible turns its drawing on and off.
 */
package com.hihonor.aiso.ui.widget.shimmerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.LayoutDirection
import android.widget.FrameLayout
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.widget.exposure.ExposureDatas
import com.hihonor.aiso.ui.widget.exposure.IProvideExposureData

class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IProvideExposureData {

    /**
     * These are eight default stops paired by index with gradientPositions; the gradient_colors
     * and gradient_positions array resources can replace both.
     */
    private var gradientColors = intArrayOf(
        Color.parseColor("#E49BB8"),
        Color.parseColor("#7EC8FF"),
        Color.parseColor("#7EC8FF"),
        Color.parseColor("#6DAAFF"),
        Color.parseColor("#D5A2FF"),
        Color.parseColor("#FFD777"),
        Color.parseColor("#FF8FA5"),
        Color.parseColor("#E49BB8")
    )
    private var gradientPositions =
        floatArrayOf(0.0f, 0.11f, 0.4f, 0.52f, 0.66f, 0.85f, 0.97f, 1.0f)
    private var borderWidth = 0f
    private var borderRadius = 0f
    private var shadowRadius = 0f
    private var backgroundColor = 0
    private var animationDuration = 2000

    var exposureObjData: ExposureDatas? = null

    /**
     * Setting it redraws at once; when false, only the children are drawn.
     */
    var decoVisible = true
        set(value) {
            field = value
            invalidate()
        }

    private val drawable = ShimmerDrawable()

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ShimmerFrameLayout)
        borderWidth = typeArray.getDimension(
            R.styleable.ShimmerFrameLayout_border_width,
            8f
        )
        borderRadius = typeArray.getDimension(
            R.styleable.ShimmerFrameLayout_border_radius,
            48f
        )
        shadowRadius = typeArray.getDimension(
            R.styleable.ShimmerFrameLayout_shadow_radius,
            32f
        )
        backgroundColor = typeArray.getColor(
            R.styleable.ShimmerFrameLayout_background_color,
            Color.TRANSPARENT
        )
        animationDuration =
            typeArray.getColor(R.styleable.ShimmerFrameLayout_animation_duration, 2000)

        // With the default shadow radius of 32 px, children sit 32 px in from every edge while the
        // drawable still spans the whole view.
        val padding = shadowRadius.toInt()
        setPadding(padding, padding, padding, padding)

        val colorResId =
            typeArray.getResourceId(R.styleable.ShimmerFrameLayout_gradient_colors, 0)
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
            gradientColors = colorList.toTypedArray().toIntArray()
            colors.recycle()
        }
        val posResId =
            typeArray.getResourceId(R.styleable.ShimmerFrameLayout_gradient_positions, 0)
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

        drawable.setup(
            gradientColors,
            gradientPositions,
            borderWidth,
            borderRadius,
            shadowRadius,
            backgroundColor,
            animationDuration,
            LayoutDirection.RTL == context.resources.configuration.layoutDirection
        )
        // The callback routes the drawable's invalidation requests to invalidateDrawable below.
        drawable.callback = this
        typeArray.recycle()
    }

    fun startAnimation() {
        drawable.startAnimation()
    }

    fun stopAnimation() {
        drawable.stopAnimation()
    }


    override fun dispatchDraw(canvas: Canvas) {
        if (decoVisible) {
            // It is drawn before super.dispatchDraw so it lies beneath the children.
            drawable.draw(canvas)
        }
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bounds cover the full view, including the padding.
        drawable.setBounds(
            0, 0,
            w, h
        )
    }

    override fun invalidateDrawable(drawable: Drawable) {
        super.invalidateDrawable(drawable)
        // View's own handling redraws only for drawables it recognizes, such as its background;
        // this drawable is private, so invalidate() forces the redraw.
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animation once the view leaves the window.
        drawable.stopAnimation()
    }

    /**
     * Reported through isFindChildExposureView; it stays true unless setFindChildExposureView
     * changes it.
     */
    var findChild: Boolean = true
    override fun setFindChildExposureView(isFind: Boolean) {
        findChild = isFind
    }

    override fun isFindChildExposureView() = findChild

    /**
     * Exposure data is only stored here; clearEsData resets it to null.
     */
    override fun getEsData() = exposureObjData

    override fun setEsData(data: ExposureDatas?) {
        exposureObjData = data
    }

    override fun clearEsData() {
        exposureObjData = null
    }


}
