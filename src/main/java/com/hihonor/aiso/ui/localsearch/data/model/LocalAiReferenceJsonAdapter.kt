/*
 * Converts LocalAiReference to and from JSON with Moshi. fromJson reads index, title and bizKId
 * from keys in any order, skips unknown keys, and builds the reference once the object closes;
 * toJson writes the three keys back in that fixed order. Every field is nullable, so a missing key
 * or a JSON null never causes a failure.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import unnamed.GlLogger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [LocalAiReference] 的 JSON 适配器
 */
class LocalAiReferenceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalAiReference>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "index", "title", "bizKId"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "index")

    /**
     * Reused for both title and bizKId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): LocalAiReference {
        reader.beginObject()
        var index: Int? = null
        var title: String? = null
        var bizKId: String? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; for example, {"index":1,"index":2}
            // gives index 2.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> index = nullableIntAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> bizKId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // For example, {"title":"a","extra":0} gives LocalAiReference(null, "a", null).
        return LocalAiReference(index, title, bizKId)
    }

    override fun toJson(writer: JsonWriter, value: LocalAiReference?) {
        // A null reference throws, so nullable writes need a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("index")
        nullableIntAdapter.toJson(writer, value.index)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("bizKId")
        nullableStringAdapter.toJson(writer, value.bizKId)
        writer.endObject()
    }

    override fun toString(): String = GlLogger.buildString(38, "GeneratedJsonAdapter(LocalAiReference)", "toString(...)")
}
