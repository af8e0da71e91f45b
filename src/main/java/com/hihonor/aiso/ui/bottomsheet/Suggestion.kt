package com.hihonor.aiso.ui.bottomsheet

import com.hihonor.aiso.ui.localsearch.data.model.MatchData
import com.squareup.moshi.JsonClass

/**
 * One local search result card item: what it shows (texts, icons, paths), what it opens (intent,
 * package, shortcut) and how it is reported. SuggestionJsonAdapter reads it in this field order.
 */
@JsonClass(generateAdapter = true)
data class Suggestion(
    var intentAction: String? = null,
    var icon1: String? = null,
    var intentData: String? = null,
    var intentExtraData: String? = null,
    var id: String? = null,
    var isContainNumber: String? = null,
    var apkName: String? = null,
    var text1: String? = null,
    var text2: String? = null,
    var text3: String? = null,
    var text4: String? = null,
    var itemType: Int? = null,
    var iconData: String? = null,
    var path: String? = null,
    var textPath: String? = null,
    var eventStartTime: Long? = null,
    var apkPath: String? = null,
    var pkgName: String? = null,
    var shortcutId: String? = null,
    var launcherType: Int? = null,
    var miniKey: String = "",
    var filePath: String? = null,
    var mediaType: String? = null,
    var orientation: String? = null,
    var showDateTaken: String? = null,
    var primaryId: String? = null,
    var requestId: String = "",
    var itemValueType: String = "",
    var sort: Int? = null,
    var businessId: String? = null,
    var name: String? = null,
    var iconUrl: String? = null,
    var cornerMarkUrl: String? = null,
    var serviceId: String? = null,
    var cardShowPkgName: String? = null,
    var type: String? = null,
    var cardId: String? = null,
    var cardType: String? = null,
    var subType: String? = null,
    var appName: String? = null,
    var linkList: MutableList<LinkList>? = null,
    var versionCode: Int = 0,
    var exposureStatus: Boolean = false,
    var screen: String? = null,
    var container: String? = null
) : MatchData()
