/*
 * Converts LocalCommonData objects to and from JSON objects with Moshi, covering twenty named
 * properties. The options table turns each incoming key into an index that fromJson dispatches on.
 * The value is then handed to one of six delegate adapters, all built once from the Moshi instance
 * in the constructor, and keys outside the table are skipped. fromJson gathers values in locals
 * and then copies them onto a newly constructed LocalCommonData, so properties missing from the
 * JSON keep that object's defaults. toJson writes the same twenty properties, in the same order,
 * through the same delegates.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.hihonor.smartsearch.dev.response.HighlightItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * This class is for moshi generator json data.
 */
class LocalCommonDataJsonAdapter
@JvmOverloads
constructor(
    moshi: Moshi,
) : JsonAdapter<LocalCommonData>() {
    // Key order here fixes the index that selectName returns, and fromJson's when branches are
    // numbered to match: identifier is 0 and isShowBg is 19. Inserting or reordering a key without
    // renumbering those branches stores values in the wrong properties. Names must match exactly,
    // so a key that differs only in case counts as unknown.
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "identifier",
            "title",
            "subTitle",
            "description",
            "thumbnailData",
            "thumbnailUrl",
            "intentUri",
            "pkgName",
            "supportDownload",
            "launcherType",
            "bRequestId",
            "bQuery",
            "bQueryType",
            "dateCreateDisplay",
            "validateUrl",
            "highlight",
            "isNewKitData",
            "keywordForBindData",
            "appPriority",
            "isShowBg",
        )

    // One adapter serves every nullable string property, not only identifier; the last argument
    // only labels the field if Moshi reports an error.
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.setOf(),
            "identifier",
        )

    // The boxed Boolean type lets supportDownload read a JSON null back as null instead of
    // failing.
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            kotlin.collections.setOf(),
            "supportDownload",
        )

    // This boxed Int adapter is shared by launcherType and appPriority, and both accept JSON null.
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            kotlin.collections.setOf(),
            "launcherType",
        )

    // Used for bRequestId, bQuery and bQueryType; fromJson treats a null from this adapter as an
    // error instead of storing it.
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.setOf(),
            "bRequestId",
        )

    // Reads highlight as a map from string keys to lists of HighlightItem, with each element going
    // through the adapter Moshi resolves for HighlightItem; a JSON null for the whole map gives
    // null.
    private val nullableMapOfStringListOfHighlightItemAdapter:
        JsonAdapter<Map<String, List<HighlightItem>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                    MutableList::class.java,
                    HighlightItem::class.java,
                ),
            ),
            kotlin.collections.setOf(),
            "highlight",
        )

    // Primitive boolean adapter for isNewKitData and isShowBg; unlike nullableBooleanAdapter,
    // these two fields may not be null in fromJson.
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            kotlin.collections.setOf(),
            "isNewKitData",
        )

    // Needs the reader to be positioned at a JSON object and consumes all of it. A malformed
    // stream, or a null for one of the five non-null fields, ends in an exception and no object is
    // returned.
    override fun fromJson(reader: JsonReader): LocalCommonData {
        // Each nullable field is paired with a Set flag so that an explicit JSON null can be told
        // apart from a missing key. The five fields without a flag (bRequestId, bQuery,
        // bQueryType, isNewKitData, isShowBg) can only become non-null once they are read.
        var identifier: String?
        var title: String?
        var subTitle: String?
        var description: String?
        var thumbnailData: String?
        var thumbnailUrl: String?
        var intentUri: String?
        var pkgName: String?
        var supportDownload: Boolean?
        var launcherType: Int?
        var bRequestId: String?
        var bQuery: String?
        var bQueryType: String?
        var dateCreateDisplay: String?
        var validateUrl: String?
        var highlight: Map<String, List<HighlightItem>>?
        var isNewKitData: Boolean?
        var keywordForBindData: String?
        var appPriority: Int?
        var isShowBg: Boolean?

        var identifierSet: Boolean = false
        var titleSet: Boolean = false
        var subTitleSet: Boolean = false
        var descriptionSet: Boolean = false
        var thumbnailDataSet: Boolean = false
        var thumbnailUrlSet: Boolean = false
        var intentUriSet: Boolean = false
        var pkgNameSet: Boolean = false
        var supportDownloadSet: Boolean = false
        var launcherTypeSet: Boolean = false
        var dateCreateDisplaySet: Boolean = false
        var validateUrlSet: Boolean = false
        var highlightSet: Boolean = false
        var keywordForBindDataSet: Boolean = false
        var appPrioritySet: Boolean = false
        reader.beginObject()
        identifier = null
        title = null
        subTitle = null
        description = null
        thumbnailData = null
        thumbnailUrl = null
        intentUri = null
        pkgName = null
        supportDownload = null
        launcherType = null
        bRequestId = null
        bQuery = null
        bQueryType = null
        dateCreateDisplay = null
        validateUrl = null
        highlight = null
        isNewKitData = null
        keywordForBindData = null
        appPriority = null
        isShowBg = null
        while (reader.hasNext()) {
            // selectName gives the matching index into options, or -1 when the key is not listed.
            // A repeated key runs its branch again and the later value wins:
            // {"title":"a","title":"b"} yields title b.
            when (reader.selectName(options)) {
                0 -> {
                    identifier = nullableStringAdapter.fromJson(reader)
                    identifierSet = true
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                2 -> {
                    subTitle = nullableStringAdapter.fromJson(reader)
                    subTitleSet = true
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                4 -> {
                    thumbnailData = nullableStringAdapter.fromJson(reader)
                    thumbnailDataSet = true
                }
                5 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                    thumbnailUrlSet = true
                }
                6 -> {
                    intentUri = nullableStringAdapter.fromJson(reader)
                    intentUriSet = true
                }
                7 -> {
                    pkgName = nullableStringAdapter.fromJson(reader)
                    pkgNameSet = true
                }
                8 -> {
                    supportDownload = nullableBooleanAdapter.fromJson(reader)
                    supportDownloadSet = true
                }
                9 -> {
                    launcherType = nullableIntAdapter.fromJson(reader)
                    launcherTypeSet = true
                }
                // A string is stored. A JSON null throws a JsonDataException that names bRequestId
                // and the reader's path, which is why no Set flag is needed here.
                10 ->
                    bRequestId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "bRequestId",
                            "bRequestId",
                            reader,
                        )
                11 ->
                    bQuery =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "bQuery",
                            "bQuery",
                            reader,
                        )
                12 ->
                    bQueryType =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "bQueryType",
                            "bQueryType",
                            reader,
                        )
                13 -> {
                    dateCreateDisplay = nullableStringAdapter.fromJson(reader)
                    dateCreateDisplaySet = true
                }
                14 -> {
                    validateUrl = nullableStringAdapter.fromJson(reader)
                    validateUrlSet = true
                }
                15 -> {
                    highlight = nullableMapOfStringListOfHighlightItemAdapter.fromJson(reader)
                    highlightSet = true
                }
                16 ->
                    isNewKitData =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "isNewKitData",
                            "isNewKitData",
                            reader,
                        )
                17 -> {
                    keywordForBindData = nullableStringAdapter.fromJson(reader)
                    keywordForBindDataSet = true
                }
                18 -> {
                    appPriority = nullableIntAdapter.fromJson(reader)
                    appPrioritySet = true
                }
                19 ->
                    isShowBg =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "isShowBg",
                            "isShowBg",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1, selectName has not consumed the key, so skipName must come first.
                    // skipValue then steps over the whole value, nested objects and arrays
                    // included, so that the next pass starts at a key.
                    reader.skipValue()
                }
            }
        }
        // The properties below are copied only after the closing brace has been read successfully.
        reader.endObject()
        // Starts from LocalCommonData's defaults and overwrites only what the JSON supplied.
        // Example: {"title":null,"bQuery":"cat"} sets title to null because titleSet is true, sets
        // bQuery to cat, and leaves identifier and bRequestId at their defaults.
        val result =
            LocalCommonData().apply {
                if (identifierSet) {
                    this.identifier = identifier
                }
                if (titleSet) {
                    this.title = title
                }
                if (subTitleSet) {
                    this.subTitle = subTitle
                }
                if (descriptionSet) {
                    this.description = description
                }
                if (thumbnailDataSet) {
                    this.thumbnailData = thumbnailData
                }
                if (thumbnailUrlSet) {
                    this.thumbnailUrl = thumbnailUrl
                }
                if (intentUriSet) {
                    this.intentUri = intentUri
                }
                if (pkgNameSet) {
                    this.pkgName = pkgName
                }
                if (supportDownloadSet) {
                    this.supportDownload = supportDownload
                }
                if (launcherTypeSet) {
                    this.launcherType = launcherType
                }
                // A null local here can only mean the key was missing, since an explicit null
                // already threw, so the Elvis operator keeps the current default.
                this.bRequestId = bRequestId ?: this.bRequestId
                this.bQuery = bQuery ?: this.bQuery
                this.bQueryType = bQueryType ?: this.bQueryType
                if (dateCreateDisplaySet) {
                    this.dateCreateDisplay = dateCreateDisplay
                }
                if (validateUrlSet) {
                    this.validateUrl = validateUrl
                }
                if (highlightSet) {
                    this.highlight = highlight
                }
                this.isNewKitData = isNewKitData ?: this.isNewKitData
                if (keywordForBindDataSet) {
                    this.keywordForBindData = keywordForBindData
                }
                if (appPrioritySet) {
                    this.appPriority = appPriority
                }
                this.isShowBg = isShowBg ?: this.isShowBg
            }
        return result
    }

    // Writes every property under its JSON name, in the order of options. With Moshi's default
    // writer settings, a null property's name is dropped and the property does not appear in the
    // output. A round trip can therefore turn an explicit null into a missing key, which then
    // reads back as the default.
    override fun toJson(
        writer: JsonWriter,
        value: LocalCommonData?,
    ) {
        // To write null, wrap this adapter with nullSafe(), which emits JSON null itself and never
        // reaches this method.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        nullableStringAdapter.toJson(writer, value.identifier)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, value.subTitle)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("thumbnailData")
        nullableStringAdapter.toJson(writer, value.thumbnailData)
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value.thumbnailUrl)
        writer.name("intentUri")
        nullableStringAdapter.toJson(writer, value.intentUri)
        writer.name("pkgName")
        nullableStringAdapter.toJson(writer, value.pkgName)
        writer.name("supportDownload")
        nullableBooleanAdapter.toJson(writer, value.supportDownload)
        writer.name("launcherType")
        nullableIntAdapter.toJson(writer, value.launcherType)
        writer.name("bRequestId")
        stringAdapter.toJson(writer, value.bRequestId)
        writer.name("bQuery")
        stringAdapter.toJson(writer, value.bQuery)
        writer.name("bQueryType")
        stringAdapter.toJson(writer, value.bQueryType)
        writer.name("dateCreateDisplay")
        nullableStringAdapter.toJson(writer, value.dateCreateDisplay)
        writer.name("validateUrl")
        nullableStringAdapter.toJson(writer, value.validateUrl)
        writer.name("highlight")
        nullableMapOfStringListOfHighlightItemAdapter.toJson(writer, value.highlight)
        writer.name("isNewKitData")
        booleanAdapter.toJson(writer, value.isNewKitData)
        writer.name("keywordForBindData")
        nullableStringAdapter.toJson(writer, value.keywordForBindData)
        writer.name("appPriority")
        nullableIntAdapter.toJson(writer, value.appPriority)
        writer.name("isShowBg")
        booleanAdapter.toJson(writer, value.isShowBg)
        writer.endObject()
    }

    // Describes the adapter by its target type; it plays no part in reading or writing.
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "LocalCommonData" + ")"
    }
}
