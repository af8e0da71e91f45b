/*
 * Converts TagVos objects to and from JSON with Moshi, one property at a time. fromJson matches
 * each name against a fixed option list, reads the value with an adapter for its type and clears
 * one bit of an int mask for each property it sees. If every JSON property was seen, it calls the
 * TagVos constructor directly. Otherwise it reflectively calls the Kotlin defaults constructor,
 * cached in constructorRef, and passes the mask so that missing properties get the class defaults.
 * toJson writes the 24 properties in the same fixed order.
 */
package com.hihonor.aiso.ui.bottomsheet

import java.lang.reflect.Constructor
import unnamed.DisplayUtils
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The nested adapters are looked up once, in the constructor, so if Moshi has no adapter for a
 * property type, creating this adapter fails instead of a later parse.
 */
class TagVosJsonAdapter(moshi: Moshi) : JsonAdapter<TagVos>() {
    @Volatile
    private var constructorRef: Constructor<TagVos>? = null

    /**
     * The position in this list is the number selectName returns, so it must stay in step with the
     * when branches in fromJson; for example, "pkgName" is position 19 and is handled by branch
     * 19.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "keyWord", "businessId", "index", "iconUrl", "iconResId", "iconDescription", "tag", "canJump", "isSelected", "linkInfos", "textSize", "algoId", "algoTraceId", "isWeb", "isLocal", "isAISo", "isWebAISo", "isGeneral", "pkgName", "supportDownload", "tagType", "cpId", "cardSource")

    /**
     * One adapter per Java type, shared by every property of that type; the trailing name only
     * labels the adapter and does not tie it to that property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "keyWord")

    /**
     * Non-null Boolean for the six flags that may not be JSON null; their branches throw instead
     * of storing null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSelected")

    /**
     * Nullable list of LinkInfos, whose elements go through whatever adapter Moshi provides for
     * LinkInfos.
     */
    private val nullableMutableListOfLinkInfosAdapter: JsonAdapter<MutableList<LinkInfos>?> = moshi.adapter(
        DisplayUtils.newParameterizedType(MutableList::class.java, LinkInfos::class.java),
        emptySet(), "linkInfos")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "textSize")

    /**
     * Boxed type so that supportDownload can carry a JSON null, which the primitive booleanAdapter
     * rejects.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "supportDownload")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tagType")

    override fun fromJson(reader: JsonReader): TagVos {
        // These initial values never reach TagVos: on the direct path every property has been read
        // over them, and on the reflective path a missing property keeps its bit set, so the
        // defaults constructor uses the class default instead.
        var id: Int? = null
        var keyWord: String? = null
        var businessId: String? = null
        var index: Int? = null
        var iconUrl: String? = null
        var iconResId: Int? = null
        var iconDescription: String? = null
        var tag: String? = null
        var canJump: Int? = null
        var isSelected: Boolean? = false
        var linkInfos: MutableList<LinkInfos>? = null
        var textSize: Float? = 0f
        var algoId: String? = null
        var algoTraceId: String? = null
        var isWeb: Boolean? = false
        var isLocal: Boolean? = false
        var isAISo: Boolean? = false
        var isWebAISo: Boolean? = false
        var isGeneral: Boolean? = false
        var pkgName: String? = null
        var supportDownload: Boolean? = null
        var tagType: Int? = 0
        var cpId: String? = null
        var cardSource: Int? = null
        // Each constructor parameter read from JSON clears its bit; set bits fall back to the default value
        var mask = -1
        reader.beginObject()

        // A repeated name is read again and the last value wins; its bit was already cleared the
        // first time.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown name, both the name and its value are skipped and the mask is
                    // left unchanged.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    keyWord = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    businessId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    index = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    iconResId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    iconDescription = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    canJump = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    // An explicit JSON null for a non-null property throws a JsonDataException
                    // that names the property and the reader path.
                    isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected", "isSelected", reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    linkInfos = nullableMutableListOfLinkInfosAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    textSize = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textSize", "textSize", reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    algoId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    algoTraceId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }

                14 -> {
                    isWeb = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWeb", "isWeb", reader)
                    mask = mask and 0x4000.inv()
                }

                15 -> {
                    isLocal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLocal", "isLocal", reader)
                    mask = mask and 0x8000.inv()
                }

                16 -> {
                    isAISo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAISo", "isAISo", reader)
                    mask = mask and 0x10000.inv()
                }

                17 -> {
                    isWebAISo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWebAISo", "isWebAISo", reader)
                    mask = mask and 0x20000.inv()
                }

                18 -> {
                    isGeneral = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGeneral", "isGeneral", reader)
                    mask = mask and 0x40000.inv()
                }

                19 -> {
                    pkgName = nullableStringAdapter.fromJson(reader)
                    // Bit 0x80000 is skipped because bit 19 belongs to the 20th constructor
                    // parameter, which has no JSON key; pkgName is the 21st parameter and takes
                    // bit 20.
                    mask = mask and 0x100000.inv()
                }

                20 -> {
                    supportDownload = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x200000.inv()
                }

                21 -> {
                    tagType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagType", "tagType", reader)
                    mask = mask and 0x400000.inv()
                }

                22 -> {
                    cpId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800000.inv()
                }

                23 -> {
                    cardSource = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1000000.inv()
                }
            }
        }
        reader.endObject()
        // Every JSON property was present, only the parameters not mapped to JSON keep their defaults
        if (mask == 0xfe080000.toInt()) {
            // These casts cannot fail: the locals started non-null, and their branches throw
            // rather than assign null.
            return TagVos(id = id, keyWord = keyWord, businessId = businessId, index = index, iconUrl = iconUrl, iconResId = iconResId, iconDescription = iconDescription, tag = tag, canJump = canJump, isSelected = isSelected as Boolean, linkInfos = linkInfos, textSize = textSize as Float, algoId = algoId, algoTraceId = algoTraceId, isWeb = isWeb as Boolean, isLocal = isLocal as Boolean, isAISo = isAISo as Boolean, isWebAISo = isWebAISo as Boolean, isGeneral = isGeneral as Boolean, pkgName = pkgName, supportDownload = supportDownload, tagType = tagType as Int, cpId = cpId, cardSource = cardSource)
        }
        // The parameter types must match TagVos's defaults constructor exactly: the 30 declared
        // parameters in order, then the int mask, then DEFAULT_CONSTRUCTOR_MARKER. Any mismatch
        // makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<TagVos> = this.constructorRef ?: TagVos::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType,
            String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
            Int::class.javaObjectType, Boolean::class.javaPrimitiveType, MutableList::class.java,
            Float::class.javaPrimitiveType, String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java,
            Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The final null fills the marker slot. Arguments 20 and 26 to 30 (the 0, the four nulls
        // and false) go to parameters with no JSON key; their bits never clear, so TagVos computes
        // its own defaults for them.
        return localConstructor.newInstance(
            id, keyWord, businessId, index, iconUrl, iconResId, iconDescription, tag, canJump, isSelected,
            linkInfos, textSize, algoId, algoTraceId, isWeb, isLocal, isAISo, isWebAISo, isGeneral, 0,
            pkgName, supportDownload, tagType, cpId, cardSource, null, null, null, null, false, mask, null
        )
    }

    /**
     * Constructor parameters without a JSON key are not written, so a write-then-read round trip
     * gives them the TagVos defaults again.
     */
    override fun toJson(writer: JsonWriter, value_: TagVos?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
            writer.beginObject()
            writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
            writer.name("keyWord")
        nullableStringAdapter.toJson(writer, value_.keyWord)
            writer.name("businessId")
        nullableStringAdapter.toJson(writer, value_.businessId)
            writer.name("index")
        nullableIntAdapter.toJson(writer, value_.index)
            writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
            writer.name("iconResId")
        nullableIntAdapter.toJson(writer, value_.iconResId)
            writer.name("iconDescription")
        nullableStringAdapter.toJson(writer, value_.iconDescription)
            writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)
            writer.name("canJump")
        nullableIntAdapter.toJson(writer, value_.canJump)
            writer.name("isSelected")
        booleanAdapter.toJson(writer, value_.isSelected)
            writer.name("linkInfos")
        nullableMutableListOfLinkInfosAdapter.toJson(writer, value_.linkInfos)
            writer.name("textSize")
        floatAdapter.toJson(writer, value_.textSize)
            writer.name("algoId")
        nullableStringAdapter.toJson(writer, value_.algoId)
            writer.name("algoTraceId")
        nullableStringAdapter.toJson(writer, value_.algoTraceId)
            writer.name("isWeb")
        booleanAdapter.toJson(writer, value_.isWeb)
            writer.name("isLocal")
        booleanAdapter.toJson(writer, value_.isLocal)
            writer.name("isAISo")
        booleanAdapter.toJson(writer, value_.isAISo)
            writer.name("isWebAISo")
        booleanAdapter.toJson(writer, value_.isWebAISo)
            writer.name("isGeneral")
        booleanAdapter.toJson(writer, value_.isGeneral)
            writer.name("pkgName")
        nullableStringAdapter.toJson(writer, value_.pkgName)
            writer.name("supportDownload")
        nullableBooleanAdapter.toJson(writer, value_.supportDownload)
            writer.name("tagType")
        intAdapter.toJson(writer, value_.tagType)
            writer.name("cpId")
        nullableStringAdapter.toJson(writer, value_.cpId)
            writer.name("cardSource")
        nullableIntAdapter.toJson(writer, value_.cardSource)
            writer.endObject()
        }

    override fun toString(): String = "GeneratedJsonAdapter(TagVos)"
}
