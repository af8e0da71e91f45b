/*
 * Adapts the file card view for AI search by fixing page type 1, choosing the layout by inAnswer
 * and reusing the base card title.
 */
package com.hihonor.aiso.ui.bottomsheet.view

import android.content.Context

import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.LocalItemAnimatorManager
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData

class AiSoFileItemView(
    context: Context,
    manager: LocalItemAnimatorManager?,
    pageId: String,
    pageName: String,
    private val inAnswer: Boolean = false
) : FileItemView(context, manager, pageId, pageName) {
    override fun getLocalPageType(): Int = 1

    override fun getLayoutId(suggestion: LocalCommonData): Int {
        // inAnswer is set at construction, so one instance always picks the same layout.
        return if (inAnswer) {
            R.layout.item_local_ai_item_file
        } else {
            R.layout.item_ai_search_card_file
        }
    }

    override fun getAiSoLocalCardTitle(searchResultData: SearchResultData): String {
        // The result data is ignored; the title comes from getLocalCardTitle.
        return getLocalCardTitle()
    }
}
