/*
 * Drives one local-search AI answer card: it shows the step animation, the streamed answer or
 * error tips, the like and dislike buttons and the related-file list, all from the flows on
 * `vm.localAi`. `onLifecycleStart` does the setup in a fixed order. It subscribes to the network,
 * state, related-file and feedback-dialog flows, then builds the file adapter and the four
 * ConstraintSets with `cardHeightInt`, then wires the listeners and applies the current state.
 * `changeState` sends each numeric state (0 to 6) to one `inXxx` method that sets which views are
 * visible. `evaluateLayoutMode` first lays the card out at wrap-content height and, just before
 * drawing, switches to a fixed-height constraint set when the card would pass its height cap.
 * Like, dislike and expand state live in `localAi`, so the holder redraws from that stored state
 * whenever it rebinds or resumes.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.animation.addListener
import androidx.core.view.drawToBitmap
import androidx.fragment.app.FragmentActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.base.DialogManager
import com.hihonor.aiso.ui.base.adapter.multitype.vh.MultiTypeViewHolder
import com.hihonor.aiso.ui.bottomsheet.AiSoLocalBottomSheet
import com.hihonor.aiso.ui.bottomsheet.view.getContentTypeByPkgName
import com.hihonor.aiso.ui.databinding.ItemLocalAiAnswerShowMoreBinding
import com.hihonor.aiso.ui.databinding.ItemLocalAiUiBinding
import com.hihonor.aiso.ui.extension.findActivity
import com.hihonor.aiso.ui.extension.isFastClick
import com.hihonor.aiso.ui.extension.isRTL
import com.hihonor.aiso.ui.extension.setLayoutHeight
import com.hihonor.aiso.ui.extension.visible
import com.hihonor.aiso.ui.localsearch.LocalAiViewModel
import com.hihonor.aiso.ui.localsearch.LocalSearchUICallback
import com.hihonor.aiso.ui.localsearch.adapter.AiAnswerInfo
import com.hihonor.aiso.ui.localsearch.adapter.LocalCardAdapter
import com.hihonor.aiso.ui.localsearch.data.LocalAiSo
import com.hihonor.aiso.ui.localsearch.data.LocalSearchUIState
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import com.hihonor.aiso.ui.localsearch.dialog.AiNegFeedBackDialog
import com.hihonor.aiso.ui.utils.IMEStateMachine
import com.hihonor.aiso.ui.utils.ScreenUtil
import com.hihonor.aiso.ui.utils.ToastUtils
import com.hihonor.aiso.ui.widget.HnBubbleHelper
import com.hihonor.aiso.ui.widget.MagicCompact
import com.hihonor.aiso.ui.widget.NonScrollableLinearLayoutManager
import com.hihonor.aiso.ui.widget.StreamTextView
import com.hihonor.aiso.ui.widget.exposure.RecyclerViewExposureHelper
import com.hihonor.uikit.hnbubble.widget.HnBubbleStyle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AiSearchErrors
import unnamed.ApplicationHolder
import unnamed.CloseObserver
import unnamed.AppLogger
import unnamed.AiSearchErrorInfo
import unnamed.NetworkStateManager
import unnamed.PrivacyTrackReporter
import unnamed.ReportPresenter
import unnamed.LiveDataResultCallback
import unnamed.SystemUtils
import unnamed.ValueProvider3
import unnamed.getScreenHeight
import unnamed.isExpandEnabled

/**
 * Takes the view model, a UI-state callback and an optional exposure helper. The exposure helper
 * is asked to rescan after the card reaches the complete or error state. Other methods in the
 * holder may assume that `currentLocalAiSo` was set through `updateQuery` before any of them read
 * it.
 */
class LocalAiViewHolder(
    vb: ItemLocalAiUiBinding,
    internal val vm: LocalAiViewModel,
    private val callback: LocalSearchUICallback,
    val exposureHelper: RecyclerViewExposureHelper?,
) : MultiTypeViewHolder<ItemLocalAiUiBinding>(vb) {
    /**
     * Created the first time `initBottomSheetAndShow` runs, bound to the hosting activity, and
     * reused after that. It stays null when no activity can be found from the context, and every
     * call on it is null-safe.
     */
    private var aiSoLocalBottomSheet: AiSoLocalBottomSheet? = null

    /**
     * Puts the like button back to a static icon. It stops the Lottie overlay, hides it and
     * removes its listeners, so a pending `onAnimationEnd` from an earlier tap cannot overwrite
     * the icon chosen here. It then swaps the filled or bold drawable and the matching
     * accessibility description.
     */
    internal fun setLikeBtnSelect(binding: ItemLocalAiUiBinding, isSelect: Boolean) {
        binding.btnLikeAnim.clearAnimation()
        binding.btnLikeAnim.visibility = View.GONE
        binding.btnLikeAnim.removeAllAnimatorListeners()
        val imageView = binding.btnLike
        if (isSelect) {
            imageView.contentDescription =
                imageView.context.getString(R.string.aiso_function_btn_cancel_like_description)
            imageView.setImageResource(R.drawable.ic_aiso_thumsup_filled)
        } else {
            imageView.contentDescription =
                imageView.context.getString(R.string.aiso_function_btn_like_description)
            imageView.setImageResource(R.drawable.ic_aiso_thumsup_bold)
        }
        imageView.visibility = View.VISIBLE
    }

    /**
     * Works like `setLikeBtnSelect`, for the dislike button. It also re-enables the like button,
     * because `clickDislike` disables it while the dislike animation plays. Any path that settles
     * the dislike icon therefore releases that lock.
     */
    internal fun setDislikeBtnSelect(binding: ItemLocalAiUiBinding, isSelect: Boolean) {
        binding.btnDislikeAnim.clearAnimation()
        binding.btnDislikeAnim.visibility = View.GONE
        binding.btnDislikeAnim.removeAllAnimatorListeners()
        // Every call ends the lock `clickDislike` puts on the like button, including the animation
        // end and cancel callbacks and plain rebinds.
        binding.btnLike.isEnabled = true
        val imageView = binding.btnDislike
        if (isSelect) {
            imageView.contentDescription =
                imageView.context.getString(R.string.aiso_function_btn_cancel_dislike_description)
            imageView.setImageResource(R.drawable.ic_aiso_thumsdown_filled)
        } else {
            imageView.contentDescription =
                imageView.context.getString(R.string.aiso_function_btn_dislike_description)
            imageView.setImageResource(R.drawable.ic_aiso_thumsdown_bold)
        }
        imageView.visibility = View.VISIBLE
    }

    /**
     * On resume, the text animation continues and the like and dislike icons are redrawn from
     * stored state. If the card is complete (state 5), expansion is enabled, the device is not in
     * full fold mode, and the shown expand state differs from `answerExpanded`, the fold layout is
     * rebuilt. That rebuild runs 250 ms later, after the resumed layout has settled.
     */
    override fun onPageResumed() {
        super.onPageResumed()
        AppLogger.debug(TAG, "onPageResumed")
        binding.tvAnswer.resumeAnimation()
        // 状态5为完成态
        if (isExpandEnabled() && MagicCompact.isFoldingScreenFull().not() &&
            vm.localAi.state.value == 5 && getCurrentExpandState() != vm.localAi.answerExpanded
        ) {
            // The shown expand state is read from the button text by `getCurrentExpandState`. For
            // example, if the button shows "collapse" but `answerExpanded` is false, the delayed
            // call folds the answer back.
            launch {
                delay(250)
                updateAnswerFold()
            }
        }
        updateLikeAndDisLike()
    }

    /**
     * Pausing closes any open help bubble and freezes the streaming text animation.
     * `onPageResumed` later resumes the animation from the same point.
     */
    override fun onPagePaused() {
        super.onPagePaused()
        AppLogger.debug(TAG, "onPagePaused")
        HnBubbleHelper.dismissBubbleLocalAi()
        binding.tvAnswer.pauseAnimation()
    }

    /**
     * Besides dismissing the bubble, this resets the bubble helper's local-AI state, so the next
     * tap on the help button starts from a clean state.
     */
    override fun onDetachedToWindow() {
        super.onDetachedToWindow()
        AppLogger.debug(TAG, "onDetachedToWindow")
        HnBubbleHelper.dismissBubbleLocalAi()
        HnBubbleHelper.resetBubbleLocalAi()
    }

    /**
     * The order matters. The collectors start first. `cardHeightInt` must run before `initEvent`
     * and `changeState`, because `initEvent` calls `updateAnswerFold`, which reaches
     * `rvLocalShow.adapter`, and `inComplete` calls `showFile`, which uses the `lateinit` adapter.
     * The direct `changeState` call passes `inCollect = false`, so it does not start the answer or
     * tips collectors itself. Only the `observeState` collector does that.
     */
    override fun onLifecycleStart() {
        super.onLifecycleStart()
        // Registered here and removed in `onLifecycleStop`. Each start must be paired with a stop,
        // or the same observer would be registered again.
        NetworkStateManager.observeNetworkAvailable(NetworkStateManager.INSTANCE, networkObserver)
        AppLogger.debug(TAG, "onLifecycleStart")
        observeState()
        observeRelatedFiles()
        observeFeedbackDialog()
        // Despite its name, this builds the file-list adapter and the four constraint sets that
        // `evaluateLayoutMode` chooses between.
        cardHeightInt(binding)
        val reqIdStr = vm.localAi.reqId.toString()
        val sessionIdStr = vm.localAi.sysSessionId.toString()
        val analyticsMap = mutableMapOf<String, String?>()
        analyticsMap["reqId"] = reqIdStr
        analyticsMap["pageName"] = "ai_card"
        analyticsMap["sessionId"] = sessionIdStr
        analyticsMap["cardType"] = "1"
        analyticsMap["cardName"] = "aiSearch"
        // The exposure report takes its request and session ids from `localAi`. `clickCardTrack`
        // instead reads them from `PrivacyTrackReporter`.
        ReportPresenter.instance.report("8814201020001", analyticsMap)
        initStyle(binding)
        initEvent(binding)
        // Applies the current state at once, so a rebound holder shows the right views before its
        // flow collector delivers anything.
        changeState(binding, vm.localAi.state.value, false)
        // Each emission of `true` on `stop` freezes the card through `inStop`. Emissions of
        // `false` do nothing here.
        launch {
            vm.localAi.stop.collect {
                if (it) {
                    inStop(binding)
                }
            }
        }
        // Covers a stop that happened before this holder started, where the value is already
        // `true` when the holder attaches.
        if (vm.localAi.stop.value == true) {
            inStop(binding)
        }
        launch {
            // Controls the shimmer only while the card is complete (state 5). In that state the
            // shimmer runs only when a settings intent exists and the check flag is true, which is
            // the same rule `inComplete` applies on entry.
            vm.localAi.checkingMagicAction.collect { checking ->
                if (vm.localAi.state.value == 5) {
                    if (vm.localAi.goSettingsIntent.value != null && checking) {
                        binding.shimmerLayout.startAnimation()
                    } else {
                        binding.shimmerLayout.stopAnimation()
                    }
                }
            }
        }
    }

    /**
     * Detaches the text view callbacks and clears both texts and the stream state. After this, a
     * later animation or layout pass cannot call back into this holder or show leftover content.
     */
    override fun onLifecycleDestroy() {
        super.onLifecycleDestroy()
        AppLogger.debug(TAG, "onLifecycleDestroy")
        HnBubbleHelper.dismissBubbleLocalAi()
        HnBubbleHelper.resetBubbleLocalAi()
        with(binding) {
            tvAnswer.onAnimationEndListener = null
            tvAnswer.onLayoutDrawListener = null
            tvTips.onLayoutDrawListener = null
            tvAnswer.pauseAnimation()
            tvAnswer.text = ""
            tvAnswer.resetState()
            tvTips.text = ""
        }
    }

    /**
     * Bubble dismissal and network unregistration only. The flow collectors are not cancelled
     * here.
     */
    override fun onLifecycleStop() {
        super.onLifecycleStop()
        AppLogger.debug(TAG, "onLifecycleStop")
        HnBubbleHelper.dismissBubbleLocalAi()
        NetworkStateManager.removeNetworkAvailableObserver(networkObserver)
    }

    /**
     * A `true` value on the feedback flag opens the dialog only when the flag's request id equals
     * this card's query id. Otherwise the flag is set back to `false`, so a stale request cannot
     * open a dialog on the wrong card.
     */
    private fun observeFeedbackDialog() {
        launch {
            vm.localAi.feedbackDialog.collect {
                if (it) {
                    if (vm.localAi.reqId == currentLocalAiSo.reqId) {
                        showAiSoFeedBackDialog()
                    } else {
                        vm.localAi.updateFeedBackDialogStatus(false)
                    }
                }
            }
        }
    }

    /**
     * Opens the negative-feedback dialog for the current request. It does nothing if a dialog with
     * the same tag is already showing, or if the context does not resolve to a `FragmentActivity`.
     * Errors thrown by `show` are logged and swallowed, so a failed show leaves the card as it
     * was.
     */
    internal fun showAiSoFeedBackDialog() {
        val topActivity = mContext.findActivity()
        // The tag checked here is the same one passed to `show` below, which is how a second tap
        // is kept from stacking a duplicate dialog.
        if (DialogManager.isDialogShowing("AiNegFeedBackDialog")) {
            AppLogger.info(TAG, "isDialogShowing")
            return
        }
        if (topActivity is FragmentActivity) {
            val feedBackDialog = AiNegFeedBackDialog(currentLocalAiSo.reqId)
            if (feedBackDialog.isStateSaved) {
                return
            }
            // Fragment transactions can throw, for example after the activity has saved its state.
            // Catching `Throwable` keeps the card alive in that case.
            try {
                val ft = topActivity.supportFragmentManager
                feedBackDialog.show(ft, "AiNegFeedBackDialog")
            } catch (e: Throwable) {
                AppLogger.error(TAG, "AiSoFeedBackDialog: err", e)
            }
        } else {
            AppLogger.info(TAG, "topActivity no FragmentActivity")
        }
    }

    /**
     * Retries the query once when the network returns. `allowRetry` is cleared right after the
     * call, so further connectivity events do nothing until something sets it again.
     */
    private fun onNetWorkAvailable() {
        AppLogger.info(TAG, "onNetWorkAvailable " + vm.localAi.allowRetry)
        // Reads the same flag that `setErrorTips` uses to decide whether the tips text is
        // clickable.
        if (vm.localAi.allowRetry) {
            vm.localAi.proceedQuery(mContext, currentLocalAiSo, currentLocalAiSo.intentCode ?: "", vm.localAi)
            vm.localAi.allowRetry = false
        }
    }

    /**
     * Declared after `onLifecycleStart` in the source, but it is a property, so it exists as soon
     * as construction finishes, before any lifecycle callback can use it. Only `true` results
     * trigger a retry.
     */
    private val networkObserver: LiveDataResultCallback<Boolean> = LiveDataResultCallback { result ->
        if (result) {
            onNetWorkAvailable()
        }
    }
    /**
     * Kept so that a second `updateQuery` can cancel a show-up animation that is still running
     * before it starts a new one.
     */
    private var showUpAnimatorSet: AnimatorSet? = null

    /**
     * Read once per holder, from the first locale of the configuration at first use. Only the "bo"
     * language gets the extra margin math in `adjustTvContentMargin`.
     */
    private val isLanguageBo by lazy {
        mContext.resources.configuration.locales[0].language == "bo"
    }
    /**
     * Four precomputed layouts: wrap-content or capped height, each with or without the file area.
     * All are built once in `cardHeightInt`. `evaluateLayoutMode` also sets `flSteps` visibility
     * on them before each apply.
     */
    internal val csWrapContentWithFile = ConstraintSet()
    internal val csWrapContentNoFile = ConstraintSet()
    internal val csFixed73WithFile = ConstraintSet()
    internal val csFixed73NoFile = ConstraintSet()
    internal var lastAppliedConstraintSetId = -1

    /**
     * Sends every state emission through `changeState` with `inCollect = true`. That flag is what
     * lets states 4, 5 and 6 start their own answer or tips collectors.
     */
    private fun observeState() {
        launch {
            // Every emission of state 4, 5 or 6 through this collector starts one more collector
            // for the answer or for the tips.
            vm.localAi.state.collect { item -> changeState(binding, item, true) }
        }
    }

    /**
     * `collectLatest` cancels the previous `collectAiAnswer` call when a newer answer chunk
     * arrives, so only the latest answer finishes rendering.
     */
    private fun observeAnswer() {
        launch {
            vm.localAi.answer.collectLatest { item: AiAnswerInfo ->
                collectAiAnswer(this@LocalAiViewHolder, item)
            }
        }
    }

    /**
     * Subscribes to related files only when the card is neither stopped nor in the error state
     * (6). On a card that has failed or been stopped, the file list therefore never fills the
     * bottom sheet.
     */
    private fun observeRelatedFiles() {
        // 状态6为错误态
        if (vm.localAi.stop.value != true && vm.localAi.state.value != 6) {
            // Each emitted list only refreshes the bottom sheet's data. `isShow` keeps its default
            // of false, so the sheet does not open by itself.
            launch {
                vm.localAi.relatedFiles.collect { item: List<SearchResultData> ->
                    initBottomSheetAndShow(item)
                }
            }
        }
    }

    /**
     * Freezes the card after a user stop. The three step icons are paused 200 ms later rather than
     * at once.
     */
    internal fun inStop(binding: ItemLocalAiUiBinding) {
        binding.btnStop.visibility = View.INVISIBLE
        binding.shimmerLayout.stopAnimation()
        // The 200 ms delay runs on the root view's handler. If the holder is destroyed before it
        // fires, the pauses still run on the same views.
        binding.root.postDelayed({
            binding.ivSemantic.pauseAnim()
            binding.ivSearching.pauseAnim()
            binding.ivSummary.pauseAnim()
        }, 200)
    }

    /**
     * Falls back to the service-busy string when `tips` is null. A retry click handler is attached
     * only while `allowRetry` is true, and it is removed otherwise, so tapping the tips does
     * nothing once retry is not allowed.
     */
    internal fun setErrorTips(binding: ItemLocalAiUiBinding, tips: String?) {
        binding.tvTips.text = tips ?: mContext.getString(R.string.local_ai_tips_service_busy)
        if (vm.localAi.allowRetry) {
            // The handler checks `allowRetry` again when tapped, because the flag can be cleared
            // after the listener was set, for example by `onNetWorkAvailable`.
            binding.tvTips.setOnClickListener {
                if (!vm.localAi.allowRetry) {
                    return@setOnClickListener
                }
                vm.localAi.proceedQuery(mContext, currentLocalAiSo, currentLocalAiSo.intentCode ?: "", vm.localAi)
            }
        } else {
            binding.tvTips.setOnClickListener(null)
        }
    }

    /**
     * Applies the stored `tipsExpanded` state to the tips text. Because `isAnswer` is false, the
     * card's height mode is not re-evaluated afterwards.
     */
    private fun updateTipsFold() {
        val btnMoreBinding = binding.tipsShowMoreLess
        val isExpand = vm.localAi.tipsExpanded
        updateContentFold(false, btnMoreBinding, isExpand, binding.tvTips)
    }

    /**
     * Applies the stored `answerExpanded` state to the answer text. This path also re-evaluates
     * the card height, since the answer is the part that can push the card past its cap.
     */
    private fun updateAnswerFold() {
        val btnMoreBinding = binding.answerShowMoreLess
        val isExpand = vm.localAi.answerExpanded
        updateContentFold(true, btnMoreBinding, isExpand, binding.tvAnswer)
    }

    /**
     * 更新内容的展开/折叠状态
     *
     * @param isAnswer 是否为答案内容
     * @param buttonBD 展开/收起按钮
     * @param isExpand 是否展开
     * @param tvContent 内容文本视图
     */
    private fun updateContentFold(
        isAnswer: Boolean, buttonBD: ItemLocalAiAnswerShowMoreBinding, isExpand: Boolean,
        tvContent: StreamTextView,
    ) {
        // The "more/less" label is shown only when the folded and unfolded line limits differ.
        // With equal limits, only the ellipsis marker stays. The whole button stays invisible
        // until the layout-draw listener positions it and posts it back to visible.
        buttonBD.textview.visible = vm.localAi.maxLineOfUnFold != vm.localAi.maxLineOfFold
        // 文本的更多符号始终显示
        buttonBD.ellipsize.visible = true
        // 暂时隐藏按钮
        buttonBD.root.visibility = View.INVISIBLE
        // Expanded: hideLineEnd runs after a post so that `lineCount` reflects the current layout.
        // Overflow means more lines than the folded limit. The card height is then checked with
        // `lastHidden` added to the cap, so expanding by the hidden text height does not
        // immediately trigger the fixed layout.
        if (isExpand) {
            buttonBD.textview.text = mContext.getString(R.string.local_ai_collapse)
            // `measure(0, 0)` uses unspecified specs, so `measuredWidth` is the button's natural
            // width. That width is reserved at the end of the last visible line.
            tvContent.post {
                val isOverFlow = tvContent.lineCount > vm.localAi.maxLineOfFold
                buttonBD.root.measure(0, 0)
                tvContent.hideLineEnd(vm.localAi.maxLineOfUnFold, buttonBD.root.measuredWidth, isOverFlow)
                if (isAnswer) {
                    evaluateLayoutMode(binding, lastHidden)
                }
            }
        } else {
            // Collapsing notifies the file adapter. The data observer registered in
            // `cardHeightInt` then calls `evaluateLayoutMode` with no extra height.
            this.binding.rvLocalShow.adapter?.notifyDataSetChanged()
            buttonBD.textview.text = mContext.getString(R.string.local_ai_show_more)
            buttonBD.root.measure(0, 0)
            tvContent.hideLineEnd(
                    vm.localAi.maxLineOfFold,
                    buttonBD.root.measuredWidth,
                    false,
                )
            // The posted `evaluateLayoutMode(binding, 0)` runs after the collapsed text has been
            // laid out, so the height check uses the folded size.
            if (isAnswer) {
                tvContent.post {
                    evaluateLayoutMode(binding, 0)
                }
            }
        }
    }


    /**
     * Both stream text views get `allowEmptyTriggerEnd = false`. The answer also takes its text
     * direction from the locale, which `createLayoutDrawListener` reads back through its `isRtl`
     * argument.
     */
    init {
        vb.tvAnswer.allowEmptyTriggerEnd = false
        vb.tvAnswer.textDirection = View.TEXT_DIRECTION_LOCALE
        vb.tvTips.allowEmptyTriggerEnd = false
    }

    /**
     * Assigned only in `cardHeightInt`. `showFile` and the adapter observer depend on it, so any
     * path reaching them before `onLifecycleStart` would throw
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var rvAdapter: LocalCardAdapter
    private fun cardHeightInt(binding: ItemLocalAiUiBinding) {
        // A tap on a card header opens the bottom sheet scrolled to that package and reports a
        // click event with the content type derived from the package name.
        rvAdapter = LocalCardAdapter(
            currentLocalAiSo,
            object : CloseObserver<String> {
                override fun onClose(pName: String) {
                    AppLogger.info(TAG, "onHeaderClick " + pName)
                    initBottomSheetAndShow(vm.localAi.relatedFiles.value, true, pName)
                    clickCardTrack("19", getContentTypeByPkgName(pName))
                }
            }
        )
        // The layout manager is non-scrollable, so the list grows with its items and the outer
        // constraint layout decides how much of it is visible.
        val linearLayoutManager = NonScrollableLinearLayoutManager(mContext)
        binding.rvLocalShow.layoutManager = linearLayoutManager
        binding.rvLocalShow.adapter = rvAdapter
        // Any full data change, whether from `setData` or from `notifyDataSetChanged` in
        // `updateContentFold`, re-runs the height-mode check with no extra allowance.
        rvAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                evaluateLayoutMode(binding)
            }
        })

        // The base set is cloned from the inflated layout, so constraints not touched below keep
        // their XML values in all four variants.
        val cs = ConstraintSet()
        cs.clone(binding.llContainer)

        // 预生成有父容器高度的状态：
        // WrapContent / 有文件
        csWrapContentWithFile.clone(cs)
        // Wrap-content with files: header, steps, list, file row, divider and bottom bar form one
        // top-to-bottom chain pinned to the parent's top and bottom. The container grows with the
        // list.
        csWrapContentWithFile.constrainHeight(binding.llContainer.id, ConstraintSet.WRAP_CONTENT)
        // 动态生成约束
        // ++ 开始生成类似MotionSence里的约束
        csWrapContentWithFile.connect(binding.llHeader.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        // Each view's top is linked to the bottom of the view above, which keeps the vertical
        // order when views change visibility.
        csWrapContentWithFile.connect(binding.flSteps.id, ConstraintSet.TOP, binding.llHeader.id, ConstraintSet.BOTTOM)
        csWrapContentWithFile.connect(binding.rvLocalShow.id, ConstraintSet.TOP, binding.flSteps.id, ConstraintSet.BOTTOM)
        csWrapContentWithFile.constrainHeight(binding.rvLocalShow.id, ConstraintSet.WRAP_CONTENT)
        csWrapContentWithFile.connect(binding.llFile.id, ConstraintSet.TOP, binding.rvLocalShow.id, ConstraintSet.BOTTOM)
        csWrapContentWithFile.connect(binding.divider.id, ConstraintSet.TOP, binding.llFile.id, ConstraintSet.BOTTOM)
        csWrapContentWithFile.connect(binding.llBottom.id, ConstraintSet.TOP, binding.divider.id, ConstraintSet.BOTTOM)
        csWrapContentWithFile.connect(binding.llBottom.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        // 文件列表区：
        csWrapContentWithFile.setVisibility(binding.llFile.id, View.VISIBLE)
        csWrapContentWithFile.setVisibility(binding.divider.id, View.VISIBLE)

        // WrapContent / 无文件
        csWrapContentNoFile.clone(cs)
        // The same chain as the set with files, except that the bottom bar attaches straight to
        // the list, and the file row and divider are GONE.
        csWrapContentNoFile.constrainHeight(binding.llContainer.id, ConstraintSet.WRAP_CONTENT)
        // 动态生成约束
        // ++ 开始生成类似MotionSence里的约束
        csWrapContentNoFile.connect(binding.llHeader.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        csWrapContentNoFile.connect(binding.flSteps.id, ConstraintSet.TOP, binding.llHeader.id, ConstraintSet.BOTTOM)
        csWrapContentNoFile.connect(binding.rvLocalShow.id, ConstraintSet.TOP, binding.flSteps.id, ConstraintSet.BOTTOM)
        csWrapContentNoFile.constrainHeight(binding.rvLocalShow.id, ConstraintSet.WRAP_CONTENT)
        csWrapContentNoFile.connect(binding.llBottom.id, ConstraintSet.TOP, binding.rvLocalShow.id, ConstraintSet.BOTTOM)
        csWrapContentNoFile.connect(binding.llBottom.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        // 文件列表区：
        csWrapContentNoFile.setVisibility(binding.llFile.id, View.GONE)
        csWrapContentNoFile.setVisibility(binding.divider.id, View.GONE)


        // Fixed / 有文件
        csFixed73WithFile.clone(cs)
        // 动态生成约束
        // ++ 开始生成类似MotionSence里的约束
        csFixed73WithFile.connect(binding.llHeader.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        // Capped with files: header and steps are anchored at the top, and the bottom bar, divider
        // and file row are stacked upward from the parent bottom. The list fills the space between
        // the steps and the file row. The divider is 0.25 dp tall.
        csFixed73WithFile.connect(binding.flSteps.id, ConstraintSet.TOP, binding.llHeader.id, ConstraintSet.BOTTOM)
        csFixed73WithFile.connect(binding.llBottom.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        csFixed73WithFile.connect(binding.divider.id, ConstraintSet.BOTTOM, binding.llBottom.id, ConstraintSet.TOP)
        csFixed73WithFile.constrainHeight(binding.divider.id, SystemUtils.dpToPx(ApplicationHolder.getContext(), 0.25f))
        csFixed73WithFile.connect(binding.llFile.id, ConstraintSet.BOTTOM, binding.divider.id, ConstraintSet.TOP)
        csFixed73WithFile.constrainHeight(binding.llFile.id, ConstraintSet.WRAP_CONTENT)
        csFixed73WithFile.connect(binding.rvLocalShow.id, ConstraintSet.TOP, binding.flSteps.id, ConstraintSet.BOTTOM)
        csFixed73WithFile.connect(binding.rvLocalShow.id, ConstraintSet.BOTTOM, binding.llFile.id, ConstraintSet.TOP)
        // A height of 0 means match-constraint, so the list takes exactly the gap left between its
        // top and bottom anchors and is clipped when the container is capped. `mHeight` is also
        // written directly so the value is certainly 0.
        csFixed73WithFile.constrainHeight(binding.rvLocalShow.id, 0)
        csFixed73WithFile.getParameters(binding.rvLocalShow.id).layout.mHeight = 0 // 强制
        // 文件列表区：
        csFixed73WithFile.setVisibility(binding.llFile.id, View.VISIBLE)
        csFixed73WithFile.setVisibility(binding.divider.id, View.VISIBLE)

        // Fixed / 无文件
        csFixed73NoFile.clone(cs)
        // 动态生成约束
        // ++ 开始生成类似MotionSence里的约束
        csFixed73NoFile.connect(binding.llHeader.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        // Capped with no files: the list spans from the steps down to the bottom bar, and the file
        // row and divider are GONE.
        csFixed73NoFile.connect(binding.flSteps.id, ConstraintSet.TOP, binding.llHeader.id, ConstraintSet.BOTTOM)
        csFixed73NoFile.connect(binding.llBottom.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        csFixed73NoFile.connect(binding.rvLocalShow.id, ConstraintSet.TOP, binding.flSteps.id, ConstraintSet.BOTTOM)
        csFixed73NoFile.connect(binding.rvLocalShow.id, ConstraintSet.BOTTOM, binding.llBottom.id, ConstraintSet.TOP)
        // Same match-constraint rule as the set with files, for the list between the steps and the
        // bottom bar.
        csFixed73NoFile.constrainHeight(binding.rvLocalShow.id, 0)
        csFixed73NoFile.getParameters(binding.rvLocalShow.id).layout.mHeight = 0 // 强制
        // 文件列表区：
        csFixed73NoFile.setVisibility(binding.llFile.id, View.GONE)
        csFixed73NoFile.setVisibility(binding.divider.id, View.GONE)
    }

    /**
     * 按内容高度选择卡片布局：先以自适应高度布局，绘制前再判断是否超过最大高度
     *
     * @param binding 卡片绑定对象
     * @param addContentHeights 额外计入的内容高度
     */
    internal fun evaluateLayoutMode(binding: ItemLocalAiUiBinding, addContentHeights: Int = 0) {
        AppLogger.debug(TAG, "evaluateLayoutMode: addContentHeights=$addContentHeights")
        // 卡片最大高度为窗口高度的73%
        val maxLlContainerHeight = (getScreenHeight(mContext) * 0.73f).toInt() + addContentHeights
        // The cap is 73% of the value from `getScreenHeight`, plus `addContentHeights`. For
        // example, with a screen height of 2000 px and 300 px of extra height: 1460 + 300 = 1760.
        AppLogger.debug(TAG, "evaluateLayoutMode: maxLlContainerHeight=$maxLlContainerHeight")
        // "Has file" means the adapter holds more than one item. With 0 or 1 items, the no-file
        // constraint sets are used.
        val hasFile = (binding.rvLocalShow.adapter?.itemCount ?: 0) > 1
        // The cast assumes that `llContainer` sits in a `FrameLayout`. The height is first reset
        // to wrap-content so the pre-draw check measures the natural height, not an earlier cap.
        val layoutParams = binding.llContainer.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.llContainer.layoutParams = layoutParams
        if (hasFile) {
            csWrapContentWithFile.setVisibility(binding.flSteps.id, if (isDataLoaded) View.GONE else View.VISIBLE)
            csWrapContentWithFile.applyTo(binding.llContainer)
        } else {
            csWrapContentNoFile.setVisibility(binding.flSteps.id, if (isDataLoaded) View.GONE else View.VISIBLE)
            csWrapContentNoFile.applyTo(binding.llContainer)
        }
        // A one-time pre-draw listener. It removes itself on the first call. If the laid-out
        // height passes the cap, for example 1800 > 1760, it applies the matching fixed set and
        // pins the container to 1760. Returning `true` lets that frame draw.
        binding.llContainer.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.llContainer.viewTreeObserver.removeOnPreDrawListener(this)
                // When the height is at or below the cap, the wrap-content set applied above stays
                // in place.
                if (binding.llContainer.height > maxLlContainerHeight) {
                    val fixedSet = if (hasFile) csFixed73WithFile else csFixed73NoFile
                    fixedSet.setVisibility(binding.flSteps.id, if (isDataLoaded) View.GONE else View.VISIBLE)
                    fixedSet.applyTo(binding.llContainer)
                    binding.llContainer.setLayoutHeight(maxLlContainerHeight)
                }
                return true
            }
        })
        // Forces a layout pass, so the pre-draw listener fires with a height measured under the
        // newly applied wrap-content set.
        binding.llContainer.requestLayout()
    }

    /**
     * Binds a new query. It stores `localAiSo` as the card's current query and builds the three
     * step labels with their titles in medium weight. Then it plays the show-up animation and
     * starts the state steps for this request id only after that animation ends or is skipped.
     */
    fun updateQuery(localAiSo: LocalAiSo) {
        currentLocalAiSo = localAiSo
        with(binding) {
            // Each `constructStepText` call gets the title formatted with an empty argument, and
            // the full title formatted with the step content. The first is found inside the second
            // to locate the part to emphasise.
            tvSemantic.text = constructStepText(
                mContext.getString(R.string.local_ai_state_semantic_stage_title, ""),
                mContext.getString(
                    R.string.local_ai_state_semantic_stage_title,
                    mContext.getString(
                        R.string.local_ai_state_semantic_stage_content,
                        localAiSo.query
                    )
                )
            )
            tvSearching.text = constructStepText(
                mContext.getString(R.string.local_ai_state_search_stage_title, ""),
                mContext.getString(
                    R.string.local_ai_state_search_stage_title,
                    mContext.getString(R.string.local_ai_state_search_stage_content)
                )
            )
            tvSummary.text = constructStepText(
                mContext.getString(R.string.local_ai_state_summary_stage_title, ""),
                mContext.getString(
                    R.string.local_ai_state_summary_stage_title,
                    mContext.getString(R.string.local_ai_state_summary_stage_content)
                )
            )
        }

        // `startStateStep` runs from the animation's completion callback. When the state is
        // already above 0, `startShowUpAnimation` returns at once without calling it.
        startShowUpAnimation(binding) {
            vm.localAi.startStateStep(localAiSo.reqId)
        }
    }

    private fun updateSearchingDesc() {
        binding.tvSearching.text = constructStepText(
            mContext.getString(R.string.local_ai_state_search_stage_title, ""),
            mContext.getString(
                R.string.local_ai_state_search_stage_title,
                mContext.getString(R.string.local_ai_state_search_stage_content)
            )
        )
    }

    /**
     * Puts a medium-weight `TypefaceSpan` on the first occurrence of `part1` inside `whole`. For
     * example, with part1 "A: " and whole "A: xyz", characters 0 to 3 get the span. If `part1` is
     * not found, the text is returned unstyled.
     */
    private fun constructStepText(part1: String, whole: String): Spanned {
        val start = whole.indexOf(part1)

        val part1Length = part1.length
        val spannable = SpannableString(whole)

        // `indexOf` returns -1 when there is no match. Without this check, `setSpan` would get a
        // negative start and throw.
        if (start != -1) {
            spannable.setSpan(
                TypefaceSpan(mContext.getString(com.hihonor.uikit.hwresources.R.string.magic_text_font_family_medium)),
                start,
                start + part1Length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    private fun initEvent(binding: ItemLocalAiUiBinding) {
        // Both help controls ignore taps within 300 ms of the previous one, close the keyboard,
        // and then show a bubble under the tapped view with a maximum width of 258 dp.
        binding.btnHelp.setOnClickListener {
            if (binding.btnHelp.isFastClick(300)) {
                AppLogger.info(TAG, "isFastClick")
                return@setOnClickListener
            }
            IMEStateMachine.closeKeyboard(mContext, IMEStateMachine.IMECloseParam())
            val tips = mContext.getString(
                R.string.local_ai_analyze_tips_prefix,
                mContext.getString(R.string.local_ai_analyze_tips)
            )
            HnBubbleHelper.showBubblePopLocalAi(
                mContext, binding.btnHelp,
                HnBubbleHelper.Config(
                    tips, -SystemUtils.dpToPx(mContext, 2f), -SystemUtils.dpToPx(mContext, 72f),
                    HnBubbleStyle.ArrowDirection.TOP, SystemUtils.dpToPx(mContext, 258f)
                )
            )
            clickCardTrack("21")
        }
        binding.ivHelp.setOnClickListener {
            if (binding.ivHelp.isFastClick(300)) {
                AppLogger.info(TAG, "isFastClick")
                return@setOnClickListener
            }
            IMEStateMachine.closeKeyboard(mContext, IMEStateMachine.IMECloseParam())
            val tips = mContext.getString(
                R.string.local_ai_analyze_tips_prefix,
                mContext.getString(R.string.local_ai_analyze_tips)
            )
            // The prefix is the prefix string formatted with an empty argument and trimmed. Every
            // occurrence of it in the tips text is replaced by the title string. If the prefix
            // does not appear, the tips text is shown unchanged.
            val prefix = mContext.getString(R.string.local_ai_analyze_tips_prefix, "").trim()
            val title = mContext.getString(R.string.local_ai_analyze_tips_title)
            // 用标题替换提示前缀
            val content = tips.replace(prefix, title)
            // The icon version uses a small positive x offset and no y offset, while `btnHelp`
            // uses negative offsets. Both point the arrow upward.
            HnBubbleHelper.showBubblePopLocalAi(
                mContext, binding.ivHelp,
                HnBubbleHelper.Config(
                    content, SystemUtils.dpToPx(mContext, 4f), 0,
                    HnBubbleStyle.ArrowDirection.TOP, SystemUtils.dpToPx(mContext, 258f)
                )
            )
        }
        // Opens the bottom sheet with all files that are currently stored, not filtered to any
        // package.
        binding.btnAllFile.setOnClickListener {
            initBottomSheetAndShow(vm.localAi.relatedFiles.value, true)
            clickCardTrack("22")
        }
        // Like and dislike both refuse to run without network and show a failure toast instead.
        // Only the dislike path reports a click event here, because `clickLike` reports its own.
        binding.btnLike.setOnClickListener {
            IMEStateMachine.closeKeyboard(mContext, IMEStateMachine.IMECloseParam("like btn click"))
            if (!NetworkStateManager.isNetworkAvailable(NetworkStateManager.INSTANCE)) {
                ToastUtils.showMessage(ApplicationHolder.getContext().getString(R.string.feeds_negative_feedback_fail_toast))
                return@setOnClickListener
            }
            clickLike(binding)
        }
        binding.btnDislike.setOnClickListener {
            IMEStateMachine.closeKeyboard(mContext, IMEStateMachine.IMECloseParam("dislike btn click"))
            if (!NetworkStateManager.isNetworkAvailable(NetworkStateManager.INSTANCE)) {
                ToastUtils.showMessage(ApplicationHolder.getContext().getString(R.string.feeds_negative_feedback_fail_toast))
                return@setOnClickListener
            }
            clickDislike(binding)
            clickCardTrack("18")
        }
        // Tells `localAi` to stop the current query. The stream text view is told to stop
        // streaming only when expansion is enabled.
        binding.btnStop.setOnClickListener {
            IMEStateMachine.closeKeyboard(mContext, IMEStateMachine.IMECloseParam())
            vm.localAi.stop(currentLocalAiSo)
            if (isExpandEnabled()) {
                binding.tvAnswer.stopStreaming()
            }
        }

        // Applies the stored fold states before the layout-draw listeners are attached, so the
        // first draw places the buttons for those states.
        updateAnswerFold()
        updateTipsFold()
        with(binding) {
            // The answer and the tips each get their own listener, built for their own text view,
            // container and show-more button.
            tvAnswer.onLayoutDrawListener =
                createLayoutDrawListener(
                    tvAnswer, flAnswer, answerShowMoreLess
                )
            tvTips.onLayoutDrawListener =
                createLayoutDrawListener(
                    tvTips, flTips, tipsShowMoreLess
                )
        }
        // The answer toggle flips the stored flag, redraws the fold and reports an expand or
        // collapse event. The tips toggle flips its own flag and reports nothing.
        binding.answerShowMoreLess.root.setOnClickListener {
            IMEStateMachine.closeKeyboard(mContext, IMEStateMachine.IMECloseParam())
            vm.localAi.answerExpanded = !vm.localAi.answerExpanded
            updateAnswerFold()
            clickCardTrack(if (vm.localAi.answerExpanded) "23" else "24")
        }
        binding.tipsShowMoreLess.root.setOnClickListener {
            IMEStateMachine.closeKeyboard(mContext, IMEStateMachine.IMECloseParam())
            vm.localAi.tipsExpanded = !vm.localAi.tipsExpanded
            updateTipsFold()
        }
        // 将点击事件给LinearLayout拦截了，内部区域的点击事件不再执行
        binding.llFile.setOnClickListener { }
    }

    /**
     * 创建布局绘制监听器，用于在文本布局变化时更新相关UI元素
     *
     * @param tvContent 内容文本视图
     * @param flContent 内容容器Frame Layout
     * @param buttonBD 底部操作按钮绑定对象
     * @return 返回一个布局绘制监听器
     */
    private fun createLayoutDrawListener(
        tvContent: StreamTextView, flContent: FrameLayout, buttonBD: ItemLocalAiAnswerShowMoreBinding,
    ): (Int, Float, Boolean, Boolean, Boolean) -> Unit {
        // Called back with the last content bottom, the x where the last visible line ends,
        // whether the text ends on that line, whether it overflows, and its direction. If a bottom
        // is reported, it sizes the container and moves the show-more button to the end of that
        // line. Otherwise it restores wrap-content and hides the button.
        return { lastContentBottom, lastLineEnd, isLastLine, isOverFlow, isRtl ->
            if (lastContentBottom > 0) {
                // 调整文本末尾的间距
                val adjustMarginBy = adjustTvContentMargin(tvContent, buttonBD.root.measuredHeight, isLastLine)
                // The float line end becomes the button's start margin in LTR, or its end margin
                // in RTL, so the button sits right after the text.
                val alignLastLineEnd = lastLineEnd.toInt()

                // A line end equal to `totalPaddingLeft` means the last line has no visible width.
                // When this happens on the final line, the container gets 8 dp more. For example,
                // a bottom of 400 with paddings of 12 + 12 and no margin change gives 424 plus 8
                // dp.
                if (alignLastLineEnd == tvContent.totalPaddingLeft && isLastLine) {
                    flContent.setLayoutHeight(
                        lastContentBottom + flContent.paddingTop + flContent.paddingBottom + adjustMarginBy + SystemUtils.dpToPx(mContext, 8f)
                    )
                } else {
                    flContent.setLayoutHeight(
                        lastContentBottom + flContent.paddingTop + flContent.paddingBottom + adjustMarginBy
                    )
                }
                // The button's layout direction is changed only when it differs from the text's
                // direction, so no layout is requested when nothing changed.
                val contentBD = buttonBD.root
                if (isRtl && contentBD.layoutDirection != View.LAYOUT_DIRECTION_RTL) {
                    contentBD.layoutDirection = View.LAYOUT_DIRECTION_RTL
                }
                if (!isRtl && contentBD.layoutDirection != View.LAYOUT_DIRECTION_LTR) {
                    contentBD.layoutDirection = View.LAYOUT_DIRECTION_LTR
                }
                // If the button's params are not `MarginLayoutParams`, `mlp` is null, the
                // condition is true, and every write is skipped by the safe calls.
                val lp = contentBD.layoutParams
                val mlp = (lp as? ViewGroup.MarginLayoutParams)
                if (isRtl && (mlp == null || mlp.marginEnd != alignLastLineEnd || mlp.marginStart != 0)) {
                    mlp?.marginEnd = alignLastLineEnd
                    mlp?.marginStart = 0
                    mlp?.let {
                        contentBD.layoutParams = mlp
                    }
                }
                if (!isRtl && (mlp == null || mlp.marginStart != alignLastLineEnd || mlp.marginEnd != 0)) {
                    mlp?.marginStart = alignLastLineEnd
                    mlp?.marginEnd = 0
                    mlp?.let {
                        contentBD.layoutParams = mlp
                    }
                }
                // On the text's final line the button has no bottom padding. On any other line it
                // has a 4 dp bottom padding. Padding is set only when it differs, to avoid extra
                // layout passes.
                if (isLastLine) {
                    if (contentBD.paddingBottom != 0) {
                        contentBD.setPadding(
                            contentBD.paddingLeft,
                            contentBD.paddingTop,
                            contentBD.paddingRight,
                            0
                        )
                    }
                } else if (contentBD.paddingBottom != SystemUtils.dpToPx(mContext, 4f)) {
                    contentBD.setPadding(
                        contentBD.paddingLeft,
                        contentBD.paddingTop,
                        contentBD.paddingRight,
                        SystemUtils.dpToPx(mContext, 4f)
                    )
                }

                // The ellipsis marker is shown only when the text overflows, and it is toggled
                // only when its state changes.
                if (buttonBD.ellipsize.visible != isOverFlow) {
                    buttonBD.ellipsize.visible = isOverFlow
                }
                // The button is made visible in a post, after the margins and padding set above
                // have been applied in a layout pass. It does not show in its old position first.
                buttonBD.apply {
                    root.post { root.visibility = View.VISIBLE }
                }
            } else {
                // No reported content bottom means the text has nothing to place a button against.
                // The container wraps again, any bottom margin from an earlier Tibetan adjustment
                // is cleared, and the button is removed.
                flContent.setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                val lp = tvContent.layoutParams
                val mlp = (lp as? ViewGroup.MarginLayoutParams)
                if ((mlp?.bottomMargin ?: 0) != 0) {
                    val params = tvContent.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = 0
                    tvContent.layoutParams = params
                }
                buttonBD.root.visibility = View.GONE
            }
        }
    }

    /**
     * 根据主机助手语言调整内容文本的底部间距
     *
     * @param tvContent 要调整间距的内容文本视图
     * @param buttonHeight 按钮的高度
     * @param isLastLine 是否处于文本的最后一行
     * @return 返回调整后的底部间距
     */
    private fun adjustTvContentMargin(
        tvContent: StreamTextView, buttonHeight: Int, isLastLine: Boolean,
    ): Int {
        // Only for the "bo" language, the text's bottom margin becomes the button height minus one
        // line height minus 3 dp on the final line, or 7 dp otherwise. For example, 90 − 40 − 9 (3
        // dp at density 3) = 41. That value is returned for the container height and is also set
        // as the margin, never below 0.
        if (isLanguageBo) {
            val newMargin =
                buttonHeight - tvContent.lineHeight - if (!isLastLine) SystemUtils.dpToPx(mContext, 7f) else SystemUtils.dpToPx(
                    mContext, 3f
                )
            val layoutParams = (tvContent.layoutParams as ViewGroup.MarginLayoutParams)
            layoutParams.bottomMargin = Math.max(newMargin, 0)
            tvContent.layoutParams = layoutParams
            // The returned value is not clamped. For example, 60 − 40 − 21 = −1 sets a margin of 0
            // but takes 1 px off the container height computed in `createLayoutDrawListener`.
            return newMargin
        } else {
            // For every other language, any margin left over is reset to 0 and no extra height is
            // added.
            val layoutParams = (tvContent.layoutParams as ViewGroup.MarginLayoutParams)
            layoutParams.bottomMargin = 0
            tvContent.layoutParams = layoutParams
        }
        return 0
    }

    /**
     * 获取当前内容的展开状态
     */
    private fun getCurrentExpandState(): Boolean {
        // Reads the expand state from what is on screen: the button's label equals the collapse
        // string only after the expanded branch of `updateContentFold` has run.
        return (binding.answerShowMoreLess.textview.text == mContext.getString(R.string.local_ai_collapse))
    }

    /**
     * 计算隐藏文本的高度。
     *
     * 此函数用于计算在折叠状态下，文本视图中隐藏部分的高度。它通过创建一个临时的文本视图来实现，
     * 这个临时视图的文本信息与目标文本视图相同，但最大行数设置为折叠行数。通过测量这两个视图的高度，
     * 最终得到隐藏部分的高度。
     *
     * @param tv StreamTextView类型的文本视图。
     * @param collapsedLines 折叠后显示的行数。
     * @return 返回隐藏文本的高度。
     */
    private fun calculateHiddenTextHeight(tv: StreamTextView, collapsedLines: Int): Int {
        // 创建一个StreamTextView实例，用于测量文本的实际高度
        val measureView = StreamTextView(tv.context)
        // Builds an unattached copy of the text view with the same text, typeface, size, spacing,
        // padding and width, so the measurement wraps lines the same way as the real view.
        measureView.text = tv.text
        measureView.typeface = tv.typeface
        // `textSize` returns pixels while the setter expects sp, so dividing by `scaledDensity`
        // keeps the same size. For example, 42 px at a scaled density of 3 becomes 14 sp.
        measureView.textSize = tv.textSize / tv.resources.displayMetrics.scaledDensity
        measureView.setLineSpacing(tv.lineSpacingExtra, tv.lineSpacingMultiplier)
        measureView.includeFontPadding = tv.includeFontPadding
        measureView.ellipsize = tv.ellipsize
        measureView.setPadding(
            tv.paddingLeft, tv.paddingTop, tv.paddingRight, tv.paddingBottom
        )

        // 设置布局参数为精确宽度和自适应高度
        measureView.layoutParams = ViewGroup.LayoutParams(
            tv.width, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // 关键设置：禁用水平滚动，确保宽度限制生效
        measureView.setHorizontallyScrolling(false)
        // Fixing both the minimum and maximum width to the real width, with an EXACTLY width spec,
        // makes lines wrap where they do on screen.
        measureView.maxWidth = tv.width
        measureView.minWidth = tv.width

        // 使用精确宽度和自适应高度进行测量
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            tv.width, View.MeasureSpec.EXACTLY
        )
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            0, View.MeasureSpec.UNSPECIFIED
        )

        // 测量total行的高度
        measureView.maxLines = Int.MAX_VALUE
        measureView.measure(widthMeasureSpec, heightMeasureSpec)
        val totalHeight = measureView.measuredHeight


        // 测量折叠行数时的高度
        measureView.maxLines = collapsedLines
        // Measures the copy twice, with no line limit and with the folded line limit. For example,
        // 900 px total and 300 px folded gives 600 px hidden. A negative difference becomes 0.
        measureView.measure(widthMeasureSpec, heightMeasureSpec)
        val collapsedHeight = measureView.measuredHeight

        // 计算最终结果
        val finalHeight = totalHeight - collapsedHeight
        // The result is kept in `lastHidden` by `inAnswering` and added to the height cap when the
        // answer is expanded.
        return if (finalHeight >= 0) finalHeight else 0
    }

    /**
     * 切换卡片状态：0初始化，1分析，2搜索，3总结，4回答中，5完成，6错误
     */
    internal fun changeState(binding: ItemLocalAiUiBinding, state: Int, inCollect: Boolean) {
        // Only states 0 to 6 are handled. Any other value leaves the views as they are. When
        // `inCollect` is true, states 4 and 5 start an answer collector and state 6 starts a tips
        // collector before their view setup.
        when (state) {
            0 -> {
                AppLogger.debug(TAG, "init")
                inInit(binding)
            }

            1 -> {
                AppLogger.debug(TAG, "analyze")
                inAnalyze(binding)
            }

            2 -> {
                AppLogger.debug(TAG, "search")
                inSearch(binding)
            }

            3 -> {
                AppLogger.debug(TAG, "summary")
                inSummary(binding)
            }

            4 -> {
                AppLogger.debug(TAG, "answering")
                // Without `inCollect`, for example from the direct call in `onLifecycleStart`, no
                // answer collector starts here. The `observeState` collector starts it when it
                // delivers state 4 or 5.
                if (inCollect) {
                    observeAnswer()
                }
                inAnswering(binding)
            }

            5 -> {
                AppLogger.debug(TAG, "complete")
                if (inCollect) {
                    observeAnswer()
                }
                inComplete(binding)
                // Asks the exposure helper to rescan, so a card that has reached its final size is
                // counted at that size.
                exposureHelper?.onScroll()
            }

            6 -> {
                AppLogger.debug(TAG, "error $inCollect")
                // Every emitted tips value rewrites the error text and the retry handler through
                // `setErrorTips`.
                if (inCollect) {
                    launch {
                        vm.localAi.tips.collect { tips ->
                            setErrorTips(binding, tips)
                        }
                    }
                }
                inError(binding)
                exposureHelper?.onScroll()
            }

            else -> {}
        }
    }

    /**
     * The initial state shows the step area, refreshes the search-step label, resets all three
     * step icons and starts the shimmer. Only the first step label is enabled. Answer, tips and
     * feedback controls stay hidden. Unlike states 1 to 6, no UI-state callback is sent here.
     */
    private fun inInit(binding: ItemLocalAiUiBinding) {
        updateSearchingDesc()
        inStep(binding)
        // 3Tab
        binding.tvSemantic.isEnabled = true
        binding.tvSearching.isEnabled = false
        binding.tvSummary.isEnabled = false
        // 3动画
        binding.ivSemantic.resetAnim()
        binding.ivSearching.resetAnim()
        binding.ivSummary.resetAnim()
        // 展示内容
        binding.flAnswer.visibility = View.GONE
        binding.flTips.visibility = View.GONE
        binding.shimmerLayout.startAnimation()
        binding.flLike.visibility = View.GONE
        binding.flDislike.visibility = View.GONE
        binding.flHelp.visibility = View.GONE
        binding.ivHelp.visibility = View.GONE
        binding.llBottom.visibility = View.VISIBLE
    }

    /**
     * State 1 fades in the first step icon. States 2 and 3 fade out the icons of earlier steps and
     * fade in their own, enabling one more step label each time.
     */
    private fun inAnalyze(binding: ItemLocalAiUiBinding) {
        inStep(binding)
        // 3Tab
        binding.tvSemantic.isEnabled = true
        binding.tvSearching.isEnabled = false
        binding.tvSummary.isEnabled = false
        // 3动画
        binding.ivSemantic.fadeIn()
        // 展示内容
        binding.flAnswer.visibility = View.GONE
        binding.flTips.visibility = View.GONE
        binding.shimmerLayout.startAnimation()
        binding.flLike.visibility = View.GONE
        binding.flDislike.visibility = View.GONE
        binding.flHelp.visibility = View.GONE
        binding.ivHelp.visibility = View.GONE
        binding.llBottom.visibility = View.VISIBLE
        callback.onUIStateChanged(LocalSearchUIState.INANALYZE("In the analysis state"))
    }

    /**
     * Same layout as the analyze step, with the second label enabled and the icon focus moved from
     * the first step to the second.
     */
    private fun inSearch(binding: ItemLocalAiUiBinding) {
        inStep(binding)
        // 3Tab
        binding.tvSemantic.isEnabled = true
        binding.tvSearching.isEnabled = true
        binding.tvSummary.isEnabled = false
        // 3动画
        binding.ivSemantic.fadeOut()
        binding.ivSearching.fadeIn()
        // 展示内容
        binding.flAnswer.visibility = View.GONE
        binding.flTips.visibility = View.GONE
        binding.shimmerLayout.startAnimation()
        binding.flLike.visibility = View.GONE
        binding.flDislike.visibility = View.GONE
        binding.flHelp.visibility = View.GONE
        binding.ivHelp.visibility = View.GONE
        binding.llBottom.visibility = View.VISIBLE
        callback.onUIStateChanged(
            LocalSearchUIState.SEARCH("In the search state"),
        )
    }

    /**
     * All three labels are enabled, and only the summary icon is faded in.
     */
    private fun inSummary(binding: ItemLocalAiUiBinding) {
        inStep(binding)
        // 3Tab
        binding.tvSemantic.isEnabled = true
        binding.tvSearching.isEnabled = true
        binding.tvSummary.isEnabled = true
        // 3动画
        binding.ivSemantic.fadeOut()
        binding.ivSearching.fadeOut()
        binding.ivSummary.fadeIn()
        // 展示内容
        binding.flAnswer.visibility = View.GONE
        binding.flTips.visibility = View.GONE
        binding.shimmerLayout.startAnimation()
        binding.flLike.visibility = View.GONE
        binding.flDislike.visibility = View.GONE
        binding.flHelp.visibility = View.GONE
        binding.ivHelp.visibility = View.GONE
        binding.llBottom.visibility = View.VISIBLE
        callback.onUIStateChanged(LocalSearchUIState.SUMMARY("In the Summary state"))
    }

    /**
     * Hides the steps and shows the streaming answer with its declaration. The fold is refreshed
     * first when expansion is enabled. The shimmer keeps running and the feedback controls stay
     * hidden until the card completes.
     */
    private fun inAnswering(binding: ItemLocalAiUiBinding) {
        if (isExpandEnabled()) {
            updateAnswerFold()
        }
        // 3Tab
        setStepVisible(binding, false)
        // 展示内容
        binding.flAnswer.visibility = View.VISIBLE
        binding.flTips.visibility = View.GONE
        binding.tvDeclaration.visibility = View.VISIBLE
        // When the text animation ends, `localAi` is notified. After the next layout, the hidden
        // height under the folded limit is stored for later expand height checks.
        binding.tvAnswer.onAnimationEndListener = ValueProvider3 {
            vm.localAi.onTextAnimationEnd()
            binding.tvAnswer.post {
                lastHidden = calculateHiddenTextHeight(binding.tvAnswer, vm.localAi.maxLineOfFold)
            }
        }
        binding.shimmerLayout.startAnimation()
        binding.flLike.visibility = View.GONE
        binding.flDislike.visibility = View.GONE
        binding.flHelp.visibility = View.GONE
        binding.ivHelp.visibility = View.GONE
        binding.llBottom.visibility = View.VISIBLE
        callback.onUIStateChanged(
            LocalSearchUIState.INANSWERING("In the Answering state"),
        )
    }

    /**
     * Hides the steps and the stop button, and shows the answer with like, dislike and, if
     * allowed, help. It renders the final answer text as markdown, fills and lays out the file
     * list, and restores the like and dislike icons from the feedback state stored for this
     * request.
     */
    private fun inComplete(binding: ItemLocalAiUiBinding) {
        setStepVisible(binding, false)
        // 展示内容
        binding.btnStop.visibility = View.GONE
        binding.flAnswer.visibility = View.VISIBLE
        binding.flTips.visibility = View.GONE
        binding.tvDeclaration.visibility = View.VISIBLE
        val localAi = vm.localAi
        // The whole final answer is rendered again from the current answer value, replacing
        // whatever the stream left in the view.
        localAi.markwon.setParsedMarkdown(binding.tvAnswer, localAi.answer.value.text)
        // The shimmer keeps running only when a settings intent exists and the check flag is true.
        // This matches the `checkingMagicAction` collector in `onLifecycleStart`.
        if (vm.localAi.goSettingsIntent.value != null && vm.localAi.checkingMagicAction.value == true) {
            binding.shimmerLayout.startAnimation()
        } else {
            binding.shimmerLayout.stopAnimation()
        }
        binding.flLike.visibility = View.VISIBLE
        binding.flDislike.visibility = View.VISIBLE
        // The help button shows only when `showAnalyzeTips` is true. The error state instead uses
        // the small `ivHelp` icon under the same condition.
        binding.flHelp.visible = vm.localAi.showAnalyzeTips
        binding.ivHelp.visibility = View.GONE
        binding.llBottom.visibility = View.VISIBLE
        // `showFile` ignores an empty list, so the adapter keeps its earlier items when no related
        // files arrive.
        showFile(vm.localAi.relatedFiles.value)
        refreshFileList(binding)
        // The feedback state is looked up by request id. That shared state is what keeps the icons
        // correct across rebinds, as `updateLikeAndDisLike` also relies on.
        val negFeedbackState = vm.localAi.getNegFeedbackState(vm.localAi.reqId)
        setLikeBtnSelect(binding, negFeedbackState.isLike)
        setDislikeBtnSelect(binding, negFeedbackState.isDislike)
        callback.onUIStateChanged(LocalSearchUIState.Success("In the Answering state"))
    }

    /**
     * Hides the steps, the answer, the declaration, the bottom bar and the whole file area, and
     * shows the tips. The error text and retry handler come from the current tips value. The error
     * is reported with the connect-failed code and the tips text, or an empty string when there
     * are none.
     */
    private fun inError(binding: ItemLocalAiUiBinding) {
        setStepVisible(binding, false)
        binding.flLike.visibility = View.GONE
        binding.flDislike.visibility = View.GONE
        binding.flHelp.visibility = View.GONE
        binding.ivHelp.visible = vm.localAi.showAnalyzeTips
        // 展示内容
        binding.tvDeclaration.visibility = View.GONE
        binding.flAnswer.visibility = View.GONE
        binding.flTips.visibility = View.VISIBLE
        binding.shimmerLayout.stopAnimation()
        // The bottom bar is GONE here, while all the non-error states set it VISIBLE.
        binding.llBottom.visibility = View.GONE
        binding.llFile.visibility = View.GONE
        binding.rvLocalShow.visibility = View.GONE
        binding.divider.visibility = View.GONE
        setErrorTips(binding, vm.localAi.tips.value)
        callback.onUIStateChanged(
            LocalSearchUIState.Error(
                AiSearchErrorInfo(
                    AiSearchErrors.CONNECT_FAILED.code,
                    vm.localAi.tips.value ?: ""
                )
            )
        )
    }

    /**
     * Each step state goes through here, so any view a step state should hide is added once, in
     * `setStepVisible`.
     */
    private fun inStep(binding: ItemLocalAiUiBinding) {
        setStepVisible(binding, true)
    }

    /**
     * 控制步骤的显示
     * visible true 显示
     * visible false 隐藏步骤并重置状态
     */
    private fun setStepVisible(binding: ItemLocalAiUiBinding, visible: Boolean) {
        // With `visible` true, only the steps and the stop button are shown, and all result and
        // file views are hidden. With `visible` false, only the step area is hidden and the three
        // icons are reset. The caller then decides which result views to show.
        if (visible) {
            binding.clSteps.visibility = View.VISIBLE
            binding.tvDeclaration.visibility = View.GONE
            // 展示终止转圈
            binding.btnStop.visibility = View.VISIBLE
            // 答案
            binding.flAnswer.visibility = View.GONE
            // 兜底
            binding.flTips.visibility = View.GONE
            // 点赞点踩
            binding.flLike.visibility = View.GONE
            binding.flDislike.visibility = View.GONE
            binding.flHelp.visibility = View.GONE
            binding.ivHelp.visibility = View.GONE
            // 文件
            binding.divider.visibility = View.GONE
            binding.llFile.visibility = View.GONE
            binding.rvLocalShow.visibility = View.GONE
        } else {
            // 不显示step
            binding.clSteps.visibility = View.GONE
            // 三个小圆圈归位
            binding.ivSemantic.resetAnim()
            binding.ivSearching.resetAnim()
            binding.ivSummary.resetAnim()
        }
    }

    /**
     * Collapses a `MotionLayout` to zero height with no bottom margin. `show` restores
     * wrap-content with a 12 dp bottom margin. Both cast the params to `MarginLayoutParams`.
     */
    private fun hide(layout: MotionLayout) {
        val params = layout.layoutParams as ViewGroup.MarginLayoutParams
        params.height = 0
        params.bottomMargin = 0
        layout.layoutParams = params
    }

    private fun show(layout: MotionLayout) {
        val params = layout.layoutParams as ViewGroup.MarginLayoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.bottomMargin = SystemUtils.dpToPx(mContext, 12f)
        layout.layoutParams = params
    }

    /**
     * Sets the file area from the file count. With 0 files, only the divider shows. With more than
     * 1 file, the list and the "view all" button show the count and the bottom bar has no padding.
     * With exactly 1 file, the file row stays, the list and button are hidden, and the bottom bar
     * gets 6 dp of top padding.
     */
    private fun refreshFileList(binding: ItemLocalAiUiBinding) {
        val fc = vm.localAi.relatedFileCount
        AppLogger.info(TAG, "fc: $fc")
        if (fc == 0) {
            binding.divider.visibility = View.VISIBLE
            binding.llFile.visibility = View.GONE
            binding.rvLocalShow.visibility = View.GONE
        } else {
            binding.divider.visibility = View.GONE
            binding.llFile.visibility = View.VISIBLE
            binding.rvLocalShow.visibility = View.VISIBLE
            val relatedFiles = vm.localAi.relatedFiles.value
            // The count is formatted into the "view all" label, so for 3 files the label shows 3.
            if (fc > 1) {// 文件数大于1显示查看全部文件按钮
                this.binding.btnAllFile.text =
                    mContext.getString(R.string.local_ai_view_all_local_content, fc)
                this.binding.fileDivider.visibility = View.VISIBLE
                this.binding.btnAllFile.visibility = View.VISIBLE
                binding.rvLocalShow.visibility = View.VISIBLE
                binding.llBottom.setPadding(0, 0, 0, 0)
            } else {
                this.binding.fileDivider.visibility = View.GONE
                this.binding.btnAllFile.visibility = View.GONE
                binding.rvLocalShow.visibility = View.GONE
                binding.llBottom.setPadding(
                    0, SystemUtils.dpToPx(ApplicationHolder.getContext(), 6f), 0, 0
                )
            }
        }
    }

    internal var isAnswering = false

    /**
     * Redraws both feedback icons from the stored state for the current request id. This only
     * happens when expansion is enabled and the device is not in full fold mode. `invalidate`
     * forces a redraw of the new drawables.
     */
    fun updateLikeAndDisLike() {
        if (isExpandEnabled() && MagicCompact.isFoldingScreenFull().not()) {
            val localAi = vm.localAi
            val negFeedbackState = localAi.getNegFeedbackState(localAi.reqId)
            with(binding) {
                AppLogger.debug(
                    TAG,
                    "this${this@LocalAiViewHolder}, isLike: ${negFeedbackState.isLike}, isDislike: ${negFeedbackState.isDislike} "
                )
                setLikeBtnSelect(this, negFeedbackState.isLike)
                this.btnLike.invalidate()
                setDislikeBtnSelect(this, negFeedbackState.isDislike)
                this.btnDislike.invalidate()
            }

        }
    }

    /**
     * The query last passed to `updateQuery`. Its request id is compared with `localAi`'s id
     * before the feedback dialog opens, and it is passed back to `proceedQuery` on retry.
     */
    internal lateinit var currentLocalAiSo: LocalAiSo
    /**
     * While true, `evaluateLayoutMode` sets the step area to GONE in whichever constraint set it
     * applies. While false, the steps stay visible.
     */
    internal var isDataLoaded: Boolean = false
    /**
     * The hidden answer height measured after the text animation ends. It is added to the height
     * cap when the answer is expanded.
     */
    internal var lastHidden = 0

    /**
     * Plays the card's entry animation on a bitmap snapshot instead of the live layout. The
     * snapshot is shown in `ivContent` while `llContainer` is invisible. `onEnd` runs when the
     * animation ends or is cancelled. The method does nothing when the state is already above 0.
     */
    private fun startShowUpAnimation(binding: ItemLocalAiUiBinding, onEnd: (() -> Unit)?) {
        // After the card has left the init state (0), a rebind does not replay the entry
        // animation, and `onEnd` is not invoked either.
        if (vm.localAi.state.value > 0) return

        // Cancelling the previous set fires its `onCancel`, which restores the live layout and
        // runs that earlier `onEnd`.
        showUpAnimatorSet?.cancel()

        // The shimmer container is set to full width and wrap-content height, so the post below
        // reads its natural size as the animation's target.
        val shimmerLayout = binding.shimmerLayout
        shimmerLayout.layoutParams = shimmerLayout.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        binding.tvSearching.isEnabled = false
        binding.tvSummary.isEnabled = false

        var cancel = false
        // 用内容截图代替真实布局执行展开动画，截图失败则取消动画
        binding.llContainer.post {
            // The snapshot is drawn after a post so the layout has a size. `drawToBitmap` throws
            // when the view is not laid out, and `runCatching` turns that into null.
            val bitmap = runCatching {
                binding.llContainer.drawToBitmap(Bitmap.Config.ARGB_4444)
            }.getOrNull()
            if (bitmap == null) {
                cancel = true
                return@post
            }
            // From here on the snapshot stands in for the card. The live container is INVISIBLE,
            // not GONE, so it keeps its size.
            binding.ivContent.visibility = View.VISIBLE
            binding.llContainer.visibility = View.INVISIBLE
            binding.ivContent.setImageBitmap(bitmap)
        }
        if (cancel) {
            onEnd?.invoke()
            return
        }

        // The parent starts transparent and the snapshot starts at 70% scale. These are the values
        // the alpha and scale animators start from.
        val childView = binding.ivContent
        val parentView = shimmerLayout
        parentView.alpha = 0f
        childView.scaleX = 0.7f
        childView.scaleY = 0.7f

        // Runs after the snapshot post above. If the snapshot failed, it restores the alpha and
        // scale and finishes without animating.
        parentView.post {
            if (cancel) {
                parentView.alpha = 1f
                childView.scaleX = 1f
                childView.scaleY = 1f
                onEnd?.invoke()
                return@post
            }
            // With `pivotY` at 0, the snapshot scales down from its top edge, so it grows downward
            // as the card opens.
            childView.pivotY = 0f
            val initWidth = parentView.width
            val initHeight = parentView.height
            val ivContent = binding.ivContent

            // The snapshot's height is the parent's height minus its vertical padding, so it fills
            // the content area exactly.
            ivContent.setLayoutHeight(initHeight - parentView.paddingTop - parentView.paddingBottom)

            // Over 400 ms, the parent's width grows from half to full and its height from 30% to
            // full. For example, with 1000 × 600 px, the width goes from 500 to 1000 and the
            // height from 180 to 600, through layout param updates on each frame.
            val animator1 = ValueAnimator.ofInt((initWidth * 0.5f).toInt(), initWidth)
            val animator2 = ValueAnimator.ofInt((initHeight * 0.3f).toInt(), initHeight)
            val animatorFull = AnimatorSet().apply {
                duration = SHOW_UP_ANIMATION_DURATION
                playTogether(animator1, animator2)
            }
            animator1.addUpdateListener { valueAnimator ->
                parentView.layoutParams = parentView.layoutParams.apply {
                    width = valueAnimator.animatedValue as Int
                }
            }
            animator2.addUpdateListener { valueAnimator ->
                parentView.layoutParams = parentView.layoutParams.apply {
                    height = valueAnimator.animatedValue as Int
                }
            }

            // The fade-in and the scale from 0.7 to 1.0 each take 300 ms and start 100 ms in, so
            // they end with the 400 ms resize. The outer set's interpolator applies to all of
            // them.
            val animatorAlphaIcon =
                ObjectAnimator.ofFloat(parentView, "alpha", 0f, 1f).setDuration(300).apply {
                    startDelay = SHOW_UP_ALPHA_ANIMATION_DELAY
                }
            val animatorScaleIcon = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(childView, "scaleX", 0.7f, 1.0f),
                    ObjectAnimator.ofFloat(childView, "scaleY", 0.7f, 1.0f),
                )
                duration = 300
                startDelay = SHOW_UP_ALPHA_ANIMATION_DELAY
            }

            showUpAnimatorSet = AnimatorSet().apply {
                interpolator = FastOutSlowInInterpolator()
            }
            showUpAnimatorSet?.playTogether(animatorFull, animatorAlphaIcon, animatorScaleIcon)
            showUpAnimatorSet?.start()

            // Both the end and cancel paths hide the snapshot, show the live layout and call
            // `onEnd`. Whatever `onEnd` starts therefore runs in every case.
            showUpAnimatorSet?.addListener(
                onEnd = {
                    binding.ivContent.visibility = View.GONE
                    binding.llContainer.visibility = View.VISIBLE
                    onEnd?.invoke()
                },
                onCancel = {
                    binding.ivContent.visibility = View.GONE
                    binding.llContainer.visibility = View.VISIBLE
                    onEnd?.invoke()
                },
            )
        }
    }

    /**
     * Passes a copy of the list to the adapter, so later changes to the source list do not reach
     * it. An empty list is ignored.
     */
    private fun showFile(searchLocalList: List<SearchResultData>) {
        // Returning early keeps whatever the adapter already shows, rather than clearing it.
        if (searchLocalList.isEmpty()) return
        rvAdapter.setData(searchLocalList.toList())
    }

    /**
     * Refreshes the bottom sheet with the given files and, when `isShow` is true, closes the
     * keyboard and opens it at `packageName`, if one is given.
     */
    private fun initBottomSheetAndShow(
        searchLocalList: List<SearchResultData>?,
        isShow: Boolean = false,
        packageName: String? = null,
    ) {
        // The sheet is created before the empty-list check, so a sheet instance can exist even
        // before any files arrive.
        if (aiSoLocalBottomSheet == null) {
            aiSoLocalBottomSheet = mContext.findActivity()?.let {
                AiSoLocalBottomSheet(it as ComponentActivity)
            }
        }
        // A null or empty list changes nothing. The sheet keeps its previous data and is not
        // opened, even when `isShow` is true.
        if (searchLocalList.isNullOrEmpty()) {
            return
        }
        // When the query has a `doMainFirst` value, files are sorted by `matchDomain` in
        // descending order. `sortedByDescending` is stable, so equal keys keep their original
        // order. Otherwise the list is used as given.
        val tempList = currentLocalAiSo.doMainFirst?.let {
            searchLocalList.sortedByDescending { searchResultData ->
                searchResultData.matchDomain(it)
            }
        } ?: searchLocalList
        // `showAnalyzeTips` goes to the sheet together with the data, so the sheet follows the
        // same help rule as the card.
        aiSoLocalBottomSheet?.setData(tempList, vm.localAi.showAnalyzeTips)
        if (isShow) {
            IMEStateMachine.closeKeyboard(
                mContext, IMEStateMachine.IMECloseParam("click ai local file")
            )
            aiSoLocalBottomSheet?.show(packageName)
        }
    }

    /**
     * Mirrors the AI icon horizontally in right-to-left layouts. Links in the answer are drawn in
     * the answer's default text color.
     */
    private fun initStyle(binding: ItemLocalAiUiBinding) {
        // 设置方向
        binding.ivAiso.scaleX = if (isRTL()) -1f else 1f

        // 链接文字颜色与正文一致
        binding.tvAnswer.paint.linkColor = binding.tvAnswer.textColors.defaultColor
    }

    /**
     * Toggles the stored like flag for the current request. Turning it on plays the tinted Lottie
     * animation and settles the icon on end or cancel. An active dislike is cleared, since both
     * cannot be set together. Turning it off sets the icon at once. A different click event is
     * reported for each direction.
     */
    private fun clickLike(binding: ItemLocalAiUiBinding) {
        val localAi = vm.localAi
        // The state object is shared by request id, so the change made here is what `inComplete`
        // and `updateLikeAndDisLike` read later.
        val negFeedbackState = localAi.getNegFeedbackState(localAi.reqId)
        negFeedbackState.isLike = !negFeedbackState.isLike
        // The listener reads `negFeedbackState.isLike` when the animation ends, so a later toggle
        // before it finishes is reflected.
        if (negFeedbackState.isLike) {
            val imageView = binding.btnLikeAnim
            imageView.visibility = View.VISIBLE
            imageView.setAnimation(R.raw.like_light) // 设置动画JSON文件
            lottieColor(imageView)
            imageView.addAnimatorListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        setLikeBtnSelect(binding, negFeedbackState.isLike)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        setLikeBtnSelect(binding, negFeedbackState.isLike)
                    }
                })
            imageView.playAnimation()
            // Clearing the dislike goes through `setDislikeBtnSelect`, which also removes any
            // dislike animation listener still pending.
            if (negFeedbackState.isDislike) {
                localAi.getNegFeedbackState(localAi.reqId).isDislike = false
                setDislikeBtnSelect(binding, false)
            }
            clickCardTrack("16")
        } else {
            // Unliking skips the animation and shows the bold icon at once.
            setLikeBtnSelect(binding, false)
            clickCardTrack("17")
        }
    }

    /**
     * Reports a click event with fixed page and card fields and the given button type. The content
     * type is added only when one is passed.
     */
    private fun clickCardTrack(buttonType: String, contentType: String? = null) {
        val analyticsMap = mutableMapOf<String, String?>()
        // These ids come from `PrivacyTrackReporter`, not from `localAi`.
        analyticsMap["reqId"] = PrivacyTrackReporter.currentRequestId
        analyticsMap["pageName"] = "ai_card"
        analyticsMap["sessionId"] = PrivacyTrackReporter.currentSessionId
        analyticsMap["cardType"] = "1"
        analyticsMap["cardName"] = "aiSearch"
        if (contentType != null) {
            analyticsMap["contentType"] = contentType
        }
        analyticsMap["buttonType"] = buttonType
        ReportPresenter.instance.report("8814201020002", analyticsMap)
    }

    /**
     * Tints every layer of the Lottie animation with the `black_90` color using `SRC_ATOP`. This
     * keeps the animation's alpha shapes and replaces their colors.
     */
    private fun lottieColor(imageView: LottieAnimationView) {
        // 创建一个颜色过滤器
        val textColor = ScreenUtil.getColor(ApplicationHolder.getContext(), R.color.black_90)
        val colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
        // The `**` key path matches all layers of the composition at every depth.
        val keyPath = KeyPath("**")

        // 应用颜色过滤器,使用addValueCallback去设置lottie动画颜色
        val callback: LottieValueCallback<ColorFilter> =
            LottieValueCallback(colorFilter)
        imageView.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)
    }

    /**
     * Toggles the stored dislike flag. Turning it on disables the like button until the dislike
     * animation settles, marks the dislike as reported for this request, plays the tinted
     * animation and clears any like. On fold screens in full mode, it also raises the
     * feedback-dialog flag. Turning it off sets the bold icon at once.
     */
    private fun clickDislike(binding: ItemLocalAiUiBinding) {
        val localAi = vm.localAi
        val negFeedbackState = localAi.getNegFeedbackState(localAi.reqId)
        negFeedbackState.isDislike = !negFeedbackState.isDislike
        if (negFeedbackState.isDislike) {
            // The like button is re-enabled by the animation's end or cancel callbacks, or by any
            // other call to `setDislikeBtnSelect`.
            binding.btnLike.isEnabled = false
            // The reported flag is set only when `reqId` is not null. With a null id, nothing is
            // marked.
            if (!localAi.getNegFeedbackState(localAi.reqId).isDislikeReported) {
                localAi.reqId?.let { localAi.getNegFeedbackState(it).isDislikeReported = true }
            }
            val imageView = binding.btnDislikeAnim
            imageView.visibility = View.VISIBLE
            imageView.setAnimation(R.raw.dislike_light) // 设置动画JSON文件
            lottieColor(imageView)
            imageView.addAnimatorListener(object : AnimatorListenerAdapter() {
                // Both callbacks re-enable the like button and set the icon from the flag's value
                // at that moment.
                override fun onAnimationEnd(animation: Animator) {
                    binding.btnLike.isEnabled = true
                    setDislikeBtnSelect(binding, negFeedbackState.isDislike)
                }

                override fun onAnimationCancel(animation: Animator) {
                    setDislikeBtnSelect(binding, negFeedbackState.isDislike)
                    binding.btnLike.isEnabled = true
                }
            })
            imageView.playAnimation()
            // Raising the flag wakes `observeFeedbackDialog`. It opens the dialog only if the
            // request ids match, and otherwise resets the flag.
            if (MagicCompact.judgeIsFoldScreen() && MagicCompact.isFoldingScreenFull()) {
                localAi.updateFeedBackDialogStatus(true)
            }
            // Clearing an active like goes through `setLikeBtnSelect`, which also drops any like
            // animation listener still pending.
            if (negFeedbackState.isLike) {
                localAi.getNegFeedbackState(localAi.reqId).isLike = false
                setLikeBtnSelect(binding, false)
            }
        } else {
            setDislikeBtnSelect(binding, false)
        }
    }

    /**
     * The show-up timings: a 400 ms resize, with the fade and scale delayed by 100 ms. The tag is
     * used for all of this holder's logs.
     */
    companion object {
        const val SHOW_UP_ALPHA_ANIMATION_DELAY = 100L
        const val SHOW_UP_ANIMATION_DURATION = 400L
        const val TAG = "LocalAiVH"
    }
}
