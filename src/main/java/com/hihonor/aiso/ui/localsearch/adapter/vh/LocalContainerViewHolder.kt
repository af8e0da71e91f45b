/*
 * Hosts one group of local results as a nested vertical list inside the outer list. The inner
 * RecyclerView and its LocalGroupChildAdapter are set up once in init, and every later bind reuses
 * them. bind hands the query text and click callback to the adapter, submits the package and its
 * children, and then reports exposure for the group. floorExposure either sends the show event at
 * once or attaches the same fields to an exposure view for later reporting.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.aiso.ui.bottomsheet.view.getContentTypeByPkgName
import com.hihonor.aiso.ui.common.ExposureStatus
import com.hihonor.aiso.ui.databinding.ItemGroupContainerBinding
import com.hihonor.aiso.ui.localsearch.adapter.LocalGroupChildAdapter
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.aiso.ui.widget.exposure.exposureData
import com.hihonor.aiso.ui.widget.exposure.findExposureView
import unnamed.AppLogger
import unnamed.PrivacyTrackReporter
import unnamed.ReportPresenter

/**
 * LocalContainerViewHolder
 *
 * @property binding binding
 */
class LocalContainerViewHolder(
    val binding: ItemGroupContainerBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * There is one adapter per holder; it is kept across rebinds and only receives new data.
     */
    private val childAdapter = LocalGroupChildAdapter()

    init {
        binding.rcyGroupContainer.apply {
            layoutManager = LinearLayoutManager(itemView.context)
            // With nested scrolling turned off, the inner list does not pass nested scroll events
            // up to the outer list.
            setNestedScrollingEnabled(false)
            adapter = childAdapter
        }
    }

    private fun floorExposure(view: View, datas: List<LocalCommonData>, pkgName: String) {
        AppLogger.debug("LocalContainerViewHolder", "floorExposure")

        // With zero or one child, the show event is reported right away on every bind. With more,
        // the same event id is bound to the exposure view, so exposure is
        // calculated from partial visibility instead.
        if (datas.size <= 1) {
            // These are fixed page and card fields, plus a content type worked out from the
            // package name.
            val extras = mutableMapOf(
                "pageName" to "ai_card",
                "cardName" to "aiSearch",
                "cardType" to "1",
                "contentType" to getContentTypeByPkgName(pkgName)
            )
            // The request and session ids are read at the moment of reporting, so they belong to
            // the current search.
            extras["reqId"] = PrivacyTrackReporter.currentRequestId
            extras["sessionId"] = PrivacyTrackReporter.currentSessionId

            ReportPresenter.getInstance().report("8814201040001", extras)
        } else {
            // Every step is a safe call: if there is no exposure view or no exposure data, nothing
            // is bound and no event is set up.
            view.findExposureView()?.exposureData()?.bindExposureView(
                eventId = "8814201040001"
            )?.also {
                AppLogger.debug("LocalContainerViewHolder", "floorExposure bindExposureData")
                it["pageName"] = "ai_card"
                it["cardName"] = "aiSearch"
                it["cardType"] = "1"
                it["contentType"] = getContentTypeByPkgName(pkgName)
            }
        }
    }

    fun bind(
        pkgName: String,
        queryText: String,
        children: List<LocalCommonData>,
        onItemClick: ((LocalCommonData, Int) -> Unit)?
    ) {
        // The query and callback are assigned before submit, so they are already in place when the
        // children are handed over.
        childAdapter.queryText = queryText
        childAdapter.onItemClick = onItemClick
        childAdapter.submit(pkgName, children)
        // This runs on every bind, so a group with one child or none reports its show event again
        // each time the holder is rebound.
        floorExposure(binding.root, children, pkgName)
    }
}
