/*
 * Converts between JSON objects and QueryDagItem values for Moshi. fromJson reads the object once,
 * matching each key to an index through options and keeping each field in a nullable local.
 * Unknown keys are skipped. If extraParams appeared, the item is built with the normal
 * constructor. Otherwise a cached reflective constructor lets Kotlin apply that parameter's
 * default. toJson writes the four fields in a fixed order. The only state shared between calls is
 * constructorRef.
 */
package com.hihonor.aiso.ui.localsearch.data

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QueryDagItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QueryDagItem>() {
    /**
     * selectName returns positions in this list, so cases 0 to 3 in fromJson must stay in the same
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("step", "instruction", "appName",
        "extraParams")

    /**
     * This one adapter serves step, instruction and appName. The name argument only labels the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "step")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "extraParams")

    // Synthetic default-arguments constructor, looked up once when extraParams is absent
    @Volatile
    private var constructorRef: Constructor<QueryDagItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(QueryDagItem)"

    override fun fromJson(reader: JsonReader): QueryDagItem {
        reader.beginObject()
        var step: String? = null
        var instruction: String? = null
        var appName: String? = null
        var extraParams: String? = null
        // Bit 3 is cleared once extraParams has been read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails at once through unexpectedNull, but a missing key is
                    // caught only after endObject, through missingProperty.
                    step = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("step",
                         "step", reader)
                }
                1 -> {
                    instruction = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("instruction", "instruction", reader)
                }
                2 -> {
                    appName = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("appName", "appName", reader)
                }
                3 -> {
                    extraParams = this.nullableStringAdapter.fromJson(reader)
                    // 0xfffffff7 is every bit except the one worth 8, so only bit 3 drops. An
                    // explicit JSON null also clears it, so the item gets null instead of the
                    // default.
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // This mask means extraParams was present, even if null, so every argument is known and no
        // reflection is needed.
        if (mask == 0xfffffff7.toInt()) {
            return QueryDagItem(step = step ?: throw Util.missingProperty("step", "step", reader),
                instruction = instruction ?: throw Util.missingProperty("instruction", "instruction",
                    reader), appName = appName ?: throw Util.missingProperty("appName", "appName",
                reader), extraParams = extraParams)
        }
        // Reached with mask still -1. Kotlin takes the default for each parameter whose bit is set
        // and that declares one; the extraParams value passed then is ignored. @Volatile makes the
        // stored constructor visible to other threads. Parallel first calls may each look it up
        // and store the same constructor.
        val localConstructor: Constructor<QueryDagItem> = this.constructorRef
            ?: QueryDagItem::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            step ?: throw Util.missingProperty("step", "step", reader),
            instruction ?: throw Util.missingProperty("instruction", "instruction", reader),
            appName ?: throw Util.missingProperty("appName", "appName", reader),
            extraParams,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: QueryDagItem?) {
        // nullSafe() writes JSON null before this method is ever reached, so a null here means an
        // unwrapped adapter was used.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("step")
        this.stringAdapter.toJson(writer, value.step)
        writer.name("instruction")
        this.stringAdapter.toJson(writer, value.instruction)
        writer.name("appName")
        this.stringAdapter.toJson(writer, value.appName)
        writer.name("extraParams")
        // A null extraParams goes through nullValue, which drops the whole name and value pair
        // unless the writer has serializeNulls on.
        this.nullableStringAdapter.toJson(writer, value.extraParams)
        writer.endObject()
    }
}
