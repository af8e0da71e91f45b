/*
 * Plain view holder that wraps an item view with no added state.
 */
package com.hihonor.aiso.ui.bottomsheet

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class AiSoLocalTipsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
