/*
 * Listens to the dislike button's click animation. The real button is hidden while the animation
 * plays. When it ends or is cancelled, the button's selected state is read from
 * negFeedbackState.isDislike and the like button is enabled again.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import android.animation.Animator
import android.view.View
import com.hihonor.aiso.ui.databinding.ItemLocalAiUiBinding
import com.hihonor.aiso.ui.localsearch.data.model.AiNegFeedbackLikeState

/**
 * 不喜欢按钮点击动画的动画监听器
 */
internal class LocalAiViewHolderClickDislikeListener(
    private val binding: ItemLocalAiUiBinding,
    private val holder: LocalAiViewHolder,
    private val negFeedbackState: AiNegFeedbackLikeState
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        binding.btnDislike.visibility = View.INVISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        holder.setDislikeBtnSelect(
            binding,
            negFeedbackState.isDislike
        )
        binding.btnLike.isEnabled = true
    }

    /**
     * Cancel does the same work as end, so an interrupted animation still restores the selected
     * state and re-enables the like button.
     */
    override fun onAnimationCancel(animation: Animator) {
        holder.setDislikeBtnSelect(
            binding,
            negFeedbackState.isDislike
        )
        binding.btnLike.isEnabled = true
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
