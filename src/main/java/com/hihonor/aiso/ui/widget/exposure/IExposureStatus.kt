/*
 * Stores and reads a boolean status keyed by any non-null object.
 */
package com.hihonor.aiso.ui.widget.exposure

interface IExposureStatus {
    fun <T : Any> updateStatus(t: T, status: Boolean)

    fun <T : Any> getStatus(t: T): Boolean
}
