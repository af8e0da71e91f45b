/*
 * Declares lifecycle callbacks for an object that is also a coroutine scope, so the implementer
 * can cancel its coroutines on stop or destroy. Page resume and pause hooks default to doing
 * nothing.
 */
package com.hihonor.aiso.ui.base.adapter.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

interface ILifecycleFloor : CoroutineScope {

    override val coroutineContext: CoroutineContext

    /**
     * [LifecycleListAdapter.onAttachedToRecyclerView]
     * [LifecycleViewHolder.onLifecycleStart]
     */
    fun onLifecycleStart()
    fun onLifecycleStop()
    fun onLifecycleDestroy()

    /**
     * 在所在的页面或fragment的[onResume]中触发
     */
    fun onPageResumed() {
    }

    /**
     * 在所在的页面或fragment的[onPause]中触发
     */
    fun onPagePaused() {
    }
}
