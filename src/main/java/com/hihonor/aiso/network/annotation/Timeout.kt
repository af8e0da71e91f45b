/*
 * Kept annotation holding connect, read and write times, each defaulting to 0.
 */
package com.hihonor.aiso.network.annotation

import androidx.annotation.Keep

@Keep
annotation class Timeout(val connectTimeMs: Int = 0, val readTimeMs: Int = 0, val writeTimeMs: Int = 0)
