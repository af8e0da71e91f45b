/*
 * Moshi String adapter that reads a JSON null as an empty string and writes values, nulls
 * included, unchanged.
 */
package com.hihonor.aiso.network.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class NullStringAdapter : JsonAdapter<String?>() {
    @FromJson
    override fun fromJson(reader: JsonReader): String? {
        // nextString also returns numbers as their text; booleans, arrays or objects make it
        // throw.
        if (reader.peek() != JsonReader.Token.NULL) {
            return reader.nextString()
        }
        reader.nextNull<Unit>()
        return ""
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: String?) {
        writer.value(value)
    }
}
