/*
 * Adapts the notepad card view for AI search by fixing page type 1, choosing the layout by
 * inAnswer and titling the card with the app label of the result's package.
 */
package com.hihonor.aiso.ui.bottomsheet.view

import android.content.Context

import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.LocalItemAnimatorManager
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData

import unnamed.PackageUtils

class AiSoNotepadItemView(
    context: Context,
    manager: LocalItemAnimatorManager?,
    pageId: String,
    pageName: String,
    private val inAnswer: Boolean = false
) : NotepadItemView(context, manager, pageId, pageName) {
    override fun getLocalPageType(): Int = 1

    override fun getLayoutId(suggestion: LocalCommonData): Int {
        // inAnswer is set at construction; the default false picks the search card memo layout.
        return if (inAnswer) {
            R.layout.item_local_ai_item_memo
        } else {
            R.layout.item_ai_search_card_memo
        }
    }

    override fun getAiSoLocalCardTitle(searchResultData: SearchResultData): String {
        // A null pkgName is passed to getAppLabel as an empty string.
        return PackageUtils.getAppLabel(searchResultData.pkgName ?: "")
    }

}
