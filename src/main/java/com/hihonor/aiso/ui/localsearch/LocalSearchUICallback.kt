/*
 * The one callback through which a changed local search UI state is handed to a listener.
 */
package com.hihonor.aiso.ui.localsearch

import com.hihonor.aiso.ui.localsearch.data.LocalSearchUIState

interface LocalSearchUICallback {
    fun onUIStateChanged(state: LocalSearchUIState)
}
