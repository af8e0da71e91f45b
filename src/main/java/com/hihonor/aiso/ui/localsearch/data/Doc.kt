/*
 * Describes one document: its type, id, metadata lists, named segment lists and scored chunks.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Doc(
    val docType: String,
    val docId: String,
    val docMeta: Map<String, List<String>>,
    val segmentsMap: MutableMap<String, MutableList<Segments>>,
    var chunks: List<Chunks>
)
