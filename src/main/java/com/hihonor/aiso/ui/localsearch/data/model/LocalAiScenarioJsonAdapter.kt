/*
 * Converts LocalAiScenario to and from a JSON object with eight optional fields: seven integers
 * and the string prompt. Reading walks the object's names and maps each known name through options
 * to an index. That index fills a local variable, and the scenario is built once the object ends.
 * Writing emits every field in the same fixed order, and both directions share the two delegate
 * adapters obtained from the Moshi instance at construction.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import unnamed.GlLogger
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class LocalAiScenarioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocalAiScenario>() {
    
    /**
     * The order of these names fixes the indices selectName returns in fromJson, so adding or
     * moving a name means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("maxLineCountOfFoldingSummary",
            "maxLineCountOfUnfoldingSummary", "timeoutForSearchKit",
            "hideCardDelayTimeForNoResult", "maxFileCountOfDtlPage",
            "maxFileCountOfEachFileType", "prompt", "timeoutForCloudResp")
    
    /**
     * One nullable Int adapter serves all seven integer fields, so a JSON null passes through as
     * null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxLineCountOfFoldingSummary")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "prompt")
    
    override fun fromJson(reader: JsonReader): LocalAiScenario {
        reader.beginObject()
        var maxLineCountOfFoldingSummary: Int? = null
        var maxLineCountOfUnfoldingSummary: Int? = null
        var timeoutForSearchKit: Int? = null
        var hideCardDelayTimeForNoResult: Int? = null
        var maxFileCountOfDtlPage: Int? = null
        var maxFileCountOfEachFileType: Int? = null
        var prompt: String? = null
        var timeoutForCloudResp: Int? = null
        
        // Absent keys and explicit JSON nulls both leave a field null, since nothing is required
        // and no defaults apply; for example {"prompt":"x"} yields a scenario whose seven integers
        // are all null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside options give -1; the name and its whole value, even a nested
                    // object, are skipped so unknown keys don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> maxLineCountOfFoldingSummary = nullableIntAdapter.fromJson(reader)
                1 -> maxLineCountOfUnfoldingSummary = nullableIntAdapter.fromJson(reader)
                2 -> timeoutForSearchKit = nullableIntAdapter.fromJson(reader)
                3 -> hideCardDelayTimeForNoResult = nullableIntAdapter.fromJson(reader)
                4 -> maxFileCountOfDtlPage = nullableIntAdapter.fromJson(reader)
                5 -> maxFileCountOfEachFileType = nullableIntAdapter.fromJson(reader)
                6 -> prompt = nullableStringAdapter.fromJson(reader)
                7 -> timeoutForCloudResp = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LocalAiScenario(
            maxLineCountOfFoldingSummary,
            maxLineCountOfUnfoldingSummary,
            timeoutForSearchKit,
            hideCardDelayTimeForNoResult,
            maxFileCountOfDtlPage,
            maxFileCountOfEachFileType,
            prompt,
            timeoutForCloudResp
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: LocalAiScenario?) {
        // Callers that must write null need the nullSafe wrapper, which handles null before this
        // method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written, null or not; whether a null field appears in the output depends
        // on the writer's serializeNulls setting.
        writer.name("maxLineCountOfFoldingSummary")
        nullableIntAdapter.toJson(writer, value_.maxLineCountOfFoldingSummary)
        writer.name("maxLineCountOfUnfoldingSummary")
        nullableIntAdapter.toJson(writer, value_.maxLineCountOfUnfoldingSummary)
        writer.name("timeoutForSearchKit")
        nullableIntAdapter.toJson(writer, value_.timeoutForSearchKit)
        writer.name("hideCardDelayTimeForNoResult")
        nullableIntAdapter.toJson(writer, value_.hideCardDelayTimeForNoResult)
        writer.name("maxFileCountOfDtlPage")
        nullableIntAdapter.toJson(writer, value_.maxFileCountOfDtlPage)
        writer.name("maxFileCountOfEachFileType")
        nullableIntAdapter.toJson(writer, value_.maxFileCountOfEachFileType)
        writer.name("prompt")
        nullableStringAdapter.toJson(writer, value_.prompt)
        writer.name("timeoutForCloudResp")
        nullableIntAdapter.toJson(writer, value_.timeoutForCloudResp)
        writer.endObject()
    }
    
    override fun toString(): String = GlLogger.buildString(
        37,
        "GeneratedJsonAdapter(LocalAiScenario)",
        "toString(...)"
    )
}
