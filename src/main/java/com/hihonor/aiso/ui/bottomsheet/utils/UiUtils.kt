/*
 * View, layout and navigation helpers for search result rows. The notepad, calendar and collect
 * jumps build an Intent from the item, add the clear-task and new-task flags and the transition
 * extra, and pass it to AndroidUtil.startActivitySafely. Notepad and collect first check that the
 * target package is installed and show a not-installed toast if it is not. The layout helpers pin
 * measured heights and hide divider lines on the final row. Failures during jumps are logged, not
 * rethrown.
 */
package com.hihonor.aiso.ui.bottomsheet.utils

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.manger.PhotosUtil
import com.hihonor.aiso.ui.localsearch.data.HnCollectItemData
import com.hihonor.aiso.ui.localsearch.data.model.CalendarItemData
import com.hihonor.aiso.ui.localsearch.data.model.DocumentItemData
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.aiso.ui.localsearch.data.model.PhotoItemData
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView

import java.io.File
import java.net.URLDecoder
import java.util.Calendar
import java.util.Date

import unnamed.AppContextHolder
import unnamed.AppLogger
import unnamed.PackageUtils

/**
 * Loads the named file from the system font directory. If the file is absent it falls back to
 * Typeface.DEFAULT, so a missing "x.ttf" gives the default face.
 */
fun getFont(fileName: String): Typeface {
    val fontPath = StringBuilder("/system/fonts/").append(fileName).toString()
    val file = File(fontPath)
    if (!file.exists()) {
        return Typeface.DEFAULT
    }
    return Typeface.createFromFile(file)
}

fun isPortrait(): Boolean {
    val mConfiguration: Configuration = AppContextHolder.getContext().resources.configuration
    val ori: Int = mConfiguration.orientation //获取屏幕方向
    return ori == Configuration.ORIENTATION_PORTRAIT
}

fun isRtl(context: Context): Boolean {
    return View.LAYOUT_DIRECTION_RTL == context.resources.configuration.layoutDirection
}

/**
 * Does nothing when PhotosUtil finds no primary id for the tapped photo. Otherwise OCR hit text is
 * gathered across the whole suggestion list and passed along with all the ids.
 */
fun jumpGalleryPhotos(
    context: Context,
    allPrimaryId: String,
    type: String,
    suggestionList: List<LocalCommonData>,
    currentItemData: PhotoItemData,
) {
    val primaryId = PhotosUtil.getPrimaryId(currentItemData)
    if (primaryId != null) {
        val size = suggestionList.size
        val allOcrHitText = PhotosUtil.getAllOcrHitText(suggestionList, size)
        AppLogger.info(
            "AiSoPhotosItemView",
            "setOnClickListener, type : $type count : $size primaryId : $primaryId"
        )
        PhotosUtil.jumpGalleryPhotos(context, type, allPrimaryId, primaryId, allOcrHitText)
    }
}

fun jumpNotePad(context: Context, value: LocalCommonData, queryText: String) {
    // getPackageInfo throws when the package is absent, so any throwable is treated as not
    // installed.
    val installed = try {
        PackageUtils.getPackageManager2()
            .getPackageInfo("com.hihonor.notepad", 0) != null
    } catch (getPkg: Throwable) {
        false
    }
    if (installed) {
        try {
            // New kit data carries its target as an intent URI string that must be parsed. Older
            // items carry a ready Intent, which may be null.
            val intent =
                if (value.isNewKitData) {
                    Intent.parseUri(
                        value.intentUri,
                        Intent.URI_INTENT_SCHEME
                    )
                } else {
                    value.intent
                }
            intent?.putExtra("query", queryText)
            // CLEAR_TASK only takes effect together with NEW_TASK, and the pair starts the target
            // in a fresh task.
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent?.putExtra("use_transition_animation", false)
            // A null intent falls back to an empty Intent instead of skipping the call.
            AndroidUtil.startActivitySafely(intent ?: Intent(), context)
        } catch (e: Exception) {
            AppLogger.error("NotepadItemView", "$e", null)
        }
    } else {
        val app_no = context.resources.getString(R.string.not_installed)
        ToastUtils.showMessage(app_no)
    }
}

/**
 * Unlike the notepad and collect jumps, there is no installed-package check here. A malformed
 * intentUri throws from parseUri and is only logged.
 */
fun jumpToCalendar(context: Context, localItemData: CalendarItemData) {
    try {
        AppLogger.info(
            "CalendarItemView",
            "click calendar to jump : " + localItemData.intentUri
        )
        val intent =
            Intent.parseUri(localItemData.intentUri,
                Intent.URI_INTENT_SCHEME)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("use_transition_animation", false)
        AndroidUtil.startActivitySafely(intent, context)
    } catch (e: Exception) {
        AppLogger.error("CalendarItemView", "$e", null)
    }
}

fun jumpToCollect(context: Context, value: HnCollectItemData) {
    val installed = try {
        PackageUtils.getPackageManager2()
            .getPackageInfo("com.hihonor.collectcenter", 0) != null
    } catch (getPkg: Throwable) {
        false
    }
    if (installed) {
        try {
            val intent = Intent.parseUri(value.url,
                Intent.URI_INTENT_SCHEME)
            // setPackage limits resolution to the collect app, so the parsed URI cannot open in
            // another app.
            intent?.setPackage("com.hihonor.collectcenter")
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent?.putExtra("use_transition_animation", false)
            AndroidUtil.startActivitySafely(intent ?: Intent(), context)
        } catch (e: Exception) {
            AppLogger.error("AiSoCollectItemView", "$e", null)
        }
    } else {
        val app_no = context.resources.getString(R.string.not_installed)
        ToastUtils.showMessage(app_no)
    }
}

fun jumpToFile(context: Context, localItemData: DocumentItemData, filePathPrefix: String) {
    AppLogger.info("FileItemView", "path : " + localItemData.path)
    localItemData.path?.let { path ->
        try {
            val realPath = if (path.startsWith(filePathPrefix)) {
                URLDecoder.decode(path.substring(filePathPrefix.length), "utf-8")
            } else {
                path
            }
            AppLogger.info("FileItemView", "realPath : $realPath")
            openFile(context, Uri.parse(realPath).toString())
        } catch (t: Throwable) {
            AppLogger.logError("FileItemView", t)
        }
    }
}

/**
 * Returns the view's position relative to its root view within the window. A view at (120, 300)
 * under a root at (0, 80) yields (120, 220).
 */
fun relaDis(view: View): IntArray {
    val locations = IntArray(2)
    view.getLocationInWindow(locations)
    val locationWindow = IntArray(2)
    view.rootView.getLocationInWindow(locationWindow)
    locations[0] = locations[0] - locationWindow[0]
    locations[1] = locations[1] - locationWindow[1]
    return locations
}

fun setChildAdapterCollapse(recyclerView: ViewGroup, collapse: Int) {
    // Sets an absolute pixel height; requestLayout is needed for the new height to take effect.
    recyclerView.layoutParams.height = collapse
    recyclerView.requestLayout()
}

fun setLineHide(localDataChildView: LinearLayout) {
    // On an empty layout the index is -1, getChildAt returns null, and nothing is hidden.
    val childAt = localDataChildView.getChildAt(localDataChildView.childCount - 1)
    childAt?.findViewById<View>(R.id.line_view)?.let {
        it.visibility = View.INVISIBLE
    }
}

fun setLineHideForPad(localDataChildView: LinearLayout) {
    // Only the last row hides its divider lines
    val i = localDataChildView.childCount - 1
    if (i >= 0) {
        val childAt = localDataChildView.getChildAt(i)
        // The last row must itself be a LinearLayout of cells, each of which may hold a divider.
        // Any other type makes this cast throw.
        val childCount = (childAt as LinearLayout).childCount
        for (position in 0 until childCount) {
            val findViewById = childAt.getChildAt(position)
                .findViewById<View>(R.id.line_view)
            findViewById?.let {
                it.visibility = View.INVISIBLE
            }
        }
    }
}

fun setLocalChildViewHeight(localChildView: View) {
    localChildView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    // A zero measure spec is UNSPECIFIED, so the view reports its natural content height, which is
    // then pinned as a fixed height.
    localChildView.measure(0, 0)
    localChildView.layoutParams.height = localChildView.measuredHeight
}

fun setWeekAndDay(
    context: Context,
    time: Long,
    dayText: HwTextView,
    weekText: HwTextView
) {
    try {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = Date(time)
        val tempDay: Int = calendar.get(Calendar.DAY_OF_MONTH)
        val tempWeek: String
        // Maps the weekday to a localized name using the default time zone; Saturday falls to
        // else.
        tempWeek = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> context.resources.getString(R.string.sunday)
            Calendar.MONDAY -> context.resources.getString(R.string.monday)
            Calendar.TUESDAY -> context.resources.getString(R.string.tuesday)
            Calendar.WEDNESDAY -> context.resources.getString(R.string.wednesday)
            Calendar.THURSDAY -> context.resources.getString(R.string.thursday)
            Calendar.FRIDAY -> context.resources.getString(R.string.friday)
            else -> context.resources.getString(R.string.saturday)
        }
        dayText.text = tempDay.toString()
        weekText.text = tempWeek
    } catch (e: Exception) {
        dayText.text = "31"
        weekText.text = ""
    }
}
