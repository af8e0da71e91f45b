/*
 * Kept annotation carrying a module name and an sse flag, false by default.
 */
package com.hihonor.aiso.network.annotation

import androidx.annotation.Keep

@Keep
annotation class Module(val name: String, val sse: Boolean = false)
