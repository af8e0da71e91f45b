/*
 * Supplies the AI search calendar card with its settings: page type 1, one fixed card layout and a
 * card title taken from the app label of the result's package.
 */
package com.hihonor.aiso.ui.bottomsheet.view

import android.content.Context

import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.LocalItemAnimatorManager
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData

import unnamed.PackageUtils

class AiSoCalendarItemView(context: Context, manager: LocalItemAnimatorManager?, pageId: String, pageName: String) :
    CalendarItemView(context, manager, pageId, pageName) {
    override fun getLocalPageType(): Int {
        return 1
    }

    override fun getLayoutId(suggestion: LocalCommonData): Int {
        return R.layout.item_ai_search_card_calendar
    }

    override fun getAiSoLocalCardTitle(searchResultData: SearchResultData): String {
        // When pkgName is null, an empty string is passed to getAppLabel.
        return PackageUtils.getAppLabel(searchResultData.pkgName ?: "")
    }
}
