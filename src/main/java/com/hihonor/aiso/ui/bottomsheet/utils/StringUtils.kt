/*
 * Null-tolerant string helpers for display: bidi wrapping, regex colour highlighting into spans,
 * emptiness checks of differing strictness, and lenient number parsing. toSafe depends on isNull,
 * and toSafeLong depends on toSafeDouble, so changing either of those changes the results of the
 * other two.
 */
package com.hihonor.aiso.ui.bottomsheet.utils

import android.text.BidiFormatter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import java.util.regex.Pattern

import unnamed.AppLogger
import unnamed.NumberValidator

private const val TAG = "StringUtils"

fun safeBidiFormat(str: String?): String {
    if (str == null) {
        return ""
    }
    // Doubling each % lets the argument-less format() below turn every pair back into a single %
    // instead of failing on a stray specifier. "50%" goes in as "50%%" and comes out wrapped as
    // "50%".
    val oriStr = if (str.contains("%")) {
        AppLogger.info(TAG, "contains %")
        str.replace("%", "%%")
    }else {
        str
    }
    return try {
        val bidiFormatter = BidiFormatter.getInstance()
        val itemText = bidiFormatter.unicodeWrap(oriStr)
        itemText.format()
    } catch (e: Exception) {
        AppLogger.warn(TAG, "format itemText fail")
        str
    }
}

fun safeBidiFormat(charSequence: CharSequence?): CharSequence {
    if (charSequence == null) {
        return ""
    }
    return try {
        val bidiFormatter = BidiFormatter.getInstance()
        val itemText = bidiFormatter.unicodeWrap(charSequence)
        itemText
    } catch (e: Exception) {
        AppLogger.warn(TAG, "format itemText fail")
        charSequence
    }
}

/**
 * target is compiled as a regex, not a literal, and each match gets a span in color. A null
 * target, text or color leaves the result without spans.
 */
fun highlight(text: String?, target: String?, color: Int?): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(text)
    var p: Pattern? = null
    if (target != null) {
        p = Pattern.compile(target)
    }
    val m = if ((text != null && p != null)) {
        p.matcher(text)
    } else {
        null
    }
    if (m != null) {
        while (m.find()) {
            color?.let { ForegroundColorSpan(color) }?.let {
                spannable.setSpan(it, m.start(), m.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
    return spannable
}

fun isEmpty(str: Any?): Boolean {
    return (str == null || "" == str)
}

/**
 * Blank text also counts, as do null, nil and undefined in any case and with surrounding
 * whitespace, so " NULL " returns true.
 */
fun isNull(s: String?): Boolean {
    return s == null ||
            s.isEmpty() ||
            "null".equals(s.trim(), ignoreCase = true) ||
            "nil".equals(s.trim(), ignoreCase = true) ||
            "undefined".equals(s.trim(), ignoreCase = true) ||
            s.isBlank()
}

fun isNullOrEmpty(str: Any?): Boolean {
    return str == null || "" == str || "null" == str
}

fun String?.toSafe(defaultValue: String = ""): String {
    return if (isNull(this))defaultValue else this ?: ""
}

/**
 * Null, non-numeric or unparseable input all give 0.0. The toLong in toSafeLong truncates, so 12.9
 * becomes 12.
 */
fun String?.toSafeDouble(): Double {
    return try {
        this?.takeIf { NumberValidator.isNumeric(it) }?.toDouble()
    } catch (e: NumberFormatException) {
        null
    } ?: 0.0
}

fun String?.toSafeLong(): Long {
    return toSafeDouble().toLong()
}
