package com.hihonor.aiso.ui.localsearch.data

import unnamed.AiSearchErrorInfo

/**
 * Type of UI state for the local search
 */
sealed class LocalSearchUIState {
    /**
     * Every non-error state carries only an optional message, and null is accepted for each.
     */
    data class SUMMARY(val message: String?) : LocalSearchUIState()
    data class SEARCH(val message: String?) : LocalSearchUIState()
    data class INANALYZE(val message: String?) : LocalSearchUIState()
    data class INANSWERING(val message: String?) : LocalSearchUIState()
    data class Success(val message: String?) : LocalSearchUIState()

    /**
     * Error state with its details.
     */
    data class Error(val errorInfo: AiSearchErrorInfo) : LocalSearchUIState()
}
