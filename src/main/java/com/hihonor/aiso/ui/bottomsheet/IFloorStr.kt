/*
 * Lets an item in a nested list read the floor string of the holder that contains its list.
 */
package com.hihonor.aiso.ui.bottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface IFloorStr {
    /**
     * Climbs from the item to its RecyclerView, then to that list's parent view and the outer
     * RecyclerView, and asks the outer holder. Any missing link gives null.
     */
    fun getFloorStr(): String? {
        return ((getItemView().parent as? RecyclerView)?.parent as? View)?.let { parent ->
            (parent.parent as? RecyclerView)?.let { parentView ->
                return@let (parentView.getChildViewHolder(parent) as? IFloorStr)?.getFloorStr()
            }
        }
    }
    
    fun getItemView(): View
}
