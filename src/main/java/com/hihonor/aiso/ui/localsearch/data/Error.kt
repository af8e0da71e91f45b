/*
 * Holds private patterns that match text naming network or SSL exceptions, and a check on an error
 * code that decides whether only local results are shown.
 */
package com.hihonor.aiso.ui.localsearch.data

private val UNKNOWN_HOST_EXCEPTION_REGEX = ".*UnknownHostException.*".toRegex()

private val SSL_EXCEPTION_REGEX = ".*SSLException.*".toRegex()

private val SSL_HANDSHAKE_EXCEPTION_REGEX = ".*SSLHandshakeException.*".toRegex()

private val SSL_KEY_EXCEPTION_REGEX = ".*SSLKeyException.*".toRegex()

private val CONNECTION_REGEX = ".*ConnectException.*".toRegex()


/**
 * 错误码仅显示本地结果
 * @param errorCode String
 */
fun errorCodeShowLocalResultOnly(errorCode:String?):Boolean{
    // Uses plain string equality, so a null code or any code other than these six returns false.
    return errorCode == "023000013"||
            errorCode == "023000014"||
            errorCode == "023000016"||
            errorCode == "023000017"||
            errorCode == "023000003"||
            errorCode == "023000019"
}
