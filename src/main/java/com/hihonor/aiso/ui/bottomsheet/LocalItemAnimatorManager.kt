/*
 * Tracks list item holders and the height animations that expand and collapse child cards.
 * setChildAnimator starts a 300 ms integer animator from the start height to the end height and
 * passes each frame's height to setChildAdapterCollapse. It stores the animator under its item
 * view so that cancelAnimationByView and cancelAllItemAnimation can stop it later. While the
 * animator runs, the view's tag is 1; when it ends or is cancelled, the tag returns to 0 and the
 * optional exposure checker is asked to check again.
 */
package com.hihonor.aiso.ui.bottomsheet

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.aiso.ui.bottomsheet.utils.setChildAdapterCollapse
import com.hihonor.aiso.ui.widget.exposure.ICheckExposureByUser
import unnamed.AppLogger
import unnamed.ValueProvider3

/**
 * 列表item的动画管理  混合卡搜索结果支持子卡展开折叠动画
 */

class LocalItemAnimatorManager(private val checkExposure: ICheckExposureByUser? = null) {
    /**
     * Keeps the latest position given for each holder. A holder that is added again keeps its
     * first place in insertion order but takes the new position.
     */
    private val mListHolder: LinkedHashMap<RecyclerView.ViewHolder, Int> = LinkedHashMap()
    /**
     * Holds one animator per item view, so a new setChildAnimator call on the same view replaces
     * the stored entry, and later cancels reach only that newest animator.
     */
    private var collapsevarAnimator = HashMap<View, ValueAnimator>()
    private val mListAnimatorSet = ArrayList<ObjectAnimator>()

    companion object {
        const val TAG = "LocalItemAnimMgr"
    }

    fun addListHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mListHolder[holder] = position
    }

    /**
     * 取消所有的item 的动画
     */
    fun cancelAllItemAnimation() {
        AppLogger.info(TAG, "cancelAllItemAnimation, mListAnimatorSet: ${mListAnimatorSet.size}")
        if (mListAnimatorSet.isEmpty() && collapsevarAnimator.isEmpty()) {
            return
        }
        // This loop walks a copy of the values. Cancelling a running animator calls
        // onAnimationCancel and then onAnimationEnd, which runs onEnd, so the copy keeps iteration
        // valid if that callback touches the map.
        collapsevarAnimator.values.toList().forEach {
            if (it.isRunning) {
                it.cancel()
            }
        }
        mListAnimatorSet.forEach {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }

    fun cancelAnimationByView(view: View) {
        // A view with no stored animator does nothing, and the entry stays in the map after it is
        // cancelled.
        collapsevarAnimator[view]?.let {
            AppLogger.info(TAG, "cancel collapsevarAnimator")
            it.cancel()
        }
    }

    fun clearListHolder() {
        AppLogger.info(TAG, "clearListHolder")
        mListHolder.clear()
    }

    fun setChildAnimator(
        itemView: ViewGroup,
        startHeight: Int,
        endHeight: Int,
        onEnd: ValueProvider3? = null
    ): ValueAnimator {
        AppLogger.info(
            TAG,
            "setChildAnimator, startHeight : " + startHeight + " endHeight : " + endHeight
        )
        // For example, 0 to 600 passes growing heights up to 600 to setChildAdapterCollapse on
        // each frame for 300 ms.
        val valueAnimator = ValueAnimator.ofInt(startHeight, endHeight).apply {
            addUpdateListener {
                val animatedHeight = it.animatedValue as Int
                setChildAdapterCollapse(itemView, animatedHeight)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Tag 1 marks the view as being animated, and both the end and cancel
                    // callbacks reset it to 0.
                    itemView.tag = 1
                }

                override fun onAnimationEnd(animation: Animator) {
                    itemView.tag = 0
                    checkExposure?.checkExposure()
                    // A cancel also arrives here after onAnimationCancel, so in that case onEnd
                    // runs and the exposure check runs a second time.
                    onEnd?.getValue2()
                }

                override fun onAnimationCancel(animation: Animator) {
                    itemView.tag = 0
                    checkExposure?.checkExposure()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            duration = 300
        }
        valueAnimator.start()
        collapsevarAnimator[itemView] = valueAnimator
        return valueAnimator
    }
}
