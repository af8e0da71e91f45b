package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Options
import com.squareup.moshi.Types
import unnamed.Util

class SlotJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Slot>() {
    /**
     * No field has a default, so unlike the other adapters there is no mask or reflective
     * constructor.
     */
    private val options: Options = Options.a("key", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.b<String>(String::class.java,
        emptySet(), "key")

    /**
     * The element type is Any. An empty array is accepted, but a JSON null for value throws.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> =
        moshi.b<List<Any>>(Types.w(List::class.java,
        Any::class.java), emptySet(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(Slot)"

    override fun fromJson(reader: JsonReader): Slot {
        reader.c()
        var key: String? = null
        var value__: List<Any>? = null
        while (reader.u()) {
            when (reader.P(this.options)) {
                -1 -> {
                    reader.V()
                    reader.X()
                }
                0 -> {
                    key = this.stringAdapter.fromJson(reader) ?: throw Util.l("key", "key",
                        reader)
                }
                1 -> {
                    value__ = this.listOfAnyAdapter.fromJson(reader) ?: throw
                    Util.l("value__", "value", reader)
                }
            }
        }
        // A missing key or value throws only after the whole object has been read.
        reader.h()
        return Slot(key = key ?: throw Util.f("key", "key", reader), value =
            value__ ?: throw Util.f("value__", "value", reader))
    }

    override fun toJson(writer: JsonWriter, value: Slot?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.w("key")
        this.stringAdapter.toJson(writer, value.key)
        writer.w("value")
        this.listOfAnyAdapter.toJson(writer, value.value)
        writer.l()
    }
}
