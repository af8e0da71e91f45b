/*
 * Decides from a file suffix whether it names a spreadsheet type.
 */
package com.hihonor.aiso.ui.bottomsheet

import java.util.Locale

object MatchPageBySearchKitController {
    const val TAG = "MatchSearchKitCtl"
    fun isExcelType(suffix: String):Boolean{
        // Only the xls test ignores case, so "XLSX" matches but "CSV" does not.
        return (suffix.lowercase(Locale.getDefault()).contains("xls") || suffix.contains("et") || suffix.contains("csv"))
    }
}
