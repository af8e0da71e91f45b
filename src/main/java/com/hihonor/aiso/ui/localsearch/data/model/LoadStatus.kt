/*
 * Enumerates three load outcomes, None, Success and Failed, in that ordinal order.
 */
package com.hihonor.aiso.ui.localsearch.data.model

/**
 * 加载结果状态
 */
enum class LoadStatus {
    None,

    Success,

    Failed;
}
