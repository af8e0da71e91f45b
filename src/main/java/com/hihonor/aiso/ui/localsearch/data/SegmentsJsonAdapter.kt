/*
 * Converts between JSON objects and Segments values for Moshi. fromJson reads each key once, skips
 * unknown ones and tracks whether segStart and segEnd appeared by clearing bits in a mask. When
 * both appeared, the plain constructor runs. Otherwise a cached reflective constructor lets Kotlin
 * fill the absent ones with 0. index and content are required in both paths. toJson always writes
 * the four keys in declaration order, though null bounds may be dropped by the writer.
 */
package com.hihonor.aiso.ui.localsearch.data

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SegmentsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Segments>() {
    /**
     * Cases 0 to 3 in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("index", "segStart", "segEnd", "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "index")

    /**
     * segStart and segEnd both use this boxed adapter, which keeps a JSON null as null. index uses
     * the primitive intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "segStart")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "content")

    // Synthetic default-arguments constructor, looked up once when segStart or segEnd is absent
    @Volatile
    private var constructorRef: Constructor<Segments>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Segments)"

    override fun fromJson(reader: JsonReader): Segments {
        reader.beginObject()
        var value__index: Int? = null
        var value__segStart: Int? = null
        var value__segEnd: Int? = null
        var value__content: String? = null
        // Bits 1 and 2 are cleared once segStart and segEnd have been read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    value__index = this.intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("index", "index", reader)
                }
                1 -> {
                    value__segStart = this.nullableIntAdapter.fromJson(reader)
                    // 0xfffffffd clears bit 1, worth 2. A JSON null still counts as present, so
                    // segStart becomes null rather than 0.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    value__segEnd = this.nullableIntAdapter.fromJson(reader)
                    // 0xfffffffb clears bit 2, worth 4, for segEnd.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    value__content = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("content", "content", reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared. It matches only when both bounds appeared;
        // any other mask needs the defaulting constructor.
        if (mask == 0xfffffff9.toInt()) {
            return Segments(
                index = value__index ?: throw Util.missingProperty("index", "index", reader),
                segStart = value__segStart,
                segEnd = value__segEnd,
                content = value__content ?: throw Util.missingProperty("content", "content",
                    reader)
            )
        }
        // Example: with only segStart present the mask is 0xfffffffd, so bit 2 stays set and
        // Kotlin replaces the passed null segEnd with 0. Bits 0 and 3 are ignored because index
        // and content have no defaults.
        val localConstructor: Constructor<Segments> = this.constructorRef
            ?: Segments::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            value__index ?: throw Util.missingProperty("index", "index", reader),
            value__segStart,
            value__segEnd,
            value__content ?: throw Util.missingProperty("content", "content", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Segments?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("index")
        this.intAdapter.toJson(writer, value.index)
        writer.name("segStart")
        // A null bound goes through nullValue, so the key is omitted unless serializeNulls is on.
        this.nullableIntAdapter.toJson(writer, value.segStart)
        writer.name("segEnd")
        this.nullableIntAdapter.toJson(writer, value.segEnd)
        writer.name("content")
        this.stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
