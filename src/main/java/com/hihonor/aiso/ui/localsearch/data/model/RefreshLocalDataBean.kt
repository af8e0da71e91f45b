/*
 * Bundles two result lists with their query word; state defaults to None and the lock flag to
 * false.
 */
package com.hihonor.aiso.ui.localsearch.data.model

data class RefreshLocalDataBean(
    var matchLocalData: List<SearchResultData>,
    var resultLocalData: List<SearchResultData>,
    var state: LoadStatus = LoadStatus.None,
    var queryWord: String,
    var isRefreshLockStatus: Boolean = false
)
