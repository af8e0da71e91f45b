/*
 * Reads and writes AiFeedbackReq as a JSON object with the keys sceneCode, negativeType,
 * requestId, wordCode and remark. fromJson walks the object one key at a time and matches each
 * name against options. The matched index picks the string, int or nullable-string adapter for the
 * value. Once the object is closed, the three non-null properties are checked for presence before
 * the constructor runs. toJson writes the same five keys in the same order, and both directions
 * share adapters built once from the supplied Moshi.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import unnamed.GlLogger
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AiFeedbackReqJsonAdapter(moshi: Moshi) : JsonAdapter<AiFeedbackReq>() {

    /**
     * Order matters: selectName returns the position of the matched name in this list, and the
     * branches in fromJson are keyed 0 to 4 to match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sceneCode",
        "negativeType",
        "requestId",
        "wordCode",
        "remark",
    )

    /**
     * Shared by sceneCode and requestId; a null it returns is turned into an exception by the
     * check after each call.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sceneCode",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "negativeType",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "wordCode",
    )

    override fun fromJson(reader: JsonReader): AiFeedbackReq {
        reader.beginObject()
        var sceneCode: String? = null
        var negativeType: Int? = null
        var requestId: String? = null
        var wordCode: String? = null
        var remark: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unrecognised key is skipped together with its value, so extra fields in
                    // the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sceneCode = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a present key throws unexpectedNull here, while a
                    // key that never appears is caught only after the loop.
                    sceneCode ?: throw Util.unexpectedNull("sceneCode", "sceneCode", reader)
                }
                1 -> {
                    negativeType = intAdapter.fromJson(reader)
                    negativeType ?: throw Util.unexpectedNull(
                        "negativeType",
                        "negativeType",
                        reader,
                    )
                }
                2 -> {
                    requestId = stringAdapter.fromJson(reader)
                    requestId ?: throw Util.unexpectedNull("requestId", "requestId", reader)
                }
                3 -> {
                    // wordCode and remark accept null, and they stay null when their keys are
                    // absent.
                    wordCode = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    remark = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws missingProperty; for
        // {"sceneCode":"a","negativeType":1} the first two checks pass and the requestId check
        // throws.
        sceneCode ?: throw Util.missingProperty("sceneCode", "sceneCode", reader)
        negativeType ?: throw Util.missingProperty("negativeType", "negativeType", reader)
        requestId ?: throw Util.missingProperty("requestId", "requestId", reader)
        return AiFeedbackReq(
            sceneCode = sceneCode,
            negativeType = negativeType,
            requestId = requestId,
            wordCode = wordCode,
            remark = remark,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AiFeedbackReq?) {
        if (value_ == null) {
            // Only non-null values can be written; a nullable value needs this adapter wrapped
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sceneCode")
        stringAdapter.toJson(writer, value_.sceneCode)
        writer.name("negativeType")
        intAdapter.toJson(writer, value_.negativeType)
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
        // The wordCode and remark names are always emitted and their values are handed to the
        // nullable adapter, even when they are null.
        writer.name("wordCode")
        nullableStringAdapter.toJson(writer, value_.wordCode)
        writer.name("remark")
        nullableStringAdapter.toJson(writer, value_.remark)
        writer.endObject()
    }

    override fun toString(): String {
        return GlLogger.buildString(
            35,
            "GeneratedJsonAdapter(AiFeedbackReq)",
            "toString(...)",
        )
    }
}
