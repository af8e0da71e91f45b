/*
 * Base for a unit of background work. A caller sets requestValues and useCaseCallback, then calls
 * run, which hands the request to executeUseCase. RequestValue builds its own UseCase, and
 * ResponseValue carries an error code and the request it answers.
 */
package com.hihonor.aiso.ui.localsearch.logic.usecase

import android.content.Context
import java.io.Serializable
import unnamed.AppLogger

abstract class UseCase<Q : UseCase.RequestValue, P : UseCase.ResponseValue> {
	var requestValues: Q? = null

	var useCaseCallback: UseCaseCallback<Q, P>? = null

	abstract suspend fun executeUseCase(requestValues: Q)

	/**
	 * If requestValues is still null, run returns without doing anything.
	 */
	suspend fun run() {
		AppLogger.debug(TAG, "UseCase.run, thread: " + Thread.currentThread().name)
		requestValues?.let {
			executeUseCase(it)
		}
	}

	/**
	 * Data passed to a request.
	 */
	abstract class RequestValue : Serializable {
		override fun toString(): String = "UseCase.RequestValue {mRequestIndex=}"

		abstract fun getUseCase(context: Context): UseCase<*, *>
	}

	/**
	 * Data received from a request.
	 */
	abstract class ResponseValue : Serializable {
		/**
		 * Starts as NO_ERROR, so isError is false until a subclass sets a code.
		 */
		var error = NO_ERROR

		open var request: RequestValue? = null

		fun isError(): Boolean = error != NO_ERROR

		override fun toString(): String = "UseCase.ResponseValue{mError=$error, mRequest=$request}"

		companion object {
			var NO_ERROR = 0 // use ZERO stands for NO_ERROR
			var ERROR_NULL_RESULT = 1 // result is null while it's not expected
		}
	}

	interface UseCaseCallback<P, Q> {
		fun onResponse(
			request: P,
			response: Q,
		)
	}

	companion object {
		const val TAG = "UseCase"
	}
}
