/*
 * Declares the callbacks that a local AI query reports through. Two suspending handlers receive
 * either the matched and related files or a failure. Plain calls cover related files, streamed
 * chunks, rich text, completion and the end of the query.
 */
package com.hihonor.aiso.ui.localsearch

import android.content.Context
import com.hihonor.aiso.ui.localsearch.data.model.LocalAiReference
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData

interface ILocalAiQueryProcess {
    suspend fun onReceiveAllRelatedFile(
        context: Context, allFile: List<SearchResultData>,
        relatedFile: List<LocalAiReference>,
        fileStrategy: Int,
        showSummary: Boolean,
        prompt: String
    )

    suspend fun onError(
        context: Context,
        prompt: String?,
        throwable: Throwable
    )

    fun onRelatedFile(
        context: Context, all: List<SearchResultData>,
        related: List<LocalAiReference>, showSummary: Boolean
    )

    fun onEnd(showSummary: Boolean)

    fun onFirstChunk()

    fun onEachChunk()

    fun onRichText(text: String)

    fun onCompletion()
}
