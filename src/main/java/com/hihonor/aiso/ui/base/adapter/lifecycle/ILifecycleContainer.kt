package com.hihonor.aiso.ui.base.adapter.lifecycle

import androidx.recyclerview.widget.RecyclerView

/**
 * 生命周期容器层
 */
interface ILifecycleContainer {

    /**
     * 获取内部的RecyclerView
     */
    fun getInnerRv(): RecyclerView?
}
