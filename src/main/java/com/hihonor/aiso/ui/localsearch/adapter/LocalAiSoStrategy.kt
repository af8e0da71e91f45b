/*
 * Supplies the multitype adapter with view holders for LocalAiSo items. Each created holder gets a
 * freshly inflated ItemLocalAiUiBinding plus the view model, UI callback and exposureHelper. A
 * bind without payloads hands the item to the holder's updateQuery.
 */
package com.hihonor.aiso.ui.localsearch.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hihonor.aiso.ui.base.adapter.multitype.core.Strategy
import com.hihonor.aiso.ui.common.ExposureContainerImpl
import com.hihonor.aiso.ui.common.IExposureContainer
import com.hihonor.aiso.ui.databinding.ItemLocalAiUiBinding
import com.hihonor.aiso.ui.localsearch.LocalAiViewModel
import com.hihonor.aiso.ui.localsearch.LocalSearchUICallback
import com.hihonor.aiso.ui.localsearch.adapter.vh.LocalAiViewHolder
import com.hihonor.aiso.ui.localsearch.data.LocalAiSo

class LocalAiSoStrategy(private val vm: LocalAiViewModel,
                        private val callback: LocalSearchUICallback
): Strategy<LocalAiSo, LocalAiViewHolder>(), IExposureContainer by ExposureContainerImpl() {

    private var firstLoad = true

    override fun onBindViewHolder(holder: LocalAiViewHolder, data: LocalAiSo, index: Int,
                                  payloads: MutableList<Any>) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalAiViewHolder {
        val binding = ItemLocalAiUiBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        firstLoad = true
        // The same exposureHelper instance is passed to every holder this strategy creates.
        return LocalAiViewHolder(binding, vm, callback, exposureHelper)
    }

    override fun onBindViewHolder(holder: LocalAiViewHolder, data: LocalAiSo, index: Int) {
        // Each bind re-runs updateQuery with the current item, so a recycled holder is refreshed
        // with the new data rather than keeping its previous query.
        holder.updateQuery(data)
    }

    companion object {
        const val TAG = "LocalAiSoStrategy"
    }
}
