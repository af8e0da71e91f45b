/*
 * Converts ImageInfo to and from a JSON object with the keys images, imageListId and isFirstLine,
 * handing each value to an adapter obtained from the given Moshi. While reading, a bit mask
 * records which keys appeared. If all three did, the primary constructor is called directly;
 * otherwise a constructor found by reflection gets the mask so that absent properties take their
 * declared defaults. That constructor is looked up on first need and cached for later calls.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ImageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ImageInfo>() {
    /**
     * The key order here fixes the indices selectName returns: 0 for images, 1 for imageListId and
     * 2 for isFirstLine.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("images", "imageListId", "isFirstLine")

    private val nullableListOfImageAdapter: JsonAdapter<List<Image>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Image::class.java),
            emptySet(),
            "images",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageListId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isFirstLine")

    /**
     * Volatile makes a constructor cached by one thread visible to the others; concurrent first
     * calls may each do the lookup before one result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ImageInfo>? = null

    /**
     * Writes the three keys in a fixed order and rejects a null ImageInfo, so nullable use needs
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ImageInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("images")
        nullableListOfImageAdapter.toJson(writer, value_.images)

        writer.name("imageListId")
        nullableStringAdapter.toJson(writer, value_.imageListId)

        writer.name("isFirstLine")
        booleanAdapter.toJson(writer, value_.isFirstLine)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ImageInfo {
        var images: List<Image>? = null
        var imageListId: String? = null
        var isFirstLine: Boolean? = false
        // Starts with every bit set, and each key read clears its own bit (1, 2 or 4); a bit still
        // set marks a property to leave at its default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    images = nullableListOfImageAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    imageListId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // A JSON null here fails with a Moshi error naming isFirstLine, because the
                    // property cannot hold null.
                    isFirstLine = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFirstLine", "isFirstLine", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Drops an unknown key together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFFF8 is -1 with the three low bits cleared, meaning every key was read; JSON with
        // only images and isFirstLine leaves 0xFFFFFFFA, so the reflective branch runs and
        // imageListId gets its default.
        return if (mask == 0xFFFFFFF8.toInt()) {
            ImageInfo(
                images = images,
                imageListId = imageListId,
                isFirstLine = isFirstLine!!,
            )
        } else {
            val localConstructor = constructorRef ?: run {
                ImageInfo::class.java.getDeclaredConstructor(
                    List::class.java, String::class.java, Boolean::class.java, Boolean::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }

            localConstructor.newInstance(images, imageListId, isFirstLine, false, mask, null)
        }
    }

    override fun toString(): String {
        return buildString(31) { append("GeneratedJsonAdapter(ImageInfo)") }
    }
}
