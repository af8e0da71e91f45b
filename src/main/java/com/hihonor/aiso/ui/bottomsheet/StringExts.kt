/*
 * Formats text, sizes and durations for display. The size helpers divide by powers of 1024 and put
 * the number into format strings. The duration helpers accept either ready clock text or a
 * millisecond count, and they return an empty string when the value cannot be used.
 */
package com.hihonor.aiso.ui.bottomsheet

import android.text.BidiFormatter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 功能描述:字符串工具类
 */
fun String.biDiFormat(): String {
    val formatter = BidiFormatter.getInstance()
    // Wraps the text in direction marks for the default locale, so mixed-direction text keeps its
    // order.
    return formatter.unicodeWrap(this).toString()
}
fun byteToMbGb(size: Long, mb: String, gb: String): String? {
    val decimalFormat = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.getDefault()))
    // Both mb and gb need a %s placeholder. Anything under 10240 bytes prints 0.01. For example,
    // 5242880 bytes gives 5.00 in mb, and 1610612736 gives 1.50 in gb.
    if (size < 10 * 1024L) {
        return String.format(mb, "0.01")
    } else if (size < 1024 * 1024 * 1024L) {
        val size2M = (size / (1024 * 1024f))
        return String.format(mb, decimalFormat.format(size2M))
    } else {
        val size2G = (size / (1024 * 1024 * 1024f))
        return String.format(gb, decimalFormat.format(size2G))
    }
}
fun kbToMB(size: Long): String?{
    // Divides by 1048576. For example, 157286400 gives "150" with no decimals because it is above
    // 100, and 1572864 gives "1.5".
    val fileSize = size / (1024f*1024f)
    return String.format(if (fileSize > 100) { "%.0f" } else { "%.1f" }, fileSize)
}
fun String.ifNotEmpty(doBlock: (String) -> Unit){
    // The block runs only for strings that are not empty.
    if(this.isNotEmpty() == true) doBlock(this)
}
fun covertDuration(duration: String?): String {
    // Text that contains a colon is treated as already formatted and returned unchanged, while
    // null and all other text go on to be parsed.
    if (duration != null && duration.contains(":")) {
        return duration
    }
    return covertDurations(duration)
}

fun covertDurations(duration: String?): String {
    duration?.let { time ->
        try {
            // The text is parsed as a double and truncated, so "65432.9" becomes 65432. Unparsable
            // text gives an empty string.
            time.toDoubleOrNull()?.toLong()?.let {
                // Values under one second give an empty string.
                if (it < 1000L) {
                    return ""
                }
                val unit = 1000L
                // Despite their names, these four values hold whole seconds, minutes, hours and
                // days in turn.
                val millisecond = it / unit
                val second = millisecond / 60
                val minutes = second / 60
                val hours = minutes / 24
                var timeStr = ""
                // 125000 gives "02:05". 3725000 gives "01:02:05" in the second branch. 90000000
                // gives "01 01:00:00" in the third branch.
                timeStr = if (minutes < 1L) { // 小于1h
                    String.format(
                        "%02d:%02d",
                        second % 60,
                        millisecond % 60
                    )
                } else if (hours < 1L) { // 小于1天
                    String.format(
                        "%02d:%02d:%02d",
                        minutes % 24,
                        second % 60,
                        millisecond % 60
                    )
                } else {
                    String.format(
                        "%02d %02d:%02d:%02d",
                        hours,
                        minutes % 24,
                        second % 60,
                        millisecond % 60
                    )

                }
                return timeStr
            }
        } catch (e: Exception) {
            // 解析失败时返回空字符串
        }
    }
    // Reached for null input or text that cannot be parsed.
    return ""
}
