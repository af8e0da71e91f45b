/*
 * Shows local search results in a bottom sheet that is inflated directly into the host activity's
 * decor view, and reports page and item exposure events. Construction runs initView, which sets up
 * the sheet, a vertical list with its adapter, and an exposure helper. That helper reports each
 * row coming into view, tagged with the current request and session ids. Callers load rows with
 * setData, open the sheet with show (optionally scrolling to a package), and close it with
 * collapse. Sheet state changes and the ICheckExposureByUser hook handed to the adapter both
 * re-run the exposure check, and onDestroy releases the adapter and listener.
 */
package com.hihonor.aiso.ui.bottomsheet

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import com.hihonor.aiso.ui.widget.exposure.ExposureData
import com.hihonor.aiso.ui.widget.exposure.ICheckExposureByUser
import com.hihonor.aiso.ui.widget.exposure.IExposureStateChangeListener
import com.hihonor.aiso.ui.widget.exposure.RecyclerViewExposureHelper
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet

import java.util.ArrayList
import java.util.LinkedHashMap

import unnamed.AppLogger
import unnamed.PrivacyTrackReporter
import unnamed.ReportPresenter
import unnamed.ScreenUtils

class AiSoLocalBottomSheet(val mContext: Context) : HwBottomSheet.SheetSlideListener,
    ICheckExposureByUser {
    /**
     * Kept only for findIndexByPackageName lookups; the adapter receives its own mutable copy in
     * setData.
     */
    private var localList: List<SearchResultData> = ArrayList()
    private var tvTitle: TextView? = null
    private var aiSoRv: RecyclerView? = null
    private var bottomSheet: HwBottomSheet? = null
    private var dragView: FrameLayout? = null
    private var recyclerViewExposureHelper: RecyclerViewExposureHelper? = null

    companion object {
        const val TAG = "AiSoLocalBottomView"
    }

    /**
     * Walks the ContextWrapper chain until an Activity is found, or returns null. With no
     * Activity, the layout is inflated with a null root and is never attached to a window.
     */
    private fun getActivity(): Activity? {
        return when (mContext) {
            is Activity -> {
                mContext
            }
            is ContextWrapper -> {
                getActivity(mContext.baseContext)
            }
            else -> {
                null
            }
        }
    }

    /**
     * Recursive step for getActivity, using the same unwrapping rule on each base context.
     */
    private fun getActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> {
                context
            }

            is ContextWrapper -> {
                getActivity(context.baseContext)
            }

            else -> {
                null
            }
        }
    }

    /**
     * The property initializers above run before this block, so the views assigned in initView are
     * not reset to null afterwards.
     */
    init {
        initView()
        AppLogger.debug(TAG, "init")
    }

    /**
     * Called from show only when a hidden sheet is expanded, so each opening counts once and
     * repeated show calls on an open sheet do not.
     */
    private fun exposurePage() {
        val map = linkedMapOf<String, String>()
        map["reqId"] = PrivacyTrackReporter.currentRequestId
        map["sessionId"] = PrivacyTrackReporter.currentSessionId
        map["pageName"] = "ai_bottom_sheet"
        ReportPresenter.instance.report("8814201050001", map)
    }


    private fun initFuncTracker(recyclerView: RecyclerView?) {
        AppLogger.debug(TAG, "initFuncTracker $recyclerView")
        // The helper is created at most once, and a null RecyclerView leaves it unset, which makes
        // checkExposure a no-op.
        if (null == recyclerViewExposureHelper && recyclerView != null) {
            recyclerViewExposureHelper = RecyclerViewExposureHelper(TAG, recyclerView,
                exposureStateChangeListener = object : IExposureStateChangeListener<Any> {
                    override fun onExposureStateChange(
                        eventId: String,
                        bindExposureData: Any,
                        position: Int,
                        inExposure: Boolean,
                        exposureData: ExposureData
                    ) {
                        // Only items entering view are reported. Each item's bound exposure data
                        // must be a string map, and the ids are written into that same map before
                        // reporting.
                        if (inExposure) {
                            val map = (bindExposureData as LinkedHashMap<String, String>)
                            AppLogger.debug(TAG, "onExposureStateChange: $map")
                            map["reqId"] = PrivacyTrackReporter.currentRequestId
                            map["sessionId"] = PrivacyTrackReporter.currentSessionId
                            ReportPresenter.instance.report(eventId, map)
                        }
                    }
                })
        }
    }

    private fun initView() {
        val decorView = getActivity()?.window?.decorView as? ViewGroup
        AppLogger.debug(TAG, "decorView $decorView")
        // With a non-null root, inflate attaches the layout and returns that root, so the lookups
        // below search the whole decor view.
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.aiso_local_bottom_view, decorView)
        tvTitle = view.findViewById(R.id.tv_title)
        bottomSheet = view.findViewById(R.id.sheet_view)
        aiSoRv = view.findViewById(R.id.aiso_rv)
        bottomSheet?.enableKeyboardListen = false
        bottomSheet?.adjustNavigationHeight = true
        if (ScreenUtils.needSafeBottom()) {
            bottomSheet?.enableSafeBottom = true
        }
        aiSoRv?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // Without an item animator, adapter updates redraw rows immediately instead of animating.
        aiSoRv?.itemAnimator = null
        val aiSoAdapter = AiSoLocalAdapter(mContext, "ai_bottom_sheet", this)
        aiSoRv?.adapter = aiSoAdapter
        dragView = view.findViewById(R.id.drag_view)
        bottomSheet?.addSheetSlideListener(this)
        bottomSheet?.dragViewBackgroundColor =
            mContext.resources.getColor(com.hihonor.uikit.hwresources.R.color.magic_color_bg_cardview)
        // Runs after the adapter is set, so the helper tracks the populated list.
        initFuncTracker(aiSoRv)
    }

    override fun checkExposure(delayTag: String?) {
        AppLogger.debug(TAG, "checkExposure")
        recyclerViewExposureHelper?.onScroll(delayTag)
    }

    override fun onSheetSlide(view: View, slideOffset: Float) {
    }

    override fun onSheetStateChanged(
        view: View, oldState: HwBottomSheet.SheetState,
        newState: HwBottomSheet.SheetState,
    ) {
        AppLogger.debug(TAG, "onSheetStateChanged $oldState $newState")
        // Restores full opacity when the sheet hides, so the next show starts opaque.
        if (newState == HwBottomSheet.SheetState.HIDDEN) {
            bottomSheet?.alpha = 1f
        }
        // Every state change re-checks which rows are visible, using the interface's default delay
        // tag.
        checkExposure()
    }

    fun show(packageName: String?) {
        // Posting defers the work until after pending layout passes. If the RecyclerView is
        // missing, nothing happens.
        aiSoRv?.let { r ->
            r.post {
                bottomSheet?.alpha = 1f
                // Only a hidden sheet is expanded here; an already open sheet just gets the scroll
                // below.
                if (bottomSheet?.sheetState == HwBottomSheet.SheetState.HIDDEN) {
                    bottomSheet?.sheetState = HwBottomSheet.SheetState.EXPANDED
                    // Move accessibility focus to the drag handle once the sheet opens
                    dragView?.let {
                        it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        it.isFocusable = true
                        it.isFocusableInTouchMode = true
                        it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                    exposurePage()
                }
                // For example, if localList holds packages a, b and c and packageName is "b",
                // index is 1, and that row is scrolled to the top with zero offset.
                packageName?.let {
                    val index = findIndexByPackageName(it)
                    if (index != -1) {
                        (r.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
                    }
                }
            }
        }
    }

    fun collapse() {
        // Skips collapse for a hidden sheet, so a hidden sheet is not pulled back into the
        // collapsed state.
        if (bottomSheet?.sheetState != HwBottomSheet.SheetState.HIDDEN) {
            bottomSheet?.collapse()
        }
    }

    fun setData(
        searchLocalList: List<SearchResultData>,
        showTips: Boolean,
    ) {
        // The title is the same fixed string whatever the data.
        tvTitle?.setText(R.string.aiso_yoyo_ai_search)
        localList = searchLocalList
        val adapter = aiSoRv?.adapter
        if (adapter is AiSoLocalAdapter) {
            adapter.setData(searchLocalList.toMutableList(), showTips)
        }
    }

    /**
     * Linear scan that returns the first matching row. It returns -1 for a null or empty name or
     * when nothing matches, so "b" in a, b, b gives 1.
     */
    fun findIndexByPackageName(packageName: String?): Int {
        return if (packageName.isNullOrEmpty()) {
            -1
        } else {
            var index = 0
            for (data in localList) {
                if (data.pkgName == packageName) {
                    return index
                }
                index++
            }
            -1
        }
    }

    /**
     * Releases the adapter and the slide listener. The list and title views stay referenced, and
     * the sheet-related calls above become no-ops.
     */
    fun onDestroy() {
        (aiSoRv?.adapter as? AiSoLocalAdapter)?.onDestroy()
        bottomSheet?.removeSheetSlideListener(this)
        bottomSheet = null
        dragView = null
    }

}
