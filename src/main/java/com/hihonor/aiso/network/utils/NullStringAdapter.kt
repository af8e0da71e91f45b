package com.hihonor.aiso.network.utils

import unnamed.JsonAdapter2
import com.squareup.moshi.JsonReader
import unnamed.JsonToken
import com.squareup.moshi.JsonWriter
import unnamed.ResultNullable
import unnamed.RuntimeAnnotation2

class NullStringAdapter : JsonAdapter2<String?>() {
    @ResultNullable
    override fun fromJson(reader: JsonReader): String? {
        // A JSON null is read as an empty string, never as null.
        if (reader.peek() != JsonToken.NULL) {
            return reader.nextString()
        }
        reader.nextNull()
        return ""
    }

    @RuntimeAnnotation2
    override fun toJson(writer: JsonWriter, value: String?) {
        // Values pass through unchanged, so a null that was read comes back out as "", not null.
        writer.value(value)
    }
}
