/*
 * Holds one child row of a local data card. It finds the column, child container, title, and
 * expand area with its icon once in init, so binding code can reuse these references. Through
 * IFloorStr it returns the row's root view.
 */
package com.hihonor.aiso.ui.bottomsheet

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.aiso.ui.R
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView

class SearchLocalCardChildHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    IFloorStr {
    val itemColumn: LinearLayout
    val localDataChildView: LinearLayout
    val localDataChildTitle: HwTextView
    val localDataChildMoreArea: View
    val localDataChildMore: HwImageView

    init {
        itemColumn = itemView.findViewById(R.id.item_column)
        localDataChildView = itemView.findViewById(R.id.local_data_child)
        localDataChildTitle = itemView.findViewById(R.id.local_data_child_title)
        localDataChildMoreArea = itemView.findViewById(R.id.local_data_child_more_expend_area)
        localDataChildMore = itemView.findViewById(R.id.local_data_child_more)
        // The container must already have layout params, as it does after inflation with a parent.
        // Its height is forced to wrap content, whatever the layout file set.
        val layoutParams = localDataChildView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getItemView(): View {
        return itemView
    }
}
