/*
 * A loading placeholder that stacks a static node image (ivStar) and a Lottie star (ivAnimStar)
 * and cross-fades between them. fadeIn fades the node out and the star in over 200 ms, then plays
 * the Lottie loop and starts a chain of one-second tint animations, each creating the next when it
 * ends while hasReset is false. fadeOut fades back to the node and swaps in the complete image,
 * and resetAnim restores the resting state. init reads every attribute before initStar inflates
 * the layout, because initStar uses them.
 */
package com.hihonor.aiso.ui.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.hihonor.aiso.ui.databinding.LayoutAiLoadingBinding
import com.hihonor.uikit.hwresources.R
import unnamed.AppLogger
import unnamed.SrcAtopColorFilter

/**
 * 加载过程动画占位View
 */
class LoadingNodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "LoadingNodeView"
    }

    /**
     * Assigned in initStar, which init calls, so it is set once construction finishes.
     */
    lateinit var binding: LayoutAiLoadingBinding

    private var mFadeInAnimSet: AnimatorSet? = null
    private var mFadeOutAnimSet: AnimatorSet? = null
    /**
     * Current link of the colour chain; onAnimationEnd replaces it with a new animator instead of
     * repeating this one.
     */
    private var mColorAnim: Animator? = null
    /**
     * Direction flag for REVERSE mode: true while the index walks down from the last colour
     * towards 0.
     */
    private var mReversing = false

    //动画反复显示模式
    private var mRepeatMode = ValueAnimator.RESTART

    //动画播放颜色集合
    private var colors = intArrayOf(
        "#FFFFDF7B".toColorInt(),
        "#FF97E1A3".toColorInt(),
        "#FF8ECAFF".toColorInt(),
        "#FFBA9FF7".toColorInt(),
        "#FFF88FBA".toColorInt(),
        "#FFFFA39E".toColorInt(),
        "#FFFFAB7D".toColorInt()
    )

    /**
     * Tint applied to the whole Lottie star at the start of fadeIn, before the first colour
     * animation frame overrides it.
     */
    private var defaultColor = resources.getColor(R.color.magic_color_primary)

    /**
     * Resting alpha of the node image; fadeIn animates it from this value to 0, and resetAnim
     * restores it.
     */
    private var nodeInitAlpha = 0.2F

    /**
     * The first colour animation starts at colors[startColorIdx], so the value must be a valid
     * index into colors.
     */
    var startColorIdx = 0

    var currentColorIdx = 0

    private var defaultImageRes = 0

    private var completeImageRes = 0

    private var starSize = 0

    private var nodeSize = 0

    /**
     * When true, a colour animation that ends does not schedule the next one. Only fadeIn clears
     * it, and only when hasFadeOut is false.
     */
    private var hasReset = false

    /**
     * Set by fadeOut so that repeated fadeOut calls return early and fadeIn skips the colour
     * chain. resetAnim clears it.
     */
    private var hasFadeOut = false

    init {
        val customAttr =
            context.obtainStyledAttributes(attrs, com.hihonor.aiso.ui.R.styleable.LoadingNodeView)
        customAttr.let {
            // star_colors points to an array resource. Entries that resolve to 0 are dropped, so
            // colors can end up shorter than the resource array.
            val colorId = it.getResourceId(com.hihonor.aiso.ui.R.styleable.LoadingNodeView_star_colors, 0)
            if (colorId != 0) {
                val colorsArray = resources.obtainTypedArray(colorId)
                val newColors = mutableListOf<Int>()
                for (j in 0 until colorsArray.length()) {
                    val color = colorsArray.getColor(j, 0)
                    if (color != 0) {
                        newColors.add(color)
                    }
                }
                colors = newColors.toIntArray()
                colorsArray.recycle()
            }
            startColorIdx = it.getInt(com.hihonor.aiso.ui.R.styleable.LoadingNodeView_start_color_id, 0)
            currentColorIdx = startColorIdx
            if (it.hasValue(com.hihonor.aiso.ui.R.styleable.LoadingNodeView_star_repeat_mode))
                // Only ValueAnimator.REVERSE is treated specially in getTargetIndex, and any other
                // value cycles like RESTART.
                mRepeatMode = it.getInt(
                    com.hihonor.aiso.ui.R.styleable.LoadingNodeView_star_repeat_mode,
                    ValueAnimator.RESTART
                )
            if (it.hasValue(com.hihonor.aiso.ui.R.styleable.LoadingNodeView_default_color))
                defaultColor = it.getColor(com.hihonor.aiso.ui.R.styleable.LoadingNodeView_default_color, Color.WHITE)
            if (it.hasValue(com.hihonor.aiso.ui.R.styleable.LoadingNodeView_default_src))
                defaultImageRes = it.getResourceId(com.hihonor.aiso.ui.R.styleable.LoadingNodeView_default_src, 0)
            if (it.hasValue(com.hihonor.aiso.ui.R.styleable.LoadingNodeView_complete_src))
                completeImageRes = it.getResourceId(com.hihonor.aiso.ui.R.styleable.LoadingNodeView_complete_src, 0)
            starSize =
                it.getDimensionPixelSize(com.hihonor.aiso.ui.R.styleable.LoadingNodeView_star_size, 0)
            nodeSize =
                it.getDimensionPixelSize(com.hihonor.aiso.ui.R.styleable.LoadingNodeView_node_size, 0)
            nodeInitAlpha = it.getFloat(com.hihonor.aiso.ui.R.styleable.LoadingNodeView_node_init_alpha, 0.2F)
        }
        customAttr.recycle()
        // Must follow the attribute reads, since it applies defaultImageRes, nodeInitAlpha,
        // nodeSize and starSize.
        initStar()
    }

    /**
     * Cancels every animator first, then shows the node at nodeInitAlpha and hides the star.
     * hasFadeOut=false lets the next fadeIn start a fresh colour chain.
     */
    fun resetAnim() {
        cancelAnim()
        hasReset = true
        hasFadeOut = false
        binding.ivStar.alpha = nodeInitAlpha
        binding.ivAnimStar.alpha = 0F
        if (defaultImageRes > 0) {
            binding.ivStar.setImageResource(defaultImageRes)
        }
    }

    fun pauseAnim() {
        AppLogger.debug(TAG, "pauseAnim: ")
        // Exceptions from any animator or from Lottie are swallowed, so a failing call skips the
        // remaining calls in this block.
        runCatching {
            mFadeInAnimSet?.pause()
            mFadeOutAnimSet?.pause()
            mColorAnim?.pause()
            binding.ivAnimStar.pauseAnimation()
        }
    }

    fun resumeAnim() {
        AppLogger.debug(TAG, "resumeAnim: ")
        runCatching {
            mFadeInAnimSet?.resume()
            mFadeOutAnimSet?.resume()
            mColorAnim?.resume()
            binding.ivAnimStar.resumeAnimation()
        }
    }

    /**
     * Cancels whatever is running, strips listeners and nulls each field, so pauseAnim and
     * resumeAnim afterwards find nothing to act on.
     */
    private fun cancelAnim() {
        runCatching {
            mFadeInAnimSet?.let {
                if (it.isRunning) {
                    it.cancel()
                    AppLogger.info(TAG, "fade in anim is running, cancel it.")
                }
                it.removeAllListeners()
                mFadeInAnimSet = null
            }
            mFadeOutAnimSet?.let {
                if (it.isRunning) {
                    it.cancel()
                    AppLogger.info(TAG, "fade out anim is running, cancel it.")
                }
                it.removeAllListeners()
                mFadeOutAnimSet = null
            }
            mColorAnim?.let {
                if (it.isRunning) {
                    it.cancel()
                    AppLogger.info(TAG, "color anim is running, cancel it.")
                }
                it.removeAllListeners()
                mColorAnim = null
            }
            binding.ivAnimStar.cancelAnimation()
        }
    }

    // REVERSE 模式下在首尾之间往返，否则到末尾后回到第一个颜色
    private fun getTargetIndex(): Int {
        // Advances currentColorIdx and returns it. With 7 colours in REVERSE mode the index runs
        // 5→6, then at 6 turns to 5, walks down to 0, then at 0 turns to 1. In RESTART mode the
        // index runs 5→6→0→1.
        if (mRepeatMode == ValueAnimator.REVERSE) {
            if (currentColorIdx == colors.size - 1) {
                mReversing = true
                currentColorIdx--
            } else if (currentColorIdx == 0) {
                mReversing = false
                currentColorIdx++
            } else if (mReversing) {
                currentColorIdx--
            } else {
                currentColorIdx++
            }
        } else {
            if (currentColorIdx == colors.size - 1) {
                mReversing = false
                currentColorIdx = 0
            } else {
                currentColorIdx++
            }
        }
        return currentColorIdx
    }

    private fun initStar() {
        // attachToRoot=true adds the inflated views as children of this layout, and bind then
        // looks up ivStar and ivAnimStar among them.
        binding = LayoutAiLoadingBinding.bind(
            LayoutInflater.from(context).inflate(
                com.hihonor.aiso.ui.R.layout.layout_ai_loading,
                this,
                true
            )
        )
        if (defaultImageRes > 0) {
            binding.ivStar.setImageResource(defaultImageRes)
        }
        binding.ivStar.alpha = nodeInitAlpha
        // Sizes override the layout XML only when the attribute is positive; otherwise the sizes
        // from the layout are kept.
        if (nodeSize > 0) {
            binding.ivStar.layoutParams = binding.ivStar.layoutParams.apply {
                width = nodeSize
                height = nodeSize
            }
        }
        if (starSize > 0) {
            binding.ivAnimStar.layoutParams = binding.ivAnimStar.layoutParams.apply {
                width = starSize
                height = starSize
            }
        }
    }

    /**
     * Builds, but does not start, one 1000 ms step from colors[currentColorIdx] to the next
     * colour. The start value is read before getTargetIndex moves the index. For example, with
     * index 2 in RESTART mode, the step animates colors[2]→colors[3] and leaves the index at 3.
     */
    fun createColorAnim(): Animator {
        val updateListener =
            ValueAnimator.AnimatorUpdateListener {
                // Each frame replaces the colour filter on every Lottie layer (KeyPath "**") with
                // a SrcAtop tint of the interpolated colour.
                val color = it.animatedValue as Int
                binding.ivAnimStar.addValueCallback(
                    KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    LottieValueCallback<ColorFilter>(SrcAtopColorFilter(color))
                )
            }
        val animatorListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Chains the next step from the updated currentColorIdx, so the tint keeps cycling
            // until hasReset becomes true.
            override fun onAnimationEnd(animation: Animator) {
                AppLogger.debug(TAG, "color anim end: $currentColorIdx, $animation")
                if (!hasReset) {
                    mColorAnim = createColorAnim()
                    mColorAnim?.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                AppLogger.debug(TAG, "color anim canceled: ")
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }
        return ValueAnimator.ofInt(
            colors[currentColorIdx], colors[getTargetIndex().also {
                AppLogger.debug(TAG, "createColorAnim: next idx = $it")
            }]
        ).apply {
            // ArgbEvaluator blends each channel separately; plain int interpolation of packed
            // colours would pass through unrelated hues.
            setEvaluator(ArgbEvaluator())
            interpolator = ColorInterpolator(0.6F)
            duration = 1000
            addUpdateListener(updateListener)
            addListener(animatorListener)
        }
    }

    /**
     * Only stored here; fadeOut shows this image when its fade starts.
     */
    fun setCompleteImageSource(resId: Int) {
        this.completeImageRes = resId
    }

    /**
     * Takes a colour resource id and resolves it immediately; the result is used at the next
     * fadeIn.
     */
    fun setDefaultColor(colorRes: Int) {
        this.defaultColor = resources.getColor(colorRes)
    }

    fun fadeIn() {
        AppLogger.debug(TAG, "fadeIn: ")
        cancelAnim()
        // After a fadeOut, this block is skipped and mColorAnim stays null from cancelAnim, so
        // only the cross-fade runs and no colour chain starts.
        if (!hasFadeOut) {
            hasReset = false
            mColorAnim = createColorAnim()
        }
        binding.ivAnimStar.repeatMode = ValueAnimator.REVERSE
        binding.ivAnimStar.repeatCount = ValueAnimator.INFINITE
        binding.ivAnimStar.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            LottieValueCallback<ColorFilter>(SrcAtopColorFilter(defaultColor))
        )
        if (defaultImageRes > 0) {
            binding.ivStar.setImageResource(defaultImageRes)
        }
        val ivStarAnimator =
            ObjectAnimator.ofFloat(binding.ivStar, "alpha", nodeInitAlpha, 0f)
        val ivAnimStarAnimator =
            ObjectAnimator.ofFloat(binding.ivAnimStar, "alpha", 0f, 1f)
        mFadeInAnimSet = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // Lottie playback and the colour chain wait for the 200 ms cross-fade, so the star
                // is fully visible before it starts changing colour.
                override fun onAnimationEnd(animation: Animator) {
                    binding.ivAnimStar.playAnimation()
                    mColorAnim?.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            duration = 200
            playTogether(ivStarAnimator, ivAnimStarAnimator)
            start()
        }
    }

    fun fadeOut() {
        if (hasFadeOut) return
        AppLogger.debug(TAG, "fadeOut: ")
        // The running colour step is paused before cancelAnim discards it and the other animators.
        mColorAnim?.pause()
        cancelAnim()
        // hasReset and hasFadeOut are set before the fadeIn call below, so that call starts no
        // colour chain.
        hasReset = true
        hasFadeOut = true
        // If the node image is still visible, fadeIn runs first and starts its own 200 ms
        // cross-fade and default tint alongside the fade-out set below.
        if (binding.ivStar.alpha > 0) {
            fadeIn()
        }
        // Reverses the fadeIn cross-fade: node alpha 0→1 and star alpha 1→0, both played together
        // for 200 ms.
        val ivStarAnimator = ObjectAnimator.ofFloat(binding.ivStar, "alpha", 0f, 1f)
        val ivAnimStarAnimator =
            ObjectAnimator.ofFloat(
                binding.ivAnimStar, "alpha", 1f, 0f
            )
        mFadeOutAnimSet = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The complete image is swapped in at the start of the fade, so the node fades
                    // in already showing it.
                    if (completeImageRes > 0) {
                        binding.ivStar.setImageResource(completeImageRes)
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            duration = 200
            playTogether(ivAnimStarAnimator, ivStarAnimator)
            start()
        }
    }

    /**
     * Unlike setCompleteImageSource, this shows the image immediately, and fadeIn and resetAnim
     * reapply it later.
     */
    fun setDefaultImageSource(resId: Int) {
        this.defaultImageRes = resId
        if (defaultImageRes > 0) {
            binding.ivStar.setImageResource(defaultImageRes)
        }
    }

}
