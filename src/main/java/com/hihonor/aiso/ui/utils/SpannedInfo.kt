/*
 * Carries a list of start and end index pairs, one IndexInfo each.
 */
package com.hihonor.aiso.ui.utils

data class SpannedInfo(val indexes: List<IndexInfo>) {

    data class IndexInfo(val start: Int, val end: Int)
}
