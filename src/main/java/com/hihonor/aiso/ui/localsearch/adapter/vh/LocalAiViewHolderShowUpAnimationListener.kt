/*
 * Finishes the AI answer's show-up animation. It hides ivContent, shows llContainer, resets the
 * shimmer parent to match-parent width and wrap-content height, and then runs an optional
 * callback. End applies these steps to the first binding, parent and callback; cancel applies them
 * to the second set.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.hihonor.aiso.ui.databinding.ItemLocalAiUiBinding
import com.hihonor.aiso.ui.widget.shimmerview.ShimmerFrameLayout

/**
 * ai答案出现动画的监听器，动画结束或取消时显示内容容器并恢复父视图尺寸
 */
internal class LocalAiViewHolderShowUpAnimationListener(
    private val binding: ItemLocalAiUiBinding,
    private val parentView: ShimmerFrameLayout,
    private val onEnd: (() -> Unit)?,
    private val secondBinding: ItemLocalAiUiBinding,
    private val secondParentView: ShimmerFrameLayout,
    private val secondOnEnd: (() -> Unit)?
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        binding.ivContent.visibility = View.GONE
        binding.llContainer.visibility = View.VISIBLE
        parentView.updateLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        onEnd?.invoke()
    }

    /**
     * Cancel works on the second binding, parent and callback, not the first. The two paths behave
     * the same only when both sets refer to the same views.
     */
    override fun onAnimationCancel(animator: Animator) {
        secondBinding.ivContent.visibility = View.GONE
        secondBinding.llContainer.visibility = View.VISIBLE
        secondParentView.updateLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        secondOnEnd?.invoke()
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
