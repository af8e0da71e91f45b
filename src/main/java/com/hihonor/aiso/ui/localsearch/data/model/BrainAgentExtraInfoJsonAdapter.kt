/*
 * Maps BrainAgentExtraInfo to and from a JSON object with the keys agentImproveSwitch1 and
 * agentImproveSwitch2. fromJson records in mask0 which keys it read. With both present it builds
 * the object directly. Otherwise it passes the mask to the Kotlin default-arguments constructor by
 * reflection, so a missing switch keeps its declared default. The reflected constructor is cached
 * in constructorRef after its first lookup.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import java.lang.reflect.Constructor
import unnamed.GlLogger
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BrainAgentExtraInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BrainAgentExtraInfo>() {

    /**
     * The position of each name here is both its branch number and the bit it clears in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "agentImproveSwitch1",
        "agentImproveSwitch2",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "agentImproveSwitch1",
    )

    @Volatile
    private var constructorRef: Constructor<BrainAgentExtraInfo>? = null

    override fun fromJson(reader: JsonReader): BrainAgentExtraInfo {
        reader.beginObject()
        // These false values are placeholders that the defaults constructor overrides whenever the
        // matching mask bit is still set.
        var agentImproveSwitch1: Boolean? = false
        var agentImproveSwitch2: Boolean? = false
        // One bit per defaulted parameter, cleared once its field has been read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    agentImproveSwitch1 = booleanAdapter.fromJson(reader)
                    // A JSON null for a switch throws, whereas an absent switch falls back to
                    // false.
                    agentImproveSwitch1 ?: throw Util.unexpectedNull(
                        "agentImproveSwitch1",
                        "agentImproveSwitch1",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    agentImproveSwitch2 = booleanAdapter.fromJson(reader)
                    agentImproveSwitch2 ?: throw Util.unexpectedNull(
                        "agentImproveSwitch2",
                        "agentImproveSwitch2",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // With both keys read, -1 loses bits 0 and 1 and becomes 0xfffffffc; if only
        // agentImproveSwitch2 arrives, the mask is 0xfffffffe and bit 0 makes agentImproveSwitch1
        // default.
        if (mask0 == 0xfffffffc.toInt()) {
            // Every defaulted field was read, so call the constructor directly
            @Suppress("UNCHECKED_CAST")
            return BrainAgentExtraInfo(
                agentImproveSwitch1 = agentImproveSwitch1!!,
                agentImproveSwitch2 = agentImproveSwitch2!!,
            )
        }

        // Lazily lookup the constructor we need for the reflection call, and use it
        val localConstructor = this.constructorRef ?: BrainAgentExtraInfo::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        // Arguments match the looked-up signature: the two booleans, the mask, then null for the
        // marker parameter.
        return localConstructor.newInstance(
            agentImproveSwitch1,
            agentImproveSwitch2,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BrainAgentExtraInfo?) {
        // Only non-null values can be written; nullable values need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agentImproveSwitch1")
        booleanAdapter.toJson(writer, value_.agentImproveSwitch1)
        writer.name("agentImproveSwitch2")
        booleanAdapter.toJson(writer, value_.agentImproveSwitch2)
        writer.endObject()
    }

    override fun toString(): String {
        return GlLogger.buildString(
            41,
            "GeneratedJsonAdapter(BrainAgentExtraInfo)",
            "toString(...)",
        )
    }
}
