/*
 * Carries one piece of styled answer text, an end flag and its creation time.
 */
package com.hihonor.aiso.ui.localsearch.adapter

import android.text.Spanned

data class AiAnswerInfo(
    val text: Spanned,
    val isEnd: Boolean,
    val timestamp: Long = System.currentTimeMillis()
)
