/*
 * Fills the view's text glyphs with a looping Lottie animation painted over a background color,
 * once startAnim is called; until then the view draws as a normal text view. The constructor reads
 * the styled attributes: the animation resource, its alpha, the background color and a blur
 * radius, which becomes both padding and a solid blur mask. While started, onDraw paints the
 * background and the current animation frame into an offscreen layer. It then renders the text as
 * alpha-only white glyphs with the blur and keeps only the text-shaped region of the layer. The
 * drawable's invalidation callback redraws the view, so each animation frame repaints the text,
 * and attach and detach resume and pause playback.
 */
package com.hihonor.aiso.ui.widget.shimmerview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.hihonor.aiso.ui.R

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable

class LottieTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "LottieTextView"
        /**
         * Margin in pixels added on every side of the offscreen text bitmap, so the bitmap extends
         * past the view's bounds.
         */
        private const val PIXEL_BIAS = 2
    }

    private val lottieDrawable = LottieDrawable()
    private var textBitmap: Bitmap? = null
    private val dstInXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    private var textCanvas: Canvas? = null
    private var textBgColor = Color.WHITE
    private var startAnimation = false
    private var lottieAlpha = 1.0f
    private var blurRadius = 0f
    private var blurMaskFilter: BlurMaskFilter? = null

    init {
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.LottieTextView, 0, 0
        )

        // Turns the 0..1 fraction into the drawable's 0..255 alpha: 0.5 gives 127.
        lottieAlpha = array.getFloat(R.styleable.LottieTextView_lottie_alpha, 1f)

        val rawRes = array.getResourceId(R.styleable.LottieTextView_lottie_rawRes, -1)
        if (rawRes != -1) {
            // Without this callback, invalidateDrawable below is never reached, and the animation
            // frames would not trigger redraws.
            lottieDrawable.callback = this
            lottieDrawable.setComposition(
                LottieCompositionFactory.fromRawResSync(context, rawRes).value
            )
            // Repeat the animation indefinitely
            lottieDrawable.repeatCount = LottieDrawable.INFINITE
            lottieDrawable.alpha = (lottieAlpha * 255).toInt()
            lottieDrawable.playAnimation()
        }

        textBgColor = array.getColor(R.styleable.LottieTextView_text_background_color, Color.WHITE)

        // The 6 is the fallback value as returned, already in pixels, not converted from dp.
        blurRadius = array.getDimension(R.styleable.LottieTextView_blur_radius, 6f)
        if (blurRadius > 0) {
            // The padding equals the blur radius, leaving room for the glow around the glyphs,
            // which would otherwise be cut at the view's edge.
            includeFontPadding = false
            setPadding(
                blurRadius.toInt(),
                blurRadius.toInt(),
                blurRadius.toInt(),
                blurRadius.toInt()
            )
            blurMaskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID)
        }

        array.recycle()
    }

    override fun invalidateDrawable(drawable: Drawable) {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (startAnimation) {
            val tb = textBitmap
            // A null bitmap also fails these checks, because a null width never equals a number,
            // so the first draw creates it. For a 100x40 view, the bitmap is 104x44.
            if (
                tb?.width != width + PIXEL_BIAS * 2 ||
                tb?.height != height + PIXEL_BIAS * 2 ||
                tb?.isRecycled == true
            ) {
                textBitmap = Bitmap
                    .createBitmap(
                        width + PIXEL_BIAS * 2,
                        height + PIXEL_BIAS * 2,
                        Bitmap.Config.ALPHA_8
                    )
                    ?.also { textCanvas = Canvas(it) }
            }
            lottieDrawable.setBounds(0, 0, width, height)
            // The layer isolates the background and animation, so the DST_IN mask below clips only
            // them and not what is already on the canvas.
            val layerVal = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            canvas.drawColor(textBgColor)
            lottieDrawable.draw(canvas)
            // Clears the previous frame's glyphs, since the bitmap is reused.
            textCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            textCanvas?.let { tc ->
                val layerVal2 = tc.save()
                tc.translate(0f, 0f)
                try {
                    // Offsets the text by blurRadius plus the bias. Because the bitmap is drawn
                    // back at minus the bias, the net offset is blurRadius: with a radius of 6,
                    // the text starts at 6, matching the padding.
                    tc.translate(
                        blurRadius + PIXEL_BIAS,
                        blurRadius + PIXEL_BIAS
                    )
                    layout.paint.maskFilter = blurMaskFilter
                    layout.paint.color = Color.WHITE
                    layout.draw(tc)
                } finally {
                    tc.restoreToCount(layerVal2)
                }
            }
            textBitmap?.let {
                // DST_IN keeps the layer's pixels only where the text bitmap has alpha, so the
                // animation shows through the glyphs and their blurred halo.
                paint.xfermode = dstInXfermode
                canvas.drawBitmap(it, (-PIXEL_BIAS).toFloat(), (-PIXEL_BIAS).toFloat(), paint)
            }

            // Clears the blur and the transfer mode, so later draws with these paints are not
            // masked or blurred.
            layout.paint.maskFilter = null
            paint.xfermode = null
            canvas.restoreToCount(layerVal)
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (lottieDrawable.composition != null && !lottieDrawable.isAnimating) {
            lottieDrawable.resumeAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        lottieDrawable.pauseAnimation()
        super.onDetachedFromWindow()
    }

    fun startAnim() {
        startAnimation = true
        invalidate()
    }

    fun stopAnim() {
        startAnimation = false
        invalidate()
    }
}
