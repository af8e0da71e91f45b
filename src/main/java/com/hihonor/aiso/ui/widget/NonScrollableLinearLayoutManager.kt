package com.hihonor.aiso.ui.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical list that lays out every item and never scrolls itself, so the list inside a card
 * leaves scrolling to the page around it.
 */
open class NonScrollableLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean = false

    override fun canScrollHorizontally(): Boolean = false
}
