/*
 * Converts SearchResultData to and from JSON with Moshi, one property at a time. The constructor
 * resolves one delegate adapter for each distinct property type. fromJson matches each key against
 * a fixed name table, keeps each value in a local and records in a bit mask which of the 26 keys
 * appeared. When every key appeared it calls the primary constructor; otherwise it calls a cached
 * reflective default-argument constructor that gives absent properties the class defaults. toJson
 * writes every property back under the same 26 names, in table order.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchResultDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultData>() {
    /**
     * Key table for selectName. A name's position is both its option index in fromJson and the bit
     * it clears in the mask: pkgName is index 0 and bit 0x1, isLocked is index 25 and bit
     * 0x2000000. Adding, removing or reordering a name has to be matched in the when branches, the
     * mask constants, both constructor argument lists and toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pkgName",
        "itemResults", "itemAllHeight", "itemCollapseHeight", "isCollapse", "keyword",
        "exposureStatusFloor", "exposureStatus", "floorPosition", "aiSoLocalType",
        "type", "isCrossTerminalResult", "isClientDeviceInfo", "sudId", "udid", "deviceType",
        "terminalType", "deviceAliasName", "isRefreshService", "userId", "reqId", "aiIntent",
        "aiScene", "floorCount", "tabFloorPosition", "isLocked")

    /**
     * Shared by every String? property. The third argument only labels the property in Moshi's
     * error messages; it does not limit the adapter to pkgName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "pkgName")

    /**
     * Reads itemResults as a List of LocalCommonData and hands each element to whatever adapter
     * Moshi resolves for LocalCommonData.
     */
    private val mutableListOfLocalCommonDataAdapter:
        JsonAdapter<MutableList<LocalCommonData>> = moshi.adapter(Types.newParameterizedType(
        MutableList::class.java, LocalCommonData::class.java), emptySet(), "itemResults")

    /**
     * Primitive int adapter shared by all non-null Int properties. A JSON null or a non-number
     * here makes the read fail instead of falling back to a default.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "itemAllHeight")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isCollapse")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "keyword")

    /**
     * Boxed Integer type, so a JSON null becomes a Kotlin null for type and floorCount rather than
     * an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "type")

    /**
     * Boxed Boolean type for the same reason, used by isCrossTerminalResult and
     * isClientDeviceInfo.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isCrossTerminalResult")

    /**
     * Default-argument constructor, looked up by reflection on the first fromJson call that lacks
     * some key and reused afterwards. It is volatile so a reference stored by one thread is seen
     * by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SearchResultData>? = null

    /**
     * Capacity 38 is the exact length of the result: 21 for the prefix, 16 for SearchResultData
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SearchResultData").append(')') }

    /**
     * Fails on anything but a JSON object. Unknown keys are skipped, a key given twice keeps its
     * last value, and a null on a non-null property throws through Util.unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): SearchResultData {
        // Starts with all 32 bits set, and each key read clears its own bit. A bit still set at
        // the end marks a property the JSON did not supply.
        var localMask0 = -1
        var localPkgName: String? = null
        // These 0 and false values are placeholders, not defaults. When a key is absent its mask
        // bit stays set and the default-argument constructor ignores the argument, but a primitive
        // parameter still needs a non-null value because reflection cannot unbox null.
        var localItemAllHeight: Int? = 0
        var localItemCollapseHeight: Int? = 0
        var localIsCollapse: Boolean? = false
        var localKeyword: String? = null
        var localExposureStatusFloor: Boolean? = false
        var localExposureStatus: Boolean? = false
        var localFloorPosition: Int? = 0
        var localAiSoLocalType: Int? = 0
        var localType: Int? = null
        var localIsCrossTerminalResult: Boolean? = null
        var localIsClientDeviceInfo: Boolean? = null
        var localSudId: String? = null
        var localUdid: String? = null
        var localDeviceType: String? = null
        var localTerminalType: String? = null
        var localDeviceAliasName: String? = null
        var localIsRefreshService: Boolean? = false
        var localUserId: String? = null
        var localReqId: String? = null
        var localAiIntent: String? = null
        var localAiScene: String? = null
        var localFloorCount: Int? = null
        var localTabFloorPosition: Int? = 0
        var localIsLocked: Boolean? = false
        var localItemResults: MutableList<LocalCommonData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 when the name is
            // not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name is consumed before the value so that the reader ends up on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A nullable property clears its bit even when the JSON value is null, so an
                    // explicit null replaces the class default with null.
                    localPkgName = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x0001.inv()
                }
                1 -> {
                    // A required non-null list: a JSON null throws here instead of falling back to
                    // a default.
                    localItemResults = mutableListOfLocalCommonDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("itemResults", "itemResults", reader)

                    localMask0 = localMask0 and 0x0002.inv()
                }
                2 -> {
                    localItemAllHeight = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("itemAllHeight", "itemAllHeight",
                            reader)

                    localMask0 = localMask0 and 0x0004.inv()
                }
                3 -> {
                    localItemCollapseHeight = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("itemCollapseHeight",
                            "itemCollapseHeight", reader)

                    localMask0 = localMask0 and 0x0008.inv()
                }
                4 -> {
                    localIsCollapse = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isCollapse", "isCollapse", reader)

                    localMask0 = localMask0 and 0x0010.inv()
                }
                5 -> {
                    localKeyword = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("keyword", "keyword", reader)

                    localMask0 = localMask0 and 0x0020.inv()
                }
                6 -> {
                    localExposureStatusFloor = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("exposureStatusFloor",
                            "exposureStatusFloor", reader)

                    localMask0 = localMask0 and 0x0040.inv()
                }
                7 -> {
                    localExposureStatus = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("exposureStatus", "exposureStatus",
                            reader)

                    localMask0 = localMask0 and 0x0080.inv()
                }
                8 -> {
                    localFloorPosition = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("floorPosition", "floorPosition",
                            reader)

                    localMask0 = localMask0 and 0x0100.inv()
                }
                9 -> {
                    localAiSoLocalType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("aiSoLocalType", "aiSoLocalType", reader)

                    localMask0 = localMask0 and 0x0200.inv()
                }
                10 -> {
                    localType = nullableIntAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x0400.inv()
                }
                11 -> {
                    localIsCrossTerminalResult = nullableBooleanAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x0800.inv()
                }
                12 -> {
                    localIsClientDeviceInfo = nullableBooleanAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x1000.inv()
                }
                13 -> {
                    localSudId = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x2000.inv()
                }
                14 -> {
                    localUdid = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x4000.inv()
                }
                15 -> {
                    localDeviceType = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x8000.inv()
                }
                16 -> {
                    localTerminalType = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x10000.inv()
                }
                17 -> {
                    localDeviceAliasName = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x20000.inv()
                }
                18 -> {
                    localIsRefreshService = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isRefreshService", "isRefreshService",
                            reader)

                    localMask0 = localMask0 and 0x40000.inv()
                }
                19 -> {
                    localUserId = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x80000.inv()
                }
                20 -> {
                    localReqId = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x100000.inv()
                }
                21 -> {
                    localAiIntent = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x200000.inv()
                }
                22 -> {
                    localAiScene = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x400000.inv()
                }
                23 -> {
                    localFloorCount = nullableIntAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x800000.inv()
                }
                24 -> {
                    localTabFloorPosition = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tabFloorPosition", "tabFloorPosition",
                            reader)

                    localMask0 = localMask0 and 0x1000000.inv()
                }
                25 -> {
                    localIsLocked = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isLocked", "isLocked", reader)

                    localMask0 = localMask0 and 0x2000000.inv()
                }
                else -> continue
            }
        }
        reader.endObject()
        // The mask reaches 0xfc000000 only when bits 0 through 25 have all been cleared, leaving
        // the top six bits of the starting -1. Every property was then read, and the casts below
        // only narrow values already checked on read. Example: JSON carrying just pkgName and
        // keyword leaves the mask at 0xffffffde, so control falls through to the reflective path.
        if (localMask0 == 0xfc000000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return SearchResultData(
                pkgName = localPkgName,
                itemResults = localItemResults as MutableList<LocalCommonData>,
                itemAllHeight = localItemAllHeight as Int,
                itemCollapseHeight = localItemCollapseHeight as Int,
                isCollapse = localIsCollapse as Boolean,
                keyword = localKeyword as String,
                exposureStatusFloor = localExposureStatusFloor as Boolean,
                exposureStatus = localExposureStatus as Boolean,
                floorPosition = localFloorPosition as Int,
                aiSoLocalType = localAiSoLocalType as Int,
                type = localType,
                isCrossTerminalResult = localIsCrossTerminalResult,
                isClientDeviceInfo = localIsClientDeviceInfo,
                sudId = localSudId,
                udid = localUdid,
                deviceType = localDeviceType,
                terminalType = localTerminalType,
                deviceAliasName = localDeviceAliasName,
                isRefreshService = localIsRefreshService as Boolean,
                userId = localUserId,
                reqId = localReqId,
                aiIntent = localAiIntent,
                aiScene = localAiScene,
                floorCount = localFloorCount,
                tabFloorPosition = localTabFloorPosition as Int,
                isLocked = localIsLocked as Boolean
            )
        }
        // The lookup lists the 26 property types in declaration order, then an int for the mask,
        // then Util.DEFAULT_CONSTRUCTOR_MARKER. This matches the synthetic constructor Kotlin
        // emits for default arguments. Each primitive or boxed class has to mirror the property's
        // nullability, or no constructor is found.
        @Suppress("UNCHECKED_CAST")
        val localConstructorRef = this.constructorRef ?:
            SearchResultData::class.java.getDeclaredConstructor(String::class.java,
        MutableList::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,String::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java,String::class.java,
                String::class.java, String::class.java,String::class.java,
                Boolean::class.javaPrimitiveType, String::class.java,String::class.java,
                String::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Cached here so that later calls skip the reflective lookup.
                this.constructorRef = it }
        // Argument order has to match the lookup above. Slot 26 carries the mask, where each bit
        // still set tells the constructor to use that property's default, and slot 27 passes null
        // for the marker parameter.
        return localConstructorRef.newInstance(
            localPkgName,// 0
            localItemResults,// 1
            localItemAllHeight,// 2
            localItemCollapseHeight,// 3
            localIsCollapse,// 4
            localKeyword,// 5
            localExposureStatusFloor,// 6
            localExposureStatus,// 7
            localFloorPosition,// 8
            localAiSoLocalType,// 9
            localType,// 10
            localIsCrossTerminalResult,// 11
            localIsClientDeviceInfo,// 12
            localSudId,// 13
            localUdid,// 14
            localDeviceType,// 15
            localTerminalType,// 16
            localDeviceAliasName,// 17
            localIsRefreshService,// 18
            localUserId,// 19
            localReqId,// 20
            localAiIntent,// 21
            localAiScene,// 22
            localFloorCount,// 23
            localTabFloorPosition,// 24
            localIsLocked,// 25
            localMask0 as Any,// 26
            null// 27
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; wrapping the adapter with nullSafe()
     * handles null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: SearchResultData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties that hold null are passed to the writer as null. Unless the writer
        // serializes nulls, Moshi drops those pairs. Reading such output back then takes the
        // default-argument path and gives those properties their class defaults rather than null.
        writer.beginObject()
        writer.name("pkgName")
        nullableStringAdapter.toJson(writer, value_.pkgName)
        writer.name("itemResults")
        mutableListOfLocalCommonDataAdapter.toJson(writer, value_.itemResults)
        writer.name("itemAllHeight")
        intAdapter.toJson(writer, value_.itemAllHeight)
        writer.name("itemCollapseHeight")
        intAdapter.toJson(writer, value_.itemCollapseHeight)
        writer.name("isCollapse")
        booleanAdapter.toJson(writer, value_.isCollapse)
        writer.name("keyword")
        stringAdapter.toJson(writer, value_.keyword)
        writer.name("exposureStatusFloor")
        booleanAdapter.toJson(writer, value_.exposureStatusFloor)
        writer.name("exposureStatus")
        booleanAdapter.toJson(writer, value_.exposureStatus)
        writer.name("floorPosition")
        intAdapter.toJson(writer, value_.floorPosition)
        writer.name("aiSoLocalType")
        intAdapter.toJson(writer, value_.aiSoLocalType)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.name("isCrossTerminalResult")
        nullableBooleanAdapter.toJson(writer, value_.isCrossTerminalResult)
        writer.name("isClientDeviceInfo")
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
        writer.name("isRefreshService")
        booleanAdapter.toJson(writer, value_.isRefreshService)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("reqId")
        nullableStringAdapter.toJson(writer, value_.reqId)
        writer.name("aiIntent")
        nullableStringAdapter.toJson(writer, value_.aiIntent)
        writer.name("aiScene")
        nullableStringAdapter.toJson(writer, value_.aiScene)
        writer.name("floorCount")
        nullableIntAdapter.toJson(writer, value_.floorCount)
        writer.name("tabFloorPosition")
        intAdapter.toJson(writer, value_.tabFloorPosition)
        writer.name("isLocked")
        booleanAdapter.toJson(writer, value_.isLocked)
        writer.endObject()
    }
}
