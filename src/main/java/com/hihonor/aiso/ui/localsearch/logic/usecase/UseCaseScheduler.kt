/*
 * Runs work off the caller and hands responses to callbacks; request, response and callback may
 * each be null.
 */
package com.hihonor.aiso.ui.localsearch.logic.usecase

interface UseCaseScheduler {
	fun execute(runnable: Runnable)

	fun <P : UseCase.RequestValue, Q : UseCase.ResponseValue> notifyResponse(
		request: P?,
		response: Q?,
		useCaseCallback: UseCase.UseCaseCallback<P, Q>?,
	)
}
