/*
 * Converts Image to and from a JSON object with the keys title, url and purl, all passing through
 * one nullable String adapter. While reading, a bit mask records which keys appeared. With all
 * three present the primary constructor is used; otherwise a constructor found by reflection
 * receives the mask, so missing properties keep their defaults. That constructor is cached after
 * its first lookup.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url", "purl")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<Image>? = null

    /**
     * Writes the three keys in a fixed order and throws on a null Image, so nullable use needs
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Image?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)

        writer.name("purl")
        nullableStringAdapter.toJson(writer, value_.purl)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Image {
        var title: String? = null
        var url: String? = null
        var purl: String? = null
        // Bits 1, 2 and 4 stand for title, url and purl; each is cleared once its key is read,
        // even when the value is JSON null.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    purl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Only url present gives -1 and not 2, which is 0xFFFFFFFD; that differs from 0xFFFFFFF8,
        // so title and purl are built from their defaults.
        return if (mask == 0xFFFFFFF8.toInt()) {
            Image(
                title = title,
                url = url,
                purl = purl,
            )
        } else {
            // The lookup happens only when constructorRef is still empty; later calls reuse it.
            val localConstructor = constructorRef ?: run {
                Image::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }

            localConstructor.newInstance(title, url, purl, 0, mask, null)
        }
    }

    override fun toString(): String {
        return buildString(27) { append("GeneratedJsonAdapter(Image)") }
    }
}
