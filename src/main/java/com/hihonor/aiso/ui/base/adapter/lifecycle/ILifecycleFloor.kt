package com.hihonor.aiso.ui.base.adapter.lifecycle

import unnamed.a21
import unnamed.k11

interface ILifecycleFloor : a21 {

    /**
     * Implementers must supply this context. The adapter and view holder here build one that only
     * logs uncaught exceptions.
     */
    override val coroutineContext: k11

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
