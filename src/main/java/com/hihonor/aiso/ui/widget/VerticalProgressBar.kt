/*
 * Draws a vertical progress track as two lines down the view's left edge. The first is a
 * full-height track in the primary paint, and the second is a progress segment in the secondary
 * paint that starts at the top. The constructor reads colors, stroke width, dashing and the min,
 * max and progress values from attributes, then initPaint builds both paints from them. Progress
 * changes either directly through setProgress or through an ObjectAnimator that drives
 * visualProgressProperty from 0 to 100. mLastProgressAnimator holds that animator so the cancel,
 * jump, pause and resume calls can act on it.
 */
package com.hihonor.aiso.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.util.FloatProperty
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.hihonor.aiso.ui.R
import unnamed.AppLogger

class VerticalProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var primaryColor = Color.GRAY
    private var secondaryColor = Color.BLUE
    /**
     * Stroke width in pixels. It also sets the measured width, and when it is not positive both
     * paints keep their default style.
     */
    private var strokeWidth = 10f

    private lateinit var primaryPaint: Paint
    private lateinit var secondaryPaint: Paint

    private var mProgress = 0
    private var mMax = 100
    private var mMin = 0
    private var mLastProgressAnimator: Animator? = null
    /**
     * Holds the last float pushed by the animator. Only visualProgressProperty writes it, so
     * setProgress and jumpToEnd do not change it.
     */
    internal var mVisualProgress = 0f
    private var mMinInitialized = false
    private var mMaxInitialized = false
    private val mProgressInterpolator = DecelerateInterpolator()

    /**
     * Lets ObjectAnimator drive progress as a float. Reads return the stored float, while writes
     * update both the integer progress and the float.
     */
    private val visualProgressProperty =
        object : FloatProperty<VerticalProgressBar>("visual_progress") {
            override fun get(obj: VerticalProgressBar): Float {
                return obj.mVisualProgress
            }

            override fun setValue(obj: VerticalProgressBar, value: Float) {
                // toInt() truncates, so 42.7 draws as 42, and setProgress skips the redraw until
                // the integer part changes.
                obj.setProgress(value.toInt())
                obj.mVisualProgress = value
            }
        }

    // 虚线
    private var isDashStroke = false

    init {
        val tr = context.obtainStyledAttributes(
            attrs, R.styleable.VerticalProgressBar
        )
        primaryColor = tr.getColor(
            R.styleable.VerticalProgressBar_primary_color, Color.GRAY
        )
        secondaryColor = tr.getColor(
            R.styleable.VerticalProgressBar_secondary_color, secondaryColor
        )
        strokeWidth = tr.getDimension(
            R.styleable.VerticalProgressBar_stroke_width, 10f
        )
        isDashStroke = tr.getBoolean(
            R.styleable.VerticalProgressBar_dash_stroke, false
        )

        // Min is set first while max is not yet marked as set, so min is stored unclamped. setMax
        // then raises any max below min to min: min 20 and max 10 give max 20.
        setMin(tr.getInt(R.styleable.VerticalProgressBar_min, mMin))
        setMax(tr.getInt(R.styleable.VerticalProgressBar_max, mMax))
        setProgress(tr.getInt(R.styleable.VerticalProgressBar_progress, mProgress))
        tr.recycle()
        // Paints are built only after the colors, width and dash flag are read, because initPaint
        // copies those fields.
        initPaint()
    }

    private fun initPaint() {
        primaryPaint = Paint()
        primaryPaint.isAntiAlias = true
        primaryPaint.color = primaryColor
        if (isDashStroke) {
            // Only the track is dashed: 5 px on, 5 px off.
            primaryPaint.pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
        }
        if (strokeWidth > 0) {
            primaryPaint.style = Paint.Style.STROKE
            primaryPaint.strokeWidth = strokeWidth
        }

        secondaryPaint = Paint()
        secondaryPaint.isAntiAlias = true
        secondaryPaint.color = secondaryColor
        if (strokeWidth > 0) {
            secondaryPaint.style = Paint.Style.STROKE
            secondaryPaint.strokeWidth = strokeWidth
        }
    }

    fun animateToEnd(duration: Long = 0) {
        // Always restarts from 0, whatever the current progress. setAutoCancel(true) cancels any
        // running ObjectAnimator on this view with the same property when this one starts.
        val animator = ObjectAnimator.ofFloat(this, visualProgressProperty, 0f, 100f)
        animator.setAutoCancel(true)
        animator.duration = duration
        animator.interpolator = mProgressInterpolator
        animator.addListener(object : AnimatorListenerAdapter() {
            // Animator also reports the end after a cancel, so the field is cleared in both cases.
            override fun onAnimationEnd(animation: Animator) {
                mLastProgressAnimator = null
            }
        })
        animator.start()
        mLastProgressAnimator = animator
    }


    /**
     * Does nothing when no animator is held. Otherwise it stops the animator if running and
     * forgets it, leaving progress where the animation stopped.
     */
    fun cancelAnimation() {
        mLastProgressAnimator?.let {
            if (it.isRunning) {
                it.cancel()
                AppLogger.info(TAG, "progress refresh anim is running, cancel it.")
            }
            it.removeAllListeners()
            mLastProgressAnimator = null
        }
    }

    fun getProgress(): Int {
        return mProgress
    }

    fun jumpToEnd() {
        mLastProgressAnimator?.let {
            if (it.isRunning) {
                it.cancel()
                AppLogger.info(TAG, "progress refresh anim is running, cancel it.")
            }
            it.removeAllListeners()
            mLastProgressAnimator = null
        }
        // Sets 100 directly, the same end value animateToEnd reaches, without touching
        // mVisualProgress.
        setProgress(100)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val startY = 0f
        val startX = 0f
        val stopY = height.toFloat()
        val stopX = 0f
        // 画轨道底色
        canvas.drawLine(startX, startY, stopX, stopY, primaryPaint)
        // 画轨道进度
        val secondaryProgress = mProgress / 100f
        val secondaryStopX = startX
        val secondaryStopY = secondaryProgress * height
        canvas.drawLine(startX, startY, secondaryStopX, secondaryStopY, secondaryPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The line sits on x = 0, so only the half of its stroke to the right of that lies inside
        // the view. A 10f stroke gives a width of 5 px.
        val width = strokeWidth.toInt() / 2
        // Height takes the spec size in every mode, so the view uses whatever height its parent
        // passes.
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    fun pauseAnimation() {
        mLastProgressAnimator?.pause()
    }

    fun resumeAnimation() {
        mLastProgressAnimator?.resume()
    }

    /**
     * Once min has been set, a max below it is raised to min. A changed max then lowers any
     * progress above it and redraws through postInvalidate. Before min is set, or when the value
     * is unchanged, the max is only stored.
     */
    fun setMax(max: Int) {
        var set = max
        if (mMinInitialized) {
            if (max < mMin) {
                set = mMin
            }
        }
        mMaxInitialized = true

        if (mMinInitialized && set != mMax) {
            mMax = set
            if (mProgress > set) {
                mProgress = set
            }
            postInvalidate()
            return
        }
        mMax = set
    }

    /**
     * Mirrors setMax. Once max is set, min is capped at max (min 150 with max 100 gives 100), and
     * progress below the new min is raised to it before redrawing.
     */
    @Synchronized
    fun setMin(min: Int) {
        var set = min
        if (mMaxInitialized) {
            if (min > mMax) {
                set = mMax
            }
        }
        mMinInitialized = true

        if (mMaxInitialized && set != mMin) {
            mMin = set
            if (mProgress < set) {
                mProgress = set
            }
            postInvalidate()
            return
        }
        mMin = set
    }

    /**
     * Stores the value as given and redraws only when it differs. invalidate must run on the UI
     * thread, unlike the postInvalidate used by the bound setters.
     */
    fun setProgress(progress: Int) {
        if (progress == mProgress) {
            return
        }
        mProgress = progress
        invalidate()
    }

    /**
     * Takes a color resource id, not a color value. It rebuilds both paints so they pick up the
     * new secondary color.
     */
    fun setSecondaryColor(colorRes: Int) {
        this.secondaryColor = context.resources.getColor(colorRes)
        initPaint()
        invalidate()
    }

    companion object {
        const val TAG = "VerticalProgressBar"
    }
}
