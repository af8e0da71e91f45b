/*
 * Adds two behaviours to NonScrollableLinearLayoutManager: an exception thrown during child layout
 * is logged instead of propagating, and a child's rectangle request is only logged.
 */
package com.hihonor.aiso.ui.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.AppLogger

class ResultLayoutManager(context: Context) : NonScrollableLinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // runCatching catches anything the base layout throws, so a failed layout pass does not
        // crash the app. The error is only logged.
        kotlin.runCatching {
            super.onLayoutChildren(recycler, state)
        }.onFailure { AppLogger.logError(TAG, it) }
    }

    // Never scrolls to bring a requested child rectangle into view
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView, child: View, rect: Rect, immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        AppLogger.info(TAG, "focusedChildVisible=$focusedChildVisible, child=$child")
        // Returning false tells RecyclerView that no scrolling was done for this request.
        return false
    }

    companion object {
        private const val TAG = "ResultLayoutManager"
    }
}
