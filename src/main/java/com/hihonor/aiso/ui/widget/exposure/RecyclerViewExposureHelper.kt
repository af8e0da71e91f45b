package com.hihonor.aiso.ui.widget.exposure

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap
import unnamed.AppLogger

/**
 * Watches the items of one RecyclerView and tells exposureStateChangeListener when an exposure
 * event bound to an item view (slots 1 and 2 of its ExposureDatas) comes into view and when it
 * leaves. An event is in view when at least its area percent of the view shows (1 when none is
 * set). The list is checked on every scroll and whenever onScroll is called; an event bound with
 * a delay tag is only checked by an onScroll call with that tag.
 */
class RecyclerViewExposureHelper(
    private val tag: String,
    private val recyclerView: RecyclerView,
    private val exposureStateChangeListener: IExposureStateChangeListener<Any>,
) {
    /** The last state reported for each bound event; a detached view's events are forgotten. */
    private val inExposure = WeakHashMap<ExposureData, Boolean>()

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onScroll()
            }
        })
        recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                view.findExposureView()?.getEsData()?.let {
                    inExposure.remove(it.exposureData1)
                    inExposure.remove(it.exposureData2)
                }
            }
        })
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                exposureStateChangeListener.onItemRangeRemoved()
            }
        })
    }

    fun onScroll(delayTag: String? = null) {
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val position = recyclerView.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            val provider = child.findExposureView() ?: continue
            val datas = provider.getEsData() ?: continue
            val view = provider as? View ?: child
            checkExposure(datas.exposureData1, view, position, delayTag)
            checkExposure(datas.exposureData2, view, position, delayTag)
        }
    }

    private fun checkExposure(data: ExposureData, view: View, position: Int, delayTag: String?) {
        val eventId = data.eventId ?: return
        if (data.delayExposureTag != null && data.delayExposureTag != delayTag) {
            return
        }
        val visible = view.getVisibleAreaPercent() >= (data.effectiveAreaPercent ?: 1)
        if (inExposure[data] == visible) {
            return
        }
        inExposure[data] = visible
        if (visible) {
            // Null when nothing is bound or the data was already reported as exposed.
            val map = data.helpGetExposureData() ?: return
            AppLogger.debug(tag, "exposure in: $eventId at $position")
            exposureStateChangeListener.onExposureStateChange(eventId, map, position, true, data)
            data.setExposureStatus(true)
        } else {
            exposureStateChangeListener.onExposureStateChange(eventId, data.getBindMap(), position, false, data)
        }
    }
}
