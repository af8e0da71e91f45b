/*
 * Public entry point that delegates every IUICard call to a UICardImpl and performs one-time
 * process setup. The first instance registers the event hub observer, initializes the app and
 * reporting services and starts network monitoring; later instances only update the stored
 * application.
 */
package com.hihonor.aiso.ui.manager

import android.app.Application
import android.content.Context
import com.hihonor.aiso.ui.common.aiswitch.YOYOAiSwitchManager
import com.hihonor.aiso.ui.localsearch.eventhub.SearchEventHub
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AppInitializer
import unnamed.ApplicationHolder
import unnamed.NetworkStateManager
import unnamed.ReportPresenter

class UICardManager(
    context: Context,
    private val impl: UICardImpl = UICardImpl()
) : IUICard by impl {

    /**
     * The application is stored on every construction, even when the one-time setup has already
     * run.
     */
    init {
        ApplicationHolder.application = context.applicationContext as Application
        // 确保初始化逻辑只执行一次（如果调用方可能创建多个实例）
        if (initialized.compareAndSet(false, true)) {
            SearchEventHub.registerObserver()
            AppInitializer.getInstance().init(context)
            ReportPresenter.getInstance().init()
            NetworkStateManager.INSTANCE.onResume()
        }
    }
    companion object {
        private val initialized = AtomicBoolean(false)
    }

    fun isSearchVersionSupport() : Boolean{
        return YOYOAiSwitchManager.isSearchVersionSupport()
    }
    fun queryYoYoAISwitchStatus(): Boolean?{
        return  YOYOAiSwitchManager.queryYoYoAISwitchStatus()
    }
}
