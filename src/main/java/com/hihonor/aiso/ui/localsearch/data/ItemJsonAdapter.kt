/*
 * Converts Item objects to and from JSON objects through Moshi, using 29 fixed property names.
 * toJson writes every property in one fixed order and hands each value to one of three delegate
 * adapters. fromJson matches each incoming name by index against the options table, keeps the
 * values in locals, and records which properties appeared by clearing one bit per property in an
 * Int mask. When all 29 were present it calls Item's constructor directly. Otherwise it looks up
 * Item's constructor overload that takes an extra Int bitmask and marker, caches it in a volatile
 * field, and passes the mask so that missing properties take their declared defaults.
 */
package com.hihonor.aiso.ui.localsearch.data

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The delegate adapters are resolved from the given Moshi once, when the adapter is built, so
 * every read and write reuses them.
 */
class ItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Item>() {
    /**
     * The position of each name is the index that selectName returns, and fromJson maps index i to
     * bit i of its mask. Adding a property therefore means appending a name here, adding a
     * matching when branch and bit, and adding its type to the reflective constructor lookup in
     * the same position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "identifier", "title", "description", "dateCreateDisplay", "url", "startDate", "endDate",
        "size", "suffix", "path", "show_date_taken", "mini_key", "media_type", "orientation",
        "file_path", "thumbnailUrl", "source_simple", "cardcontent", "isClientDeviceInfo",
        "sudId", "udid", "deviceType", "terminalType", "deviceAliasName", "gallery_data_size",
        "itemTypeId", "event", "reserveText1", "event_status"
    )

    /**
     * One nullable String adapter serves all 26 String properties. The trailing "identifier" only
     * labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "identifier"
    )

    /**
     * Long::class.java is the primitive long type, used for startDate and endDate. Both are
     * non-null in Item, so fromJson turns a null result into an error instead of storing it.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "startDate"
    )

    /**
     * javaObjectType selects the boxed Boolean, so this adapter can read and write null for
     * isClientDeviceInfo.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isClientDeviceInfo"
    )

    /**
     * A null Item throws instead of writing JSON null; callers that need null support must wrap
     * this adapter with nullSafe(). All 29 names are written on every call. Whether a name with a
     * null value actually appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Item?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The write order follows the options table. The reader does not depend on it, because
        // fromJson matches names rather than positions.
        writer.beginObject()
        writer.name("identifier")
        nullableStringAdapter.toJson(writer, value_.identifier)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("dateCreateDisplay")
        nullableStringAdapter.toJson(writer, value_.dateCreateDisplay)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("startDate")
        // startDate and endDate go through the primitive long adapter, so they always produce a
        // number.
        longAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        longAdapter.toJson(writer, value_.endDate)
        writer.name("size")
        nullableStringAdapter.toJson(writer, value_.size)
        writer.name("suffix")
        nullableStringAdapter.toJson(writer, value_.suffix)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.name("show_date_taken")
        nullableStringAdapter.toJson(writer, value_.show_date_taken)
        writer.name("mini_key")
        nullableStringAdapter.toJson(writer, value_.mini_key)
        writer.name("media_type")
        nullableStringAdapter.toJson(writer, value_.media_type)
        writer.name("orientation")
        nullableStringAdapter.toJson(writer, value_.orientation)
        writer.name("file_path")
        nullableStringAdapter.toJson(writer, value_.file_path)
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("source_simple")
        nullableStringAdapter.toJson(writer, value_.source_simple)
        writer.name("cardcontent")
        nullableStringAdapter.toJson(writer, value_.cardcontent)
        writer.name("isClientDeviceInfo")
        // This is the only Boolean property, and it may be written as null.
        nullableBooleanAdapter.toJson(writer, value_.isClientDeviceInfo)
        writer.name("sudId")
        nullableStringAdapter.toJson(writer, value_.sudId)
        writer.name("udid")
        nullableStringAdapter.toJson(writer, value_.udid)
        writer.name("deviceType")
        nullableStringAdapter.toJson(writer, value_.deviceType)
        writer.name("terminalType")
        nullableStringAdapter.toJson(writer, value_.terminalType)
        writer.name("deviceAliasName")
        nullableStringAdapter.toJson(writer, value_.deviceAliasName)
        writer.name("gallery_data_size")
        nullableStringAdapter.toJson(writer, value_.gallery_data_size)
        writer.name("itemTypeId")
        nullableStringAdapter.toJson(writer, value_.itemTypeId)
        writer.name("event")
        nullableStringAdapter.toJson(writer, value_.event)
        writer.name("reserveText1")
        nullableStringAdapter.toJson(writer, value_.reserveText1)
        writer.name("event_status")
        nullableStringAdapter.toJson(writer, value_.event_status)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<Item>? = null


    /**
     * Expects the reader to be positioned at an object; a JSON null or any other token makes
     * beginObject throw. If a name is repeated, the last value wins and its bit simply stays
     * cleared.
     */
    override fun fromJson(reader: JsonReader): Item? {
        reader.beginObject()
        var identifier: String? = null
        var title: String? = null
        var description: String? = null
        var dateCreateDisplay: String? = null
        var url: String? = null
        // 0L is only a placeholder. If "startDate" is absent, bit 5 stays set and the mask-taking
        // constructor ignores this slot in favour of Item's declared default.
        var startDate: Long? = 0L
        var endDate: Long? = 0L
        var size: String? = null
        var suffix: String? = null
        var path: String? = null
        var show_date_taken: String? = null
        var mini_key: String? = null
        var media_type: String? = null
        var orientation: String? = null
        var file_path: String? = null
        var thumbnailUrl: String? = null
        var source_simple: String? = null
        var cardcontent: String? = null
        var isClientDeviceInfo: Boolean? = null
        var sudId: String? = null
        var udid: String? = null
        var deviceType: String? = null
        var terminalType: String? = null
        var deviceAliasName: String? = null
        var gallery_data_size: String? = null
        var itemTypeId: String? = null
        var event: String? = null
        var reserveText1: String? = null
        var event_status: String? = null
        // Starting at -1 sets every bit, which means every property counts as absent. Each matched
        // name clears the bit whose number equals its options index.
        var mask = -1
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 when the name is not
            // listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name must have both its name and its value skipped, or the next
                    // hasNext/selectName would read the unconsumed value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    identifier = nullableStringAdapter.fromJson(reader)
                    // 1.inv() clears bit 0. For example, a mask of -1 becomes -2 once "identifier"
                    // is seen.
                    mask = mask and 1.inv()
                }

                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    dateCreateDisplay = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    // A JSON null for startDate raises the exception built by Util.unexpectedNull,
                    // which names the property and the reader's path, rather than leaving a null
                    // in a non-null slot.
                    startDate = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "startDate", "startDate", reader
                        )
                    mask = mask and 32.inv()
                }

                6 -> {
                    // endDate follows the same rule as startDate: it must not be null once
                    // present.
                    endDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "endDate", "endDate", reader
                    )
                    mask = mask and 64.inv()
                }

                7 -> {
                    size = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    suffix = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }

                10 -> {
                    show_date_taken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }

                11 -> {
                    mini_key = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }

                12 -> {
                    media_type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }

                13 -> {
                    orientation = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }

                14 -> {
                    file_path = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }

                15 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                    // From bit 15 on, the masks are written as negative literals. For example,
                    // -32769 equals (1 shl 15).inv(), so this clears bit 15.
                    mask = mask and -32769
                }

                16 -> {
                    source_simple = nullableStringAdapter.fromJson(reader)
                    mask = mask and -65537
                }

                17 -> {
                    cardcontent = nullableStringAdapter.fromJson(reader)
                    mask = mask and -131073
                }

                18 -> {
                    isClientDeviceInfo = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and -262145
                }

                19 -> {
                    sudId = nullableStringAdapter.fromJson(reader)
                    mask = mask and -524289
                }

                20 -> {
                    udid = nullableStringAdapter.fromJson(reader)
                    mask = mask and -1048577
                }

                21 -> {
                    deviceType = nullableStringAdapter.fromJson(reader)
                    mask = mask and -2097153
                }

                22 -> {
                    terminalType = nullableStringAdapter.fromJson(reader)
                    mask = mask and -4194305
                }

                23 -> {
                    deviceAliasName = nullableStringAdapter.fromJson(reader)
                    mask = mask and -8388609
                }

                24 -> {
                    gallery_data_size = nullableStringAdapter.fromJson(reader)
                    mask = mask and -16777217
                }

                25 -> {
                    itemTypeId = nullableStringAdapter.fromJson(reader)
                    mask = mask and -33554433
                }

                26 -> {
                    event = nullableStringAdapter.fromJson(reader)
                    mask = mask and -67108865
                }

                27 -> {
                    reserveText1 = nullableStringAdapter.fromJson(reader)
                    mask = mask and -134217729
                }

                28 -> {
                    event_status = nullableStringAdapter.fromJson(reader)
                    // -268435457 equals (1 shl 28).inv(), which clears bit 28, the last of the 29
                    // property bits.
                    mask = mask and -268435457
                }
            }
        }

        reader.endObject()
        // -536870912 is 0xE0000000: bits 0 to 28 are clear and only the unused bits 29 to 31
        // remain set. The mask equals it only when every one of the 29 names was read at least
        // once.
        if (mask == -536870912) {
            // On this path both long branches either assigned a non-null value or threw, and the
            // initial value is 0L, so the !! on startDate and endDate never throws.
            return Item(
                identifier = identifier,
                title = title,
                description = description,
                dateCreateDisplay = dateCreateDisplay,
                url = url,
                startDate = startDate!!,
                endDate = endDate!!,
                size = size,
                suffix = suffix,
                path = path,
                show_date_taken = show_date_taken,
                mini_key = mini_key,
                media_type = media_type,
                orientation = orientation,
                file_path = file_path,
                thumbnailUrl = thumbnailUrl,
                source_simple = source_simple,
                cardcontent = cardcontent,
                isClientDeviceInfo = isClientDeviceInfo,
                sudId = sudId,
                udid = udid,
                deviceType = deviceType,
                terminalType = terminalType,
                deviceAliasName = deviceAliasName,
                gallery_data_size = gallery_data_size,
                itemTypeId = itemTypeId,
                event = event,
                reserveText1 = reserveText1,
                event_status = event_status
            )
        }
        // The parameter types must match Item's primary constructor in order, followed by the Int
        // mask and the marker type. The long slots use the primitive type, and isClientDeviceInfo
        // uses the boxed Boolean. Any mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException on the first partial object.
        val constructor = this.constructorRef ?: Item::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            java.lang.Long.TYPE,
            java.lang.Long.TYPE,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            java.lang.Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Each set bit in mask tells the constructor to use that parameter's declared default and
        // ignore the passed value; the final null fills the marker slot. For example, JSON
        // containing only "title" leaves the mask at -3, so only bit 1 is clear: title is taken
        // from JSON and every other property gets its default.
        return constructor.newInstance(
            identifier,
            title,
            description,
            dateCreateDisplay,
            url,
            startDate,
            endDate,
            size,
            suffix,
            path,
            show_date_taken,
            mini_key,
            media_type,
            orientation,
            file_path,
            thumbnailUrl,
            source_simple,
            cardcontent,
            isClientDeviceInfo,
            sudId,
            udid,
            deviceType,
            terminalType,
            deviceAliasName,
            gallery_data_size,
            itemTypeId,
            event,
            reserveText1,
            event_status,
            mask,
            null
        )
    }

    /**
     * Returns a fixed label for this adapter, with no Item values in it.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Item)"
    }
}
