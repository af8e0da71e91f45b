package com.hihonor.aiso.ui.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * 在IO线程中订阅Flow
 */
fun <T> Flow<T>.launchInIo(scope: CoroutineScope): Job = scope.launchIO { collect() }
