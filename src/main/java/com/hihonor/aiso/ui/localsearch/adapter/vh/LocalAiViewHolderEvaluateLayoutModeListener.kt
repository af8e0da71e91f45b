/*
 * Pre-draw listener that runs once for each registration. It measures llContainer's height and
 * chooses between a fixed-height layout capped at maxLlContainerHeight and a wrap-content layout.
 * Each layout has a with-file and a no-file constraint set held by the holder. The chosen set's ID
 * is stored in holder.lastAppliedConstraintSetId, so constraints are applied again only when the
 * set or the container's height parameter changes.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.hihonor.aiso.ui.databinding.ItemLocalAiUiBinding
import unnamed.ApplicationHolder
import unnamed.AppLogger
import unnamed.SystemUtils

/**
 * 此监听器在绘制前评估卡片模式并应用相应的布局
 */
internal class LocalAiViewHolderEvaluateLayoutModeListener(
    private val binding: ItemLocalAiUiBinding,
    private val maxLlContainerHeight: Int,
    private val showFileAndDivider: Boolean,
    private val holder: LocalAiViewHolder
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Without a context the listener stays registered and the frame draws unchanged.
        if (binding.root.context == null) {
            return true
        }
        // Removed before any work, so each evaluation needs the listener to be added again.
        binding.llContainer.viewTreeObserver.removeOnPreDrawListener(this)

        val contentHeightInNormalMode = binding.llContainer.height
        val params = binding.llContainer.layoutParams as FrameLayout.LayoutParams
        // 1. 判断是否应该使用固定高度模式
        val shouldBeFixedHeight = contentHeightInNormalMode >= maxLlContainerHeight
        AppLogger.debug("LocalAiVH", "onPreDraw: contentHeightInNormalMode = $contentHeightInNormalMode  shouldBeFixedHeight=$shouldBeFixedHeight")

        // 2. 准备约束集对象
        val barrier = ConstraintSet()
        // Cloned from the live container first, then replaced by one of the holder's four prepared
        // sets below.
        barrier.clone(binding.llContainer)

        val newConstraintSetId: Int
        var needsRequestLayout = false

        // 3. 核心逻辑
        if (shouldBeFixedHeight) {
            // --- 切换到固定高度模式 ---
            if (params.height != maxLlContainerHeight) {
                params.height = maxLlContainerHeight
                binding.llContainer.layoutParams = params
                needsRequestLayout = true
            }

            if (showFileAndDivider) {
                barrier.clone(holder.csFixed73WithFile)
                // IDs 1 to 4 only record which of the four sets was chosen, for comparison with
                // lastAppliedConstraintSetId.
                newConstraintSetId = 1
            } else {
                barrier.clone(holder.csFixed73NoFile)
                newConstraintSetId = 2
            }

            // 动态计算并设置固定高度下的rv高度
            val stepsHeight = if (holder.isDataLoaded) 0 else binding.flSteps.height
            val fileHeight = if (showFileAndDivider) binding.llFile.height else 0
            val dividerHeight = if (showFileAndDivider) SystemUtils.dpToPx(ApplicationHolder.getContext(), 0.25f) else 0
            val totalOtherHeight = binding.llHeader.height + stepsHeight + fileHeight + dividerHeight + binding.llBottom.height
            // Example: cap 1000 px, header 100, steps 0, file 120, divider 1, bottom 80, and 28 dp
            // at 3x density = 84 px. That gives 1000 − 385 = 615 px. The result is clamped to 0 if
            // the other parts exceed the cap.
            val newRvHeight = maxOf(0, maxLlContainerHeight - totalOtherHeight - SystemUtils.dpToPx(ApplicationHolder.getContext(), 28f))
            barrier.constrainHeight(binding.rvLocalShow.id, newRvHeight)

        } else {
            // --- 切换到自适应高度模式 ---
            if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.llContainer.layoutParams = params
                needsRequestLayout = true
            }

            if (showFileAndDivider) {
                barrier.clone(holder.csWrapContentWithFile)
                newConstraintSetId = 3
            } else {
                barrier.clone(holder.csWrapContentNoFile)
                newConstraintSetId = 4
            }

            // 在自适应模式下，重置rv高度为-1，以遵循约束
            barrier.constrainHeight(binding.rvLocalShow.id, -1)
        }

        // 4. 仅在约束集或布局参数发生关键变化时，才执行最终的重排版
        if (holder.lastAppliedConstraintSetId != newConstraintSetId || needsRequestLayout) {
            // Steps visibility is set only when constraints are applied again, so a change in
            // isDataLoaded alone does not hide or show flSteps.
            barrier.setVisibility(binding.flSteps.id, if (holder.isDataLoaded) View.GONE else View.VISIBLE)
            barrier.applyTo(binding.llContainer)
            holder.lastAppliedConstraintSetId = newConstraintSetId
            needsRequestLayout = true
        }

        if (needsRequestLayout) {
            binding.llContainer.requestLayout()
            // Returning false cancels this frame's draw, so the container is laid out with its new
            // height and constraints first.
            return false
        }
        return true
    }

}
