/*
 * Wraps an item view in a RecyclerView holder that adds no fields or binding.
 */
package com.hihonor.aiso.ui.bottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NoResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
