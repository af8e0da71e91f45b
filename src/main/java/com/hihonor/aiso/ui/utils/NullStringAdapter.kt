package com.hihonor.aiso.ui.utils

import unnamed.FromJson
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonToken
import unnamed.JsonWriter
import unnamed.ToJson

object NullStringAdapter : JsonAdapter<String>() {
    // A JSON null is read as an empty string
    @FromJson
    override fun fromJson(reader:JsonReader) : String?{
        // Only a null token maps to ""; every other token is handed to the reader.
        return if(reader.peek() != JsonToken.NULL){
            reader.J()
        }else{
            reader.F()
            ""
        }
    }
    /**
     * Values pass through unchanged, so a null read earlier as "" is never restored.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, value: String?) {
        writer.O(value)
    }
}
