/*
 * Converts LinkList to and from a JSON object by matching key names. fromJson matches each key
 * against the options table by index and decodes its value with one of two shared nullable
 * adapters. It also records each key it reads as a cleared bit in a mask. When all twelve keys
 * appear, fromJson calls the primary constructor. Otherwise it calls Kotlin's defaults constructor
 * through reflection and caches that constructor in a volatile field after the first lookup.
 * toJson writes every property under the same names in the same order.
 */
package com.hihonor.aiso.ui.bottomsheet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

internal class LinkListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LinkList>() {
    /**
     * The index of each name here is the branch number in fromJson and the bit position in mask0,
     * so reordering or inserting a name shifts both and sends values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "linkType",
            "link",
            "appName",
            "pkgName",
            "minVersionCode",
            "minAndroidApiLevel",
            "minPlatformVersion",
            "type",
            "appId",
            "key",
            "path",
            "priorityLevel",
        )

    /**
     * Shared by the four Int fields: linkType, minVersionCode, minAndroidApiLevel and
     * priorityLevel. The last argument is only the field name passed to Moshi for the lookup.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        kotlin.collections.emptySet(),
        "linkType",
    )

    /**
     * Shared by the eight String fields, from link through path.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(),
        "link",
    )

    /**
     * Volatile so a constructor found on one thread is seen by others. If two threads race, both
     * do the lookup and store the same constructor, which does no harm.
     */
    @Volatile
    private var constructorRef: Constructor<LinkList>? = null

    override fun fromJson(reader: JsonReader): LinkList {
        // Starts with all 32 bits set. Each key read clears the bit at its option index, for
        // example "appName" (index 2) clears 0x4. Bits still set when parsing ends tell the
        // defaults constructor which parameters should take their default value.
        var mask0 = -1
        var linkType: Int? = null
        var link: String? = null
        var appName: String? = null
        var pkgName: String? = null
        var minVersionCode: Int? = null
        var minAndroidApiLevel: Int? = null
        var minPlatformVersion: String? = null
        var type: String? = null
        var appId: String? = null
        var key: String? = null
        var path: String? = null
        var priorityLevel: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 for a key not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra JSON fields are
                    // ignored rather than failing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null still clears the bit, so an explicit null and a
                    // missing key both end up as null in the result.
                    linkType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    appName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    pkgName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    minVersionCode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    minAndroidApiLevel = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    minPlatformVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    appId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    priorityLevel = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // The constant is the mask with its low twelve bits cleared, which means every key was
        // seen. Example: JSON with only "link" leaves mask0 at -1 and ~0x2, which is 0xFFFFFFFD,
        // so parsing takes the reflective branch.
        if (mask0 == 0xfffff000.toInt()) {
            // Every field was present, so the primary constructor can be used directly
            return LinkList(
                linkType = linkType,
                link = link,
                appName = appName,
                pkgName = pkgName,
                minVersionCode = minVersionCode,
                minAndroidApiLevel = minAndroidApiLevel,
                minPlatformVersion = minPlatformVersion,
                type = type,
                appId = appId,
                key = key,
                path = path,
                priorityLevel = priorityLevel,
            )
        } else {
            // The parameter types must match the synthetic constructor exactly: the twelve boxed
            // or reference types in declaration order, then a primitive int mask, then
            // DefaultConstructorMarker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LinkList> = constructorRef ?: LinkList::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java,
            ).also {
                constructorRef = it
            }
            // The mask sits after the twelve values and the marker argument is null. The
            // constructor substitutes each field's default wherever its bit is still set.
            return localConstructor.newInstance(
                linkType,
                link,
                appName,
                pkgName,
                minVersionCode,
                minAndroidApiLevel,
                minPlatformVersion,
                type,
                appId,
                key,
                path,
                priorityLevel,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all twelve keys even when values are null. Whether null properties actually appear in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LinkList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("linkType")
        nullableIntAdapter.toJson(writer, value_.linkType)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("appName")
        nullableStringAdapter.toJson(writer, value_.appName)
        writer.name("pkgName")
        nullableStringAdapter.toJson(writer, value_.pkgName)
        writer.name("minVersionCode")
        nullableIntAdapter.toJson(writer, value_.minVersionCode)
        writer.name("minAndroidApiLevel")
        nullableIntAdapter.toJson(writer, value_.minAndroidApiLevel)
        writer.name("minPlatformVersion")
        nullableStringAdapter.toJson(writer, value_.minPlatformVersion)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("appId")
        nullableStringAdapter.toJson(writer, value_.appId)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.name("priorityLevel")
        nullableIntAdapter.toJson(writer, value_.priorityLevel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LinkList)"
}
