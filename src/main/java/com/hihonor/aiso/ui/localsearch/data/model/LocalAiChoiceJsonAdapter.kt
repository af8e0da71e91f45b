/*
 * Converts LocalAiChoice to and from a JSON object with the keys index, message and finishReason,
 * each through its own nullable adapter from Moshi. Reading stores each recognised value, skips
 * unknown keys and builds the result with the primary constructor. Any key left out of the JSON
 * therefore yields null. Writing throws on a null LocalAiChoice and emits the keys in a fixed
 * order.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocalAiChoiceJsonAdapter(moshi: Moshi) : JsonAdapter<LocalAiChoice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("index", "message", "finishReason")

    /**
     * javaObjectType asks for the boxed Integer adapter, which lets a JSON null index come back as
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "index")

    private val nullableOutputMessageAdapter: JsonAdapter<OutputMessage?> =
        moshi.adapter(OutputMessage::class.java, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "finishReason")

    override fun toJson(writer: JsonWriter, value_: LocalAiChoice?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("index")
        nullableIntAdapter.toJson(writer, value_.index)

        writer.name("message")
        nullableOutputMessageAdapter.toJson(writer, value_.message)

        writer.name("finishReason")
        nullableStringAdapter.toJson(writer, value_.finishReason)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LocalAiChoice {
        var index: Int? = null
        var message: OutputMessage? = null
        var finishReason: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The case numbers follow the key order in options; a key seen twice keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> index = nullableIntAdapter.fromJson(reader)
                1 -> message = nullableOutputMessageAdapter.fromJson(reader)
                2 -> finishReason = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys and their values are discarded so that extra fields in the JSON
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // No default-value handling applies: every property not found in the JSON stays at its
        // initial null.
        return LocalAiChoice(
            index = index,
            message = message,
            finishReason = finishReason,
        )
    }

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(LocalAiChoice)") }
    }
}
