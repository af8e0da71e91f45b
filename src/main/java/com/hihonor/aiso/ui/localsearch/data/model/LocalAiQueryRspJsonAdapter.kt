/*
 * Converts LocalAiQueryRsp to and from JSON with Moshi. fromJson collects isEnd and the choices
 * list from keys in any order and builds the response once the object closes, while toJson writes
 * both keys back in a fixed order. Both fields are optional, so an absent key or a JSON null
 * leaves the field null without failing.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import unnamed.GlLogger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [LocalAiQueryRsp] 的 JSON 适配器
 */
class LocalAiQueryRspJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalAiQueryRsp>() {
    /**
     * Index 0 is isEnd and index 1 is choices, matching the cases in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "isEnd", "choices"
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnd")

    /**
     * Built from the parameterized type List<LocalAiChoice>, so each element goes through the
     * adapter Moshi provides for LocalAiChoice.
     */
    private val nullableListOfLocalAiChoiceAdapter: JsonAdapter<List<LocalAiChoice>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LocalAiChoice::class.java
            ), emptySet(), "choices"
        )

    override fun fromJson(reader: JsonReader): LocalAiQueryRsp {
        reader.beginObject()
        var isEnd: Boolean? = null
        var choices: List<LocalAiChoice>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped name first and then value, because selectName
                    // leaves an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> isEnd = nullableBooleanAdapter.fromJson(reader)
                1 -> choices = nullableListOfLocalAiChoiceAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // An empty object {} yields LocalAiQueryRsp(null, null).
        return LocalAiQueryRsp(isEnd, choices)
    }

    override fun toJson(writer: JsonWriter, value: LocalAiQueryRsp?) {
        // A null response throws instead of writing JSON null, so nullable writes need a
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isEnd")
        nullableBooleanAdapter.toJson(writer, value.isEnd)
        writer.name("choices")
        nullableListOfLocalAiChoiceAdapter.toJson(writer, value.choices)
        writer.endObject()
    }

    override fun toString(): String = GlLogger.buildString(37, "GeneratedJsonAdapter(LocalAiQueryRsp)", "toString(...)")
}
