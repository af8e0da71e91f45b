/*
 * An exception that carries an error code and optional details about the cause.
 */
package com.hihonor.aiso.ui.localsearch.data.model

data class ChatError(
    val code: String ,
    override val message: String? = null,
    val cpError: String? = null,
    val rawThrowable: Throwable? = null
): RuntimeException(message)
