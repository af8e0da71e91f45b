/*
 * Converts LocalAiQueryReq to and from a JSON object with Moshi, using one delegate adapter for
 * each field type. fromJson reads the object's keys in any order, matches each one against a fixed
 * option table by position, and keeps the values in locals until the object closes, then builds
 * the request. toJson writes all eight keys back in a fixed order. Six fields are required and
 * reading fails if one of them is null or absent; localSearchResult and queryUnderstand may be
 * null or missing.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import unnamed.GlLogger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [LocalAiQueryReq] 的 JSON 适配器
 */
class LocalAiQueryReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalAiQueryReq>() {
    /**
     * The position of each name here is the index that selectName returns, so the cases in
     * fromJson depend on this order; inserting a name shifts every later case.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "query", "intent", "subScene", "localSearchResult", "queryUnderstand",
            "session", "supportInfo", "timeZone",
        )

    /**
     * Shared by the four required string fields: query, intent, subScene and timeZone.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "query")

    /**
     * Used for the two optional strings, localSearchResult and queryUnderstand, whose null results
     * are kept as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "localSearchResult")

    private val localAiSessionAdapter: JsonAdapter<LocalAiSession> =
        moshi.adapter(LocalAiSession::class.java, emptySet(), "session")

    private val localAiSupportInfoAdapter: JsonAdapter<LocalAiSupportInfo> =
        moshi.adapter(LocalAiSupportInfo::class.java, emptySet(), "supportInfo")

    override fun fromJson(reader: JsonReader): LocalAiQueryReq {
        reader.beginObject()
        var query: String? = null
        var intent: String? = null
        var subScene: String? = null
        var localSearchResult: String? = null
        var queryUnderstand: String? = null
        var session: LocalAiSession? = null
        var supportInfo: LocalAiSupportInfo? = null
        var timeZone: String? = null

        // Keys may arrive in any order, and a repeated key overwrites the earlier value, so the
        // last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name is
                    // skipped first and then its value; for example, an extra "debug": {...} entry
                    // is dropped whole.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key that is present but reads as null fails here with unexpectedNull, before
                // the missing-key check after the loop.
                0 -> query = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "query",
                        "query",
                        reader,
                    )

                1 -> intent = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "intent",
                        "intent",
                        reader,
                    )

                2 -> subScene = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "subScene",
                        "subScene",
                        reader,
                    )

                // There is no null check, so localSearchResult stays null whether the key is
                // absent or holds JSON null.
                3 -> localSearchResult = nullableStringAdapter.fromJson(reader)

                4 -> queryUnderstand = nullableStringAdapter.fromJson(reader)

                5 -> session = localAiSessionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "session",
                        "session",
                        reader,
                    )

                6 -> supportInfo = localAiSupportInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "supportInfo",
                        "supportInfo",
                        reader,
                    )

                7 -> timeZone = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "timeZone",
                        "timeZone",
                        reader,
                    )
            }
        }
        reader.endObject()

        // A required local that is still null here never appeared in the input, so missingProperty
        // is thrown; for example, {"query":"a"} fails on intent, because the arguments are checked
        // in order.
        return LocalAiQueryReq(
            query = query
                ?: throw Util.missingProperty("query", "query", reader),
            intent = intent
                ?: throw Util.missingProperty("intent", "intent", reader),
            subScene = subScene
                ?: throw Util.missingProperty("subScene", "subScene", reader),
            localSearchResult = localSearchResult,
            queryUnderstand = queryUnderstand,
            session = session
                ?: throw Util.missingProperty("session", "session", reader),
            supportInfo = supportInfo
                ?: throw Util.missingProperty("supportInfo", "supportInfo", reader),
            timeZone = timeZone
                ?: throw Util.missingProperty("timeZone", "timeZone", reader),
        )
    }

    /**
     * Keys are written in the fixed order of the constructor, whatever order they were read in. A
     * null request throws instead of producing JSON null, so nullable writes need a nullSafe()
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value: LocalAiQueryReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("intent")
        stringAdapter.toJson(writer, value.intent)
        writer.name("subScene")
        stringAdapter.toJson(writer, value.subScene)
        writer.name("localSearchResult")
        nullableStringAdapter.toJson(writer, value.localSearchResult)
        writer.name("queryUnderstand")
        nullableStringAdapter.toJson(writer, value.queryUnderstand)
        writer.name("session")
        localAiSessionAdapter.toJson(writer, value.session)
        writer.name("supportInfo")
        localAiSupportInfoAdapter.toJson(writer, value.supportInfo)
        writer.name("timeZone")
        stringAdapter.toJson(writer, value.timeZone)
        writer.endObject()
    }

    override fun toString(): String = GlLogger.buildString(37, "GeneratedJsonAdapter(LocalAiQueryReq)", "toString(...)")
}
