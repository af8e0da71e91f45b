/*
 * A Moshi String adapter that reads a JSON null as an empty string and writes strings unchanged.
 */
package com.hihonor.aiso.ui.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object NullStringAdapter : JsonAdapter<String>() {
    // A JSON null is read as an empty string
    @FromJson
    override fun fromJson(reader:JsonReader) : String?{
        return if(reader.peek() != JsonReader.Token.NULL){
            reader.nextString()
        }else{
            // The null token must be consumed so the reader moves on to the next value.
            reader.nextNull<Unit>()
            ""
        }
    }
    @ToJson
    override fun toJson(writer: JsonWriter, value: String?) {
        // A null value is written as JSON null.
        writer.value(value)
    }
}
