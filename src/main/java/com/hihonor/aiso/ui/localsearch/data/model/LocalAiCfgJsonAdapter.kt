/*
 * Converts LocalAiCfg to and from a JSON object with the keys searchFile, qAndA and deviceSetting,
 * using one LocalAiScenario adapter for all three. Reading collects each recognised value, skips
 * unknown keys and always calls the primary constructor. As a result, an absent key and one set to
 * JSON null both give a null property. Writing rejects a null LocalAiCfg and emits the three keys
 * in a fixed order.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocalAiCfgJsonAdapter(moshi: Moshi) : JsonAdapter<LocalAiCfg>() {
    /**
     * The when in fromJson relies on this order, because selectName returns 0, 1 or 2 by position
     * here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("searchFile", "qAndA", "deviceSetting")

    private val nullableLocalAiScenarioAdapter: JsonAdapter<LocalAiScenario?> =
        moshi.adapter(LocalAiScenario::class.java, emptySet(), "searchFile")

    override fun toJson(writer: JsonWriter, value_: LocalAiCfg?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("searchFile")
        nullableLocalAiScenarioAdapter.toJson(writer, value_.searchFile)

        writer.name("qAndA")
        nullableLocalAiScenarioAdapter.toJson(writer, value_.qAndA)

        writer.name("deviceSetting")
        nullableLocalAiScenarioAdapter.toJson(writer, value_.deviceSetting)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LocalAiCfg {
        var searchFile: LocalAiScenario? = null
        var qAndA: LocalAiScenario? = null
        var deviceSetting: LocalAiScenario? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> searchFile = nullableLocalAiScenarioAdapter.fromJson(reader)
                1 -> qAndA = nullableLocalAiScenarioAdapter.fromJson(reader)
                2 -> deviceSetting = nullableLocalAiScenarioAdapter.fromJson(reader)
                -1 -> {
                    // Skips the name and its whole value, nested content included, so the reader
                    // stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return LocalAiCfg(
            searchFile = searchFile,
            qAndA = qAndA,
            deviceSetting = deviceSetting,
        )
    }

    override fun toString(): String {
        return buildString(32) { append("GeneratedJsonAdapter(LocalAiCfg)") }
    }
}
