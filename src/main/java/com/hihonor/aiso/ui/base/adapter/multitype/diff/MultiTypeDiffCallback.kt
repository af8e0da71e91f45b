/*
 * Compares items by the string keys each one returns, so equal keys count as the same item or the
 * same contents.
 */
package com.hihonor.aiso.ui.base.adapter.multitype.diff

import androidx.recyclerview.widget.DiffUtil

open class MultiTypeDiffCallback<D : DiffItemCallback> : DiffUtil.ItemCallback<D>() {
    override fun areContentsTheSame(oldItem: D, newItem: D): Boolean {
        return oldItem.areContentsTheSame() == newItem.areContentsTheSame()
    }

    override fun areItemsTheSame(oldItem: D, newItem: D): Boolean {
        return oldItem.areItemsTheSame() == newItem.areItemsTheSame()
    }

    override fun getChangePayload(oldItem: D, newItem: D): Any? {
        // This is called on the new item with the old one, and a null result means a bind with no
        // payload.
        return newItem.getChangePayload(oldItem)
    }
}
