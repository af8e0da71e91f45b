/*
 * Builds the local-search item view for a numeric item type, choosing between two view families by
 * isAiSo. Every constructor receives the same context, animator manager and page identifiers. A
 * type code with no view in the chosen family yields null, so callers must handle a missing view.
 */
package com.hihonor.aiso.ui.bottomsheet.manger

import android.content.Context
import com.hihonor.aiso.ui.bottomsheet.LocalItemAnimatorManager
import com.hihonor.aiso.ui.bottomsheet.view.AiSoCalendarItemView
import com.hihonor.aiso.ui.bottomsheet.view.AiSoCollectItemView
import com.hihonor.aiso.ui.bottomsheet.view.AiSoFileItemView
import com.hihonor.aiso.ui.bottomsheet.view.AiSoNotepadItemView
import com.hihonor.aiso.ui.bottomsheet.view.AiSoPhotosItemView
import com.hihonor.aiso.ui.bottomsheet.view.CalendarItemView
import com.hihonor.aiso.ui.bottomsheet.view.FileItemView
import com.hihonor.aiso.ui.bottomsheet.view.LocalItemView
import com.hihonor.aiso.ui.bottomsheet.view.NotepadItemView
import unnamed.AppLogger

/**
 * create local item view
 */
object LocalItemViewManager {
    const val TAG = "LocalItemViewMgr"

    /**
     * create itemView
     * @param itemType: item type
     * @param context: context
     * @return itemView
     */
    @Suppress("CyclomaticComplexMethod")
    fun createItemView(
        itemType: Int,
        context: Context,
        animatorManager: LocalItemAnimatorManager?,
        pageId: String,
        pageName: String,
        isAiSo: Boolean = false,
    ): LocalItemView? {
        // Logs every requested type, including ones that end up returning null.
        AppLogger.info(TAG, "itemType : $itemType")
        // The AiSo family covers 101, 117, 104, 106 and 114, while the other family covers only
        // 101, 104 and 106. For example, 117 with isAiSo false returns null even though the AiSo
        // family has a view for it.
        return if (isAiSo) {
            when (itemType) {
                101 -> {
                    AiSoNotepadItemView(context, animatorManager, pageId, pageName)
                }

                117 -> {
                    AiSoCollectItemView(context, animatorManager, pageId, pageName)
                }

                104 -> {
                    AiSoCalendarItemView(context, animatorManager, pageId, pageName)
                }

                106 -> {
                    AiSoFileItemView(context, animatorManager, pageId, pageName)
                }

                114 -> {
                    AiSoPhotosItemView(context, animatorManager, pageId, pageName)
                }

                else -> {
                    null
                }
            }
        } else {
            when (itemType) {
                101 -> {
                    NotepadItemView(context, animatorManager, pageId, pageName)
                }

                104 -> {
                    CalendarItemView(context, animatorManager, pageId, pageName)
                }

                106 -> {
                    FileItemView(context, animatorManager, pageId, pageName)
                }

                else -> {
                    null
                }
            }
        }
    }
}
