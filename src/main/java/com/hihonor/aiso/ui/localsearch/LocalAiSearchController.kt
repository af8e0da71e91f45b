/*
 * Turns brain-agent data sources into the models that local AI search uses. handleBrainAgentData
 * builds one SearchResultData per DataSource. dataSourceToPkgName gives it a package name, and
 * dataSourceItemToLocal picks a per-source builder for each item. Each item then gets the package
 * name, and each result gets the keyword. handleBrainAgentRelatedFiles flattens every item into a
 * LocalAiReference that carries only the identifier. The object keeps no mutable state, so both
 * entry points can be called in any order.
 */
package com.hihonor.aiso.ui.localsearch

import com.hihonor.aiso.ui.localsearch.data.DataSource
import com.hihonor.aiso.ui.localsearch.data.HnCollectItemData
import com.hihonor.aiso.ui.localsearch.data.Item
import com.hihonor.aiso.ui.localsearch.data.model.CalendarItemData
import com.hihonor.aiso.ui.localsearch.data.model.DocumentItemData
import com.hihonor.aiso.ui.localsearch.data.model.LocalAiReference
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.aiso.ui.localsearch.data.model.PhotoItemData
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import unnamed.AppLogger
import unnamed.PackageUtils

object LocalAiSearchController {

    const val TAG = "LocalAiSearchCtrl"
    const val YOYO_PACKAGE_NAME = "com.hihonor.magicvoice"
    private const val SOURCE_YOYO_MEMORY = "intentionalMemory-yoyoChat"

    private const val SOURCE_COLLECTCENTER = "collectcenter"

    private const val SOURCE_PHOTOS = "photos"

    private const val SOURCE_CALENDAR = "calendar"

    private const val SOURCE_FILE = "file"
    private const val SOURCE_NOTEPAD = "notepad"
    private const val SOURCE_PERSONAL_KNOWLEDGE = "personalknowledge"
    const val RES_CODE_SUCCESS = 0
    const val STATUS_START_CLOUD_REQUEST = "start_cloud_request"
    const val STATUS_COMPLETE_LOCAL_SEARCH = "complete_local_search"

    // HnCollectItem中类型记忆的标识
    const val HN_COLLECT_ITEM_TYPE_MEMORY = "17"
    const val BRAIN_AGENT_CLIENT_TIME_OUT = 900000L

    /**
     * Unknown source strings give an empty package name. SOURCE_YOYO_MEMORY has no branch here, so
     * it also gives an empty name.
     */
    private fun dataSourceToPkgName(source: DataSource): String {
        return when (source.source) {
            SOURCE_COLLECTCENTER -> {
                "com.hihonor.collectcenter"
            }

            SOURCE_PHOTOS -> {
                "com.hihonor.photos"
            }

            SOURCE_CALENDAR -> {
                "com.hihonor.calendar"
            }

            SOURCE_FILE -> {
                "com.hihonor.searchservice.file"
            }

            SOURCE_PERSONAL_KNOWLEDGE -> {
                "com.hihonor.brain.personalknowledge"
            }

            SOURCE_NOTEPAD -> {
                "com.hihonor.notepad"
            }

            else -> ""
        }
    }

    /**
     * Returns null for any source without a builder, including SOURCE_PERSONAL_KNOWLEDGE. The
     * caller then drops that item, so such a source produces a result with no items.
     */
    private fun dataSourceItemToLocal(source: DataSource, item: Item): LocalCommonData? {
        AppLogger.info(TAG, "dataSourceItemToLocal${source.source}")
        return when (source.source) {
            SOURCE_COLLECTCENTER -> getHnCollectItemData(item)
            SOURCE_PHOTOS -> getPhotoItemData(item)
            SOURCE_CALENDAR -> getCalendarItemData(item)
            SOURCE_FILE -> getDocumentItemData(item)
            SOURCE_NOTEPAD -> getNotePadItemData(item)
            else -> null
        }
    }

    /**
     * A calendar entry's url goes into intentUri, and its start, end and creation dates are copied
     * across.
     */
    private fun getCalendarItemData(item: Item) = CalendarItemData()
        .also {
            it.identifier = item.identifier
            it.title = item.title
            it.description = item.description
            it.startDate = item.startDate
            it.endDate = item.endDate
            it.dateCreateDisplay = item.dateCreateDisplay
            it.intentUri = item.url
        }

    private fun getPhotoItemData(item: Item): PhotoItemData {
        return PhotoItemData().also {
            it.identifier = item.identifier
            // A photo's primaryId is the same value as its identifier.
            it.primaryId = item.identifier
            it.title = item.title
            it.showDateTaken = item.show_date_taken
            it.miniKey = item.mini_key
            it.mediaType = item.media_type
            it.filePath = item.file_path
            it.orientation = item.orientation
            it.thumbnailUrl = item.thumbnailUrl
            it.size = item.gallery_data_size
        }
    }

    /**
     * Builds a collect item. The source app comes from source_simple, and the content comes from
     * cardcontent.
     */
    private fun getHnCollectItemData(collectItem: Item): HnCollectItemData {
        return HnCollectItemData().also {
            it.identifier = collectItem.identifier
            it.url = collectItem.url
            it.title = collectItem.title
            it.description = collectItem.description
            it.sourceApp = collectItem.source_simple
            it.displayDate = collectItem.dateCreateDisplay
            it.thumbnailUrl = collectItem.thumbnailUrl
            it.content = collectItem.cardcontent
            // Items whose source_simple is the YOYO memory source are tagged with the memory type
            // "17".
            if (collectItem.source_simple == SOURCE_YOYO_MEMORY) {
                it.hnCollectItemType = HN_COLLECT_ITEM_TYPE_MEMORY
                // 无内容的YOYO记忆，来源显示为YOYO应用
                if (it.content.isNullOrBlank()) {
                    it.sourceApp = PackageUtils.getAppLabel(YOYO_PACKAGE_NAME)
                }
            }
        }
    }

    /**
     * Notepad items have no subclass of their own, so they use the base LocalCommonData, with the
     * url as intentUri.
     */
    private fun getNotePadItemData(item: Item): LocalCommonData {
        return LocalCommonData().apply {
            this.identifier = item.identifier
            this.intentUri = item.url
            this.title = item.title
            this.description = item.description
            this.dateCreateDisplay = item.dateCreateDisplay
            this.thumbnailUrl = item.thumbnailUrl
        }
    }

    /**
     * Document items copy size, suffix and path, but no description or url.
     */
    private fun getDocumentItemData(item: Item): DocumentItemData {
        return DocumentItemData().also {
            it.identifier = item.identifier
            it.title = item.title
            it.dateCreateDisplay = item.dateCreateDisplay
            it.size = item.size
            it.suffix = item.suffix
            it.path = item.path
        }
    }

    /**
     * 解析服务端给的返回结果
     * @param dataSourceList
     */
    fun handleBrainAgentData(
        dataSourceList: List<DataSource>?,
        keyword: String
    ): List<SearchResultData> {
        // Null input returns an immutable empty list. Empty input returns a new empty ArrayList.
        // In both cases no results are produced.
        if (dataSourceList == null) {
            return emptyList()
        }
        val resultDataList = arrayListOf<SearchResultData>()
        if (dataSourceList.isEmpty()) {
            AppLogger.info(TAG, "searchResponse is null")
            return resultDataList
        }
        // Every source adds a result, even one with an unknown source or no convertible items.
        // Example: "photos" with 3 items and "weather" with 2 items give two results. The first
        // has package "com.hihonor.photos" and 3 PhotoItemData. The second has package "" and an
        // empty item list.
        dataSourceList.forEach { dataSource ->
            val searchResultData = SearchResultData()
            val itemData = ArrayList<LocalCommonData>()
            // The package name is worked out before the items are converted, so that each
            // converted item can copy it.
            searchResultData.pkgName = dataSourceToPkgName(dataSource)

            // A null items list adds nothing. Items for which dataSourceItemToLocal returns null
            // are skipped, so the item order is kept for the rest.
            dataSource?.items?.forEach { item ->
                dataSourceItemToLocal(dataSource, item)?.let { localItemData ->
                    localItemData.pkgName = searchResultData.pkgName
                    itemData.add(localItemData)
                }

            }
            searchResultData.keyword = keyword
            searchResultData.itemResults = itemData
            resultDataList.add(searchResultData)
        }
        return resultDataList
    }

    /**
     * The source string is never checked here, so items from every source, in their original
     * order, become references.
     */
    fun handleBrainAgentRelatedFiles(dataSourceList: List<DataSource>?): List<LocalAiReference> {
        if (dataSourceList.isNullOrEmpty()) {
            AppLogger.info(TAG, "searchRelatedFiles is null")
            return emptyList()
        }

        return dataSourceList.flatMap { dataSource ->
            dataSource.items?.map {
                // Only the third constructor argument is filled, with the item identifier. The
                // other two are passed as null.
                LocalAiReference(null, null, it.identifier)
            } ?: emptyList()
        }
    }

}
