/*
 * Holds the fields shared by local search results and builds independent copies of them. deepCopy
 * asks the open copyData factory for a fresh instance, then copies every property declared in this
 * class onto it. It rebuilds the highlight map, so the copy's map, lists and items are new
 * objects.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import android.content.Intent
import com.hihonor.smartsearch.dev.response.HighlightItem
import com.squareup.moshi.JsonClass
import unnamed.PropertyOption

@JsonClass(generateAdapter = true)
open class LocalCommonData : MatchData() {
    var title: String? = null
    var subTitle: String? = null
    var description: String? = null
    var identifier: String? = null
    var thumbnailData: String? = null
    var thumbnailUrl: String? = null
    var intentUri: String? = null
    var pkgName: String? = null
    var supportDownload: Boolean? = false

    @PropertyOption(ignore = true)
    var exposureStatus = false
    var launcherType: Int? = 4
    var bRequestId = ""
    var bQuery: String = ""
    var bQueryType: String = ""
    var dateCreateDisplay: String? = ""
    var validateUrl: String? = ""
    var isNewKitData: Boolean = true
    var highlight: Map<String, List<HighlightItem>>? = null

    @PropertyOption(ignore = true)
    var intent: Intent? = null
    
    /**
     * An override returning an empty subclass instance lets deepCopy keep that runtime type.
     * deepCopy still copies only the properties declared in this class.
     */
    open fun copyData() = LocalCommonData()
    
    fun deepCopy() = copyData().apply {
        identifier = this@LocalCommonData.identifier
        title = this@LocalCommonData.title
        subTitle = this@LocalCommonData.subTitle
        description = this@LocalCommonData.description
        thumbnailData = this@LocalCommonData.thumbnailData
        thumbnailUrl = this@LocalCommonData.thumbnailUrl
        intentUri = this@LocalCommonData.intentUri
        pkgName = this@LocalCommonData.pkgName
        supportDownload = this@LocalCommonData.supportDownload
        launcherType = this@LocalCommonData.launcherType
        bRequestId = this@LocalCommonData.bRequestId
        bQuery = this@LocalCommonData.bQuery
        bQueryType = this@LocalCommonData.bQueryType
        dateCreateDisplay = this@LocalCommonData.dateCreateDisplay
        validateUrl = this@LocalCommonData.validateUrl
        exposureStatus = this@LocalCommonData.exposureStatus
        isNewKitData = this@LocalCommonData.isNewKitData
        // Only the Intent reference is assigned, so the source and the copy point at the same
        // Intent object.
        intent = this@LocalCommonData.intent
        // Highlight items are copied one by one; a missing map becomes an empty one
        highlight = mutableMapOf<String, List<HighlightItem>>().apply {
            this@LocalCommonData.highlight?.forEach { (key, value) ->
                put(key, value.map {
                    // Each item is rebuilt from its seven properties, so the copy holds new
                    // HighlightItem objects rather than the source's.
                    HighlightItem(
                        it.hitText,
                        it.startOffset,
                        it.endOffset,
                        it.position,
                        it.score,
                        it.isPhonetic,
                        it.isSynonym
                    )
                })
            }
        }
    }
}
