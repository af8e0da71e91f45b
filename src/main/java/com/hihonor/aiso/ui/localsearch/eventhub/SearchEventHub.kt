/*
 * Registers a single observer on the request channel, which is keyed by the RequestValue class
 * name. Call registerObserver before any request is posted. Each request gets its own callback
 * object, so responses from concurrent use cases keep track of their own request.
 */
package com.hihonor.aiso.ui.localsearch.eventhub

import com.hihonor.aiso.ui.localsearch.logic.usecase.UseCase
import com.hihonor.aiso.ui.localsearch.logic.usecase.UseCaseHandler
import unnamed.AppLogger
import unnamed.EventBus

/**
 * Bridges EventBus and UseCaseHandler. Each RequestValue posted on its channel is run, and the
 * response is posted on the ResponseValue channel.
 */
object SearchEventHub {

    fun registerObserver() {
        EventBus.get(UseCase.RequestValue::class.java, UseCase.RequestValue::class.java.name)
            .observe { request: UseCase.RequestValue ->
                AppLogger.debug("SearchEventHub", request.toString())
                val callback = object : UseCase.UseCaseCallback<UseCase.RequestValue, UseCase.ResponseValue> {
                    override fun onResponse(request: UseCase.RequestValue, response: UseCase.ResponseValue) {
                        AppLogger.debug("SearchEventHub", "onResponse")
                        // Attaches the originating request to the response, so subscribers on the
                        // response channel can tell which request it answers.
                        response.request = request
                        EventBus.get(
                            UseCase.ResponseValue::class.java,
                            UseCase.ResponseValue::class.java.name
                        )
                            .post(response)
                    }
                }
                UseCaseHandler.post(request, callback)
            }
    }
}
