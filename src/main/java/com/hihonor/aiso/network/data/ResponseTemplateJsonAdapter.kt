/*
 * Moshi JsonAdapter for ResponseTemplate<T>, built with exactly one type argument that selects the
 * adapter for data. toJson writes all four fields in fixed order. fromJson accepts them in any
 * order, skips unknown names and records which keys appeared. When all four keys are present it
 * calls the primary constructor. Otherwise it reflectively calls Kotlin's synthetic defaults
 * constructor with a bitmask, so absent fields take their declared defaults. That constructor is
 * looked up once and cached.
 */
package com.hihonor.aiso.network.data

import java.lang.reflect.Constructor
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicReference
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseTemplateJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<ResponseTemplate<T>>() {
    /**
     * selectName returns an index in this order (data=0 … success=3), which the when branches in
     * fromJson depend on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data",
            "cnMessage",
            "code",
            "success")

    private val dataAdapter: JsonAdapter<T?>
    private val stringAdapter: JsonAdapter<String?>
    private val booleanAdapter: JsonAdapter<Boolean?>

    override fun toString(): String =
        "GeneratedJsonAdapter(${"ResponseTemplate"})"

    /**
     * Filled lazily on the first read with a missing key; if two threads race, both look the
     * constructor up and either result works.
     */
    private val constructorCache = AtomicReference<Constructor<ResponseTemplate<T>>?>(null)

    init {
        val typeVariables = types
        // ResponseTemplate declares only T, so an array of size 0 or 2 throws
        // IllegalArgumentException.
        require(typeVariables.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${typeVariables.size}"
        }
        val T: Type = types[0]
        this.dataAdapter = moshi.adapter<T?>(T, emptySet(), "data")
        // One String adapter serves both cnMessage and code.
        this.stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "cnMessage")
        // javaObjectType asks for boxed Boolean so that a JSON null can be read and written,
        // unlike primitive boolean.
        this.booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "success")
    }

    override fun toJson(writer: JsonWriter, value: ResponseTemplate<T>?) {
        // A null top-level value is rejected; callers that need null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.dataAdapter.toJson(writer, value.data)
        writer.name("cnMessage")
        this.stringAdapter.toJson(writer, value.cnMessage)
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.name("success")
        this.booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ResponseTemplate<T> {
        reader.beginObject()
        var dataValue: T? = null
        // Each *Set flag tells a missing key apart from a key present with an explicit null, which
        // still sets the flag.
        var dataValueSet = false

        var cnMessageValue: String? = null
        var cnMessageValueSet = false

        var codeValue: String? = null
        var codeValueSet = false

        var successValue: Boolean? = null
        var successValueSet = false

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped name and value together, so extra server fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dataValue = this.dataAdapter.fromJson(reader)
                    dataValueSet = true
                }
                1 -> {
                    cnMessageValue = this.stringAdapter.fromJson(reader)
                    cnMessageValueSet = true
                }
                2 -> {
                    codeValue = this.stringAdapter.fromJson(reader)
                    codeValueSet = true
                }
                3 -> {
                    successValue = this.booleanAdapter.fromJson(reader)
                    successValueSet = true
                }
            }
        }
        reader.endObject()

        // All four keys seen: the plain constructor is used and no reflection is needed.
        if (dataValueSet && cnMessageValueSet && codeValueSet && successValueSet) {
            return ResponseTemplate(
                dataValue,
                cnMessageValue,
                codeValue,
                successValue,
            )
        }

        // four values, then the default mask and the constructor marker
        val parametersMissing = arrayOfNulls<Any>(2 + 4)
        parametersMissing[0] = dataValue
        parametersMissing[1] = cnMessageValue
        parametersMissing[2] = codeValue
        parametersMissing[3] = successValue

        // Bit i marks parameter i as missing; e.g. if only data and code arrive, bits 1 and 3 give
        // mask 0b1010 = 10.
        var mask = 0
        if (!dataValueSet) {
            mask = mask or (1 shl 0)
            parametersMissing[0] = null
        }

        if (!cnMessageValueSet) {
            mask = mask or (1 shl 1)
            parametersMissing[1] = null
        }

        if (!codeValueSet) {
            mask = mask or (1 shl 2)
            parametersMissing[2] = null
        }

        if (!successValueSet) {
            mask = mask or (1 shl 3)
            parametersMissing[3] = null
        }

        // The upper 16 bits are also set; the defaults constructor only tests bits 0–3 for four
        // parameters, so 10 becomes 0xFFFF000A with the same effect.
        mask = mask or (0xFFFF0000.toInt())

        // Slot 4 takes the int mask and slot 5 the DefaultConstructorMarker argument, which the
        // synthetic constructor expects as null.
        @Suppress("UNCHECKED_CAST")
        parametersMissing[4] = mask

        @Suppress("UNCHECKED_CAST")
        parametersMissing[4 + 1] = null

        var localConstructor = this.constructorCache.get()
        // The parameter list mirrors the synthetic constructor: T erased to Object, two Strings,
        // boxed Boolean, the int mask and the marker class.
        if (localConstructor == null) {
            // ResponseTemplate constructor not initialized yet.

            val constructor = ResponseTemplate::class.java.getDeclaredConstructor(
                Any::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            @Suppress("UNCHECKED_CAST")
            localConstructor = constructor as Constructor<ResponseTemplate<T>>
            this.constructorCache.set(localConstructor)
        }

        // Missing slots were nulled above, so the constructor substitutes their defaults.
        return localConstructor!!.newInstance(*parametersMissing)
    }
}
