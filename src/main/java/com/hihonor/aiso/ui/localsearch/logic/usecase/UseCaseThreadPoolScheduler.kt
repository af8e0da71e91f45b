/*
 * Runs each use-case runnable on a thread pool with 2 core threads and posts every response back
 * to the main looper, where the callback is invoked.
 */
package com.hihonor.aiso.ui.localsearch.logic.usecase

import android.os.Handler
import android.os.Looper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import unnamed.AppLogger
import unnamed.NamedThreadFactory

class UseCaseThreadPoolScheduler : UseCaseScheduler {
	// posts responses to the main thread
	private val mHandler: Handler = Handler(Looper.getMainLooper())

	// simple thread pool, include two base thread
	private var mThreadPoolExecutor: ThreadPoolExecutor =
		ThreadPoolExecutor(
			POOL_SIZE, MAX_POOL_SIZE, TIMEOUT, TimeUnit.SECONDS,
			LinkedBlockingQueue(), NamedThreadFactory(POOL_SIZE),
		)

	override fun execute(runnable: Runnable) {
		mThreadPoolExecutor.execute(runnable)
	}

	override fun <P : UseCase.RequestValue, Q : UseCase.ResponseValue> notifyResponse(
		request: P?,
		response: Q?,
		useCaseCallback: UseCase.UseCaseCallback<P, Q>?,
	) {
		AppLogger.debug("UseCaseThreadPoolScheduler", "notifyResponse,  thread: " + Thread.currentThread().name)
		// The callback runs later on the main thread, not before notifyResponse returns; with a
		// null callback the posted task does nothing.
		mHandler.post {
			@Suppress("UNCHECKED_CAST")
			useCaseCallback?.onResponse(request as P, response as Q)
		}
	}

	companion object {
		const val POOL_SIZE = 2 // 2 as default

		const val MAX_POOL_SIZE = 4

		/**
		 * Seconds, as given by TimeUnit.SECONDS in the pool constructor; it is how long threads
		 * beyond the core size may stay idle.
		 */
		const val TIMEOUT = 30L // 30S
	}
}
