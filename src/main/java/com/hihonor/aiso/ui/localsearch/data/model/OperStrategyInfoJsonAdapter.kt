/*
 * Converts OperStrategyInfo to and from JSON objects. fromJson looks up each key in options, reads
 * the value with the shared nullable string or int adapter and skips keys it does not know. Once
 * the object closes, it passes the four collected values to the constructor. Every property is
 * nullable, so a missing key and an explicit JSON null both end as null and need no Set flags.
 * toJson writes the four names back in the same order.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * This class is for moshi generator json data.
 */
class OperStrategyInfoJsonAdapter
@JvmOverloads
constructor(
    moshi: Moshi,
) : JsonAdapter<OperStrategyInfo>() {
    // A key's position in this list is the index that fromJson branches on, so the two must stay
    // in step.
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "localAiSubSceneType",
            "localAiNeedOnline",
            "localAiContentShowStrategy",
            "localAiShowSummary",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.setOf(),
            "localAiSubSceneType",
        )

    // One boxed Int adapter serves localAiNeedOnline, localAiContentShowStrategy and
    // localAiShowSummary, and JSON null reads as null.
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            kotlin.collections.setOf(),
            "localAiNeedOnline",
        )

    // Example: {"localAiNeedOnline":1,"x":true} gives localAiNeedOnline 1, skips x, and leaves the
    // other three properties null. A repeated key keeps its last value.
    override fun fromJson(reader: JsonReader): OperStrategyInfo {
        var localAiSubSceneType: String?
        var localAiNeedOnline: Int?
        var localAiContentShowStrategy: Int?
        var localAiShowSummary: Int?

        reader.beginObject()
        localAiSubSceneType = null
        localAiNeedOnline = null
        localAiContentShowStrategy = null
        localAiShowSummary = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    localAiSubSceneType = nullableStringAdapter.fromJson(reader)
                1 ->
                    localAiNeedOnline = nullableIntAdapter.fromJson(reader)
                2 ->
                    localAiContentShowStrategy = nullableIntAdapter.fromJson(reader)
                3 ->
                    localAiShowSummary = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OperStrategyInfo(
            localAiSubSceneType = localAiSubSceneType,
            localAiNeedOnline = localAiNeedOnline,
            localAiContentShowStrategy = localAiContentShowStrategy,
            localAiShowSummary = localAiShowSummary,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: OperStrategyInfo?,
    ) {
        // Wrap the adapter with nullSafe() when a null OperStrategyInfo must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("localAiSubSceneType")
        nullableStringAdapter.toJson(writer, value.localAiSubSceneType)
        writer.name("localAiNeedOnline")
        nullableIntAdapter.toJson(writer, value.localAiNeedOnline)
        writer.name("localAiContentShowStrategy")
        nullableIntAdapter.toJson(writer, value.localAiContentShowStrategy)
        writer.name("localAiShowSummary")
        nullableIntAdapter.toJson(writer, value.localAiShowSummary)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "OperStrategyInfo" + ")"
    }
}
