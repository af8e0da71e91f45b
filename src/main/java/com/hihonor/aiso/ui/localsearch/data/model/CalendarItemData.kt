/*
 * Holds the start and end timestamps and optional location of a calendar search result.
 */
package com.hihonor.aiso.ui.localsearch.data.model

/**
 * @param startDate 开始时间戳
 */
data class CalendarItemData(
    var startDate: Long = 0,
    var endDate: Long = 0,
    var location: String? = null ) : LocalCommonData() {

    override fun copyData(): LocalCommonData {
        return copy()
    }
}
