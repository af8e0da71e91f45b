/*
 * Converts between JSON objects and UIAgentSlots values for Moshi. fromJson walks the keys once,
 * storing a boolean and two strings in nullable locals and skipping unknown names. It then calls
 * the constructor directly, because no field has a default and so no mask is needed. A JSON null
 * for any field fails immediately through unexpectedNull. A field that never appears fails after
 * endObject through missingProperty. toJson writes all three keys in declaration order.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UIAgentSlotsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UIAgentSlots>() {
    /**
     * selectName indices 0, 1 and 2 map to these names in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("showFlashLight", "operateManusStyle",
        "exeInEVD")

    /**
     * This adapter reads a primitive boolean, so a JSON string such as "true" is not converted and
     * the reader throws.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
        emptySet(), "showFlashLight")

    /**
     * This one adapter serves both operateManusStyle and exeInEVD. The name argument only labels
     * the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "operateManusStyle")

    override fun toString(): String = "GeneratedJsonAdapter(UIAgentSlots)"

    override fun fromJson(reader: JsonReader): UIAgentSlots {
        reader.beginObject()
        var value__showFlashLight: Boolean? = null
        var value__operateManusStyle: String? = null
        var value__exeInEVD: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key simply overwrites the earlier value; only the last occurrence
                    // is kept.
                    value__showFlashLight = this.booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("showFlashLight", "showFlashLight", reader)
                }
                1 -> {
                    value__operateManusStyle = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("operateManusStyle", "operateManusStyle", reader)
                }
                2 -> {
                    value__exeInEVD = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("exeInEVD", "exeInEVD", reader)
                }
            }
        }
        reader.endObject()
        // All three are checked in this order, so an object missing several fields reports
        // showFlashLight first.
        return UIAgentSlots(showFlashLight = value__showFlashLight ?: throw
            Util.missingProperty("showFlashLight", "showFlashLight", reader), operateManusStyle =
            value__operateManusStyle ?: throw Util.missingProperty("operateManusStyle",
                "operateManusStyle", reader), exeInEVD = value__exeInEVD ?: throw
            Util.missingProperty("exeInEVD", "exeInEVD", reader))
    }

    override fun toJson(writer: JsonWriter, value: UIAgentSlots?) {
        if (value == null) {
            // Wrapping with nullSafe() makes null input write JSON null before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showFlashLight")
        // Always written as true or false, so the output never omits this key.
        this.booleanAdapter.toJson(writer, value.showFlashLight)
        writer.name("operateManusStyle")
        this.stringAdapter.toJson(writer, value.operateManusStyle)
        writer.name("exeInEVD")
        this.stringAdapter.toJson(writer, value.exeInEVD)
        writer.endObject()
    }
}
