/*
 * Converts LocalAiInfo to and from a JSON object with Moshi. fromJson matches each key against a
 * fixed name table and passes the value to one of three shared nullable adapters. It builds the
 * object only after the whole JSON object is read. toJson writes the same eleven names in the same
 * order. Every field is nullable, so no key is required, and an absent key leaves that property
 * null.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Built from a Moshi instance, which supplies the Int, String and Boolean adapters below.
 */
internal class LocalAiInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalAiInfo>() {
    /**
     * The position of each name here is the index that selectName returns. This order must stay in
     * step with the numbered branches in fromJson, and inserting a name shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of(
                "localAiSw",
                "localAiSearchSubSw",
                "localAiDeviceSubSw",
                "uploadSetting",
                "uploadDelayIntervalSecs",
                "maxChunkCount",
                "maxLengthOfSingleChunk",
                "maxRecallLength",
                "localRoutePolicy",
                "supportCrossTerminal",
                "userId",
            )

    /**
     * One adapter serves all six Int fields; the boxed type lets a JSON null come back as null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "localAiSw")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uploadSetting")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "supportCrossTerminal")

    override fun fromJson(reader: JsonReader): LocalAiInfo {
        reader.beginObject()
        var localAiSw: Int? = null
        var localAiSearchSubSw: Int? = null
        var localAiDeviceSubSw: Int? = null
        var uploadSetting: String? = null
        var uploadDelayIntervalSecs: Int? = null
        var maxChunkCount: Int? = null
        var maxLengthOfSingleChunk: Int? = null
        var maxRecallLength: Int? = null
        var localRoutePolicy: String? = null
        var supportCrossTerminal: Boolean? = null
        var userId: String? = null
        // Reading continues until the object's keys run out; if a key appears twice, the later
        // value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys give -1, and both the name and its value must be skipped so the
                    // reader lands on the next key; for example, an extra "version": 2 is dropped
                    // without error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> localAiSw = nullableIntAdapter.fromJson(reader)
                1 -> localAiSearchSubSw = nullableIntAdapter.fromJson(reader)
                2 -> localAiDeviceSubSw = nullableIntAdapter.fromJson(reader)
                3 -> uploadSetting = nullableStringAdapter.fromJson(reader)
                4 -> uploadDelayIntervalSecs = nullableIntAdapter.fromJson(reader)
                5 -> maxChunkCount = nullableIntAdapter.fromJson(reader)
                6 -> maxLengthOfSingleChunk = nullableIntAdapter.fromJson(reader)
                7 -> maxRecallLength = nullableIntAdapter.fromJson(reader)
                8 -> localRoutePolicy = nullableStringAdapter.fromJson(reader)
                9 -> supportCrossTerminal = nullableBooleanAdapter.fromJson(reader)
                10 -> userId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Properties never seen in the input keep their initial null.
        return LocalAiInfo(
            localAiSw = localAiSw,
            localAiSearchSubSw = localAiSearchSubSw,
            localAiDeviceSubSw = localAiDeviceSubSw,
            uploadSetting = uploadSetting,
            uploadDelayIntervalSecs = uploadDelayIntervalSecs,
            maxChunkCount = maxChunkCount,
            maxLengthOfSingleChunk = maxLengthOfSingleChunk,
            maxRecallLength = maxRecallLength,
            localRoutePolicy = localRoutePolicy,
            supportCrossTerminal = supportCrossTerminal,
            userId = userId,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LocalAiInfo?,
    ) {
        // To write a null LocalAiInfo, callers must wrap this adapter with nullSafe(), as the
        // message says.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Every field name is written even when its value is null; whether such a pair reaches the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("localAiSw")
        nullableIntAdapter.toJson(writer, value_.localAiSw)
        writer.name("localAiSearchSubSw")
        nullableIntAdapter.toJson(writer, value_.localAiSearchSubSw)
        writer.name("localAiDeviceSubSw")
        nullableIntAdapter.toJson(writer, value_.localAiDeviceSubSw)
        writer.name("uploadSetting")
        nullableStringAdapter.toJson(writer, value_.uploadSetting)
        writer.name("uploadDelayIntervalSecs")
        nullableIntAdapter.toJson(writer, value_.uploadDelayIntervalSecs)
        writer.name("maxChunkCount")
        nullableIntAdapter.toJson(writer, value_.maxChunkCount)
        writer.name("maxLengthOfSingleChunk")
        nullableIntAdapter.toJson(writer, value_.maxLengthOfSingleChunk)
        writer.name("maxRecallLength")
        nullableIntAdapter.toJson(writer, value_.maxRecallLength)
        writer.name("localRoutePolicy")
        nullableStringAdapter.toJson(writer, value_.localRoutePolicy)
        writer.name("supportCrossTerminal")
        nullableBooleanAdapter.toJson(writer, value_.supportCrossTerminal)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of the returned label.
     */
    override fun toString(): String =
        buildString(33) { append("GeneratedJsonAdapter(LocalAiInfo)") }
}
