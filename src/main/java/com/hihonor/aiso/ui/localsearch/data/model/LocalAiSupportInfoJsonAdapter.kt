/*
 * Converts LocalAiSupportInfo to and from a JSON object holding one required boolean. Reading
 * skips unknown keys and fails on a JSON null or a missing supportMagicAction, and only then
 * builds the object. Writing emits that single field.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import unnamed.GlLogger
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalAiSupportInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocalAiSupportInfo>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("supportMagicAction")
    
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "supportMagicAction"
    )
    
    override fun fromJson(reader: JsonReader): LocalAiSupportInfo {
        reader.beginObject()
        // Nullable so that null can mean the key never appeared, which the check after endObject
        // turns into a missing-property error.
        var supportMagicAction: Boolean? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped with their values, so
                    // {"x":1,"supportMagicAction":true} still parses.
                    reader.skipValue()
                }
                0 -> {
                    supportMagicAction = booleanAdapter.fromJson(reader)
                    if (supportMagicAction == null) {
                        // This covers a key that is present with a null value, e.g.
                        // {"supportMagicAction":null}, separately from the key being absent.
                        throw Util.unexpectedNull(
                            "supportMagicAction",
                            "supportMagicAction",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        
        if (supportMagicAction == null) {
            throw Util.missingProperty(
                "supportMagicAction",
                "supportMagicAction",
                reader
            )
        }
        
        return LocalAiSupportInfo(supportMagicAction)
    }
    
    override fun toJson(writer: JsonWriter, value_: LocalAiSupportInfo?) {
        // Rejects null input; wrap the adapter with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("supportMagicAction")
        booleanAdapter.toJson(writer, value_.supportMagicAction)
        writer.endObject()
    }
    
    override fun toString(): String = GlLogger.buildString(
        40,
        "GeneratedJsonAdapter(LocalAiSupportInfo)",
        "toString(...)"
    )
}
