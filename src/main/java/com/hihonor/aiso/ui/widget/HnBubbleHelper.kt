/*
 * Builds and shows one shared bubble popup, anchored to a view, with text and arrow settings taken
 * from a Config. showBubblePopLocalAi dismisses any current bubble, has initBubbleLocalAi inflate
 * a fresh one into the shared field, then posts a task to the anchor that attaches and shows it.
 * That field is the only state. resetBubbleLocalAi drops the reference without dismissing the
 * bubble.
 */
package com.hihonor.aiso.ui.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.hihonor.aiso.ui.R
import com.hihonor.uikit.hnbubble.widget.HnBubbleStyle
import com.hihonor.uikit.phone.hnbubble.widget.HnBubblePop
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import unnamed.AppLogger
import unnamed.SystemUtils

object HnBubbleHelper {

    private const val TAG = "HnBubbleHelper"

    /**
     * Volatile so the posted show task sees the bubble most recently stored here.
     */
    @Volatile
    private var mBubbleLocalAi: HnBubblePop? = null

    fun dismissBubbleLocalAi() {
        mBubbleLocalAi?.dismiss()
    }

    fun resetBubbleLocalAi() {
        mBubbleLocalAi = null
    }

    fun showBubblePopLocalAi(
        context: Context,
        anchorView: View?,
        config: Config
    ) {
        AppLogger.info(TAG, "show bubble localai")
        // The old bubble is dismissed before init overwrites the field, since afterwards nothing
        // here references it.
        dismissBubbleLocalAi()
        initBubbleLocalAi(context, config)
        // Showing is deferred to the anchor's message queue. With a null anchor the bubble is
        // still built but never shown.
        anchorView?.post {
            // The field is read when the task runs, so if another call replaced it meanwhile, the
            // newer bubble is the one shown.
            mBubbleLocalAi?.let { bubble ->
                bubble.setAnchorView(anchorView)
                bubble.setIsShowAnim(false)
                if (!bubble.isShowing) {
                    // A context that is not a FragmentActivity leaves this null, and the lifecycle
                    // check below then passes.
                    val activity = if (context is FragmentActivity) context else null
                    // Skip showing when the hosting activity is already going away
                    if (activity?.isDestroyed != true && activity?.isFinishing != true) {
                        try {
                            bubble.apply {
                                setIsRtlLayout(MagicCompact.isRtl(context))
                                updateBubble()
                                showAsDropDown()
                            }
                        } catch (t: Throwable) {
                            AppLogger.logError(TAG, t)
                        }
                    }
                }
            }
        }
    }

    private fun initBubbleLocalAi(context: Context, config: Config) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_bubble_pop, null)

        val dp8 = SystemUtils.dpToPx(context, 8f)
        val dp16 = SystemUtils.dpToPx(context, 16f)
        val root = view.findViewById<View>(R.id.popop_background)
        root.setPaddingRelative(dp16, dp8, dp16, dp8)

        view.findViewById<HwTextView>(R.id.popup_text).gravity = Gravity.START

        // If the inflated root is not an HnBubblePop, the field becomes null and every later step
        // is skipped.
        mBubbleLocalAi = view as? HnBubblePop

        mBubbleLocalAi?.apply {
            setBubbleFocusable(true)
            setOutsideTouchable(true)
            bubbleWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            setArrowDirection(config.arrowDirection)
            setSupportRTL(true)
            setMaxWidth(config.maxWidth)
            (rootView ?: view).setOnClickListener { dismissBubbleLocalAi() }
        }
        mBubbleLocalAi?.apply {
            findViewById<HwTextView>(R.id.popup_text)?.text = config.text
            setArrowPointSpace(config.arrowPointSpace)
            setArrowOffset(config.arrowOffset)
        }
    }

    /**
     * The default maxWidth of Int.MAX_VALUE sets no practical width limit.
     */
    data class Config(
        val text: String,
        val arrowPointSpace: Int,
        val arrowOffset: Int,
        val arrowDirection: HnBubbleStyle.ArrowDirection,
        val maxWidth: Int = Int.MAX_VALUE
    )
}
