/*
 * Converts SettingOneClickDetail to and from a two-key JSON object through Moshi. Both properties
 * are nullable, so fromJson starts each at null, fills in only the keys it finds and always calls
 * the constructor directly, with no mask or default-argument path. toJson writes both keys back in
 * the same order.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SettingOneClickDetailJsonAdapter(moshi: Moshi) : JsonAdapter<SettingOneClickDetail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("settingPath",
        "commandForUIAgent")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
        emptySet(), "settingPath")


    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "commandForUIAgent")

    /**
     * Capacity 43 is the length of the result: 21 prefix characters, 21 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SettingOneClickDetail") .append(')') }


    override fun fromJson(reader: JsonReader): SettingOneClickDetail {
        var settingPath:   List<String>? = null
        var commandForUIAgent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means a name outside options, and that key and its value are skipped. A missing
            // key leaves its property null, and a repeated key keeps the last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> settingPath = nullableListOfStringAdapter.fromJson(reader)
                1 -> commandForUIAgent = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SettingOneClickDetail(settingPath, commandForUIAgent)
    }

    /**
     * A null value throws; wrap the adapter with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SettingOneClickDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("settingPath")
        nullableListOfStringAdapter.toJson(writer, value_.settingPath)
        writer.name("commandForUIAgent")
        nullableStringAdapter.toJson(writer, value_.commandForUIAgent)
        writer.endObject()
    }
}
