/*
 * Converts AiNegFeedbackLikeState to and from a JSON object with five keys. Every constructor
 * parameter has a default, so fromJson records in a bit mask which keys it actually read. When all
 * five arrived it calls the constructor directly. Otherwise it calls the Kotlin default-arguments
 * constructor by reflection, so absent keys take their declared defaults. That constructor is
 * looked up once and cached, and toJson always writes all five keys.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import java.lang.reflect.Constructor
import unnamed.GlLogger
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AiNegFeedbackLikeStateJsonAdapter(moshi: Moshi) :
    JsonAdapter<AiNegFeedbackLikeState>() {

    /**
     * The position of each name here is both its branch number in fromJson and the bit it clears
     * in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "requestId",
        "isLike",
        "isDislike",
        "isLikeReported",
        "isDislikeReported",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "requestId",
    )

    /**
     * One boolean adapter serves all four flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isLike",
    )

    /**
     * Volatile lets a constructor cached by one thread be seen by others; concurrent first calls
     * just repeat the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AiNegFeedbackLikeState>? = null

    override fun fromJson(reader: JsonReader): AiNegFeedbackLikeState {
        reader.beginObject()
        var requestId: String? = null
        // These false values are only placeholders: if a key is absent, its mask bit stays set and
        // the reflected constructor substitutes the declared default.
        var isLike: Boolean? = false
        var isDislike: Boolean? = false
        var isLikeReported: Boolean? = false
        var isDislikeReported: Boolean? = false
        // One bit per defaulted parameter, cleared once its field has been read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    requestId = nullableStringAdapter.fromJson(reader)
                    // An explicit null for requestId is kept and still clears bit 0, since the
                    // property is nullable.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    isLike = booleanAdapter.fromJson(reader)
                    // A JSON null for a boolean flag throws, whereas an absent flag falls back to
                    // its default.
                    isLike ?: throw Util.unexpectedNull("isLike", "isLike", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isDislike = booleanAdapter.fromJson(reader)
                    isDislike ?: throw Util.unexpectedNull("isDislike", "isDislike", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isLikeReported = booleanAdapter.fromJson(reader)
                    isLikeReported ?: throw Util.unexpectedNull(
                        "isLikeReported",
                        "isLikeReported",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    isDislikeReported = booleanAdapter.fromJson(reader)
                    isDislikeReported ?: throw Util.unexpectedNull(
                        "isDislikeReported",
                        "isDislikeReported",
                        reader,
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 4 of -1 leaves exactly 0xffffffe0; if only isLike and isDislike
        // arrive, the mask is 0xfffffff9 and the reflection path is taken.
        if (mask0 == 0xffffffe0.toInt()) {
            // Every defaulted field was read, so call the constructor directly
            @Suppress("UNCHECKED_CAST")
            return AiNegFeedbackLikeState(
                requestId = requestId,
                isLike = isLike!!,
                isDislike = isDislike!!,
                isLikeReported = isLikeReported!!,
                isDislikeReported = isDislikeReported!!,
            )
        }

        // Lazily lookup the constructor we need for the reflection call, and use it
        val localConstructor = this.constructorRef ?: AiNegFeedbackLikeState::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        // Arguments follow the looked-up signature: five values, mask0 telling the constructor
        // which of them to replace with defaults, then null for the marker parameter.
        return localConstructor.newInstance(
            requestId,
            isLike,
            isDislike,
            isLikeReported,
            isDislikeReported,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AiNegFeedbackLikeState?) {
        if (value_ == null) {
            // Only non-null values can be written; nullable values need nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.name("isLike")
        booleanAdapter.toJson(writer, value_.isLike)
        writer.name("isDislike")
        booleanAdapter.toJson(writer, value_.isDislike)
        writer.name("isLikeReported")
        booleanAdapter.toJson(writer, value_.isLikeReported)
        writer.name("isDislikeReported")
        booleanAdapter.toJson(writer, value_.isDislikeReported)
        writer.endObject()
    }

    override fun toString(): String {
        return GlLogger.buildString(
            44,
            "GeneratedJsonAdapter(AiNegFeedbackLikeState)",
            "toString(...)",
        )
    }
}
