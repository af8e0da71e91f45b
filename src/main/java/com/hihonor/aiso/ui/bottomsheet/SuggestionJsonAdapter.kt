/*
 * Converts Suggestion objects to and from JSON objects with Moshi. The constructor gets one Moshi
 * adapter per value kind, and both directions hand each field to one of them. fromJson matches
 * each name against a fixed table and records which constructor parameters it saw in two bitmasks.
 * It then builds the Suggestion through the plain constructor when every parameter was seen, or
 * otherwise through Kotlin's defaults constructor, which is found by reflection and cached.
 * keywordForBindData, appPriority and isShowBg are set as properties afterwards, and toJson writes
 * all 48 names in table order.
 */
package com.hihonor.aiso.ui.bottomsheet

import java.lang.reflect.Constructor
import unnamed.DisplayUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapters are resolved once here and reused for every call, so one instance can serve many reads
 * and writes; the only mutable state is the cached reflective constructor.
 */
class SuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<Suggestion>() {
    /**
     * Name table for selectName; a name's position in this table is the branch index used in
     * fromJson, so the list and the when branches must be reordered together.
     */
    private val options: JsonReader.Options
    /**
     * Shared by every String? field; a JSON null gives null rather than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableIntAdapter: JsonAdapter<Int?>
    private val nullableLongAdapter: JsonAdapter<Long?>
    /**
     * Used for miniKey, requestId and itemValueType, whose Suggestion parameters are non-null
     * Strings; fromJson throws on a null result instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String>
    /**
     * Built from a List-of-LinkList type, so each element goes through whatever adapter Moshi
     * resolves for LinkList.
     */
    private val nullableMutableListOfLinkListAdapter: JsonAdapter<MutableList<LinkList>?>
    /**
     * Backed by the primitive int class, so versionCode is treated as a non-null value; the
     * boolean adapter below does the same for exposureStatus and isShowBg.
     */
    private val intAdapter: JsonAdapter<Int>
    private val booleanAdapter: JsonAdapter<Boolean>
    @Volatile
    private var constructorRef: Constructor<Suggestion>? = null

    init {
        // Forty-eight names: indices 0 to 44 are Suggestion constructor parameters, and 45 to 47
        // are properties assigned after construction.
        val options = JsonReader.Options.of(
            "intentAction", "icon1", "intentData", "intentExtraData", "id", "isContainNumber", "apkName", "text1", "text2", "text3",
            "text4", "itemType", "iconData", "path", "textPath", "eventStartTime", "apkPath", "pkgName", "shortcutId",
            "launcherType", "miniKey", "filePath", "mediaType", "orientation", "showDateTaken", "primaryId", "requestId",
            "itemValueType", "sort", "businessId", "name", "iconUrl", "cornerMarkUrl", "serviceId", "cardShowPkgName", "type",
            "cardId", "cardType", "subType", "appName", "linkList", "versionCode", "exposureStatus", "screen", "container",
            "keywordForBindData", "appPriority", "isShowBg"
        )
        
        this.options = options
        
        // No qualifier annotations are passed, so Moshi returns its plain adapter for each type.
        val emptySet = emptySet<Annotation>()
        // The last argument of each adapter call names the field, which Moshi can use when it
        // reports errors; one adapter is shared by all fields of the same type.
        val jsonAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet, "intentAction")
        nullableStringAdapter = jsonAdapter
        val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet, "itemType")
        this.nullableIntAdapter = nullableIntAdapter
        val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet, "eventStartTime")
        this.nullableLongAdapter = nullableLongAdapter
        // Same String class as the nullable adapter but typed non-null; the null checks in
        // fromJson are what enforce that.
        val adapter2: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet, "miniKey")
        this.stringAdapter = adapter2
        // The lookup key is the parameterized type from DisplayUtils.newParameterizedType(List,
        // LinkList), matching the MutableList<LinkList>? property.
        this.nullableMutableListOfLinkListAdapter = moshi.adapter(DisplayUtils.newParameterizedType(List::class.java, LinkList::class.java), emptySet, "linkList")
        // javaPrimitiveType is non-null for Int and Boolean, so the !! here always succeeds.
        this.intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet, "versionCode")
        this.booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet, "exposureStatus")
    }

    /**
     * Reads exactly one JSON object. Unknown names are skipped. A null for a non-null field throws
     * through Util.missingProperty, and any error from a field adapter propagates without building
     * a result.
     */
    override fun fromJson(reader: JsonReader): Suggestion {
        reader.beginObject()
        // A cleared bit marks a constructor parameter that was read from the JSON
        var mask0 = -1
        // mask0 covers parameters 0 to 31 (bit i for index i), and mask1 covers parameters 32 to
        // 44 (bit i-32); constructor parameter order matches the option table.
        var mask1 = -1
        var intAction: String? = null
        var icon1: String? = null
        var intentData: String? = null
        var intentExtraData: String? = null
        var id: String? = null
        var isContainNumber: String? = null
        var apkName: String? = null
        var text1: String? = null
        var text2: String? = null
        var text3: String? = null
        var text4: String? = null
        var itemType: Int? = null
        var iconData: String? = null
        var path: String? = null
        var textPath: String? = null
        var eventStartTime: Long? = null
        var apkPath: String? = null
        var pkgName: String? = null
        var shortcutId: String? = null
        var launcherType: Int? = null
        var miniKey: String? = null
        var filePath: String? = null
        var mediaType: String? = null
        var orientation: String? = null
        var showDateTaken: String? = null
        var primaryId: String? = null
        var requestId: String? = null
        var itemValueType: String? = null
        var sort: Int? = null
        var businessId: String? = null
        var name: String? = null
        var iconUrl: String? = null
        var cornerMarkUrl: String? = null
        var serviceId: String? = null
        var cardShowPkgName: String? = null
        var type: String? = null
        var cardId: String? = null
        var cardType: String? = null
        var subType: String? = null
        var appName: String? = null
        var linkList: MutableList<LinkList>? = null
        // These start at 0 and false rather than null. In the defaults path an absent value still
        // has its mask bit set, so Kotlin ignores the 0 or false passed and uses the declared
        // default.
        var versionCode: Int? = 0
        var exposureStatus: Boolean? = false
        var screen: String? = null
        var container: String? = null
        var keywordForBindData: String? = null
        var appPriority: Int? = null
        var isShowBg: Boolean? = null
        // These flags separate an absent name from an explicit JSON null, so only a name that was
        // present overwrites the property's own value.
        var keywordForBindDataSet = false
        var appPrioritySet = false

        // Loops until the object has no more names; the only exit is the return after endObject,
        // or an exception.
        while (true) {
            if (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // selectName gives -1 for a name not in the table; both the name and its
                        // whole value, even a nested object or array, are consumed so the next
                        // name lines up.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        intAction = nullableStringAdapter.fromJson(reader)
                        // Each constant clears a single bit: -2 is ~1, so bit 0 clears; for
                        // itemType, -2049 is ~2048, so bit 11 clears. A repeated name clears the
                        // same bit again and the later value wins.
                        mask0 = mask0 and -2
                    }
                    1 -> {
                        icon1 = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -3
                    }
                    2 -> {
                        intentData = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -5
                    }
                    3 -> {
                        intentExtraData = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -9
                    }
                    4 -> {
                        id = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -17
                    }
                    5 -> {
                        isContainNumber = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -33
                    }
                    6 -> {
                        apkName = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -65
                    }
                    7 -> {
                        text1 = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -129
                    }
                    8 -> {
                        text2 = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -257
                    }
                    9 -> {
                        text3 = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -513
                    }
                    10 -> {
                        text4 = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -1025
                    }
                    11 -> {
                        itemType = nullableIntAdapter.fromJson(reader)
                        mask0 = mask0 and -2049
                    }
                    12 -> {
                        iconData = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -4097
                    }
                    13 -> {
                        path = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -8193
                    }
                    14 -> {
                        textPath = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -16385
                    }
                    15 -> {
                        eventStartTime = nullableLongAdapter.fromJson(reader)
                        mask0 = mask0 and -32769
                    }
                    16 -> {
                        apkPath = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -65537
                    }
                    17 -> {
                        pkgName = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -131073
                    }
                    18 -> {
                        shortcutId = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -262145
                    }
                    19 -> {
                        launcherType = nullableIntAdapter.fromJson(reader)
                        mask0 = mask0 and -524289
                    }
                    20 -> {
                        miniKey = stringAdapter.fromJson(reader)
                        mask0 = mask0 and -1048577
                        // For miniKey, requestId and itemValueType the bit is cleared before the
                        // check, but a null value throws before the mask is ever used.
                        if (miniKey == null) {
                            throw Util.missingProperty("miniKey", "miniKey", reader)
                        }
                    }
                    21 -> {
                        filePath = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -2097153
                    }
                    22 -> {
                        mediaType = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -4194305
                    }
                    23 -> {
                        orientation = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -8388609
                    }
                    24 -> {
                        showDateTaken = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -16777217
                    }
                    25 -> {
                        primaryId = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -33554433
                    }
                    26 -> {
                        requestId = stringAdapter.fromJson(reader)
                        mask0 = mask0 and -67108865
                        if (requestId == null) {
                            throw Util.missingProperty("requestId", "requestId", reader)
                        }
                    }
                    27 -> {
                        itemValueType = stringAdapter.fromJson(reader)
                        mask0 = mask0 and -134217729
                        if (itemValueType == null) {
                            throw Util.missingProperty("itemValueType", "itemValueType", reader)
                        }
                    }
                    28 -> {
                        sort = nullableIntAdapter.fromJson(reader)
                        mask0 = mask0 and -268435457
                    }
                    29 -> {
                        businessId = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -536870913
                    }
                    30 -> {
                        name = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -1073741825
                    }
                    31 -> {
                        iconUrl = nullableStringAdapter.fromJson(reader)
                        // Integer.MAX_VALUE has every bit except bit 31 set, so this clears the
                        // top bit of mask0 for iconUrl, index 31.
                        mask0 = mask0 and Integer.MAX_VALUE
                    }
                    32 -> {
                        cornerMarkUrl = nullableStringAdapter.fromJson(reader)
                        // From index 32 on, bits go into mask1: -2 clears bit 0 for cornerMarkUrl,
                        // and container at index 44 clears bit 12 with -4097.
                        mask1 = mask1 and -2
                    }
                    33 -> {
                        serviceId = nullableStringAdapter.fromJson(reader)
                        mask1 = mask1 and -3
                    }
                    34 -> {
                        cardShowPkgName = nullableStringAdapter.fromJson(reader)
                        mask1 = mask1 and -5
                    }
                    35 -> {
                        type = nullableStringAdapter.fromJson(reader)
                        mask1 = mask1 and -9
                    }
                    36 -> {
                        cardId = nullableStringAdapter.fromJson(reader)
                        mask1 = mask1 and -17
                    }
                    37 -> {
                        cardType = nullableStringAdapter.fromJson(reader)
                        mask1 = mask1 and -33
                    }
                    38 -> {
                        subType = nullableStringAdapter.fromJson(reader)
                        mask1 = mask1 and -65
                    }
                    39 -> {
                        appName = nullableStringAdapter.fromJson(reader)
                        mask1 = mask1 and -129
                    }
                    40 -> {
                        linkList = nullableMutableListOfLinkListAdapter.fromJson(reader)
                        mask1 = mask1 and -257
                    }
                    41 -> {
                        versionCode = intAdapter.fromJson(reader)
                        // For versionCode and exposureStatus the null check comes before the bit
                        // is cleared; either order throws before construction.
                        if (versionCode == null) {
                            throw Util.missingProperty("versionCode", "versionCode", reader)
                        }
                        mask1 = mask1 and -513
                    }
                    42 -> {
                        exposureStatus = booleanAdapter.fromJson(reader)
                        if (exposureStatus == null) {
                            throw Util.missingProperty("exposureStatus", "exposureStatus", reader)
                        }
                        mask1 = mask1 and -1025
                    }
                    43 -> {
                        screen = nullableStringAdapter.fromJson(reader)
                        mask1 = mask1 and -2049
                    }
                    44 -> {
                        container = nullableStringAdapter.fromJson(reader)
                        mask1 = mask1 and -4097
                    }
                    45 -> {
                        keywordForBindData = nullableStringAdapter.fromJson(reader)
                        // keywordForBindData and appPriority have no mask bit because they are not
                        // constructor parameters; they are copied onto the built object only when
                        // their flag is set.
                        keywordForBindDataSet = true
                    }
                    46 -> {
                        appPriority = nullableIntAdapter.fromJson(reader)
                        appPrioritySet = true
                    }
                    47 -> {
                        // isShowBg needs no flag: a present value is never null, because null
                        // throws here, and null alone means absent.
                        isShowBg = booleanAdapter.fromJson(reader)
                        if (isShowBg == null) {
                            throw Util.missingProperty("isShowBg", "isShowBg", reader)
                        }
                    }
                }
            } else {
                reader.endObject()
                // All constructor parameters present: use the primary constructor
                return if (mask0 == 0 && mask1 == -8192) {
                    // The !! and the String casts cannot fail here: a cleared bit means the value
                    // was read, and each non-null field would already have thrown if that value
                    // were null.
                    val intValue = versionCode!!
                    val suggestion = Suggestion(intAction, icon1, intentData, intentExtraData, id, isContainNumber, apkName, text1, text2, text3, text4, itemType, iconData, path, textPath, eventStartTime, apkPath, pkgName, shortcutId, launcherType, miniKey as String, filePath, mediaType, orientation, showDateTaken, primaryId, requestId as String, itemValueType as String, sort, businessId, name, iconUrl, cornerMarkUrl, serviceId, cardShowPkgName, type, cardId, cardType, subType, appName, linkList, intValue, exposureStatus!!, screen, container)
                    // These post-construction steps are the same in both branches; a change in one
                    // must be copied to the other.
                    if (keywordForBindDataSet) {
                        suggestion.keywordForBindData = keywordForBindData
                    }
                    if (appPrioritySet) {
                        suggestion.appPriority = appPriority
                    }
                    // When isShowBg was absent, the object keeps the value Suggestion itself gave
                    // the property.
                    suggestion.isShowBg = isShowBg ?: suggestion.isShowBg
                    suggestion
                } else {
                    // Defaults constructor: the masks tell which parameters take their default values
                    val constructor = this.constructorRef
                    val constructor2 = if (constructor == null) {
                        // Parameter types must match Suggestion's declared types exactly: 45
                        // parameters, with primitives for versionCode and exposureStatus, then two
                        // int masks and Util.DEFAULT_CONSTRUCTOR_MARKER. Adding or retyping a
                        // constructor parameter needs a matching change here, in the mask bits and
                        // in the option table.
                        val newConstructor = Suggestion::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, Long::class.javaObjectType, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, MutableList::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        this.constructorRef = newConstructor
                        newConstructor
                    } else {
                        constructor
                    }
                    // Arguments follow parameter order. Kotlin replaces each argument whose mask
                    // bit is still set with its default, so nulls passed for absent non-null
                    // fields never reach the properties. The last null fills the marker slot.
                    val newInstance = constructor2.newInstance(intAction, icon1, intentData, intentExtraData, id, isContainNumber, apkName, text1, text2, text3, text4, itemType, iconData, path, textPath, eventStartTime, apkPath, pkgName, shortcutId, launcherType, miniKey, filePath, mediaType, orientation, showDateTaken, primaryId, requestId, itemValueType, sort, businessId, name, iconUrl, cornerMarkUrl, serviceId, cardShowPkgName, type, cardId, cardType, subType, appName, linkList, versionCode, exposureStatus, screen, container, Integer.valueOf(mask0), Integer.valueOf(mask1), null)
                    newInstance.also {
                        if (keywordForBindDataSet) {
                            it.keywordForBindData = keywordForBindData
                        }
                        if (appPrioritySet) {
                            it.appPriority = appPriority
                        }
                        it.isShowBg = isShowBg ?: it.isShowBg
                    }
                }
            }
        }
    }

    /**
     * Writes every field on every call, in the option table's order, so the output reads back
     * through fromJson with all mask bits cleared and takes the plain constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: Suggestion?) {
        // Null values are rejected here; wrapping this adapter with nullSafe() handles a null
        // Suggestion before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null-valued fields go through writer.name and then the nullable adapter; whether such
        // names appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("intentAction")
        nullableStringAdapter.toJson(writer, value_.intentAction)
        writer.name("icon1")
        nullableStringAdapter.toJson(writer, value_.icon1)
        writer.name("intentData")
        nullableStringAdapter.toJson(writer, value_.intentData)
        writer.name("intentExtraData")
        nullableStringAdapter.toJson(writer, value_.intentExtraData)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("isContainNumber")
        nullableStringAdapter.toJson(writer, value_.isContainNumber)
        writer.name("apkName")
        nullableStringAdapter.toJson(writer, value_.apkName)
        writer.name("text1")
        nullableStringAdapter.toJson(writer, value_.text1)
        writer.name("text2")
        nullableStringAdapter.toJson(writer, value_.text2)
        writer.name("text3")
        nullableStringAdapter.toJson(writer, value_.text3)
        writer.name("text4")
        nullableStringAdapter.toJson(writer, value_.text4)
        writer.name("itemType")
        nullableIntAdapter.toJson(writer, value_.itemType)
        writer.name("iconData")
        nullableStringAdapter.toJson(writer, value_.iconData)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.name("textPath")
        nullableStringAdapter.toJson(writer, value_.textPath)
        writer.name("eventStartTime")
        nullableLongAdapter.toJson(writer, value_.eventStartTime)
        writer.name("apkPath")
        nullableStringAdapter.toJson(writer, value_.apkPath)
        writer.name("pkgName")
        nullableStringAdapter.toJson(writer, value_.pkgName)
        writer.name("shortcutId")
        nullableStringAdapter.toJson(writer, value_.shortcutId)
        writer.name("launcherType")
        nullableIntAdapter.toJson(writer, value_.launcherType)
        writer.name("miniKey")
        // The non-null String adapter writes miniKey, requestId and itemValueType without a null
        // branch, matching their non-null property types.
        stringAdapter.toJson(writer, value_.miniKey)
        writer.name("filePath")
        nullableStringAdapter.toJson(writer, value_.filePath)
        writer.name("mediaType")
        nullableStringAdapter.toJson(writer, value_.mediaType)
        writer.name("orientation")
        nullableStringAdapter.toJson(writer, value_.orientation)
        writer.name("showDateTaken")
        nullableStringAdapter.toJson(writer, value_.showDateTaken)
        writer.name("primaryId")
        nullableStringAdapter.toJson(writer, value_.primaryId)
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
        writer.name("itemValueType")
        stringAdapter.toJson(writer, value_.itemValueType)
        writer.name("sort")
        nullableIntAdapter.toJson(writer, value_.sort)
        writer.name("businessId")
        nullableStringAdapter.toJson(writer, value_.businessId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("cornerMarkUrl")
        nullableStringAdapter.toJson(writer, value_.cornerMarkUrl)
        writer.name("serviceId")
        nullableStringAdapter.toJson(writer, value_.serviceId)
        writer.name("cardShowPkgName")
        nullableStringAdapter.toJson(writer, value_.cardShowPkgName)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("cardId")
        nullableStringAdapter.toJson(writer, value_.cardId)
        writer.name("cardType")
        nullableStringAdapter.toJson(writer, value_.cardType)
        writer.name("subType")
        nullableStringAdapter.toJson(writer, value_.subType)
        writer.name("appName")
        nullableStringAdapter.toJson(writer, value_.appName)
        writer.name("linkList")
        nullableMutableListOfLinkListAdapter.toJson(writer, value_.linkList)
        writer.name("versionCode")
        // versionCode and exposureStatus go through the primitive-backed adapters and are always
        // written as a number and a boolean.
        intAdapter.toJson(writer, value_.versionCode)
        writer.name("exposureStatus")
        booleanAdapter.toJson(writer, value_.exposureStatus)
        writer.name("screen")
        nullableStringAdapter.toJson(writer, value_.screen)
        writer.name("container")
        nullableStringAdapter.toJson(writer, value_.container)
        // keywordForBindData, appPriority and isShowBg are written like any other field, even
        // though fromJson sets them after construction.
        writer.name("keywordForBindData")
        nullableStringAdapter.toJson(writer, value_.keywordForBindData)
        writer.name("appPriority")
        nullableIntAdapter.toJson(writer, value_.appPriority)
        writer.name("isShowBg")
        booleanAdapter.toJson(writer, value_.isShowBg)
        writer.endObject()
    }

    /**
     * The builder capacity only sizes the buffer; the result is always the fixed text shown.
     */
    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(Suggestion)").toString()
    }
}
