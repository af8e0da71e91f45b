/*
 * Converts LocalAiSession to and from JSON, requiring both session ids while letting dialogId and
 * roundId fall back to their Kotlin defaults. fromJson records in a bit mask which defaulted
 * fields arrived. When both arrived, it calls the primary constructor directly. Otherwise it calls
 * the synthetic defaults constructor, which is found once by reflection and kept in
 * constructorRef.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import java.lang.reflect.Constructor
import unnamed.GlLogger
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalAiSessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocalAiSession>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "sysSessionId", "dialogId", "roundId")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "dialogId")
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "roundId")
    
    @Volatile
    private var constructorRef: Constructor<LocalAiSession>? = null
    
    override fun fromJson(reader: JsonReader): LocalAiSession {
        var constructorOrNull: Constructor<LocalAiSession>?
        reader.beginObject()
        var sessionId: String? = null
        var sysSessionId: String? = null
        var dialogId: String? = null
        // A set bit means that parameter still needs its default: bit 2 (value 4) for dialogId and
        // bit 3 (value 8) for roundId. Starting from -1 sets every bit.
        var mask = -1
        // This 0 only fills the argument slot; while bit 3 is set, the defaults constructor
        // ignores it and uses the declared default.
        var roundId: Int? = 0
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    if (sessionId == null) {
                        // An explicit JSON null for a required id fails here at once; an absent id
                        // is caught only after the object ends.
                        throw Util.unexpectedNull("sessionId", "sessionId", reader)
                    }
                }
                1 -> {
                    sysSessionId = stringAdapter.fromJson(reader)
                    if (sysSessionId == null) {
                        throw Util.unexpectedNull("sysSessionId", "sysSessionId", reader)
                    }
                }
                2 -> {
                    dialogId = nullableStringAdapter.fromJson(reader)
                    // Clearing the bit records that dialogId was present even when its value was
                    // null, so that null is kept rather than replaced by the default.
                    mask = mask and 4.inv()
                }
                3 -> {
                    roundId = intAdapter.fromJson(reader)
                    if (roundId == null) {
                        throw Util.unexpectedNull("roundId", "roundId", reader)
                    }
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        
        // -1 with bits 4 and 8 cleared equals -13, meaning both defaulted fields were present;
        // e.g. {"sessionId":"a","sysSessionId":"b","dialogId":null,"roundId":3} takes this direct
        // path.
        if (mask == -13) {
            if (sessionId == null) {
                throw Util.missingProperty("sessionId", "sessionId", reader)
            }
            if (sysSessionId == null) {
                throw Util.missingProperty("sysSessionId", "sysSessionId", reader)
            }
            return LocalAiSession(
                sessionId,
                sysSessionId,
                dialogId,
                roundId!!
            )
        } else {
            constructorOrNull = constructorRef
            if (constructorOrNull == null) {
                // The signature is the primary constructor plus an int for the mask and a marker
                // argument, matching how Kotlin compiles constructors with default values.
                constructorOrNull = LocalAiSession::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructorOrNull
            }
            
            if (sessionId == null) {
                throw Util.missingProperty("sessionId", "sessionId", reader)
            }
            if (sysSessionId == null) {
                throw Util.missingProperty("sysSessionId", "sysSessionId", reader)
            }
            
            // For {"sessionId":"a","sysSessionId":"b"} the mask stays -1, so both bits are set and
            // the result gets dialogId null and roundId 0.
            return constructorOrNull!!.newInstance(
                sessionId,
                sysSessionId,
                dialogId,
                roundId,
                mask,
                null
            )
        }
    }
    
    override fun toJson(writer: JsonWriter, value_: LocalAiSession?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("sysSessionId")
        stringAdapter.toJson(writer, value_.sysSessionId)
        writer.name("dialogId")
        nullableStringAdapter.toJson(writer, value_.dialogId)
        writer.name("roundId")
        intAdapter.toJson(writer, value_.roundId)
        writer.endObject()
    }
    
    override fun toString(): String = GlLogger.buildString(
        36,
        "GeneratedJsonAdapter(LocalAiSession)",
        "toString(...)"
    )
}
