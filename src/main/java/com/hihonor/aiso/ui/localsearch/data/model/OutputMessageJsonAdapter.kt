/*
 * Converts OutputMessage to and from JSON objects with Moshi. Reading walks the object's keys
 * once, matches each against a fixed option list and hands the value to the adapter for that
 * field's type. Unmatched keys are dropped, and absent keys leave their field null. Writing emits
 * all six keys in declaration order through the same field adapters.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OutputMessageJsonAdapter(moshi: Moshi) : JsonAdapter<OutputMessage>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson must
     * follow the same order; inserting a name in the middle shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "role", "contentType", "richText", "relatedContent",
        "followupContent", "finishReason"
    )
    /**
     * One String adapter serves role, contentType and finishReason.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "role")
    private val nullableRichTextAdapter: JsonAdapter<RichText?> =
        moshi.adapter(RichText::class.java, emptySet(), "richText")
    private val nullableRelatedContentAdapter: JsonAdapter<RelatedContent?> =
        moshi.adapter(RelatedContent::class.java, emptySet(), "relatedContent")
    private val nullableFollowupContentAdapter: JsonAdapter<FollowupContent?> =
        moshi.adapter(FollowupContent::class.java, emptySet(), "followupContent")

    /**
     * A key seen twice keeps its last value: {"role":"a","role":"b"} yields role "b".
     */
    override fun fromJson(reader: JsonReader): OutputMessage {
        reader.beginObject()
        var role: String? = null
        var contentType: String? = null
        var richText: RichText? = null
        var relatedContent: RelatedContent? = null
        var followupContent: FollowupContent? = null
        var finishReason: String? = null

        while (reader.hasNext()) {
            // For {"role":"user","extra":1}, "role" returns 0 and is stored, while "extra" returns
            // -1 and is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown field: skip both its name and value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> role = nullableStringAdapter.fromJson(reader)
                1 -> contentType = nullableStringAdapter.fromJson(reader)
                2 -> richText = nullableRichTextAdapter.fromJson(reader)
                3 -> relatedContent = nullableRelatedContentAdapter.fromJson(reader)
                4 -> followupContent = nullableFollowupContentAdapter.fromJson(reader)
                5 -> finishReason = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OutputMessage(
            role = role,
            contentType = contentType,
            richText = richText,
            relatedContent = relatedContent,
            followupContent = followupContent,
            finishReason = finishReason
        )
    }

    override fun toJson(writer: JsonWriter, value_: OutputMessage?) {
        // Null input is rejected here rather than written, so callers needing null output must
        // wrap this adapter with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("role")
        nullableStringAdapter.toJson(writer, value_.role)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("richText")
        nullableRichTextAdapter.toJson(writer, value_.richText)
        writer.name("relatedContent")
        nullableRelatedContentAdapter.toJson(writer, value_.relatedContent)
        writer.name("followupContent")
        nullableFollowupContentAdapter.toJson(writer, value_.followupContent)
        writer.name("finishReason")
        nullableStringAdapter.toJson(writer, value_.finishReason)
        writer.endObject()
    }

    /**
     * Fixed label that includes no field values.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OutputMessage)"
    }
}
