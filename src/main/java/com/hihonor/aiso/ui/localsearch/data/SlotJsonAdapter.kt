/*
 * Converts between JSON objects and Slot values for Moshi, with a string under "key" and an array
 * under "value". Neither field has a default, so there is no mask or reflective constructor, and
 * fromJson calls the Slot constructor directly. A JSON null fails at once; a missing field fails
 * after the object ends. Unknown keys are skipped.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlotJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Slot>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "key")

    /**
     * Elements go through Moshi's adapter for Any, so JSON numbers arrive as Double, objects as
     * Map and arrays as List. Code reading value must cast to match.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> =
        moshi.adapter<List<Any>>(Types.newParameterizedType(List::class.java,
        Any::class.java), emptySet(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(Slot)"

    override fun fromJson(reader: JsonReader): Slot {
        reader.beginObject()
        var key: String? = null
        var value__: List<Any>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    key = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                        reader)
                }
                1 -> {
                    // The error names the property value__ and the JSON key value.
                    value__ = this.listOfAnyAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("value__", "value", reader)
                }
            }
        }
        reader.endObject()
        // Both checks run after endObject, so a missing field is reported only after the whole
        // object was consumed.
        return Slot(key = key ?: throw Util.missingProperty("key", "key", reader), value =
            value__ ?: throw Util.missingProperty("value__", "value", reader))
    }

    override fun toJson(writer: JsonWriter, value: Slot?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.stringAdapter.toJson(writer, value.key)
        writer.name("value")
        this.listOfAnyAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
