/*
 * Converts MatchData to and from JSON objects for its three properties, keywordForBindData,
 * appPriority and isShowBg. fromJson maps keys to indices through options, reads each value with
 * one of three delegate adapters and skips unknown keys. It then copies the values onto a new
 * MatchData, so missing keys keep that object's initial values. toJson writes the same three names
 * in the same order.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * This class is for moshi generator json data.
 */
class MatchDataJsonAdapter
@JvmOverloads
constructor(
    moshi: Moshi,
) : JsonAdapter<MatchData>() {
    // Indices 0, 1 and 2 in this list must line up with fromJson's when branches.
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "keywordForBindData",
            "appPriority",
            "isShowBg",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.setOf(),
            "keywordForBindData",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            kotlin.collections.setOf(),
            "appPriority",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            kotlin.collections.setOf(),
            "isShowBg",
        )

    // keywordForBindData and appPriority accept JSON null, which overwrites their defaults.
    // isShowBg must be true or false whenever it is present. Example: {"appPriority":3} yields
    // appPriority 3, keywordForBindData null and isShowBg false, taken from MatchData's
    // initializers.
    override fun fromJson(reader: JsonReader): MatchData {
        var keywordForBindData: String?
        var appPriority: Int?
        var isShowBg: Boolean?

        var keywordForBindDataSet: Boolean = false
        var appPrioritySet: Boolean = false
        reader.beginObject()
        keywordForBindData = null
        appPriority = null
        isShowBg = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    keywordForBindData = nullableStringAdapter.fromJson(reader)
                    keywordForBindDataSet = true
                }
                1 -> {
                    appPriority = nullableIntAdapter.fromJson(reader)
                    appPrioritySet = true
                }
                2 ->
                    isShowBg =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "isShowBg",
                            "isShowBg",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result =
            MatchData().apply {
                if (keywordForBindDataSet) {
                    this.keywordForBindData = keywordForBindData
                }
                if (appPrioritySet) {
                    this.appPriority = appPriority
                }
                // A null local means isShowBg was missing, since an explicit null already threw,
                // so MatchData's false stays.
                this.isShowBg = isShowBg ?: this.isShowBg
            }
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: MatchData?,
    ) {
        // Wrap the adapter with nullSafe() when a null MatchData must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keywordForBindData")
        nullableStringAdapter.toJson(writer, value.keywordForBindData)
        writer.name("appPriority")
        nullableIntAdapter.toJson(writer, value.appPriority)
        writer.name("isShowBg")
        booleanAdapter.toJson(writer, value.isShowBg)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MatchData" + ")"
    }
}
