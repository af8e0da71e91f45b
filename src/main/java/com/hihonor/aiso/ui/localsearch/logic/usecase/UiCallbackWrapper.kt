package com.hihonor.aiso.ui.localsearch.logic.usecase

/**
 * Wraps a callback in order to make the callback execute on the UI thread.
 *
 * @param T request type
 * @param R response type
 */
internal class UiCallbackWrapper<T : UseCase.RequestValue, R : UseCase.ResponseValue>(
	private val mCallback: UseCase.UseCaseCallback<T, R>?,
	private val mUseCaseHandler: UseCaseHandler,
) : UseCase.UseCaseCallback<T, R> {
	/**
	 * Goes through UseCaseHandler so the scheduler chooses the delivery thread; with
	 * UseCaseThreadPoolScheduler that is the main thread.
	 */
	override fun onResponse(
		request: T,
		response: R,
	) {
		UseCaseHandler.notifyResponse(request, response, mCallback)
	}
}
