/*
 * Sealed base for list models that carry an id and query and implement DiffItemCallback.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.hihonor.aiso.ui.base.adapter.multitype.diff.DiffItemCallback

sealed class GeneralModel(
    open val id: String,
    open val query: String,
) : DiffItemCallback
