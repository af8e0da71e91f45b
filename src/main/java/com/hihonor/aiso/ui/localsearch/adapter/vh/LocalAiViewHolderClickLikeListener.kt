/*
 * Like-button counterpart of the dislike listener. It hides btnLike while the click animation
 * plays and, on end or cancel, sets the button's selected state from negFeedbackState.isLike.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import android.animation.Animator
import android.view.View
import com.hihonor.aiso.ui.databinding.ItemLocalAiUiBinding
import com.hihonor.aiso.ui.localsearch.data.model.AiNegFeedbackLikeState

/**
 * 喜欢按钮点击动画的动画监听器
 * @see com.hihonor.aiso.ui.localsearch.adapter.vh.LocalAiViewHolderClickDislikeListener
 */
internal class LocalAiViewHolderClickLikeListener(
    private val binding: ItemLocalAiUiBinding,
    private val holder: LocalAiViewHolder,
    private val negFeedbackState: AiNegFeedbackLikeState
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        binding.btnLike.visibility = View.INVISIBLE
    }

    /**
     * Unlike the dislike listener, neither end nor cancel changes the other button's enabled
     * state.
     */
    override fun onAnimationEnd(animation: Animator) {
        holder.setLikeBtnSelect(binding, negFeedbackState.isLike)
    }

    override fun onAnimationCancel(animation: Animator) {
        holder.setLikeBtnSelect(binding, negFeedbackState.isLike)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
