/*
 * post asks the request for its UseCase using the application context. execute stores the request
 * and a wrapped callback on that instance and gives a MyRunnable to the scheduler, and the
 * runnable starts UseCase.run in a coroutine. Responses come back through notifyResponse, which
 * the scheduler delivers on the main thread. An instance keeps only the last request and callback
 * set on it.
 */
package com.hihonor.aiso.ui.localsearch.logic.usecase

import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.AppContextHolder
import kotlinx.coroutines.Dispatchers
import unnamed.UtilityHub

/**
 * Runs [UseCase]s using a [UseCaseScheduler].
 */
object UseCaseHandler {
	const val TAG = "UseCaseHandler"

	private var mUseCaseScheduler: UseCaseScheduler = UseCaseThreadPoolScheduler()

	private fun <T : UseCase.RequestValue, R : UseCase.ResponseValue> execute(
		useCase: UseCase<T, R>,
		values: T,
		callback: UseCase.UseCaseCallback<T, R>?,
	) {
		AppLogger.debug(TAG, "execute")
		useCase.requestValues = values
		// The wrapper sends responses through notifyResponse, so the caller's callback runs on the
		// main thread; a null callback is wrapped too.
		useCase.useCaseCallback = UiCallbackWrapper(callback, this)
		mUseCaseScheduler.execute(MyRunnable(useCase))
	}

	fun <T : UseCase.RequestValue, R : UseCase.ResponseValue> notifyResponse(
		request: T?,
		response: R,
		useCaseCallback: UseCase.UseCaseCallback<T, R>?,
	) {
		mUseCaseScheduler.notifyResponse(request, response, useCaseCallback)
	}

	fun <T : UseCase.RequestValue, R : UseCase.ResponseValue> post(
		request: T,
		callback: UseCase.UseCaseCallback<T, R>?,
	) {

		request.getUseCase(AppContextHolder.getContext()).let {
			@Suppress("UNCHECKED_CAST")
			execute(it as UseCase<T, R>, request, callback)
		}
	}

	/**
	 * Runnable which runs a UseCase asynchronously.
	 */
	class MyRunnable<T : UseCase.RequestValue, R : UseCase.ResponseValue>(
		var mUseCase: UseCase<T, R>,
	) : Runnable {
		/**
		 * run UseCase asynchronously.
		 */
		override fun run() {
			AppLogger.debug(TAG, "Runnable execute,  thread: " + Thread.currentThread().name)
			// UseCase.run is suspending, so the pool thread only starts it inside a coroutine
			// scope built on Dispatchers.Default.
			UtilityHub.createContextScope(Dispatchers.Default).launch {
				// launch does not wait, so the pool thread is free again before the use case
				// finishes.
				mUseCase.run()
			}
		}
	}
}
