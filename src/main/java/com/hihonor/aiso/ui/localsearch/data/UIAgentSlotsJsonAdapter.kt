package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Options
import unnamed.Util

class UIAgentSlotsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UIAgentSlots>() {
    private val options: Options = Options.a("showFlashLight", "operateManusStyle",
        "exeInEVD")

    /**
     * With the primitive Boolean type, a JSON null for showFlashLight throws instead of decoding.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.b<Boolean>(Boolean::class.javaPrimitiveType!!,
        emptySet(), "showFlashLight")

    /**
     * operateManusStyle and exeInEVD share this adapter, though the last argument names only the
     * first.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.b<String>(String::class.java,
        emptySet(), "operateManusStyle")

    override fun toString(): String = "GeneratedJsonAdapter(UIAgentSlots)"

    override fun fromJson(reader: JsonReader): UIAgentSlots {
        reader.c()
        var value__showFlashLight: Boolean? = null
        var value__operateManusStyle: String? = null
        var value__exeInEVD: String? = null
        while (reader.u()) {
            when (reader.P(this.options)) {
                -1 -> {
                    reader.V()
                    reader.X()
                }
                0 -> {
                    value__showFlashLight = this.booleanAdapter.fromJson(reader) ?: throw
                    Util.l("showFlashLight", "showFlashLight", reader)
                }
                1 -> {
                    value__operateManusStyle = this.stringAdapter.fromJson(reader) ?: throw
                    Util.l("operateManusStyle", "operateManusStyle", reader)
                }
                2 -> {
                    value__exeInEVD = this.stringAdapter.fromJson(reader) ?: throw
                    Util.l("exeInEVD", "exeInEVD", reader)
                }
            }
        }
        reader.h()
        // The checks run in parameter order, so when several fields are missing the error names
        // showFlashLight first.
        return UIAgentSlots(showFlashLight = value__showFlashLight ?: throw
            Util.f("showFlashLight", "showFlashLight", reader), operateManusStyle =
            value__operateManusStyle ?: throw Util.f("operateManusStyle",
                "operateManusStyle", reader), exeInEVD = value__exeInEVD ?: throw
            Util.f("exeInEVD", "exeInEVD", reader))
    }

    override fun toJson(writer: JsonWriter, value: UIAgentSlots?) {
        // A nullable value must be wrapped with nullSafe(); otherwise a null value throws here
        // rather than being written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.w("showFlashLight")
        this.booleanAdapter.toJson(writer, value.showFlashLight)
        writer.w("operateManusStyle")
        this.stringAdapter.toJson(writer, value.operateManusStyle)
        writer.w("exeInEVD")
        this.stringAdapter.toJson(writer, value.exeInEVD)
        writer.l()
    }
}
