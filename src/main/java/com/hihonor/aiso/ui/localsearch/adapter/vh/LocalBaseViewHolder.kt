/*
 * Base view holder for local search result rows, where each subclass fills its own binding in
 * onBindData. bind stores the query text, then calls onBindData, then installs a row click
 * listener that forwards the item and its current adapter position to onItemClick. The other
 * members are helpers for subclasses: choosing an icon from a thumbnail URL or an app icon,
 * sending click tracking, and formatting a timestamp as a date-time string.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import android.content.Context
import android.graphics.Bitmap
import android.text.format.DateUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.utils.SearchConstantUtil
import com.hihonor.aiso.ui.common.TfFitCenter
import com.hihonor.aiso.ui.common.TfRoundedCorner
import com.hihonor.aiso.ui.imageloader.glide.LocalDateLoader
import com.hihonor.aiso.ui.imageloader.glide.transformtype.TransformType
import com.hihonor.aiso.ui.imageloader.loadImage
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import unnamed.AppLogger
import unnamed.BinaryFieldHelper
import unnamed.AppContextHolder
import unnamed.PackageUtils
import unnamed.PrivacyTrackReporter

/**
 * LocalBaseViewHolder
 *
 * @param T type param
 * @property binding binding
 */
abstract class LocalBaseViewHolder<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind before onBindData runs, so subclasses always read the query that belongs to the
     * item being bound.
     */
    var queryText = ""
    /**
     * Resolved from the application context on first use and then cached for the life of this
     * holder; twoDp works the same way.
     */
    val oneDp: Int by lazy {
        AppContextHolder.getContext().resources.getDimensionPixelSize(R.dimen.ui_1_dip)
    }
    val twoDp: Int by lazy {
        AppContextHolder.getContext().resources.getDimensionPixelSize(R.dimen.ui_2_dip)
    }

    /**
     * The order matters: the query is stored before onBindData reads it, and the listener is
     * replaced on every bind so that it captures the current item rather than a recycled one.
     */
    fun bind(queryText: String, data: LocalCommonData) {
        this.queryText = queryText
        onBindData(data)
        itemView.setOnClickListener {
            // The position is read when the click happens, not at bind time; for a holder that is
            // no longer bound, RecyclerView returns NO_POSITION (-1).
            onItemClick?.invoke(data, bindingAdapterPosition)
        }
    }

    abstract fun onBindData(localItemData: LocalCommonData)

    /**
     * While this is null, row clicks do nothing.
     */
    var onItemClick: ((LocalCommonData, Int) -> Unit)? = null

    fun setIcon(pageName: String, ivCardMemo: HwImageView, localItemData: LocalCommonData) {
        // The thumbnail counts as missing when it is null or empty or ends in "/null" or "/"; for
        // example "content/x/null" takes the app-icon branch.
        if (localItemData.thumbnailUrl.isNullOrEmpty() ||
            (localItemData.thumbnailUrl?.endsWith("/null") == true) ||
            (localItemData.thumbnailUrl?.endsWith("/") == true)
        ) {
            var bitmap: Bitmap? = null
            try {
                // The app icon of pageName is turned into a bitmap and its transparent border is
                // trimmed; any exception is logged and bitmap stays null.
                val drawable = PackageUtils.getAppIcon(pageName)
                val cutBitmap = drawable?.let { dr -> BinaryFieldHelper.drawableToBitmap(dr) }
                if (cutBitmap != null) {
                    bitmap = BinaryFieldHelper.trimTransparentBorders(cutBitmap)
                }
            } catch (e: Exception) {
                AppLogger.info("BitmapUtils", "getCutBitmapByPkgName : $e")
            }
            // A null bitmap clears the image instead of leaving an old icon behind.
            ivCardMemo.setImageBitmap(bitmap)
        } else {
            // The thumbnail path is converted to a local uri under "customcontent" and loaded with
            // the default icon resource, with fit-center and rounded-corner transforms listed in
            // that order.
            ivCardMemo.loadImage(
                LocalDateLoader.toLocalUri("customcontent", localItemData.thumbnailUrl ?: "", true),
                0,
                0L,
                R.drawable.bg_matchpage_icon_default,
                transformationTypes = arrayOf<TransformType>(
                    TfFitCenter(),
                    TfRoundedCorner(SearchConstantUtil.localAiImageRadius)
                )
            )
        }
    }

    /**
     * click 打点
     *
     * @param itemType 内容数据类型
     * @param pageName 页面名称
     * @param isCollapse 是否折叠
     */
    fun clickTrackingData(
        itemType: String,
        pageName: String,
        isCollapse: Boolean
    ) {
        // The flag is sent as text: isCollapse true sends "0" and false sends "1"; the fourth
        // argument and the card name are fixed.
        PrivacyTrackReporter.trackPageExpand(
            pageName, itemType, if (isCollapse) "0" else "1", "1",
            "aiSearch"
        )
    }

    /**
     * changeDateDisplay
     *
     * @param context context
     * @param timestamp  date
     */
    fun changeDateDisplay(context: Context, timestamp: Long): String {
        // The result is a numeric date with year and time, laid out by DateUtils according to the
        // device locale.
        var dateDisplay = DateUtils.formatDateTime(
            context,
            timestamp,
            DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_SHOW_DATE or
                DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
        )
        return dateDisplay
    }
}
