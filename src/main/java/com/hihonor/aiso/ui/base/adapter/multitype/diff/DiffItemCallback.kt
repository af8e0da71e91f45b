/*
 * Items expose string keys that diff callbacks compare for identity and content.
 */
package com.hihonor.aiso.ui.base.adapter.multitype.diff

interface DiffItemCallback {
    fun areContentsTheSame(): String
    fun getChangePayload(oldItem: Any): Any? {
        return null
    }
    fun areItemsTheSame(): String
}
