/*
 * Contract for the card UI entry points: rendering the local search card into a parent view,
 * showing the personal search authorization card or dialog, and releasing shared resources.
 */
package com.hihonor.aiso.ui.manager

import android.content.Context
import android.view.ViewGroup
import com.hihonor.aiso.ui.localsearch.LocalSearchUICallback

interface IUICard {
    fun showLocalSearchCard(
        parent: ViewGroup,
        args: Map<String, Any>,
        callback: LocalSearchUICallback
    )

    fun showPersonalSearchAuthCard(
        parent: ViewGroup,
        callback: PrivacyCallback? = null
    )

    fun showPersonalSearchDialog(
        context: Context,
        callback: PrivacyCallback? = null
    )

    fun release()
}
