/*
 * Reads and writes RelatedContent as a JSON object whose only recognised key is "references",
 * decoding that value as a list of LocalAiReference through an adapter obtained from Moshi. Other
 * keys are skipped, and a missing key leaves references null.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import unnamed.DisplayUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RelatedContentJsonAdapter(moshi: Moshi) : JsonAdapter<RelatedContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("references")
    /**
     * The type passed to Moshi comes from DisplayUtils.newParameterizedType with List and
     * LocalAiReference, so the adapter is looked up for the generic list type.
     */
    private val nullableListOfLocalAiReferenceAdapter: JsonAdapter<List<LocalAiReference>?> =
        moshi.adapter(
            DisplayUtils.newParameterizedType(List::class.java, LocalAiReference::class.java), emptySet(),
            "references"
        )

    override fun fromJson(reader: JsonReader): RelatedContent {
        reader.beginObject()
        var references: List<LocalAiReference>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown field: skip both its name and value
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated "references" key replaces the earlier list.
                0 -> references = nullableListOfLocalAiReferenceAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RelatedContent(references = references)
    }

    override fun toJson(writer: JsonWriter, value_: RelatedContent?) {
        // Null input throws; wrap with nullSafe() to allow writing null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("references")
        nullableListOfLocalAiReferenceAdapter.toJson(writer, value_.references)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RelatedContent)"
    }
}
