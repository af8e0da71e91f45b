/*
 * Holds process-wide singletons: a lazily built LocalAiRepository and a LocalSearchManager created
 * on first access under double-checked locking. resetLocalSearchManger clears the manager so that
 * the next access builds a fresh one.
 */
package com.hihonor.aiso.ui.localsearch.repository

import unnamed.ApplicationHolder
import unnamed.LocalSearchManager

//依赖注入容器
private val localSearchLock = Any()
@Volatile
private var _localSearchManger: LocalSearchManager? = null

//提供 LocalAiRepository 的实例。
val localAiRepo by lazy { LocalAiRepository() }


val localSearchManger: LocalSearchManager
    get() {
        _localSearchManger?.let { return it }
        return synchronized(localSearchLock) {
            _localSearchManger ?: LocalSearchManager(ApplicationHolder.getContext())
                .also { _localSearchManger = it }
        }
    }


fun resetLocalSearchManger() {
    synchronized(localSearchLock) {
        _localSearchManger = null
    }
}
